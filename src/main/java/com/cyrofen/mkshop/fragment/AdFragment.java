/*
 * Shows one ad image in a dialog, built from the AdModel passed to newInstance. A gif ad is loaded
 * by its key through Glide, and any other ad is read as a bitmap from ACache under the same key.
 * Tapping the image opens the ad's url through RouterUtil and then dismisses the dialog, just as
 * the close button does.
 */
package com.cyrofen.mkshop.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.model.AdModel;
import com.cyrofen.mkshop.router.RouterUtil;
import com.cyrofen.mkshop.util.ACache;
import com.eme.glideutil.GlideApp;

/**
 * 首页弹窗广告：点击图片打开广告链接，点击关闭按钮关闭
 */
public class AdFragment extends DialogFragment implements View.OnClickListener {
    private static final String AD = "ad";
    private AdModel mAdModel;

    public static AdFragment newInstance(AdModel adModel) {
        AdFragment fragment = new AdFragment();
        Bundle args = new Bundle();
        args.putSerializable(AD, adModel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The model comes from the arguments rather than a field set by the caller, so it survives
        // the fragment being recreated.
        mAdModel = (AdModel) getArguments().getSerializable(AD);
        View view = inflater.inflate(R.layout.fragment_ad, container, false);
        ImageView ivAd = view.findViewById(R.id.iv_ad);
        if ("gif".equals(mAdModel.imgtype)) {
            GlideApp.with(this).asGif().load("https://cdn.shop.example/downurl.json?key=" + mAdModel.imgkey).into(ivAd);
        } else {
            ivAd.setImageBitmap(ACache.get(getContext()).getAsBitmap(mAdModel.imgkey));
        }
        ivAd.setOnClickListener(this);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_ad) {
            RouterUtil.open(getContext(), mAdModel.url);
        }
        // Allowing state loss lets the dismiss go through even after the screen has saved its
        // state.
        dismissAllowingStateLoss();
    }
}
