/*
 * Lists the products of one order detail. Each ArrayBean's image, name, formatted price and
 * quantity are bound into the shared order-product layout, and tapping a row opens the product
 * detail page for that item's pdid.
 */
package com.cyrofen.mkshop.joinandtrain.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.joinandtrain.model.JoinAndTrainOrderDetailModel;
import com.cyrofen.mkshop.router.RouterUtil;
import com.cyrofen.mkshop.util.StringUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

public class JoinAndTrainOrderDetailAdapter extends BaseQuickAdapter<JoinAndTrainOrderDetailModel.ArrayBean, BaseViewHolder> {

    public JoinAndTrainOrderDetailAdapter(List<JoinAndTrainOrderDetailModel.ArrayBean> data) {
        super(R.layout.mk_joinandtrain_order_good_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final JoinAndTrainOrderDetailModel.ArrayBean item) {
        // Set on every bind so that a recycled row opens the product of the item it now shows.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterUtil.open(mContext, "cyrofen://serviceproductdetail?pdid=" + item.pdid);
            }
        });
        ImageView ivIcon = helper.getView(R.id.iv_photo);
        // The same URL serves as Picasso's cache key. The placeholder stays until the fitted image
        // has loaded.
        Picasso.with(mContext).load("https://images.example/downurl.json?key=" + item.img1)
                .stableKey("https://images.example/downurl.json?key=" + item.img1)
                .fit()
                .placeholder(R.drawable.image_place_holder).into(ivIcon);
        helper.setText(R.id.tv_pdname, item.pdname);
        helper.setText(R.id.tv_price, StringUtil.moneyFormat(item.spprice));
        // pdnum 2 is shown as x2.
        helper.setText(R.id.tv_number, String.format("x%d", item.pdnum));

    }
}
