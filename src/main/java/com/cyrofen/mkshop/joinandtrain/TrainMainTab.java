/*
 * Pairs each training tab's label string resource and icon drawable resource with the fragment
 * class to show; callers read all three through getters.
 */
package com.cyrofen.mkshop.joinandtrain;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.joinandtrain.fragment.TrainShopFragment;
import com.cyrofen.mkshop.joinandtrain.fragment.MyTrainFragment;

/**
 * 培训页的两个 tab：名字、图标和 fragment，按此顺序排列（"clicktype" 参数即下标）
 */
public enum TrainMainTab {
    SHOP(R.string.mk_icon_train1, R.drawable.tab_train_shop, TrainShopFragment.class),
    MY(R.string.mk_icon_train2, R.drawable.tab_train_my, MyTrainFragment.class);

    private int resName;
    private int resIcon;
    private Class<?> clz;

    TrainMainTab(int resName, int resIcon, Class<?> clz) {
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
