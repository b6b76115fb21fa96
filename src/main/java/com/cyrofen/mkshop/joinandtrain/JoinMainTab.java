/*
 * Pairs each join tab's label string resource and icon drawable resource with the fragment class
 * to show; callers read the three values through getters.
 */
package com.cyrofen.mkshop.joinandtrain;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.joinandtrain.fragment.JoinShopFragment;
import com.cyrofen.mkshop.joinandtrain.fragment.MyJoinFragment;

/**
 * 加盟页的两个 tab：名字、图标和 fragment，按此顺序排列（"clicktype" 参数即下标）
 */
public enum JoinMainTab {
    SHOP(R.string.mk_icon_join1, R.drawable.tab_join_shop, JoinShopFragment.class),
    MY(R.string.mk_icon_join2, R.drawable.tab_join_my, MyJoinFragment.class);

    private int resName;
    private int resIcon;
    private Class<?> clz;

    JoinMainTab(int resName, int resIcon, Class<?> clz) {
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

    /**
     * Returned as Class<?>, so a caller that instantiates it must cast the result to a Fragment
     * type itself.
     */
    public Class<?> getClz() {
        return clz;
    }
}
