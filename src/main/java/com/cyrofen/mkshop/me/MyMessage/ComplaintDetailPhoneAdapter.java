/*
 * Binds a list of image keys to a photo strip. Each item uses item_complaint_detail_photo, and
 * Picasso loads the image-service URL for that key into its iv_img view. The complaint detail
 * screen and the feedback detail screen both use this adapter for their proof images.
 */
package com.cyrofen.mkshop.me.MyMessage;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrofen.mkshop.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ComplaintDetailPhoneAdapter extends BaseQuickAdapter<String, BaseViewHolder>{

    public ComplaintDetailPhoneAdapter(List<String> data) {
        super(R.layout.item_complaint_detail_photo, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String s) {
        ImageView iv_photo=baseViewHolder.getView(R.id.iv_img);
        // The key is appended to the service address as it is, and the same string serves as
        // Picasso's stable cache key.
        Picasso.with(mContext)
                .load("https://img.shop.example/downurl.json?key="+s)
                .stableKey("https://img.shop.example/downurl.json?key="+s)
                .fit()
                .placeholder(R.drawable.image_place_holder)
                .into(iv_photo);
    }
}
