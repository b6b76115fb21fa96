/*
 * Binds the child products listed inside a group-product row of CheckOrderAdapter, one row each.
 * Each row shows the image, an optional state label, the name, the sku, the quantity and the
 * formatted price.
 */
package com.cyrofen.mkshop.order;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.model.CheckOrderGroupPdModel;
import com.cyrofen.mkshop.util.StringUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CheckOrderGroupPdAdapter extends BaseQuickAdapter<CheckOrderGroupPdModel, BaseViewHolder> {
    public CheckOrderGroupPdAdapter(List<CheckOrderGroupPdModel> data) {
        super(R.layout.mk_check_order_group_pd_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CheckOrderGroupPdModel item) {
        ImageView ivPhoto = helper.getView(R.id.iv_photo);
        // This uses the same image URL scheme and cache key as the other order adapters, keyed on
        // img1.
        Picasso.with(mContext).load("https://img.shop.example/downurl.json?key=" + item.img1).stableKey("https://img.shop.example/downurl.json?key=" + item.img1)
                .fit()
                .placeholder(R.drawable.image_place_holder)
                .into(ivPhoto);
        // Only "0" and "1" show a state label from getState(); any other value, or none, hides
        // it.
        if ("0".equals(item.isfree)||"1".equals(item.isfree)){
            helper.setVisible(R.id.tv_pdstate,true);
            helper.setText(R.id.tv_pdstate, item.getState());
        }else{
            helper.setVisible(R.id.tv_pdstate,false);
        }
        helper.setText(R.id.tv_pdname, item.pdname);
        helper.setText(R.id.tv_sku, item.getSku());
        // pdnum fills %d after a leading "x"; for example, 2 gives "x2", and pdnum must be an
        // integral type.
        helper.setText(R.id.tv_pd_num, String.format("x%d", item.pdnum));
        // shprice is passed through StringUtil.moneyFormat like the other prices on this screen.
        helper.setText(R.id.tv_price, StringUtil.moneyFormat(item.shprice));
    }

}
