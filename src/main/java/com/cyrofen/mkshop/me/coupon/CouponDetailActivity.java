/*
 * Shows the coupons of one type in three tabs: unused, used and expired. The type code from the
 * router parameter sets the title, the button prompt, the rules page opened from tv_op and the
 * route to the coupon-collect screen. initData must run before initViewPager and initIndicator,
 * since both size themselves from mTitleDataList. The pager's fragments and the indicator's titles
 * follow that list's order, and ViewPagerHelper keeps tab selection and page position in step.
 */
package com.cyrofen.mkshop.me.coupon;

import android.content.Context;
import android.content.Intent;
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
import com.cyrofen.mkshop.base.BaseShowWebActivity;
import com.cyrofen.mkshop.main.CollectFragmentPagerAdapter;
import com.cyrofen.mkshop.router.RouterUtil;
import com.github.mzule.activityrouter.annotation.Router;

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
 * 优惠券详情页面，参数为type 是优惠券
 *          0.代金券   1.折扣券   2.试用券  3.赠品券
 */

@Router("coupons?:couponstype")
public class CouponDetailActivity extends BaseBarActivity {


    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.vp_order_type)
    ViewPager vpOrderType;
    @BindView(R.id.tv_op)
    TextView tvOp;

    /**
     * One BlankFragment per tab, in the same order as mTitleDataList.
     */
    private List<BaseFragment> lists;
    private List<String> mTitleDataList;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_togoo)
    TextView tvTogoo;
    /**
     * Type code "0" to "3", never null after onCreate; an empty string falls through every switch
     * below.
     */
    private String type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        ButterKnife.bind(this);
        // Comes from the router query parameter couponstype; a missing value counts as an unknown
        // type, which leaves the layout's title and button text.
        type = getIntent().getStringExtra("couponstype");
        if (type == null) {
            type = "";
        }
        initView(type);
        initData();
        initViewPager();
        initIndicator();
        ViewPagerHelper.bind(magicIndicator, vpOrderType);
    }

    private void initView(String type) {
        // Unrecognised codes, including the empty default, leave the title and button text from
        // the layout.
        switch (type){
            case "1":
                tvTitle.setText("折扣券");
                setBtnText("折扣券");
                break;
            case "0":
                tvTitle.setText("代金券");
                setBtnText("代金券");
                break;
            case "2":
                tvTitle.setText("试用券");
                setBtnText("试用券");
                break;
            case "3":
                tvTitle.setText("赠品券");
                setBtnText("赠品券");
                break;
        }
    }

    private void setBtnText(String string){
        // The coupon name is substituted into a fixed prompt, e.g. "折扣券" for type "1".
        tvTogoo.setText(String.format("更多%s,去禾果领券中心领取",string));
    }

    private void initData() {
        // Tab titles; the tab at position i shows the fragment for state code i.
        mTitleDataList = Arrays.asList("未使用","已使用", "已过期");
    }

    private void initViewPager() {
        lists = new ArrayList<>();
        for (int i=0;i<mTitleDataList.size();i++){
            // Tab index 0, 1 and 2 becomes state "0", "1" and "2", so each fragment queries the
            // same type with a different state.
            switch (i){
                case 0:
                    lists.add(BlankFragment.newInstance("0",type));
                    break;
                case 1:
                    lists.add(BlankFragment.newInstance("1",type));
                    break;
                case 2:
                    lists.add(BlankFragment.newInstance("2",type));
                    break;
            }
        }

        // The adapter receives this activity's fragment manager and the fragments in tab order.
        vpOrderType.setAdapter(new CollectFragmentPagerAdapter(getSupportFragmentManager(),lists));
    }

    @OnClick(R.id.tv_op)
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_op:
                Intent intent = new Intent(getBaseContext(), BaseShowWebActivity.class);

                // Each known type puts its own rules page into the "url" extra; an unknown type
                // starts the web activity without one.
                switch (type){
                    case "1":
                        intent.putExtra("url","https://static.coupons.example/static-pages/voucher-1.html");
                        break;
                    case "0":
                        intent.putExtra("url","https://static.coupons.example/static-pages/voucher-0.html");
                        break;
                    case "2":
                        intent.putExtra("url","https://static.coupons.example/static-pages/voucher-2.html");
                        break;
                    case "3":
                        intent.putExtra("url","https://static.coupons.example/static-pages/voucher-3.html");
                        break;

                }



                startActivity(intent);
                break;
        }
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getBaseContext());
        //当总标题item小于屏幕宽时需要设置这个
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Guards against a null list, although onCreate fills it before the navigator is
                // built.
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.BLACK);
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.mk_corner_mark));
                colorTransitionPagerTitleView.setText(mTitleDataList.get(index));
                colorTransitionPagerTitleView.setTextSize(15);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is final, so each title's listener jumps to its own page.
                        vpOrderType.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.mk_corner_mark));
                indicator.setMode(1);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Draws dividers only between tab titles, not at the outer edges.
        commonNavigator.getTitleContainer().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
    }

    @OnClick(R.id.rl_togoo)
    public void onViewClicked() {
        // The type code is appended to the route path, so the collect screen opens for the same
        // type; with an empty type the path ends at the slash.
        RouterUtil.open(getBaseContext(),"cyrofen://toreceivecoupons/"+type);
    }
}
