/*
 * Each constant bundles a tab's title string resource, icon drawable and fragment class. Because
 * the position is the ordinal, reordering or inserting constants changes which tab a given type
 * value selects.
 */
package com.cyrofen.mkshop.crowdfunding;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.crowdfunding.fragment.CrowdfundingShopFragment;
import com.cyrofen.mkshop.crowdfunding.fragment.MyCrowdfundingFragment;

/**
 * 众筹页的两个 tab：名字、图标和 fragment，按此顺序排列（"type" 参数即下标）
 */
public enum CrowdfundingMainTab {
    SHOP(R.string.zc_tab_shop, R.drawable.tab_zc_shop, CrowdfundingShopFragment.class),
    MY(R.string.zc_tab_my, R.drawable.tab_zc_my, MyCrowdfundingFragment.class);

    private int resName;
    private int resIcon;
    private Class<?> clz;

    CrowdfundingMainTab(int resName, int resIcon, Class<?> clz) {
        this.resName = resName;
        this.resIcon = resIcon;
        this.clz = clz;
    }

    public int getResName() {
        return resName;
    }

    public int getResIcon() {
        return resIcon;
    }

    public Class<?> getClz() {
        return clz;
    }
}
