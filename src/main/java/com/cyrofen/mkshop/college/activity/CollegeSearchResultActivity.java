/*
 * Implements the college search result screen, opened through the router with a search string and
 * an ids value, showing matches in a paged list with pull-to-refresh and load-more. getdata is the
 * single request path: a refresh resets to page 0 and replaces the list, while load-more appends
 * the next page, and opreateLoadMore decides whether more pages exist. The query is also split
 * into single characters and handed to the adapter with setList. Resubmitting from the keyboard
 * updates the query and those characters, then refreshes. Tapping a result opens its router target
 * directly or wraps it in a web-view route, with a login check for some document types.
 */
package com.cyrofen.mkshop.college.activity;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseActivity;
import com.cyrofen.mkshop.college.adapter.CollegeSearchResultAdapter;
import com.cyrofen.mkshop.college.model.CollegeSearchResultModel;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.net.college.CollegeClient;
import com.cyrofen.mkshop.widget.CustomToast;
import com.cyrofen.mkshop.widget.EditTextWithDel;
import com.cyrofen.mkshop.widget.EmptyLayout;
import com.cyrofen.mkshop.widget.PtrMkFrameLayout;
import com.github.mzule.activityrouter.annotation.Router;
import com.github.mzule.activityrouter.router.Routers;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Route pattern that receives the searchstr and ids query values as intent extras, which onCreate
 * reads back by those names.
 */
@Router("xysearchresult?:searchstr&:ids")
public class CollegeSearchResultActivity extends BaseActivity {
    @BindView(R.id.et_search)
    EditTextWithDel etSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.rv_search_result)
    RecyclerView rvSearchResult;
    @BindView(R.id.error_layout)
    EmptyLayout errorLayout;
    @BindView(R.id.ptr_refresh)
    PtrMkFrameLayout ptrRefresh;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;

    /**
     * Zero-based index of the next page to fetch; it advances only after a full page arrives.
     */
    private int page = 0;
    /**
     * Page size sent to the server, and also the threshold for deciding that the last page was
     * reached.
     */
    private int length = 10;

    public String mSearchName;
    public String mIds;
    public CollegeSearchResultAdapter mCollegeSearchResultAdapter;
    /**
     * One-character strings of the current query, rebuilt whenever the query changes and shared
     * with the adapter.
     */
    public String[] mArr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_college_search_result);
        ButterKnife.bind(this);
        mSearchName = getIntent().getStringExtra("searchstr");
        try {
            mIds = getIntent().getStringExtra("ids");
        } catch (NullPointerException e) {
            e.printStackTrace();
            mIds = "";
        }

        // initView must come before initRecyclerView, because it builds mArr, which
        // initRecyclerView passes to the adapter; initRecyclerView must precede loadMore, which
        // needs the adapter to exist.
        initView();
        initRecyclerView();
        refresh();
        loadMore();
        // A pull gesture runs the same refresh as the first load, so page goes back to 0 and the
        // list is replaced.
        ptrRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);       //统计时长
        MobclickAgent.onPageStart("学院查询结果");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("学院查询结果");
    }

    /**
     * The adapter calls this listener when the user scrolls near the end, and each call fetches
     * the current page and appends it.
     */
    private void loadMore() {
        mCollegeSearchResultAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getdata(false);
            }
        });
    }

    /**
     * Resetting page before the request makes the server return the first page, which setNewData
     * then uses to replace any earlier results.
     */
    private void refresh() {
        page = 0;
        getdata(true);
    }

    /**
     * isRefresh chooses between replacing and appending the list, and whether a failure must also
     * reset the adapter's load-more state.
     */
    private void getdata(final boolean isRefresh) {
        // Log.e throws when the message is null, so the query is logged through String.valueOf.
        Log.e("NAME", String.valueOf(mSearchName));
        Subscription subscription = CollegeClient.getArticlesBySearch(mSearchName, length, page, mIds, new OnRequestCallback<ArrayList<CollegeSearchResultModel>>() {
            @Override
            protected void onResponse(ArrayList<CollegeSearchResultModel> data) {
                if (isRefresh) {
                    mCollegeSearchResultAdapter.setNewData(data);
                } else {
                    mCollegeSearchResultAdapter.addData(data);
                }
                // Run for both refresh and load-more, so the load-more footer always reflects the
                // last page received.
                opreateLoadMore(data);
            }

            @Override
            protected void onFailed(String code, String message) {
                CustomToast.showToastCenter(getBaseContext(), message, Toast.LENGTH_SHORT);
                // Only a load-more failure tells the adapter, which lets the footer offer a retry;
                // a failed refresh shows just the toast.
                if (!isRefresh)
                    mCollegeSearchResultAdapter.loadMoreFail();
            }

            @Override
            protected void onException(String message) {
                // A network exception stops the pull indicator and switches the error layout to
                // its network-error state; tapping that layout calls refresh again.
                ptrRefresh.refreshComplete();
                errorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }

            @Override
            protected void onFinish() {
                ptrRefresh.refreshComplete();
                errorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }
        });
        addCancelRequest(subscription);
    }

    /**
     * With length 10, a page of 10 moves page from 0 to 1 so the next load asks for page 1; a page
     * of 7 ends loading and leaves page unchanged.
     */
    private void opreateLoadMore(ArrayList<CollegeSearchResultModel> data) {
        // A page shorter than the requested length is the last one
        if (data.size() < length) {
            mCollegeSearchResultAdapter.loadMoreEnd();
        } else {
            page++;
            mCollegeSearchResultAdapter.loadMoreComplete();
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayout = new LinearLayoutManager(getBaseContext());
        linearLayout.setOrientation(OrientationHelper.VERTICAL);
        mCollegeSearchResultAdapter = new CollegeSearchResultAdapter(new ArrayList<CollegeSearchResultModel>());
        mCollegeSearchResultAdapter.setList(mArr);
        rvSearchResult.setLayoutManager(linearLayout);
        rvSearchResult.setAdapter(mCollegeSearchResultAdapter);
        // BaseQuickAdapter shows this view in place of the rows while its data list is empty.
        mCollegeSearchResultAdapter.setEmptyView(getEmptyView());
        rvSearchResult.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                CollegeSearchResultModel collegeSearchResultModel = (CollegeSearchResultModel) adapter.getData().get(position);
                // Types "1" and "3" open without a login check; every other type goes through
                // checkLoginStatusDialog and opens only when it returns true.
                if (collegeSearchResultModel.doctype.equals("1") || collegeSearchResultModel.doctype.equals("3")) {
                    // Targets starting with "/" or the app's own scheme go straight to the router;
                    // anything else is treated as a web address.
                    if (collegeSearchResultModel.router.startsWith("/") || collegeSearchResultModel.router.startsWith("cyrofen://")) {
                        Routers.open(getBaseContext(), collegeSearchResultModel.router);
                    } else {
                        try {
                            // The target is URL-encoded as UTF-8 so it survives as one url
                            // parameter: "a b?c" becomes "a+b%3Fc".
                            Routers.open(getBaseContext(), "cyrofen://base_show_web?url=" + URLEncoder.encode(collegeSearchResultModel.router, "UTF-8"));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    if (checkLoginStatusDialog(collegeSearchResultModel.doctype)) {
                        if (collegeSearchResultModel.router.startsWith("/") || collegeSearchResultModel.router.startsWith("cyrofen://")) {
                            Routers.open(getBaseContext(), collegeSearchResultModel.router);
                        } else {
                            try {
                                Routers.open(getBaseContext(), "cyrofen://base_show_web?url=" + URLEncoder.encode(collegeSearchResultModel.router, "UTF-8"));
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        });

    }

    /**
     * From API 23 on, storage access is requested at runtime first, and the file is shown only if
     * the result delivered on the main thread is true; older versions open the file at once.
     */
    private void openFile(final String url, final String title) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RxPermissions.getInstance(getBaseContext())
                    .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            if (aBoolean) {
                                FileDisplayActivity.show(getBaseContext(), url, title);
                            } else {
                                CustomToast.showToast(getBaseContext(), "没有给权限", Toast.LENGTH_SHORT);
                            }
                        }
                    });
        } else {
            FileDisplayActivity.show(getBaseContext(), url, title);
        }
    }

    private View getEmptyView() {
        // Inflated with a null parent and no attach, because the adapter places the view itself.
        return LayoutInflater.from(getBaseContext()).inflate(R.layout.item_college_search_result_empty, null, false);
    }

    private void initView() {
        // The search field is filled only when a query is present, and the split below
        // yields an empty array without one.
        if (mSearchName != null) {
            rlSearch.setFocusable(true);
            rlSearch.setFocusableInTouchMode(true);
            rlSearch.requestFocus();
            etSearch.setText(mSearchName);
        }
        //字符串数组
        mArr = new String[mSearchName != null ? mSearchName.length() : 0];
        for (int i = 0; i < mArr.length; i++) {
            // Each entry holds one character of the query: "abc" gives {"a", "b", "c"}.
            mArr[i] = mSearchName.substring(i, i + 1);
        }
        // A new keyboard search replaces the query, rebuilds mArr and passes it to the adapter
        // before refresh, so the visible rows are redrawn with the new characters while the new
        // results load.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mSearchName = v.getText().toString();
                    //字符串数组
                    mArr = new String[mSearchName.length()];
                    for (int i = 0; i < mArr.length; i++) {
                        mArr[i] = mSearchName.substring(i, i + 1);
                    }
                    mCollegeSearchResultAdapter.setList(mArr);
                    mCollegeSearchResultAdapter.notifyDataSetChanged();
                    refresh();
                    return true;
                }
                return false;
            }
        });
    }

    @OnClick({R.id.tv_cancel, R.id.error_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.error_layout:
                // Shows the loading state before refresh, so the error view changes at once while
                // the request runs.
                errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                refresh();
                break;
        }
    }
    /**
     * tv_cancel is bound to both onViewClicked methods, so one tap calls this one first and then
     * the View version.
     */
    @OnClick(R.id.tv_cancel)
    public void onViewClicked() {
        finish();
    }


}
