/*
 * Supplies banner pages of TryHomeBanner: createView makes one stretched ImageView and keeps it in
 * a field, and UpdateUI loads the banner image into it and makes taps open the banner's ref link.
 * createView must run before UpdateUI on the same instance, since UpdateUI uses that field.
 */
package com.cyrofen.mkshop.tryactive.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.router.RouterUtil;
import com.cyrofen.mkshop.tryactive.model.TryHomeBanner;
import com.squareup.picasso.Picasso;

public class TryActiveBannerAdapter implements Holder<TryHomeBanner> {

    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(final Context context, int position, final TryHomeBanner data) {
        // The address is a fixed prefix plus imsrc and is reused as the stable cache key; fit
        // sizes the image to the view, and the placeholder shows until the image loads.
        Picasso.with(context)
                .load("https://img.shop.example/downurl.json?key=" + data.imsrc)
                .stableKey("https://img.shop.example/downurl.json?key=" + data.imsrc)
                .fit()
                .placeholder(R.drawable.image_place_holder)
                .into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterUtil.open(context, data.ref);
            }
        });
    }
}
