/*
 * Shows the applications screen as three swipeable tabs: initData fills the title list,
 * initViewPager creates one TryActiveItemFragment per title with the argument "1", "2" or "3" and
 * hands them to a TryActiveViewPagerAdapter, and initIndicator builds a MagicIndicator title strip
 * from the same titles. Both builders read mTitleDataList, so initData must run first, and
 * ButterKnife must bind the views before anything touches mViewPager or magicIndicator.
 * ViewPagerHelper.bind then forwards the pager's scroll and selection events to the strip, while
 * title clicks move the pager. Subclasses can override the protected init methods and
 * isSplitScreen to change the tabs or layout.
 */
package com.cyrofen.mkshop.tryactive.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseFragment;
import com.cyrofen.mkshop.tryactive.adapter.TryActiveViewPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 描述：申请记录视图
 */
public class TryActiveMyFragment extends BaseFragment {

    @BindView(R.id.vp_base)
    protected ViewPager mViewPager;
    @BindView(R.id.magic_indicator)
    protected MagicIndicator magicIndicator;
    /**
     * Pages in tab order, so index i holds the fragment shown under title i.
     */
    protected ArrayList<BaseFragment> lists;
    /**
     * Its size sets both the indicator's title count and the loop bound for creating pages.
     */
    protected List<String> mTitleDataList;

    @Override
    protected View onNewCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the fragment system attaches the
        // returned view itself.
        View rootView = inflater.inflate(R.layout.fragment_try_active_my, container, false);
        ButterKnife.bind(this, rootView);
        initData();
        initViewPager();
        initIndicator();
        ViewPagerHelper.bind(magicIndicator, mViewPager);
        return rootView;
    }

    @Override
    public void doSomething(boolean isCan) {

    }

    protected void initData() {
        // Arrays.asList gives a fixed-size list, so adding titles to it later throws; overriding
        // this method is the way to change the titles.
        mTitleDataList = Arrays.asList("申请中", "申请成功", "申请失败");
    }

    protected void initViewPager() {
        lists = new ArrayList<>();
        // Only indices 0 to 2 produce a page, so with more than three titles the pager gets three
        // fragments while the strip still counts every title.
        for (int i = 0;i < mTitleDataList.size();i++) {
            switch (i){
                case 0:
                    lists.add( TryActiveItemFragment.newInstance("1"));
                    break;
                case 1:
                    lists.add( TryActiveItemFragment.newInstance("2"));
                    break;
                case 2:
                    lists.add( TryActiveItemFragment.newInstance("3"));
                    break;
            }
        }

        // The child fragment manager ties the page fragments to this fragment's lifecycle rather
        // than the activity's.
        mViewPager.setAdapter(new TryActiveViewPagerAdapter(getChildFragmentManager(), lists));
    }
    protected boolean isSplitScreen() {
        return true;
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // With adjust mode on, the titles share the strip's width instead of scrolling sideways.
        commonNavigator.setAdjustMode(isSplitScreen());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null title list yields an empty strip instead of a NullPointerException.
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                // The title text blends from black to the accent color as its page becomes
                // selected during a swipe.
                colorTransitionPagerTitleView.setNormalColor(Color.BLACK);
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.mk_corner_mark));
                colorTransitionPagerTitleView.setText(mTitleDataList.get(index));
                colorTransitionPagerTitleView.setTextSize(15);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.mk_corner_mark));
                // The underline's width follows the title text instead of spanning the whole tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Dividers appear only between titles, never before the first or after the last.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
    }
}
