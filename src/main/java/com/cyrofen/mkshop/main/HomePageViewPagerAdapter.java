/*
 * Adds nothing to CollectFragmentPagerAdapter; it passes the manager and the page fragments
 * straight through, so pages appear in list order.
 */
package com.cyrofen.mkshop.main;

import android.support.v4.app.FragmentManager;

import com.cyrofen.mkshop.base.BaseFragment;

import java.util.List;

/**
 * 首页导航各页的 ViewPager 适配器
 */
public class HomePageViewPagerAdapter extends CollectFragmentPagerAdapter {

    public HomePageViewPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm, fragments);
    }
}
