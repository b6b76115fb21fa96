/*
 * Shows photo keys as item_refund_photo thumbnails. Each is loaded by Picasso from a download URL
 * built from its key, and taps on the row's delete icon are passed on as child clicks.
 */
package com.cyrofen.mkshop.refund.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrofen.mkshop.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class RefundPhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public RefundPhotoAdapter(ArrayList<String> data) {
        super(R.layout.item_refund_photo, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String s) {
        ImageView ivPhoto = baseViewHolder.getView(R.id.iv_photo);
        // Registering iv_del sends delete taps to the adapter's item-child click listener, which
        // is set outside this class.
        baseViewHolder.addOnClickListener(R.id.iv_del);
        Picasso.with(mContext).load("https://files.shop.example/downurl.json?key=" + s).
                stableKey("https://files.shop.example/downurl.json?key=" + s).fit().into(ivPhoto);
    }
}
