/*
 * Hosts the college section: a tab strip over a ViewPager with three child fragments for articles,
 * courses and videos. onCreate fills the three tab titles that the indicator adapter reads. The
 * view is built once and bound with ButterKnife before the indicator and pager are set up.
 * Selecting any tab other than the video tab calls setVideoDestroy on that tab's adapter. The
 * header buttons open the search and category screens through URL routes.
 */
package com.cyrofen.mkshop.college.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseFragment;
import com.cyrofen.mkshop.college.adapter.CollegeFragmentAdapter;
import com.cyrofen.mkshop.college.adapter.VideoListAdapter;
import com.cyrofen.mkshop.router.RouterUtil;
import com.cyrofen.mkshop.util.DensityUtil;
import com.cyrofen.mkshop.widget.banner.StatusBarUtil;
import com.github.mzule.activityrouter.router.Routers;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class CollegeFragment extends BaseFragment {
    View mRoot;

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.vp_base)
    ViewPager mViewPager;
    private ArrayList<BaseFragment> mFragmentLists;

    Unbinder unbinder;

    /**
     * Tab titles, in the same order as mFragmentLists; the indicator reads its count and labels
     * from here.
     */
    ArrayList<String> mTitleLists = new ArrayList<>();


    public static CollegeFragment newInstance(String param1, String param2) {
        CollegeFragment fragment = new CollegeFragment();

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Filled in onCreate so the titles exist before onNewCreateView builds the indicator.
        mTitleLists.add("文章");
        mTitleLists.add("课件");
        mTitleLists.add("视频");
    }

    @Override
    protected View onNewCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates, binds and sets up only on the first call; later calls return the cached view.
        if(mRoot == null){
            View view = inflater.inflate(R.layout.fragment_college, container, false);
            setTopMarginForStatus(view);
            // Binding must come before initIndicator and initViewPager, which use the bound
            // magicIndicator and mViewPager.
            ButterKnife.bind(this, view);
            initIndicator();
            initViewPager();
            mRoot = view;
        }
        return mRoot;
    }

    @Override
    public void onResume() {
        StatusBarUtil.setStatusColor(getActivity());
        super.onResume();
    }

    private void initViewPager() {
        mFragmentLists = new ArrayList<>();

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Index 2 must stay the VideoFragment because it is cast here; on any other tab
                // its adapter's setVideoDestroy is called, and the call is skipped while that
                // adapter is still null.
                if (position != 2) {
                    VideoFragment baseFragment = (VideoFragment) mFragmentLists.get(2);
                    VideoListAdapter mVideoListAdapter = baseFragment.mVideoListAdapter;
                    if (mVideoListAdapter != null) {
                        mVideoListAdapter.setVideoDestroy();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The add order sets the page indices and must match mTitleLists: 0 articles, 1 courses, 2
        // videos.
        mFragmentLists.add(new ArticleFragment());
        mFragmentLists.add(new CourseFragment());
        mFragmentLists.add(new VideoFragment());

        mViewPager.setAdapter(new CollegeFragmentAdapter(getChildFragmentManager(), mFragmentLists));
        // Keeps the indicator's selected title and line in step with pager scrolling.
        ViewPagerHelper.bind(magicIndicator, mViewPager);

    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Gives one title per entry in mTitleLists, three after onCreate.
                return mTitleLists.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title shifts between the normal and selected colors and moves the pager to
                // its own index when tapped.
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(getContext());
                colorTransitionPagerTitleView.setNormalColor(getContext().getResources().getColor(R.color.mk_text1));
                colorTransitionPagerTitleView.setText(mTitleLists.get(index));
                colorTransitionPagerTitleView.setSelectedColor(getContext().getResources().getColor(R.color.mk_me_bt_normal));
                colorTransitionPagerTitleView.setTextSize(17);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The indicator line is 3 dp high and uses the same color as the selected title.
                indicator.setLineHeight(DensityUtil.dip2px(context, 3));
                indicator.setColors(getContext().getResources().getColor(R.color.mk_me_bt_normal));
                indicator.setMode(1);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Shows dividers only between titles, not at either end.
        commonNavigator.getTitleContainer().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void doSomething(boolean isCan) {

    }

    @OnClick({R.id.search_button, R.id.classification_button})
    public void onViewClicked(View view) {
        // Both buttons open screens by URL route: search through Routers and the category page
        // through RouterUtil.
        switch (view.getId()) {
            case R.id.search_button:
                Routers.open(getContext(), "cyrofen://college_search");
                break;
            case R.id.classification_button:
                RouterUtil.open(getContext(), "cyrofen://xycategory");

                break;
        }
    }
}
