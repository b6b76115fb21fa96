/*
 * Shows the user's orders as five swipeable tabs, each page an OrderFragment limited to a
 * comma-separated set of order status codes, with a MagicIndicator tab strip above the ViewPager.
 * onCreate binds views first, then fills mTitleDataList, then builds the pages and then the
 * indicator, because both read that list. Only after that does it link the indicator to the pager
 * and jump to the tab named by the "index" extra. Page start and end and resume and pause are
 * reported to an analytics agent. A menu view opens a popup that is built once and reused.
 */
package com.cyrofen.mkshop.order;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity;
import com.cyrofen.mkshop.base.BaseFragment;
import com.cyrofen.mkshop.main.CollectFragmentPagerAdapter;
import com.cyrofen.mkshop.widget.popwindow.MyOrderPopWindow;
import com.github.mzule.activityrouter.annotation.Router;
import com.umeng.analytics.MobclickAgent;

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
 * The index route parameter is declared as an int, so onCreate can read it back with
 * getIntExtra("index", 0).
 */
@Router(value = "order?:index", intParams = "index")
public class OrderActivity extends BaseBarActivity {


    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.vp_order_type)
    ViewPager vpOrderType;
    @BindView(R.id.iv_menu)
    TextView ivMenu;
    /**
     * The size of this list, five titles, sets how many pages and tab views are built.
     */
    private List<String> mTitleDataList;

    /**
     * Pages are kept in tab order, so page i belongs to title i.
     */
    private List<BaseFragment> lists;
    /**
     * Stays null until the first menu tap, then holds the same instance for later taps.
     */
    private MyOrderPopWindow popupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        // Must run before the init methods, which use vpOrderType and magicIndicator.
        ButterKnife.bind(this);
        initData();
        initViewPager();
        initIndicator();
        // Ties pager scrolls and selections to the indicator, so the underline and title colors
        // follow swipes as well as taps.
        ViewPagerHelper.bind(magicIndicator, vpOrderType);

        // With no extra the default 0 opens the first tab; for example index 2 opens the third
        // page, filtered by "1,2,12". ViewPager clamps an out-of-range item to the nearest valid
        // page.
        int pos=getIntent().getIntExtra("index",0);
        vpOrderType.setCurrentItem(pos);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name must match the one passed to onPageEnd in onPause, or start and end are
        // not paired.
        MobclickAgent.onPageStart("我的订单");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("我的订单");
        MobclickAgent.onPause(this);
    }

    private void initData() {

        // The order here must match the switch cases in initViewPager, which pick each page's
        // status filter by position.
        mTitleDataList = Arrays.asList("全部", "待付款", "待发货", "待收货", "待评价");
    }

    private void initViewPager() {
        lists = new ArrayList<>();
        // The switch has no default, so a title added past index 4 would get no page and titles
        // and pages would no longer line up.
        for (int i = 0; i < mTitleDataList.size(); i++) {
            switch (i) {
                case 0:
                    // The first tab passes no status filter, unlike the others, which each pass a
                    // list of status codes.
                    lists.add(OrderFragment.newInstance(null));
                    break;
                case 1:
                    //待付款
                    lists.add(OrderFragment.newInstance("0"));
                    break;
                case 2:
                    //待发货
                    lists.add(OrderFragment.newInstance("1,2,12"));
                    break;
                case 3:
                    //待收货
                    lists.add(OrderFragment.newInstance("3,4"));
                    break;
                case 4:
                    //待评价
                    lists.add(OrderFragment.newInstance("5,6"));
                    break;
            }
        }

        vpOrderType.setAdapter(new CollectFragmentPagerAdapter(getSupportFragmentManager(), lists));
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getBaseContext());
        // Adjust mode makes the titles share the bar width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 if the titles are not set yet, although onCreate always fills them
                // before this adapter is attached.
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.BLACK);
                // The selected title color matches the indicator line color set in getIndicator.
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.mk_corner_mark));
                colorTransitionPagerTitleView.setText(mTitleDataList.get(index));
                colorTransitionPagerTitleView.setTextSize(15);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        vpOrderType.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.mk_corner_mark));
                // In wrap-content mode the underline is as wide as the title text, not the whole
                // tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
            }

        });
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Dividers go only between titles, not before the first or after the last.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
    }

    @OnClick(R.id.iv_menu)
    public void onViewClicked() {
        showPop();
    }

    /**
     * The popup is anchored to ivMenu. It is created once and then shown again on every later tap.
     */
    private void showPop() {
        if (popupWindow == null) {
            popupWindow = new MyOrderPopWindow(OrderActivity.this, ivMenu);
            popupWindow.show();
        } else {
            popupWindow.show();
        }

    }
}
