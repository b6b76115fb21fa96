/*
 * Shows a paged product search result list that can be opened by keyword, by category, by a
 * ppturl/pptype pair, by brand or by coupon; onCreate reads those entry values from the Intent
 * into the request fields. Every load goes through search(isRefresh, isGetScreen), which sends all
 * filter fields, page, pageSize and the adapter's display type to ShoppingClient.searchProducts.
 * On response it either replaces or appends the adapter data and advances page through
 * opreateLoadMore. Sort tabs set oflag, the screening page returns an edited SearchModel that
 * updateParam copies back into the filter fields, and the keyboard search button clears all
 * filters before searching anew. The filter fields, page and mSearchModel are shared state that
 * each of these paths rewrites before calling search.
 */
package com.cyrofen.mkshop.homepage;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity;
import com.cyrofen.mkshop.model.ProductModel;
import com.cyrofen.mkshop.model.search.BrModel;
import com.cyrofen.mkshop.model.search.PtModel;
import com.cyrofen.mkshop.model.search.SearchModel;
import com.cyrofen.mkshop.model.search.SearchProductModel;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.net.ShoppingClient;
import com.cyrofen.mkshop.util.DensityUtil;
import com.cyrofen.mkshop.util.StringUtil;
import com.cyrofen.mkshop.widget.EditTextWithDel;
import com.cyrofen.mkshop.widget.EmptyLayout;
import com.github.mzule.activityrouter.annotation.Router;
import com.umeng.analytics.MobclickAgent;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

import rx.Subscription;

/**
 * 商品搜索结果
 */

@Router(value = {"searchproducts?:keyWord",
        "searchproducts?:title&:ptid", "searchproducts?:ppturl&:pptype&:keyWord"})
public class SearchResultActivity extends BaseBarActivity {

    @BindView(R.id.tv_rule)
    TextView tvRule;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.iv_search)
    ImageView ivSearch;

    @BindView(R.id.et_search)
    EditTextWithDel etSearch;

    @BindView(R.id.tv_screen_all)
    TextView tvScreenAll;

    @BindView(R.id.tv_screen_sale)
    TextView tvScreenSale;

    @BindView(R.id.tv_screen_profit)
    TextView tvScreenProfit;

    @BindView(R.id.tv_screen_price)
    TextView tvScreenPrice;

    @BindView(R.id.rv_search_result)
    RecyclerView rvSearchResult;

    @BindView(R.id.tv_change)
    TextView tvChange;

    @BindView(R.id.tv_screening)
    TextView tvScreening;

    @BindView(R.id.ptr_refresh)
    PtrFrameLayout ptrRefresh;

    @BindView(R.id.error_layout)
    EmptyLayout errorLayout;

    private static final String TAG = SearchResultActivity.class.getSimpleName();

    //筛选页请求码
    public static final int SCREEN = 1;

    // Coupon id from the "vid" extra; it is set only in coupon() and is passed to every search
    // request.
    public String vid;

    //入口传入的品类Id
    public String ptids;

    // True when the Intent carried a ptid. updateParam then falls back to ptids instead of
    // clearing the category, and getEmptyView shows the plain empty layout.
    public boolean isFromHomepage = false;

    // True when opened with a brid. onResponse then adds no "不限" brand entry, and screening()
    // preselects this brand before opening the screening page.
    public boolean isFromBrand = false;

    public boolean isFromCoupon = false;

    public String brname;

    // Built once in initRecyclerView and reused by both display modes.
    private HorizontalDividerItemDecoration itemDecoration;

    private SearchResultAdapter mAdapter;

    // Filter options from the last response fetched with isGetScreen, or the model returned by the
    // screening page. It is null until one of those arrives, so screening() does nothing before
    // the first load succeeds.
    private SearchModel mSearchModel;

    private final int PRICENO = 0;

    private final int PRICEUP = 1;

    private final int PRICEDOWN = 2;

    // Three-state price sort. updateScreenBar advances it on each price tap and resets it to
    // PRICENO when another tab is tapped; price() maps it to oflag.
    private int priceType = PRICENO;


    //请求参数

    /**
     * 搜索关键词
     */
    private String searchName = "";

    /**
     * 品牌Id列表
     */
    private String brid = "";

    /**
     * 品类Id列表
     */
    private String ptid = "";

    /**
     * 首次标识
     */
    private String firistflag = "";

    /**
     * 选中的属性值
     */
    private String pavstr = "";

    /**
     * 排序方式
     */
    private String oflag = "";

    /**
     * 最小金额
     */
    private String minamount = "";

    /**
     * 最大金额
     */
    private String maxamount = "";

    /**
     * 最小起订量
     */
    private String moq = null;

    /**
     * 搜索类型
     */
    private String pptype = "";

    /**
     * 搜索链接
     */
    private String ppturl = "";


    /**
     * 页码
     */
    private int page = 0;


    /**
     * 每页个数
     */
    private int pageSize = 10;

    /**
     * 是否已加载完全部数据
     */
    public boolean isEnd = false;


    // The intent readers run first so that searchName, ptid, brid and vid hold their entry values
    // before initRecyclerView fires the first request through refresh(). searchNew must follow
    // search() because it overrides the keyword that search() read. Each showTitle call replaces
    // the previous title, so coupon()'s title wins when several extras are present.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        ButterKnife.bind(this);
        search();
        ptType();
        searchNew();
        brand();
        coupon();
        initRecyclerView();
        pullRefresh();
        updateScreen();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and page end are paired across onResume and onPause, so the analytics page
        // time covers only the visible period.
        MobclickAgent.onPageStart("商品结果页");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("商品结果页");
        MobclickAgent.onPause(this);
    }

    // When both ppturl and pptype are non-empty, the keyWord extra becomes only the title and the
    // keyword sent to the server is cleared. ppturl and pptype are kept as read, null included,
    // and go into every request.
    private void searchNew() {
        ppturl = getIntent().getStringExtra("ppturl");
        pptype = getIntent().getStringExtra("pptype");
        if (ppturl == null || pptype == null ||
                ppturl.length() == 0 || pptype.length() == 0) {

        } else {
            //传入的keyWord只作为标题显示，搜索关键词置空
            String keyword = getIntent().getStringExtra("keyWord");
            searchName = "";
            if (searchName != null) {
                etSearch.setText(searchName);
            }
            showTitle(keyword);
        }
    }

    // Reads the keyWord extra as the initial search text and wires the keyboard search action.
    private void search() {
        searchName = getIntent().getStringExtra("keyWord");
        etSearch.setText(searchName);
        if (searchName != null) {
            etSearch.setText(searchName);
        }
        // 设置软键盘的搜索按钮响应
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A keyboard search starts over: filters and page are cleared, the typed text
                // becomes the keyword, and the filter lists are requested again with isGetScreen
                // true.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                    resetParam();
                    searchName = v.getText().toString();
                    search(true, true);
                }

                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
    }

    // Category entry: ptid starts as the passed category, and ptids keeps the original so later
    // filter edits can return to it.
    private void ptType() {
        ptids = getIntent().getStringExtra("ptid");
        ptid = ptids;
        if (ptid != null) {

            String ptname = getIntent().getStringExtra("title");
            isFromHomepage = true;

            showTitle(ptname);
        }
    }

    //品牌跳转
    private void brand() {

        // brid becomes null when the extra is absent. It is sent to the request as is until
        // updateParam or resetParam replaces it.
        brid = getIntent().getStringExtra("brid");
        brname = getIntent().getStringExtra("brname");
        if (brid != null) {
            isFromBrand = true;
            showTitle(brname);
        }
    }


    private void coupon() {
        vid = getIntent().getStringExtra("vid");
        if (vid != null) {

            isFromCoupon = true;
            tvRule.setVisibility(View.VISIBLE);

            String rule = getIntent().getStringExtra("rule");
            String rule2 = getIntent().getStringExtra("rule1");


            showTitle("适用商品");

            //商品优惠券
            String tv1 = "以下商品可";

            String tv2 = "";

            String tv3 = "使用";

            // Parts alternate black and red. With tv2 empty, its red span has zero length: "以下商品可"
            // covers 0 to 5 and "使用" covers 5 to 7 in black, rule is red from 7, and rule2 follows
            // in black.
            SpannableStringBuilder ssb = getSpannableStringBuilder(tv1, tv2, tv3, rule, rule2);

            tvRule.setText(ssb);
        }
    }

    // Replaces the search box with a fixed title. Every entry mode other than plain keyword search
    // calls this, so those pages offer no keyword input.
    private void showTitle(String keyword) {

        tvTitle.setText(keyword);
        tvTitle.setVisibility(View.VISIBLE);

        ivSearch.setVisibility(View.GONE);
        etSearch.setVisibility(View.GONE);
    }


    private void pullRefresh() {
        ptrRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-to-refresh reloads page 0 with the current filters and does not refetch the
                // filter lists, so mSearchModel and its selections stay as they are.
                refresh2();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Defers to the library's default check, which allows the pull only when the
                // content view is at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
    }

    /**
     * 刷新
     */
    private void refresh() {
        // Reloads from page 0 and also refetches the filter options. It is used for the first load
        // and for the error retry, whereas refresh2 keeps the existing options.
        page = 0;
        search(true, true);
    }

    private void refresh2() {
        page = 0;
        search(true, false);
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        //设置分割线样式
        itemDecoration = new HorizontalDividerItemDecoration.Builder(getBaseContext())
                .color(getResources().getColor(R.color.divider_color))
                .size(DensityUtil.dip2px(getBaseContext(), 1))
                .marginResId(R.dimen.divider_mgleft1, R.dimen.divider_mgright1)
                .build();

        //设置RecyclerView相关
        setBigPictureMode();
        // The adapter starts empty; data arrives only through the search() callbacks.
        mAdapter = new SearchResultAdapter(new ArrayList<SearchProductModel>());
        rvSearchResult.setAdapter(mAdapter);
        // loadMore() must run after the adapter exists because it registers on mAdapter. refresh()
        // comes last because search() reads mAdapter.type.
        loadMore();
        refresh();
    }

    /**
     * 大图片展示模式
     */
    private void setBigPictureMode() {
        GridLayoutManager manager = new GridLayoutManager(getBaseContext(), 2);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        rvSearchResult.setLayoutManager(manager);
        // Each mode switch removes itemDecoration and adds it again. The same instance is passed
        // every time, and RecyclerView keeps its own list of decorations.
        rvSearchResult.removeItemDecoration(itemDecoration);
        rvSearchResult.addItemDecoration(itemDecoration);

        // In grid mode the toggle shows the small-picture icon, that is, the mode a tap will
        // switch to.
        bigSmall(R.drawable.icon_small);
    }

    /**
     * 小图片展示模式
     */
    private void setSmallPictureMode() {
        LinearLayoutManager manager = new LinearLayoutManager(getBaseContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSearchResult.setLayoutManager(manager);
        rvSearchResult.removeItemDecoration(itemDecoration);
        rvSearchResult.addItemDecoration(itemDecoration);

        bigSmall(R.drawable.icon_big);
    }


    @OnClick(R.id.tv_change)
    public void onClick(View v) {
        // Type 1 goes with the two-column grid and type 2 with the single column. mAdapter.type is
        // also passed to searchProducts with every request.
        if (mAdapter.type == 1) {
            mAdapter.type = 2;
            for (SearchProductModel model : mAdapter.getData()) {
                SearchProductModel.itemType = 2;
            }

            setSmallPictureMode();
        } else {
            mAdapter.type = 1;
            for (SearchProductModel model : mAdapter.getData()) {
                SearchProductModel.itemType = 1;
            }

            setBigPictureMode();
        }
        // Setting the adapter again makes the list rebind its rows with the layout manager and
        // type just chosen.
        rvSearchResult.setAdapter(mAdapter);
    }

    private ArrayList<ProductModel> getTest() {
        ArrayList<ProductModel> lists = new ArrayList<>();
        for (int i = 0; i < 1000; i++) {
            lists.add(new ProductModel());
        }
        return lists;
    }

    @OnClick(R.id.tv_screening)
    public void screening(View v) {
        if (mSearchModel != null) {

            // For a brand entry, the brand is written into selectBr before the model is handed to
            // the screening page.
            if (isFromBrand) {
                mSearchModel.selectBr = new BrModel(brid, brname);
            }

            Intent intent = new Intent(this, ScreeningActivity.class);
            // The model goes out as the "searchmodel" extra; the edited model comes back under
            // "data" in onActivityResult.
            intent.putExtra("searchmodel", mSearchModel);
            startActivityForResult(intent, SCREEN);
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
    }

    // Sort tabs use oflag "" for the default order, "1" for sales and "2" for profit. Each tab
    // reloads page 0 without refetching the filter lists.
    @OnClick(R.id.tv_screen_all)
    public void all(View v) {
        oflag = "";
        updateScreenBar(v);
        search(true, false);
    }

    @OnClick(R.id.tv_screen_profit)
    public void profit(View v) {
        oflag = "2";
        updateScreenBar(v);
        search(true, false);
    }

    @OnClick(R.id.tv_screen_sale)
    public void sale(View v) {
        oflag = "1";
        updateScreenBar(v);
        search(true, false);
    }

    // Retry from the error layout: shows the loading state and reloads page 0 together with the
    // filter lists.
    @OnClick(R.id.error_text)
    public void error() {
        errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        refresh();
    }


    @OnClick(R.id.tv_screen_price)
    public void price(View v) {
        // updateScreenBar runs first and advances priceType, so the switch below reads the new
        // state. The first tap gives PRICEUP and oflag "3", the next gives PRICEDOWN and "4", and
        // the one after that gives "3" again.
        updateScreenBar(v);
        switch (priceType) {
            case PRICENO:
                oflag = "";//取消

                break;
            case PRICEUP:
                oflag = "3";//由低到高

                break;
            case PRICEDOWN:
                oflag = "4";//由高到低

                break;
            default:
                break;
        }

        search(true, false);
    }

    // All four tabs are reset to gray, then the tapped one is highlighted. Tapping any tab other
    // than price sets priceType back to PRICENO and restores the neutral arrow, so a later price
    // tap starts again at ascending.
    private void updateScreenBar(View v) {
        TextView[] barArr = new TextView[]{tvScreenAll, tvScreenSale, tvScreenProfit, tvScreenPrice};
        for (int i = 0; i < barArr.length; i++) {
            barArr[i].setTextColor(getResources().getColor(R.color.gray_1));
        }
        switch (v.getId()) {
            case R.id.tv_screen_all:
                priceType = PRICENO;
                changeDrawable(R.mipmap.mk_price_no);
                ((TextView) v).setTextColor(getResources().getColor(R.color.mk_corner_mark));
                break;
            case R.id.tv_screen_sale:
                priceType = PRICENO;
                changeDrawable(R.mipmap.mk_price_no);
                ((TextView) v).setTextColor(getResources().getColor(R.color.mk_corner_mark));
                break;
            case R.id.tv_screen_profit:
                priceType = PRICENO;
                changeDrawable(R.mipmap.mk_price_no);
                ((TextView) v).setTextColor(getResources().getColor(R.color.mk_corner_mark));
                break;
            case R.id.tv_screen_price:
                // From PRICEDOWN the cycle returns to PRICEUP, not to PRICENO, so the price sort
                // stays on until another tab is tapped.
                switch (priceType) {
                    case PRICENO:
                        priceType = PRICEUP;
                        changeDrawable(R.mipmap.mk_price_up);
                        break;
                    case PRICEUP:
                        priceType = PRICEDOWN;
                        changeDrawable(R.mipmap.mk_price_down);
                        break;
                    case PRICEDOWN:
                        priceType = PRICEUP;
                        changeDrawable(R.mipmap.mk_price_up);
                        break;
                    default:
                        break;
                }
                ((TextView) v).setTextColor(getResources().getColor(R.color.mk_corner_mark));
                break;
            default:
                break;
        }
    }


    private void changeDrawable(int id) {
        Drawable drawable = getResources().getDrawable(id);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first; without bounds the icon would have no size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvScreenPrice.setCompoundDrawables(null, null, drawable, null);
    }

    private void bigSmall(int id) {
        Drawable drawable = getResources().getDrawable(id);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvChange.setCompoundDrawables(null, null, drawable, null);
    }


    // Highlights the screening button when any filter field holds a value. It is called from
    // onCreate and onActivityResult; a brand entry starts highlighted because brid is already set.
    private void updateScreen() {
        if (StringUtil.isEmpty(brid) && StringUtil.isEmpty(pavstr)
                && StringUtil.isEmpty(oflag) && StringUtil.isEmpty(minamount)
                && StringUtil.isEmpty(maxamount) && StringUtil.isEmpty(moq)) {

            tvScreening.setTextColor(getResources().getColor(R.color.mk_text2));
        } else {
            tvScreening.setTextColor(getResources().getColor(R.color.mk_corner_mark));
        }
    }

    /**
     * 重置所有筛选参数
     */
    private void resetParam() {
        // searchName, vid, ppturl and pptype are left untouched; the keyboard search sets
        // searchName right after this call.
        brid = "";
        ptid = "";
        firistflag = "";
        pavstr = "";
        oflag = "";
        minamount = "";
        maxamount = "";
        moq = null;
        page = 0;
        pageSize = 10;
    }

    /**
     * 获取商品列表数据
     *
     * @param isRefresh 是否刷新
     */
    private void search(final boolean isRefresh, final boolean isGetScreen) {
        if (isRefresh) {
            page = 0;//刷新
        }

        if (isGetScreen) {
            //获取筛选条件列表
            firistflag = "1";
        } else {
            firistflag = "2";
        }

        // All filter fields and page are read when the call is made, so callers must update them
        // first. page advances only later, in opreateLoadMore, after a full page.
        Subscription subscription = ShoppingClient.searchProducts(searchName,
                brid, ptid, firistflag, pavstr, oflag, minamount, maxamount, moq,
                page, pageSize, mAdapter.type, vid, ppturl, pptype,
                new OnRequestCallback<SearchModel>() {
                    // Set only by onFailed; onFinish reads it to keep the error layout visible
                    // after a failed refresh.
                    private boolean failed;

                    @Override
                    protected void onResponse(SearchModel data) {

                        // Only this case replaces mSearchModel. A "不限" entry is inserted at index
                        // 0 of the fresh lists, and its ptid of -1 is what updateParam treats as
                        // all categories. A brand entry gets no brand "不限".
                        if (isGetScreen) {
                            mSearchModel = data;
                            if (!isFromBrand) {
                                mSearchModel.brlist.add(0, new BrModel("", "不限"));
                            }
                            mSearchModel.ptlist.add(0, new PtModel(-1, "不限"));
                        }
                        // A refresh replaces the data and a load-more appends it; both then decide
                        // from the size of the result whether more pages exist.
                        if (isRefresh) {
                            mAdapter.setNewData(data.productlist);
                            mAdapter.notifyDataSetChanged();
                            errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                            opreateLoadMore(data.productlist);
                        } else {
                            mAdapter.addData(data.productlist);
                            opreateLoadMore(data.productlist);
                        }

                        // The empty view is rebuilt after each response, so it quotes the current
                        // text in the search box.
                        mAdapter.setEmptyView(getEmptyView());
                    }

                    @Override
                    protected void onFailed(String code, String message) {
                        failed = true;
                        // The pull-to-refresh header is closed here, in onException and in
                        // onFinish.
                        ptrRefresh.refreshComplete();

                        // A failed refresh shows the full-page error with its retry text; a failed
                        // load-more only marks the footer as failed.
                        if (isRefresh) {
                            errorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                        } else {
                            mAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    protected void onException(String message) {
                        Log.e("tag", message);

                        ptrRefresh.refreshComplete();

                        if (isRefresh) {
                            errorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                        } else {
                            mAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    protected void onFinish() {
                        ptrRefresh.refreshComplete();

                        if (isRefresh && !failed) {
                            // This runs after onResponse for refreshes and sets the error layout
                            // to type 4; after onFailed it keeps type 1.
                            errorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                        }
                    }
                });
        addCancelRequest(subscription);

    }

    // Category entries (isFromHomepage) get the plain empty layout. Other entries show a message
    // that quotes the search box text, with the quoted part in red.
    private View getEmptyView() {
        View view;
        if (!isFromHomepage) {
            // Inflating with the parent but without attaching it lets the layout params from the
            // XML apply.
            view = LayoutInflater.from(getBaseContext()).inflate(R.layout.search_res_empty, (ViewGroup) rvSearchResult.getParent(), false);
            TextView tvEmptyTitle = (TextView) view.findViewById(R.id.tv_empty_title);

            String tv1 = "抱歉，没有找到与";

            String tv2 = "“" + etSearch.getText() + "”";

            String tv3 = "相关的商品。您可以换个词再试试";

            SpannableStringBuilder ssb = getSpannableStringBuilder(tv1, tv2, tv3);

            tvEmptyTitle.setText(ssb);
        } else {
            view = LayoutInflater.from(getBaseContext()).inflate(R.layout.good_empty, (ViewGroup) rvSearchResult.getParent(), false);
        }
        return view;
    }

    @NonNull
    private SpannableStringBuilder getSpannableStringBuilder(String tv1, String tv2, String tv3, String tv4, String tv5) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(tv1);
        ssb.append(tv2);
        ssb.append(tv3);
        ssb.append(tv4);
        ssb.append(tv5);

        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#000000"));
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#e31436"));
        ForegroundColorSpan foregroundColorSpan3 = new ForegroundColorSpan(Color.parseColor("#000000"));
        ForegroundColorSpan foregroundColorSpan4 = new ForegroundColorSpan(Color.parseColor("#e31436"));
        ForegroundColorSpan foregroundColorSpan5 = new ForegroundColorSpan(Color.parseColor("#000000"));


        // SPAN_EXCLUSIVE_INCLUSIVE extends a span over text inserted at its end but not at its
        // start.
        ssb.setSpan(foregroundColorSpan1, 0, tv1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ssb.setSpan(foregroundColorSpan2, tv1.length(), tv1.length() + tv2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ssb.setSpan(foregroundColorSpan3, tv1.length() + tv2.length(), tv1.length() + tv2.length() + tv3.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ssb.setSpan(foregroundColorSpan4, tv1.length() + tv2.length() + tv3.length(), tv1.length() + tv2.length() + tv3.length() + tv4.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ssb.setSpan(foregroundColorSpan5, tv1.length() + tv2.length() + tv3.length() + tv4.length(), tv1.length() + tv2.length() + tv3.length() + tv4.length() + tv5.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return ssb;
    }

    @NonNull
    private SpannableStringBuilder getSpannableStringBuilder(String tv1, String tv2, String tv3) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(tv1);
        ssb.append(tv2);
        ssb.append(tv3);


        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#000000"));
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#e31436"));
        ForegroundColorSpan foregroundColorSpan3 = new ForegroundColorSpan(Color.parseColor("#000000"));


        ssb.setSpan(foregroundColorSpan1, 0, tv1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // Example: with "手机" in the box, tv2 is "“手机”", 4 characters long. tv1 has 8 characters,
        // so red covers 8 to 12, and the 15-character tv3 is black from 12 to 27.
        ssb.setSpan(foregroundColorSpan2, tv1.length(), tv1.length() + tv2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ssb.setSpan(foregroundColorSpan3, tv1.length() + tv2.length(), tv1.length() + tv2.length() + tv3.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return ssb;
    }

    /**
     * 上拉加载操作
     *
     * @param list 本次加载的商品列表
     */
    private void opreateLoadMore(ArrayList<SearchProductModel> list) {
        // A result shorter than pageSize marks the end. With pageSize 10, a response of 7 items
        // calls loadMoreEnd and leaves page unchanged, while 10 items move page from 0 to 1 for
        // the next request. A final page of exactly 10 therefore takes one more request, and the
        // end is set once a short or empty page arrives.
        if (list.size() < pageSize) {
            isEnd = true;
            mAdapter.loadMoreEnd();
        } else {
            //页数+1
            page++;
            isEnd = false;
            mAdapter.loadMoreComplete();
        }
    }

    //上拉加载更多调用
    private void loadMore() {
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more keeps page as advanced by the last full page and fetches no filter
                // lists.
                search(false, false);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK for request code SCREEN applies filters; a cancelled screening page
        // leaves every field as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SCREEN:
                    //筛选
                    mSearchModel = (SearchModel) data.getSerializableExtra("data");
                    // updateParam copies the selections and reloads before updateScreen recolors
                    // the button.
                    updateParam();
                    updateScreen();

                    break;
                default:
                    break;

            }
        }
    }


    // brid always follows the returned brand selection. The amount, moq and attribute fields
    // change only when the returned model has a value, so a null there keeps the previous value.
    private void updateParam() {
        if (mSearchModel != null) {

            if (mSearchModel.selectBr != null) {

                brid = mSearchModel.selectBr.brid;
            } else {
                brid = "";
            }

            // A ptid of -1 is the "不限" entry. For a category entry, both "不限" and no selection
            // fall back to the original ptids; otherwise "不限" gives "" and no selection gives
            // null.
            if (mSearchModel.selectPt != null) {
                if (mSearchModel.selectPt.ptid == -1) {
                    //选中了全部
                    if (!isFromHomepage) {
                        ptid = "";
                        //品类为空
                    } else {
                        ptid = ptids;
                    }
                } else {
                    //选中了其他品类
                    ptid = mSearchModel.selectPt.ptid + "";
                }
            } else {
                if (!isFromHomepage) {
                    ptid = null;
                    //品类为空
                } else {
                    ptid = ptids;
                }
            }


            if (mSearchModel.maxamount != null) {
                maxamount = mSearchModel.maxamount;
            }

            if (mSearchModel.minamount != null) {
                minamount = mSearchModel.minamount;
            }

            if (mSearchModel.moq != null) {
                moq = mSearchModel.moq;
            }

            if (mSearchModel.selectPa != null) {
                pavstr = mSearchModel.selectPa;
            }
            Log.e(TAG, brid + ":" + ptid);

        }

        // Reloads page 0 without refetching the filter options, so the model just returned stays
        // in mSearchModel for the next visit to the screening page.
        search(true, false);
    }
}
