/*
 * Builds the tab strip from mTitleDataList and binds it to mViewPager, so swipes move the
 * highlighted title and title taps change the page. onCreate fixes the order: inflate and bind the
 * layout, let the subclass fill titles and pages, then build the navigator and link it to the
 * pager. Title i and page i must refer to the same tab, because a tap on title i selects page i.
 */
package com.cyrofen.mkshop.crowdfunding.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity;
import com.cyrofen.mkshop.base.BaseFragment;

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
 * 标签条加 ViewPager 的页面：子类给出布局（含 magic_indicator 和 vp_content）、标签名 mTitleDataList
 * （initData）和同样顺序的页面 lists（initViewPager，并设好 mViewPager 的 adapter）；isSplitScreen
 * 为 true 时各标签平分宽度，否则标签条可横向滚动。
 */
public abstract class BaseViewPagerActivity extends BaseBarActivity {
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    /**
     * Protected so subclasses can set its adapter in initViewPager.
     */
    @BindView(R.id.vp_content)
    protected ViewPager mViewPager;

    protected List<String> mTitleDataList;
    protected List<BaseFragment> lists;

    protected abstract int getLayoutId();

    protected abstract void initData();

    protected abstract void initViewPager();

    protected abstract boolean isSplitScreen();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, which looks up both views in it.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // Titles are filled before initIndicator, because attaching the navigator reads their
        // count and text. Pager and navigator both exist before ViewPagerHelper.bind forwards page
        // scroll events to the indicator.
        initData();
        initViewPager();
        initIndicator();
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getBaseContext());
        // Adjust mode shares the width equally among titles; without it, titles keep their own
        // width and the strip scrolls.
        commonNavigator.setAdjustMode(isSplitScreen());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null title list shows an empty strip instead of failing.
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The title colour blends from black to the accent colour as the page scrolls,
                // matching the indicator line.
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(Color.BLACK);
                titleView.setSelectedColor(getResources().getColor(R.color.mk_corner_mark));
                titleView.setText(mTitleDataList.get(index));
                titleView.setTextSize(15);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.mk_corner_mark));
                // MODE_WRAP_CONTENT makes the line as wide as the title text rather than the whole
                // tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
    }
}
