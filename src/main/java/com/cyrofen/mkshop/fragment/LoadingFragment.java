/*
 * A support-library DialogFragment whose whole content is a spinning ProgressBar made in code; it
 * takes no arguments and holds no state.
 */
package com.cyrofen.mkshop.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

/**
 * 加载中对话框
 */
public class LoadingFragment extends DialogFragment {

    public static LoadingFragment newInstance() {
        return new LoadingFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new ProgressBar(getContext());
    }
}
