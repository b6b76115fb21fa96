/*
 * Shows the order list for one kind of order, "join" or "train", as two swipeable tabs: all orders
 * and orders awaiting payment, each backed by a JoinAndTrainOrderFragment. The order of steps in
 * onCreate matters. initView sets the title from type. initData must fill mTitleList before
 * initViewPager walks it and before the navigator adapter reads it. ViewPagerHelper.bind then
 * links pager scrolling to the MagicIndicator tab strip, so swiping and tapping titles stay in
 * step.
 */
package com.cyrofen.mkshop.joinandtrain.order;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity;
import com.cyrofen.mkshop.base.BaseFragment;
import com.cyrofen.mkshop.joinandtrain.fragment.JoinAndTrainOrderFragment;
import com.cyrofen.mkshop.main.CollectFragmentPagerAdapter;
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
 * The :type route segment matches the "type" extra read in onCreate.
 */
@Router(value = "joinandtrainorder/:type")
public class JoinAndTrainOrderActivity extends BaseBarActivity {
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.vp_order_type)
    ViewPager vpOrderType;
    private List<String> mTitleList;
    private List<BaseFragment> lists;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_and_train_order);
        ButterKnife.bind(this);
        // initView switches on this string, so it must be non-null when the activity starts.
        type = getIntent().getStringExtra("type");
        initView();
        initData();
        initViewPager();
        initIndicator();
        ViewPagerHelper.bind(magicIndicator, vpOrderType);

    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getBaseContext());
        // Adjust mode makes the titles share the strip's width equally instead of scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Guards against the adapter being asked for its count before initData has run.
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.BLACK);
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.mk_corner_mark));
                colorTransitionPagerTitleView.setText(mTitleList.get(index));
                colorTransitionPagerTitleView.setTextSize(15);
                // Tapping a title moves the pager to that index; the indicator then follows
                // through the ViewPagerHelper binding.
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
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Draws dividers only between titles, not at either end.
        commonNavigator.getTitleContainer().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
    }

    private void initViewPager() {
        lists = new ArrayList<>();

        // Only indices 0 and 1 create fragments, so titles and pages line up only while mTitleList
        // has exactly two entries. For example, i = 0 gives the all-orders page with status "",
        // and i = 1 gives the awaiting-payment page with status "0", the same code the detail
        // screen treats as unpaid.
        for (int i = 0; i < mTitleList.size(); i++) {
            switch (i) {
                case 0:
                    lists.add(JoinAndTrainOrderFragment.newInstance(type, ""));
                    break;
                case 1:
                    lists.add(JoinAndTrainOrderFragment.newInstance(type, "0"));
                    break;
                default:
                    break;
            }
        }

        vpOrderType.setAdapter(new CollectFragmentPagerAdapter(getSupportFragmentManager(), lists));
    }

    private void initView() {
        // Any value other than "join" or "train" leaves the title as the layout set it.
        switch (type) {
            case "join":
                tvTitle.setText("加盟订单");
                break;
            case "train":
                tvTitle.setText("培训订单");
                break;
            default:
        }
    }

    private void initData() {
        // Arrays.asList gives a fixed-size list; its order decides which tab gets which fragment
        // in initViewPager.
        mTitleList = Arrays.asList("全部", "待付款");
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
