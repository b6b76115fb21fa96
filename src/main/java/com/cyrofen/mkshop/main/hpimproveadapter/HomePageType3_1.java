/*
 * Brand tile adapter on item_hp_brand_1. Each HpBrandModel shows a logo, fetched by its pic key,
 * together with its name. A tap opens the brand's url through RouterUtil.
 */
package com.cyrofen.mkshop.main.hpimproveadapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eme.glideutil.GlideApp;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.model.hpimprove.HpBrandModel;
import com.cyrofen.mkshop.router.RouterUtil;

import java.util.List;

public class HomePageType3_1 extends BaseQuickAdapter<HpBrandModel,BaseViewHolder>{

    public HomePageType3_1(List<HpBrandModel> data) {
        super(R.layout.item_hp_brand_1,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final HpBrandModel item) {
        ImageView ivPhoto = helper.getView(R.id.iv_photo);
        // The image is cached on disk in both source and resized form, and the placeholder covers
        // the view until loading ends.
        GlideApp.with(mContext).load("https://files.store.example/downurl.json?key="+item.pic)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.image_place_holder).into(ivPhoto);
        // The caption comes from the brand's name field.
        helper.setText(R.id.tv_title,item.name);
        // Each bind installs a new listener, which keeps taps on recycled rows pointing at the
        // current brand.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterUtil.open(mContext,item.url);
            }
        });
    }
}
