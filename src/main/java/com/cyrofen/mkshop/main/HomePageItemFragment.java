/*
 * Stores a navigation tid in the arguments, copies it into the inherited mType in onCreate, and
 * answers the base class's refresh by calling improveHomePage; the layout comes from getResId.
 */
package com.cyrofen.mkshop.main;

import android.os.Bundle;
import android.view.View;

import com.cyrofen.mkshop.R;

/**
 * 首页导航的一页：按导航的 tid 加载改版首页的模块，顶部的搜索栏由 HomepageFragment 提供
 */
public class HomePageItemFragment extends ActiveFragment {
    private static final String TID = "tid";

    public static HomePageItemFragment newInstance(String tid) {
        HomePageItemFragment fragment = new HomePageItemFragment();
        Bundle args = new Bundle();
        args.putString(TID, tid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires construction through newInstance, which is what sets the arguments.
        mType = getArguments().getString(TID);
    }

    @Override
    protected int getResId() {
        return R.layout.fragment_homepage_item;
    }

    /**
     * 页面在 ViewPager 里、状态栏之下，不需要留出状态栏的高度
     */
    @Override
    public void setTopMarginForStatus(View toolbar) {
    }

    @Override
    protected void refreshData() {
        // The refresh goes through the inherited improveHomePage for this page's tid.
        improveHomePage();
    }
}
