/*
 * Binds each sub-product of a bundle or buy-with-gift product into an item_group_product row. The
 * owning activity sets type and isCountShow on this adapter. convert reads both to decide whether
 * the buy/gift badge and the quantity are shown. It then fills the image, name, sku text, quantity
 * and price, and makes the row open the product's detail page.
 */
package com.cyrofen.mkshop.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.model.GroupProductItemModel;
import com.cyrofen.mkshop.util.StringUtil;
import com.github.mzule.activityrouter.router.Routers;
import com.squareup.picasso.Picasso;

import java.util.List;

public class GroupProductAdapter extends BaseQuickAdapter<GroupProductItemModel, BaseViewHolder> {

    /**
     * Set by the activity; controls whether the quantity view is visible on every row.
     */
    public boolean isCountShow;
    /**
     * Holds the pdtype from the server response and must be non-null before any row binds, because
     * convert calls equals on it.
     */
    public String type;

    public GroupProductAdapter(List<GroupProductItemModel> data) {

        super(R.layout.item_group_product, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final GroupProductItemModel groupProductItemModel) {
        if (type.equals("1")) {
            baseViewHolder.setVisible(R.id.tv_product_type, false);
        } else {
            baseViewHolder.setVisible(R.id.tv_product_type, true);
            // isfree "0" marks a bought item (买); any other string shows the gift mark (赠).
            if (groupProductItemModel.isfree.equals("0")) {
                baseViewHolder.setText(R.id.tv_product_type, "买");
            } else {

                baseViewHolder.setText(R.id.tv_product_type, "赠");
            }
        }

        // The listener is set again on each bind, so a recycled row always opens the item it
        // currently shows.
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the productdetail route with the item's pdid as a query parameter.
                Routers.open(mContext,"cyrofen://productdetail?pdid="+groupProductItemModel.pdid);
            }
        });

        ImageView ivImg = baseViewHolder.getView(R.id.iv_img_logo);

        Picasso.with(mContext).load("https://img.shop.example/downurl.json?key=" + groupProductItemModel.img1)
                .stableKey("https://img.shop.example/downurl.json?key=" + groupProductItemModel.img1)
                .fit()
                .placeholder(R.drawable.image_place_holder)
                .into(ivImg);

        baseViewHolder.setText(R.id.tv_product_name, groupProductItemModel.pdname);
        baseViewHolder.setText(R.id.tv_psf, groupProductItemModel.getSku());
        TextView productNum = baseViewHolder.getView(R.id.tv_product_num);
        // Both visibility states are set explicitly because row views are recycled.
        if (isCountShow) {
            productNum.setVisibility(View.VISIBLE);
        } else {
            productNum.setVisibility(View.GONE);
        }
        // For example, pdnum 3 shows "×3".
        baseViewHolder.setText(R.id.tv_product_num, "×"+groupProductItemModel.pdnum);

        TextView tvGroupItemPrice = baseViewHolder.getView(R.id.tv_group_product_item_inprice);
        tvGroupItemPrice.setText(StringUtil.moneyFormat(groupProductItemModel.shprice));


    }

    /**
     * Returns the row's 1-based position, so layout position 0 gives 1; only the holder's position
     * is used.
     */
    private Integer productNum(BaseViewHolder baseViewHolder, GroupProductItemModel groupProductItemModel) {
        int temp = baseViewHolder.getLayoutPosition();
        int num = temp + 1;
        return num;
    }
}
