/*
 * Loads the product groups for the product id passed in the launching intent and shows each group
 * as a page in a view pager, with a strip of numbered tab titles above it. onCreate reads the id
 * and calls getData. On success, getData first builds mTitleList, then sets the strip's
 * visibility, builds one MatchCouboFragment per group and wires the strip to the pager. initData
 * and initViewPagerData both read mTitleList, so it must be filled before they run. Failures show
 * a toast or the error layout, and tapping that layout sends the request again.
 */
package com.cyrofen.mkshop.order.MatchCoubo;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity;
import com.cyrofen.mkshop.base.BaseFragment;
import com.cyrofen.mkshop.main.CollectFragmentPagerAdapter;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.net.ShoppingClient;
import com.cyrofen.mkshop.widget.CustomToast;
import com.cyrofen.mkshop.widget.EmptyLayout;
import com.github.mzule.activityrouter.annotation.Router;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import rx.Subscription;

/**
 * Registers this screen with the activity router under a route that carries pdid as a parameter;
 * onCreate reads the same key back from the intent extras.
 */
@Router("productgroups?:pdid")
public class MatchCouboActivity extends BaseBarActivity {

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.vp_coubo)
    ViewPager vpCoubo;
    @BindView(R.id.error_layout)
    EmptyLayout errorLayout;

    /**
     * Stays null when the extra is absent, and is sent unchanged with every request made by
     * getData.
     */
    private String pdid;
    /**
     * One title per loaded group, rebuilt on each successful response; the tab count and the page
     * count both follow its size.
     */
    private ArrayList<String> mTitleList;
    private List<BaseFragment> lists;
    /**
     * After initViewPagerData finishes, this holds only the last group of its loop.
     */
    private MatchCouboModel matchCouboModel;
    private String pdtype;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_coubo);
        ButterKnife.bind(this);
        // Has to be read before getData, which sends it with the request.
        pdid = getIntent().getStringExtra("pdid");
        // 初始化数据
        getData();
    }

    private void getData() {
        // The returned subscription is handed to addCancelRequest below, and this whole request
        // runs again on each retry tap.
        Subscription sub = ShoppingClient.grouplist(pdid, 0, 10, new OnRequestCallback<ArrayList<MatchCouboModel>>() {
            @Override
            protected void onResponse(ArrayList<MatchCouboModel> data) {
                // Titles are numbered from 1, so three groups give 套餐1, 套餐2, 套餐3; an empty
                // response leaves the list empty, and no pages or tabs are built.
                mTitleList = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    int temp = i + 1;
                    mTitleList.add("套餐" + temp);
                }

                // Reads mTitleList, so it has to come after the list is built; exactly one group
                // hides the tab strip.
                initData();
                initViewPagerData(data);


                initIndicator();

                ViewPagerHelper.bind(magicIndicator, vpCoubo);
            }

            @Override
            protected void onFailed(String code, String message) {
                // A failure reported by the server only shows its message; the error layout is
                // left to onFinish.
                CustomToast.showToastCenter(getBaseContext(), message, Toast.LENGTH_SHORT);
            }

            @Override
            protected void onException(String message) {
                Log.e("ERROR", message);
                // Puts the error layout into its network-error state, from which a tap calls
                // onViewClicked to retry.
                errorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }

            @Override
            protected void onFinish() {
                errorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }
        });

        addCancelRequest(sub);
    }

    /**
     * Builds the tab strip from mTitleList: one colour-changing title per entry, an underline
     * indicator, and dividers between titles. Tapping a title moves the pager to that title's
     * index.
     */
    private void initIndicator() {
        /**标题栏指示器**/
        CommonNavigator commonNavigator = new CommonNavigator(getBaseContext());
        // With adjust mode off, titles keep their own widths and the strip scrolls, instead of
        // being stretched to share the full width.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Guards against a null list; getTitleView still indexes mTitleList directly.
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                // The normal and selected colours are the same, so the underline alone marks the
                // current tab.
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.mk_text1));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.mk_text1));
                colorTransitionPagerTitleView.setText(mTitleList.get(index));
                colorTransitionPagerTitleView.setTextSize(14);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is captured per title, so each tab jumps to its own page.
                        vpCoubo.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.mk_text1));
                // The underline takes the width of the title text, not the full tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
            }
        });

        magicIndicator.setNavigator(commonNavigator);

        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A divider inset of 15 dp, converted to pixels for the screen density.
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));
        ViewPagerHelper.bind(magicIndicator, vpCoubo);
    }

    /**
     * Pairs title i with data.get(i). mTitleList was built with one entry per element of data, so
     * every group gets a page, in response order.
     */
    private void initViewPagerData(ArrayList<MatchCouboModel> data) {
        lists = new ArrayList<>();
        for (int i = 0; i < mTitleList.size(); i++) {
            matchCouboModel = data.get(i);
            MatchCouboFragment matchCouboFragment = MatchCouboFragment.newInstance(matchCouboModel);
            lists.add(matchCouboFragment);
        }

        // Each successful load sets a new adapter, so a retry rebuilds every page.
        final CollectFragmentPagerAdapter collectFragmentPagerAdapter = new CollectFragmentPagerAdapter(getSupportFragmentManager(), lists);
        vpCoubo.setAdapter(collectFragmentPagerAdapter);

    }

    private void initData() {
        // Only exactly one group hides the strip; zero groups leave it visible but empty.
        if (mTitleList.size() == 1) {
            magicIndicator.setVisibility(View.GONE);
        } else
            magicIndicator.setVisibility(View.VISIBLE);
    }

    /**
     * Retry: shows the loading state first, then sends the same request again.
     */
    @OnClick(R.id.error_layout)
    public void onViewClicked() {
        errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        getData();
    }
}
