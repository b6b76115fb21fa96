/*
 * Shows the uploaded photos of one evaluated product as image tiles. Each photo is loaded by
 * Picasso from the download endpoint with its key appended. The delete icon on each tile is
 * exposed as a child click, which EvaluateAdapter's photo strip listener handles by position.
 */
package com.cyrofen.mkshop.order;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrofen.mkshop.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class EvaluatePhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder>{
    public EvaluatePhotoAdapter(ArrayList<String> data) {
        super(R.layout.item_evaluate_photo, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String s) {
        ImageView ivPhoto = baseViewHolder.getView(R.id.iv_photo);
        // Registering iv_del makes its taps arrive as child clicks carrying the tile's position.
        baseViewHolder.addOnClickListener(R.id.iv_del);
        Picasso.with(mContext)
                .load("https://img.shop.example/downurl.json?key=" + s)
                .stableKey("https://img.shop.example/downurl.json?key=" + s)
                .fit()
                .into(ivPhoto);
    }
}
