/*
 * Hosts the coupon-claiming screen: four tabs of coupon lists, one TogooCouponFragment per tab,
 * paged by a ViewPager and labelled by a MagicIndicator title strip. onCreate binds the views,
 * fills the title list, builds the pages and the indicator, then links indicator and pager with
 * ViewPagerHelper so swipes and title taps stay in step. The title list sets both the page count
 * and the tab labels, so initData must run before initViewPager and initIndicator. An optional
 * coupontype extra picks the starting tab, and MobclickAgent page tracking starts in onResume and
 * ends in onPause.
 */
package com.cyrofen.mkshop.me.coupon;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity;
import com.cyrofen.mkshop.base.BaseFragment;
import com.cyrofen.mkshop.main.CollectFragmentPagerAdapter;
import com.github.mzule.activityrouter.annotation.Router;
import com.github.mzule.activityrouter.router.Routers;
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
 * Description: 领券中心（代金券，折扣券，试用券，赠品券）
 */
@Router({"toreceivecoupons?:coupontype=0", "toreceivecoupons/:coupontype"})
public class TogooCouponActivity extends BaseBarActivity {

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.vp_coupon_type)
    ViewPager vpCouponType;
    // Tab labels; its size sets how many fragments are built and how many titles the navigator
    // shows.
    private List<String> mTitleDatasList;
    // Pages handed to the pager adapter, where index i holds the fragment for coupon type i.
    private List<BaseFragment> lists;
    // Raw coupontype extra; when present it is parsed as the zero-based index of the tab to open
    // first.
    private String coupontpye;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_togoo_coupon);
        ButterKnife.bind(this);
        // Null when the intent carries no coupontype extra, in which case the pager stays on its
        // first page.
        coupontpye = getIntent().getStringExtra("coupontype");
        initData();
        initViewPager();
        initIndicator();
        ViewPagerHelper.bind(magicIndicator, vpCouponType);

        if (coupontpye != null) {
            // The string is parsed as a tab index, e.g. "2" opens the third tab; a value that is
            // not an integer makes Integer.valueOf throw NumberFormatException.
            vpCouponType.setCurrentItem(Integer.valueOf(coupontpye));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("领券中心");//统计该Activity或Fragment页面：页面名称
        MobclickAgent.onResume(this);//统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("领券中心");//统计时长
        MobclickAgent.onPause(this);//统计时长
    }

    private void initViewPager() {
        lists = new ArrayList<>();
        // Each index maps to the same number as a string, so page 0 loads type "0" and page 3 type
        // "3"; a fifth title without a matching case would leave the page list one short of the
        // titles.
        for (int i = 0; i < mTitleDatasList.size(); i++) {
            switch (i) {
                case 0:
                    lists.add(TogooCouponFragment.newInstance("0"));
                    break;
                case 1:
                    lists.add(TogooCouponFragment.newInstance("1"));
                    break;
                case 2:
                    lists.add(TogooCouponFragment.newInstance("2"));
                    break;
                case 3:
                    lists.add(TogooCouponFragment.newInstance("3"));
                    break;
            }
        }
        vpCouponType.setAdapter(new CollectFragmentPagerAdapter(getSupportFragmentManager(), lists));
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getBaseContext());
        // Adjust mode spreads the four titles evenly across the indicator's width instead of
        // letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Guarded for null, though initData has already filled the list by the time
                // onCreate reaches initIndicator.
                return mTitleDatasList == null ? 0 : mTitleDatasList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.BLACK);
                // Titles change from black to the accent color as their page becomes selected, and
                // the underline below uses the same accent color.
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.mk_corner_mark));
                colorTransitionPagerTitleView.setText(mTitleDatasList.get(index));
                colorTransitionPagerTitleView.setTextSize(15);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        vpCouponType.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.mk_corner_mark));
                // The underline is sized to the title text rather than to the full tab width.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Dividers are drawn only between titles, not before the first or after the last.
        commonNavigator.getTitleContainer().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
    }


    private void initData() {
        // The order matters: the title at position i must match the type string given to the
        // fragment at page i.
        mTitleDatasList = Arrays.asList("代金券", "折扣券", "试用券", "赠品券");
    }


    @OnClick(R.id.iv_me_coupon)
    public void onViewClicked() {
        Routers.open(getBaseContext(), "cyrofen://my_coupon");
    }
}
