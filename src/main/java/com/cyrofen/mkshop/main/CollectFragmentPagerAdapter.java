/*
 * Serves fragments from a caller-supplied list by position; FragmentPagerAdapter only asks getItem
 * for a position whose fragment the FragmentManager doesn't already hold.
 */
package com.cyrofen.mkshop.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cyrofen.mkshop.base.BaseFragment;

import java.util.List;

/**
 * ViewPager 的页面就是传入列表中的 fragment，按顺序一页一个。
 */
public class CollectFragmentPagerAdapter extends FragmentPagerAdapter {
    /**
     * Held by reference, and getCount reads its current size.
     */
    private List<BaseFragment> fragments;

    public CollectFragmentPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
