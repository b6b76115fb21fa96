/*
 * Draws each ProListModel as one product row: an image loaded by Picasso from img1, the product
 * name, the SKU text from getSku and the quantity. Tapping anywhere on the row opens the product
 * detail route for the item's pdid.
 */
package com.cyrofen.mkshop.me.coupon.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.me.coupon.model.ProListModel;
import com.github.mzule.activityrouter.router.Routers;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 我的小样列表及试用商品列表
 */
public class  TrailAndPresenterProductListAdapter extends BaseQuickAdapter<ProListModel, BaseViewHolder> {


    /**
     * Every row uses the single product-list item layout, and the given list is handed to the base
     * adapter as its data.
     */
    public TrailAndPresenterProductListAdapter(List<ProListModel> datas) {
        super(R.layout.mk_trail_and_presenter_product_list_item, datas);

    }

    @Override
    protected void convert(BaseViewHolder helper, final ProListModel item) {
        // The listener is replaced on each bind, so a reused row view always opens the pdid of the
        // item it now shows.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Routers.open(mContext, "cyrofen://productdetail?pdid=" + item.pdid);
            }
        });
        // fit() waits until the ImageView is measured, then scales the image to its bounds; the
        // placeholder shows meanwhile.
        Picasso.with(mContext)
                .load("https://img.example/downurl.json?key=" + item.img1)
                .stableKey("https://img.example/downurl.json?key=" + item.img1)
                .fit()
                .placeholder(R.drawable.image_place_holder)
                .into((ImageView) helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_pdname, item.pdname);
        helper.setText(R.id.tv_sku, item.getSku());
        // The quantity gets an "x" prefix, so a pdnum of 3 shows "x3".
        helper.setText(R.id.tv_num, "x" + item.pdnum);
    }

}
