/*
 * Adds nothing to CollectFragmentPagerAdapter: the manager and fragment list pass straight to it,
 * so all paging behaviour is that class's.
 */
package com.cyrofen.mkshop.crowdfunding.adapter;

import android.support.v4.app.FragmentManager;

import com.cyrofen.mkshop.base.BaseFragment;
import com.cyrofen.mkshop.main.CollectFragmentPagerAdapter;

import java.util.List;

/**
 * 众筹各标签页的 ViewPager：一页一个传入的 fragment。
 */
public class CrowdfundingViewPagerAdapter extends CollectFragmentPagerAdapter {

    public CrowdfundingViewPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm, fragments);
    }
}
