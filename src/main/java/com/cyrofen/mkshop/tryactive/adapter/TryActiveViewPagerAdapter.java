/*
 * Passes the fragment manager and the tab fragments straight to CollectFragmentPagerAdapter, which
 * supplies all paging behaviour; this subclass adds none of its own.
 */
package com.cyrofen.mkshop.tryactive.adapter;

import android.support.v4.app.FragmentManager;

import com.cyrofen.mkshop.base.BaseFragment;
import com.cyrofen.mkshop.main.CollectFragmentPagerAdapter;

import java.util.List;

/**
 * 申请记录各标签页的 ViewPager：一页一个传入的 fragment。
 */
public class TryActiveViewPagerAdapter extends CollectFragmentPagerAdapter {

    public TryActiveViewPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm, fragments);
    }
}
