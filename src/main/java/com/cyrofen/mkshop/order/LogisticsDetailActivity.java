/*
 * Shows shipment tracking for an order as one swipeable page per package. onCreate reads the route
 * extras and starts one of three backend requests. Each request's success callback builds the tab
 * titles, hides or shows the tab strip, fills the ViewPager with one LogisticsDetailFragment per
 * returned model, and links the MagicIndicator tab strip to the pager. mTitleList is shared state
 * that must be rebuilt before initData, initViewPager and initIndicator run, because all three
 * read it. Each request's Subscription is passed to addCancelRequest.
 */
package com.cyrofen.mkshop.order;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity;
import com.cyrofen.mkshop.base.BaseFragment;
import com.cyrofen.mkshop.main.CollectFragmentPagerAdapter;
import com.cyrofen.mkshop.model.LogisicDetailModel;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.net.ShoppingClient;
import com.cyrofen.mkshop.net.ZcClient;
import com.cyrofen.mkshop.widget.CustomToast;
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
 * Description :  物流追踪
 */

@Router({"logistics_detail/:orderid", "send_logistics_detail/:orderid/:detailid","scf_logistics_detail/:orderId"})
public class LogisticsDetailActivity extends BaseBarActivity {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.vp_order_type)
    ViewPager vpOrderType;
    // Tab labels, one per package in the last successful response; null until a response arrives,
    // which is why getCount checks for null.
    private ArrayList<String> mTitleList;
    // Pages given to the pager adapter, in the same order as mTitleList.
    private List<BaseFragment> lists;
    // Filled from the lowercase "orderid" extra, which the first two routes supply.
    private String orderid = "";
    // Filled from the camel-case "orderId" extra of the scf route; it is only used when orderid is
    // null.
    private String orderId = "";
    // Only present on the send_logistics_detail route; it selects the reflogisticsview request.
    private String detailid = "";
    // Only a loop temporary in initViewPager; it ends up holding the last package's model.
    private LogisicDetailModel logisicDetailModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics_detail);
        ButterKnife.bind(this);
        // Extras missing from the opened route come back as null, and those nulls decide the
        // branch below.
        orderid = getIntent().getStringExtra("orderid");
        detailid = getIntent().getStringExtra("detailid");
        orderId = getIntent().getStringExtra("orderId");
        // The order of checks matters. With orderid and detailid the request is reflogisticsview;
        // with orderid alone it is logisicsDetail; with only orderId it is the ZcClient request.
        // If none is present, nothing is requested and the loading view is never shown.
        if (orderid != null && detailid != null) {
            getLogisicDetail1();
        } else if (orderid != null) {
            getLogisicDetail();
        }else if (orderId != null){
            getScfLogisticDetail();
        }
    }

    // Loads the package list from ZcClient by orderId and builds the same UI as the other two
    // loaders.
    private void getScfLogisticDetail() {
        showLoadingFragment();
        Subscription subscription = ZcClient.logisicsDetail(orderId, new OnRequestCallback<ArrayList<LogisicDetailModel>>() {
            @Override
            protected void onResponse(ArrayList<LogisicDetailModel> data) {
                // Titles are 1-based. A response with three models gives "包裹1", "包裹2" and "包裹3".
                mTitleList = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    int temp = i+1;
                    mTitleList.add("包裹"+temp);
                }
                // The order is fixed: titles first, then strip visibility, pages, and indicator,
                // because each step reads mTitleList.
                initData();
                initViewPager(data);
                initIndicator();
                ViewPagerHelper.bind(magicIndicator, vpOrderType);
            }

            @Override
            protected void onFailed(String code, String message) {
                // Shows the server's message. The loading view is hidden in onFinish, not here.
                CustomToast.showToastCenter(getBaseContext(), message, Toast.LENGTH_SHORT);
            }

            @Override
            protected void onException(String message) {
                Log.e("tag", message);
                // The exception path hides the loading view itself, as well as showing the generic
                // network error.
                CustomToast.showToastCenter(getBaseContext(), R.string.internet_error, Toast.LENGTH_SHORT);
                hideLoadingFragment();
            }

            @Override
            protected void onFinish() {
                hideLoadingFragment();
            }
        });
        addCancelRequest(subscription);
    }

    // Same flow as the other loaders, but it queries ShoppingClient.reflogisticsview with both
    // orderid and detailid.
    private void getLogisicDetail1() {
        showLoadingFragment();
        Subscription sub = ShoppingClient.reflogisticsview(orderid, detailid, new OnRequestCallback<ArrayList<LogisicDetailModel>>() {
            @Override
            protected void onResponse(ArrayList<LogisicDetailModel> data) {
                mTitleList = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    int temp = i+1;
                    mTitleList.add("包裹"+temp);
                }
                initData();
                initViewPager(data);
                initIndicator();
                ViewPagerHelper.bind(magicIndicator, vpOrderType);
            }

            @Override
            protected void onFailed(String code, String message) {
                CustomToast.showToastCenter(getBaseContext(), message, Toast.LENGTH_SHORT);
            }

            @Override
            protected void onException(String message) {
                CustomToast.showToastCenter(getBaseContext(), R.string.internet_error, Toast.LENGTH_SHORT);
                hideLoadingFragment();
            }

            @Override
            protected void onFinish() {
                hideLoadingFragment();
            }
        });
        addCancelRequest(sub);
    }

    // Builds one fragment per title from the model at the same index. data always has as many
    // entries as mTitleList, since the titles were counted from it.
    private void initViewPager(ArrayList<LogisicDetailModel> data) {
        lists = new ArrayList<>();
        for (int i = 0; i < mTitleList.size(); i++) {
            logisicDetailModel = data.get(i);
            lists.add(LogisticsDetailFragment.newInstance(logisicDetailModel));
        }
        vpOrderType.setAdapter(new CollectFragmentPagerAdapter(getSupportFragmentManager(), lists));
    }

    private void initData() {
         // A single package hides the tab strip. Zero or several packages leave it visible: 1
         // gives GONE, and 0 or 3 give VISIBLE.
         if (mTitleList.size() == 1){
             magicIndicator.setVisibility(View.GONE);
         }else {
             magicIndicator.setVisibility(View.VISIBLE);
         }
    }

    // Builds the tab strip. It has one colour-fading title per package and an underline indicator,
    // with dividers between titles.
    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getBaseContext());
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.mk_text2));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.mk_text1));
                colorTransitionPagerTitleView.setText(mTitleList.get(index));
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
                indicator.setColors(getResources().getColor(R.color.mk_text1));
                // MODE_WRAP_CONTENT sizes the underline to the title's content width instead of
                // the whole tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Dividers are drawn only between titles and are inset by 15dp converted to pixels.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));
        ViewPagerHelper.bind(magicIndicator, vpOrderType);
    }

    // Loads the package list from ShoppingClient.logisicsDetail using orderid alone.
    private void getLogisicDetail() {
        showLoadingFragment();
        Subscription subscription = ShoppingClient.logisicsDetail(orderid, new OnRequestCallback<ArrayList<LogisicDetailModel>>() {
            @Override
            protected void onResponse(ArrayList<LogisicDetailModel> data) {
                mTitleList = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    int temp = i+1;
                    mTitleList.add("包裹"+temp);
                }
                initData();
                initViewPager(data);
                initIndicator();
                ViewPagerHelper.bind(magicIndicator, vpOrderType);
            }

            @Override
            protected void onFailed(String code, String message) {
                CustomToast.showToastCenter(getBaseContext(), message, Toast.LENGTH_SHORT);
            }

            @Override
            protected void onException(String message) {
                Log.e("tag", message);
                CustomToast.showToastCenter(getBaseContext(), R.string.internet_error, Toast.LENGTH_SHORT);
                hideLoadingFragment();
            }

            @Override
            protected void onFinish() {
                hideLoadingFragment();
            }
        });
        addCancelRequest(subscription);
    }

}
