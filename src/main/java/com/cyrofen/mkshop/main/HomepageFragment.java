/*
 * Builds the shop home screen: a search bar, a message badge, a scan button, a floating ad image,
 * and a scrolling tab strip tied to a pager of item pages. The root view is inflated once and
 * cached in mRoot; on that first inflation the tab indicator is set up and then the tab list is
 * requested from the server. When the tab list arrives it replaces mTitleDataList, the indicator
 * adapter is refreshed, one HomePageItemFragment is made per tab for the pager, and the indicator
 * is bound to the pager. If the request fails, a retry label is shown, and tapping it sends the
 * same request again. Each resume fetches the floating ad and the search keyword again, and also
 * the unread message count when GlobalModel.loginStatus is not "-1".
 */
package com.cyrofen.mkshop.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eme.glideutil.CommonImageLoader;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.account.ScanActivity;
import com.cyrofen.mkshop.base.BaseFragment;
import com.cyrofen.mkshop.model.AdModel;
import com.cyrofen.mkshop.model.GlobalModel;
import com.cyrofen.mkshop.model.KeyModel;
import com.cyrofen.mkshop.model.MeCountModel;
import com.cyrofen.mkshop.model.hpimprove.HpNavModel;
import com.cyrofen.mkshop.net.AccountClient;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.net.ShoppingClient;
import com.cyrofen.mkshop.router.RouterUtil;
import com.cyrofen.mkshop.util.DensityUtil;
import com.cyrofen.mkshop.util.SearchUtil;
import com.github.mzule.activityrouter.router.Routers;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import rx.Subscription;

public class HomepageFragment extends BaseFragment {


    private static final String TAG = HomepageFragment.class.getSimpleName();


    /**
     * View fields are filled by ButterKnife.bind in onNewCreateView, so they are null before the
     * first inflation.
     */
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.tv_dot)
    TextView tvDot;
    @BindView(R.id.tv_scan)
    TextView tvScan;
    /**
     * Floating ad image; getFloat sets its visibility, size, picture and click target on each
     * resume.
     */
    @BindView(R.id.iv_dragview)
    ImageView ivDragView;
    /**
     * Retry label, visible only after a failed tab request; tapping it calls reLoadNav.
     */
    @BindView(R.id.tv_refresh_nav)
    TextView tvNavRefresh;



    @BindView(R.id.vp_base)
    protected ViewPager mViewPager;
    @BindView(R.id.magic_indicator)
    protected MagicIndicator magicIndicator;


    /**
     * Pager pages, rebuilt on each successful tab load with one page per entry of mTitleDataList
     * in the same order, so tab i always opens page i.
     */
    protected ArrayList<BaseFragment> lists;
    /**
     * Starts empty so the indicator reports zero titles before the response; the response replaces
     * this list rather than adding to it.
     */
    protected List<HpNavModel> mTitleDataList = new ArrayList<>();


    /**
     * Once non-null, views are bound and the indicator exists, so later calls return it without
     * inflating again or requesting the tabs again.
     */
    public View mRoot;
    public String path;
    private CommonNavigatorAdapter mNavAdapter;
    /**
     * Taken from the first tab's undercolor and read by getIndicator whenever the adapter
     * rebuilds; it keeps its previous value, initially 0, if a response has no tabs.
     */
    private int underLineColor;

    /**
     * Order matters: binding must come before initIndicator, which uses magicIndicator, and
     * initIndicator before updateNav, because the response callback calls
     * mNavAdapter.notifyDataSetChanged.
     */
    @Override
    protected View onNewCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        if (mRoot == null) {
            View view = inflater.inflate(R.layout.fragment_homepage, container, false);
            ButterKnife.bind(this, view);
            initIndicator();
            updateNav();
            mRoot = view;
            Log.e("tag", "hhh");
        }
        return mRoot;
    }

    public static HomepageFragment newInstance() {
        HomepageFragment fragment = new HomepageFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        getFloat();
        if (!GlobalModel.loginStatus(getContext()).equals("-1")) {
            getMegCount();
        }
        getKeyWord();
    }

    /**
     * With adjust mode off, titles are not stretched to share the width, so a long tab list
     * scrolls instead of squeezing.
     */
    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdjustMode(false);
        mNavAdapter = new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // The null check keeps the count at 0 if the list is ever cleared to null.
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Colors come from server strings through Color.parseColor, which throws
                // IllegalArgumentException on a string it cannot parse, such as an empty one.
                HpNavModel navModel = mTitleDataList.get(index);
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor(navModel.fontcolor));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor(navModel.oncolor));
                colorTransitionPagerTitleView.setText(navModel.navname);
                colorTransitionPagerTitleView.setTextSize(13);
                // The captured index links the title to its page, so tapping title 2 selects page
                // 2 of the pager.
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
                // MODE_WRAP_CONTENT makes the 1dp underline as wide as the title text rather than
                // the whole title cell.
                indicator.setLineHeight(DensityUtil.dip2px(context, 1));
                indicator.setColors(underLineColor);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
            }
        };
        commonNavigator.setAdapter(mNavAdapter);
        magicIndicator.setNavigator(commonNavigator);

        commonNavigator.getTitleContainer().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);

    }


    /**
     * The tid is turned into a string by concatenation; a new adapter is set on every load, and
     * child fragments are used because the pages live inside this fragment.
     */
    protected void initViewPager() {
        lists = new ArrayList<BaseFragment>();
        for (int i = 0; i < mTitleDataList.size(); i++) {
            lists.add(HomePageItemFragment.newInstance(mTitleDataList.get(i).tid + ""));
        }
        mViewPager.setAdapter(new HomePageViewPagerAdapter(getChildFragmentManager(), lists));
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void doSomething(boolean isCan) {

    }


    /**
     * One handler serves the three views bound above and branches on the clicked view's id.
     */
    @OnClick({R.id.tv_search, R.id.iv_message, R.id.tv_scan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                Routers.open(getContext(), "cyrofen://search");
                break;
            case R.id.iv_message:
                Routers.open(getContext(), "cyrofen://me_message");
                break;
            case R.id.tv_scan:
                startScan();
                break;
            default:
                break;
        }
    }

    private void startScan() {
        Intent intent = new Intent(getContext(), ScanActivity.class);
        startActivity(intent);
    }


    /**
     * Shows only whether messages exist: a count of 0 hides the dot with GONE, and any other
     * value, negative ones included, shows it.
     */
    private void updateMsgCount(MeCountModel data) {
        if (data.messagenum == 0) {
            tvDot.setVisibility(View.GONE);
        } else {
            tvDot.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Disabling the label while loading stops repeated taps from sending parallel requests; a
     * failure enables it again, and success hides it.
     */
    @OnClick(R.id.tv_refresh_nav)
    public void reLoadNav() {
        tvNavRefresh.setEnabled(false);
        tvNavRefresh.setText("加载中...");
        updateNav();
    }

    /**
     * The callback runs the whole tab setup, and the same path serves both the first load and
     * every retry.
     */
    private void updateNav() {
        Subscription subscription = ShoppingClient.homepageNav(new OnRequestCallback<ArrayList<HpNavModel>>() {
            @Override
            protected void onResponse(ArrayList<HpNavModel> data) {
                Log.e("tag", "size:" + data.size());
                tvNavRefresh.setVisibility(View.GONE);
                mTitleDataList = data;
                // The empty-list check avoids get(0) failing; the tabs are still cleared and the
                // pager is rebuilt with no pages.
                if (data.size() > 0) {
                    underLineColor = Color.parseColor(data.get(0).undercolor);
                }
                // The color is set first so the rebuilt indicator uses it, and
                // ViewPagerHelper.bind comes after the pager gets its adapter so page scrolls move
                // the indicator.
                mNavAdapter.notifyDataSetChanged();
                initViewPager();
                ViewPagerHelper.bind(magicIndicator, mViewPager);
            }

            @Override
            protected void onFailed(String code, String message) {
                Log.e("tag", message);
                updateNavToReload();
            }

            @Override
            protected void onException(String message) {
                Log.e("tag", message);
                updateNavToReload();
            }

            @Override
            protected void onFinish() {

            }
        });

        addCancelRequest(subscription);
    }

    /**
     * Failure and exception share this path, which brings back the retry label and makes it
     * tappable again.
     */
    private void updateNavToReload() {
        tvNavRefresh.setVisibility(View.VISIBLE);
        tvNavRefresh.setText("点击重新加载");
        tvNavRefresh.setEnabled(true);
    }


    /**
     * A non-null keyword becomes the search bar text and is stored through SearchUtil; failures
     * leave the previous text in place.
     */
    private void getKeyWord() {
        ShoppingClient.keyword(new OnRequestCallback<KeyModel>() {
            @Override
            protected void onResponse(KeyModel data) {
                if (data != null) {
                    tvSearch.setText(data.kwname);
                    SearchUtil.saveKeyword(getContext(), data.kwname);
                }
            }

            @Override
            protected void onFailed(String code, String message) {

            }

            @Override
            protected void onException(String message) {

            }

            @Override
            protected void onFinish() {

            }
        });
    }

    /**
     * Only the response changes the badge, so after a failed request the dot keeps its last state.
     */
    private void getMegCount() {
        Subscription subscription = ShoppingClient.messageCount(new OnRequestCallback<MeCountModel>() {
            @Override
            protected void onResponse(MeCountModel data) {
                updateMsgCount(data);
            }

            @Override
            protected void onFailed(String code, String message) {

            }

            @Override
            protected void onException(String message) {

            }

            @Override
            protected void onFinish() {

            }
        });
        addCancelRequest(subscription);
    }

    /**
     * When isShow is false the image becomes INVISIBLE, which still takes its layout space, unlike
     * GONE. Width and height are converted from dp to pixels with DensityUtil.dip2px, and the
     * image is fetched by appending imgkey to a download address. Each response installs a new
     * click listener that opens that response's url through RouterUtil.
     */
    private void getFloat() {
        AccountClient.getFAd(new OnRequestCallback<AdModel>() {
            @Override
            protected void onResponse(final AdModel data) {
                if (data.isShow()) {
                    ivDragView.setVisibility(View.VISIBLE);
                } else {
                    ivDragView.setVisibility(View.INVISIBLE);
                }
                ViewGroup.LayoutParams params = ivDragView.getLayoutParams();
                params.width = DensityUtil.dip2px(getContext(), data.getWidth());
                params.height = DensityUtil.dip2px(getContext(), data.getHeight());

                CommonImageLoader.getInstance().displayImage("https://images.shop.example/downurl.json?key=" + data.imgkey, ivDragView);
                ivDragView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouterUtil.open(getContext(), data.url);
                    }
                });
            }

            @Override
            protected void onFailed(String code, String message) {

            }

            @Override
            protected void onException(String message) {

            }

            @Override
            protected void onFinish() {

            }
        });
    }


}
