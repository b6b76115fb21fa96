/*
 * Supplies one banner page for ConvenientBanner: createView builds the ImageView, and UpdateUI
 * loads the banner's image into it and routes taps to its ref.
 */
package com.cyrofen.mkshop.college.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.college.model.ArticleCollegeViewPagerModel;
import com.cyrofen.mkshop.router.RouterUtil;
import com.squareup.picasso.Picasso;

/**
 * 文章学院轮播图的一页；ConvenientBanner 每页调用一次 createView，再用 UpdateUI 填充。
 */
public class ArticleBannerViewPager implements Holder<ArticleCollegeViewPagerModel> {

    /**
     * Set in createView and used by UpdateUI, so createView must run first on this holder.
     */
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(final Context context, int position, final ArticleCollegeViewPagerModel data) {
        // The image address is built from imsrc, and the same string serves as the stable cache
        // key; fit waits until the view is measured and scales the image to its size.
        Picasso.with(context)
                .load("https://img.shop.example/downurl.json?key=" + data.imsrc)
                .stableKey("https://img.shop.example/downurl.json?key=" + data.imsrc)
                .fit()
                .placeholder(R.drawable.image_place_holder)
                .into(imageView);
        // The listener is replaced on every update so a tap opens the bound banner's ref.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterUtil.open(context, data.ref);
            }
        });
    }
}
