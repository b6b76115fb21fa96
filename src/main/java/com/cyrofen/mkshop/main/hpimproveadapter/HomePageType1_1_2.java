/*
 * Serves as one page holder for a ConvenientBanner: createView makes a stretched ImageView, and
 * UpdateUI loads the page's picture into it with Glide and points its click at the page's link.
 */
package com.cyrofen.mkshop.main.hpimproveadapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.model.hpimprove.HpPicModel;
import com.cyrofen.mkshop.router.RouterUtil;
import com.eme.glideutil.GlideApp;

/**
 * 首页轮播图（t1_1）的一页：图片，点击打开它的链接
 */
public class HomePageType1_1_2 implements Holder<HpPicModel> {
    /**
     * Set by createView; UpdateUI assumes createView has already run on this holder.
     */
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(final Context context, int position, final HpPicModel data) {
        GlideApp.with(context).load("https://cdn.example/downurl.json?key=" + data.pic)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.image_place_holder)
                .into(imageView);
        // Each update replaces the listener, so a reused view opens the link of its current data.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterUtil.open(context, data.url);
            }
        });
    }
}
