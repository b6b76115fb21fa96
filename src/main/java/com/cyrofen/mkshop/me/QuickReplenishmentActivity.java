/*
 * Shows a paged, pull-to-refresh list of products for quick reordering, filtered by a search term
 * and a chosen brand. A refresh resets page to 0 and replaces the list, while the adapter's
 * load-more callback appends the next page. opreateLoadMore advances page only when a full page
 * arrives. brid and pdname are shared filter state read by every list request: the keyboard search
 * action sets pdname and the brand picker result sets brid, and each then triggers a refresh.
 * Tapping an item opens its product detail route; its add-to-cart child fetches the product and
 * opens one of two SKU dialogs chosen by sku_type.
 */
package com.cyrofen.mkshop.me;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity;
import com.cyrofen.mkshop.fragment.SKU_1Fragment;
import com.cyrofen.mkshop.fragment.SKU_2Fragment;
import com.cyrofen.mkshop.homepage.BoltingActivity;
import com.cyrofen.mkshop.me.adapter.QuickReplenishmentAdapter;
import com.cyrofen.mkshop.model.GlobalModel;
import com.cyrofen.mkshop.model.ProductModel;
import com.cyrofen.mkshop.model.QuickProductModel;
import com.cyrofen.mkshop.model.search.BrModel;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.net.ShoppingClient;
import com.cyrofen.mkshop.widget.CustomToast;
import com.cyrofen.mkshop.widget.EditTextWithDel;
import com.cyrofen.mkshop.widget.EmptyLayout;
import com.github.mzule.activityrouter.annotation.Router;
import com.github.mzule.activityrouter.router.Routers;
import com.umeng.analytics.MobclickAgent;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

import rx.Subscription;

/**
 * 快速补货
 */
@Router("quickreplenishment")
public class QuickReplenishmentActivity extends BaseBarActivity {
    @BindView(R.id.et_search)
    EditTextWithDel etSearch;
    @BindView(R.id.error_layout)
    EmptyLayout errorLayout;
    @BindView(R.id.rv_good_list)
    RecyclerView rvGoodList;
    @BindView(R.id.ptr_refresh)
    PtrFrameLayout ptrRefresh;
    @BindView(R.id.select_brand)
    TextView selectBrand;
    @BindView(R.id.tv_back)
    TextView tvBack;
    private QuickReplenishmentAdapter quickReplenishmentAdapter;
    /**
     * Zero-based index of the page to request next; refresh sets it to 0 and opreateLoadMore
     * increments it only when a page comes back full.
     */
    int page = 0;
    /**
     * Sent as the page size and also used by opreateLoadMore as the threshold for deciding whether
     * more pages exist.
     */
    int pagesize = 10;
    /**
     * Brand filter sent with every list request; null until a brand is picked, and empty when the
     * "不限" entry is picked.
     */
    String brid = null;
    /**
     * Search filter sent with every list request and with the brand-list request, so the brands
     * offered follow the current search.
     */
    String pdname = null;
    /**
     * Request code for the brand picker, matched again in onActivityResult.
     */
    private static final int SELECT_BRAND = 1;
    /**
     * Fragment tag shared by both SKU dialogs.
     */
    private static final String skuShow = "skuShow";
    /**
     * Last brand picked; sent back as the "select" extra each time the picker is opened.
     */
    BrModel mBrModel = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_replenishment);
        ButterKnife.bind(this);
        initRecyclerView();
        // The first page is requested only when the login status is not "-1"; otherwise the layout
        // shows whatever GlobalModel.getErrorType returns, and nothing loads until it is tapped.
        if (!GlobalModel.loginStatus(getBaseContext()).equals("-1")) {
            errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
            refresh();
        } else {
            errorLayout.setErrorType(GlobalModel.getErrorType(getBaseContext()));
        }
        errorClick();

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean isCommitSearch = false;
                // Only the IME search action commits a search; returning false for other actions
                // leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The filter is read from the field only here, so typing without pressing
                    // search leaves pdname unchanged; an empty field sets it to "" rather than
                    // null.
                    pdname = v.getText().toString();
                    refresh();
                    isCommitSearch = true;
                }
                return isCommitSearch;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking is opened here and closed with the same page name in onPause.
        MobclickAgent.onPageStart("快速补货");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent. onPageEnd("快速补货");
        MobclickAgent.onPause(this);
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getBaseContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvGoodList.setLayoutManager(manager);
        rvGoodList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getBaseContext())
                .color(getResources().getColor(R.color.divider_color))
                .sizeResId(R.dimen.divider_height)
                .marginResId(R.dimen.divider_mgleft, R.dimen.divider_mgleft)
                .build());
        // The adapter starts with an empty list; rows arrive through setNewData on refresh and
        // addData on load-more.
        quickReplenishmentAdapter = new QuickReplenishmentAdapter(new ArrayList<QuickProductModel>());
        ptrRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-to-refresh starts only when the list content can be pulled down, which is
                // when it is scrolled to the top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        rvGoodList.setAdapter(quickReplenishmentAdapter);
        rvGoodList.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // position indexes the adapter's data list directly, which is the same list that
                // setNewData and addData fill.
                QuickProductModel productModel = quickReplenishmentAdapter.getData().get(position);
                Routers.open(getBaseContext(), "cyrofen://productdetail?pdid=" + productModel.pdid);
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                QuickProductModel productModel = quickReplenishmentAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tv_add_shopcart:
                        // Both branches fetch the same detail. The only difference is that a
                        // buystate of "142" calls checkLoginStatusDialog with true, and the null
                        // check keeps equals from throwing.
                        if (productModel.buystate != null && productModel.buystate.equals("142")) {
                            if (checkLoginStatusDialog(true)) {
                                getGoodDetail(productModel.pdid);
                            }
                        } else {
                            if (checkLoginStatusDialog()) {
                                getGoodDetail(productModel.pdid);
                            }
                        }
                        break;
                }
            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

            }
        });
        // Set before any response, so an empty first result already has a view to show.
        quickReplenishmentAdapter.setEmptyView(getEmptyView());
        loadMore();

    }

    private void loadMore() {
        quickReplenishmentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData(false);
            }
        });
    }

    private View getEmptyView() {
        View view = LayoutInflater.from(getBaseContext()).inflate(R.layout.search_res_empty, (ViewGroup) rvGoodList.getParent(), false);
        ImageView ivEmpty = (ImageView) view.findViewById(R.id.iv_empty_img);
        TextView textView = (TextView) view.findViewById(R.id.tv_empty_title);
        // The message depends on the search field's current text, which can differ from pdname if
        // the user edited it without pressing search.
        if (!etSearch.getText().toString().isEmpty()) {
            ivEmpty.setImageResource(R.drawable.icon_search_empty);
            SpannableStringBuilder spannableString = new SpannableStringBuilder();
            String text1 = "抱歉，没有找到与";
            // The typed term is wrapped in quotes and coloured red. For example, with "abc" the
            // first part has 8 characters and this part has 5, so the red span covers indices 8 to
            // 13.
            String text2 = "“" + etSearch.getText() + "”";
            String text3 = "相关的商品。您可以换个词再试试";
            spannableString.append(text1);
            spannableString.append(text2);
            spannableString.append(text3);
            ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.parseColor("#000000"));
            ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor("#e31436"));

            spannableString.setSpan(colorSpan1, 0, text1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableString.setSpan(colorSpan2, text1.length(), text1.length() + text2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            spannableString.setSpan(colorSpan1, text1.length() + text2.length(),
                    text1.length() + text2.length() + text3.length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            textView.setText(spannableString);
        } else {
            textView.setText("您还未购买过商品");
            ivEmpty.setImageResource(R.drawable.shopcart_empty);

        }
        return view;
    }

    private void errorClick() {
        errorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the error layout shows the loading state and retries from the first
                // page.
                errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                refresh();
            }
        });
    }

    @OnClick(R.id.select_brand)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select_brand:
                getBrandList();
                break;
        }
    }

    private void getData(final boolean isRefresh) {
        // Requests the page given by page using the current brid and pdname; isRefresh decides
        // whether the result replaces or extends the list.
        Subscription subscription = ShoppingClient.quick(page, pagesize, brid, pdname, new OnRequestCallback<ArrayList<QuickProductModel>>() {
            @Override
            protected void onResponse(ArrayList<QuickProductModel> data) {
                if (isRefresh) {
                    quickReplenishmentAdapter.setNewData(data);
                    opreateLoadMore(data);
                } else {
                    quickReplenishmentAdapter.addData(data);
                    opreateLoadMore(data);
                }
                // Rebuilt after every response so that an empty result shows a message matching
                // the search field at that moment.
                quickReplenishmentAdapter.setEmptyView(getEmptyView());
            }

            @Override
            protected void onFailed(String code, String message) {
                // Only a load-more request marks the footer as failed; a failed refresh leaves the
                // list as it was.
                if (!isRefresh) {
                    quickReplenishmentAdapter.loadMoreFail();
                }
            }

            @Override
            protected void onException(String message) {
                // Stops the pull-to-refresh indicator and shows the network error layout.
                ptrRefresh.refreshComplete();
                errorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                if (!isRefresh) {
                    quickReplenishmentAdapter.loadMoreFail();
                }
            }

            @Override
            protected void onFinish() {
                ptrRefresh.refreshComplete();
                errorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }
        });
        // Registered so the request can be cancelled through addCancelRequest.
        addCancelRequest(subscription);
    }

    private void refresh() {
        // The reset must come before the request; a full first page then moves page to 1 for the
        // next load-more.
        page = 0;
        getData(true);
    }

    private void opreateLoadMore(final ArrayList<QuickProductModel> data) {
        // With pagesize 10, a reply of 10 items increments page and re-enables load-more, while 7
        // items or an empty reply ends load-more and leaves page unchanged.
        if (data.size() < pagesize) {
            quickReplenishmentAdapter.loadMoreEnd();
        } else {
            page++;
            quickReplenishmentAdapter.loadMoreComplete();
        }

    }

    private void getGoodDetail(String pdid) {
        // Hidden again in onException and onFinish.
        showLoadingFragment();
        Subscription subscription = ShoppingClient.goodDetail(pdid, "OS", null, new OnRequestCallback<ProductModel>() {
            @Override
            protected void onResponse(ProductModel data) {
                if (data != null) {
                    // A sku_type of 1 or 2 opens SKU_1Fragment and 3 opens SKU_2Fragment; any
                    // other value, or a null product, shows no dialog.
                    switch (data.sku_type) {
                        case 1:
                        case 2:
                            SKU_1Fragment.newInstance(data, 1).show(getSupportFragmentManager(), skuShow);
                            break;
                        case 3:
                            SKU_2Fragment.newInstance(data, 1).show(getSupportFragmentManager(), skuShow);
                            break;
                    }
                }

            }

            @Override
            protected void onFailed(String code, String message) {
                CustomToast.showToast(getBaseContext(), message, Toast.LENGTH_SHORT);
            }

            @Override
            protected void onException(String message) {
                hideLoadingFragment();
                CustomToast.showToast(getBaseContext(), R.string.internet_error, Toast.LENGTH_SHORT);
            }

            @Override
            protected void onFinish() {
                hideLoadingFragment();
            }
        });
        addCancelRequest(subscription);
    }

    private void getBrandList() {
        showLoadingFragment();
        Subscription subscription = ShoppingClient.pdname2brlist(null, pdname, new OnRequestCallback<ArrayList<BrModel>>() {
            @Override
            protected void onResponse(ArrayList<BrModel> data) {
                // Inserts an entry at the front of the returned list with an empty brid labelled
                // "不限"; onActivityResult treats that empty brid as "no brand".
                data.add(0, new BrModel("", "不限"));
                Intent intentbr = new Intent(QuickReplenishmentActivity.this, BoltingActivity.class);
                intentbr.putExtra("state", "brandname");
                intentbr.putExtra("data", data);
                intentbr.putExtra("select",mBrModel);
                // The picker's choice comes back through onActivityResult under SELECT_BRAND.
                startActivityForResult(intentbr, SELECT_BRAND);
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
        addCancelRequest(subscription);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled, so a cancelled picker keeps the previous brand filter and
        // label.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SELECT_BRAND:
                    // The picker returns its choice under the "brandname" extra.
                    BrModel brModel = (BrModel) data.getSerializableExtra("brandname");
                    mBrModel =brModel;
                    brid = brModel.brid;
                    // An empty brid puts the label back to "品牌"; in both cases refresh reloads
                    // from page 0 with the new filter.
                    if (!brid.isEmpty()) {
                        selectBrand.setText(brModel.brname);
                    } else {
                        selectBrand.setText("品牌");
                    }
                    refresh();
                    break;
            }
        }
    }
}
