/*
 * Serves pages straight from the caller's list by position, so page count and order follow that
 * list, which is kept by reference and not copied.
 */
package com.cyrofen.mkshop.college.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cyrofen.mkshop.base.BaseFragment;

import java.util.List;

/**
 * 学院页的 ViewPager：按顺序一页一个传入的 fragment（文章、课件、视频）。
 */
public class CollegeFragmentAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> fragments;

    public CollegeFragmentAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    /**
     * FragmentPagerAdapter calls this only for a position whose fragment it has not created yet.
     */
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
