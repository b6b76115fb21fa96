/*
 * Holds one banner page for an HpPicModel item. createView builds a full-stretch ImageView and
 * keeps it in a field; UpdateUI then loads the picture into that same view and routes taps to the
 * item's url, so createView must run before UpdateUI.
 */
package com.cyrofen.mkshop.crowdfunding.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.model.hpimprove.HpPicModel;
import com.cyrofen.mkshop.router.RouterUtil;
import com.squareup.picasso.Picasso;

public class CrowdfundingBannerAdapter implements Holder<HpPicModel> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(final Context context, int position, final HpPicModel data) {
        // The stable key equals the load URL, so Picasso caches the picture under the address
        // derived from pic.
        Picasso.with(context)
                .load("https://3.store.example/downurl.json?key=" + data.pic)
                .stableKey("https://3.store.example/downurl.json?key=" + data.pic)
                .fit()
                .placeholder(R.drawable.image_place_holder).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterUtil.open(context, data.url);
            }
        });
    }
}
