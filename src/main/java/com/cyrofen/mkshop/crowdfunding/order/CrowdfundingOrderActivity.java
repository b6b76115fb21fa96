/*
 * Crowdfunding order list with six tabs, one CrowdfundingOrderFragment per tab, each given its own
 * filter arguments. The optional int route parameter status picks the tab shown first; without it,
 * the first tab is used.
 */
package com.cyrofen.mkshop.crowdfunding.order;

import android.os.Bundle;
import android.util.Log;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.crowdfunding.adapter.CrowdfundingViewPagerAdapter;
import com.cyrofen.mkshop.crowdfunding.base.BaseViewPagerActivity;
import com.github.mzule.activityrouter.annotation.Router;

import java.util.ArrayList;
import java.util.Arrays;

@Router(value = {"zcorder", "zcorder?:status"}, intParams = "status")
public class CrowdfundingOrderActivity extends BaseViewPagerActivity {
    private static final String TAG = CrowdfundingOrderActivity.class.getSimpleName();
    // Tab index from the route, 0 when absent; e.g. status 3 opens the fourth tab.
    private int status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        status = getIntent().getIntExtra("status", 0);
        Log.e(TAG, "status:" + status);
        mViewPager.setCurrentItem(status);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_crowdfunding_order;
    }

    @Override
    protected void initData() {
        // Tab titles in order: all, awaiting payment, crowdfunding in progress, awaiting shipment,
        // awaiting receipt, crowdfunding failed. Their count sets how many fragments initViewPager
        // builds.
        mTitleDataList = Arrays.asList("全部", "待付款", "众筹中", "待发货", "待收货", "众筹失败");
    }

    @Override
    protected void initViewPager() {
        lists = new ArrayList<>();
        for (int i = 0; i < mTitleDataList.size(); i++) {
            switch (i) {
                case 0:
                    lists.add(CrowdfundingOrderFragment.newInstance(null, null));
                    break;
                case 1:
                    lists.add(CrowdfundingOrderFragment.newInstance("1", null));
                    break;
                case 2:
                    // The first argument is a comma-separated list of codes; only this tab and the
                    // failed tab also pass a second value.
                    lists.add(CrowdfundingOrderFragment.newInstance("2,3,4", "1"));
                    break;
                case 3:
                    lists.add(CrowdfundingOrderFragment.newInstance("5,6", null));
                    break;
                case 4:
                    lists.add(CrowdfundingOrderFragment.newInstance("7", null));
                    break;
                case 5:
                    lists.add(CrowdfundingOrderFragment.newInstance("2,3,4,12", "3"));
                    break;

            }
        }
        mViewPager.setAdapter(new CrowdfundingViewPagerAdapter(getSupportFragmentManager(), lists));
    }


    @Override
    protected boolean isSplitScreen() {
        return false;
    }


}
