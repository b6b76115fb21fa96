/*
 * Lists the main screen's tabs in display order, each holding a label string resource id, an icon
 * drawable resource id and the fragment class to create.
 */
package com.cyrofen.mkshop.main;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.college.fragment.CollegeFragment;

/**
 * 主页的五个 tab：名字、图标和 fragment，按此顺序排列（"type" 参数即下标）
 */
public enum MainTab {
    HOMEPAGE(R.string.main_tab_homepage, R.drawable.tab_homepage, HomepageFragment.class),
    CLASSIFICATION(R.string.main_tab_classification, R.drawable.tab_classification, ClassificationFragment.class),
    /**
     * CollegeFragment lives in the college package, unlike the other four tab fragments, which
     * come from this package.
     */
    COLLEGE(R.string.main_tab_college, R.drawable.tab_college, CollegeFragment.class),
    PURCHASES(R.string.main_tab_purchases, R.drawable.tab_purchases, PurchasesFragment.class),
    ME(R.string.main_tab_me, R.drawable.tab_me, MeFragment.class);

    private int resName;
    private int resIcon;
    /**
     * An unbounded Class<?>; the enum does not check that the class is a Fragment.
     */
    private Class<?> clz;

    MainTab(int resName, int resIcon, Class<?> clz) {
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
