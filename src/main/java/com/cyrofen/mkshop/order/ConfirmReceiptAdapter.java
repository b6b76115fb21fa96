/*
 * Fills each row of the confirm-receipt product list from one TjspModel: a Picasso-loaded
 * thumbnail, the product name, the price text from getPrice() and a tag text.
 */
package com.cyrofen.mkshop.order;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.model.TjspModel;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ConfirmReceiptAdapter extends BaseQuickAdapter<TjspModel, BaseViewHolder> {

    public ConfirmReceiptAdapter(List<TjspModel> data) {
        super(R.layout.item_confirm_receipt, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TjspModel item) {
        ImageView ivPhoto = helper.getView(R.id.si_img);
        // The image address is the download endpoint with img1 appended as key. The same string is
        // the stableKey, so Picasso caches by it, and the placeholder shows until the load ends.
        Picasso.with(mContext)
                .load("https://img.shop.example/downurl.json?key=" + item.img1)
                .stableKey("https://img.shop.example/downurl.json?key=" + item.img1)
                .fit()
                .placeholder(R.drawable.image_place_holder)
                .into(ivPhoto);
        helper.setText(R.id.tv_pdname, item.pdname);
        helper.setText(R.id.tv_inprice, item.getPrice());
        helper.setText(R.id.price_tag, item.texttag);
    }
}
