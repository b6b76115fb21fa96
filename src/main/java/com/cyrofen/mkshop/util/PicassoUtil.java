package com.cyrofen.mkshop.util;

import android.content.Context;
import android.widget.ImageView;

import com.cyrofen.mkshop.R;
import com.squareup.picasso.Picasso;

/**
 * Loads a picture from its address into a view, with the common placeholder shown meanwhile.
 */
public class PicassoUtil {

    public static void load(Context context, String url, ImageView imageView) {
        // The address itself serves as the cache key, so requests for the same address share one
        // cached bitmap.
        Picasso.with(context)
                .load(url)
                .stableKey(url)
                .placeholder(R.drawable.image_place_holder)
                .into(imageView);
    }
}
