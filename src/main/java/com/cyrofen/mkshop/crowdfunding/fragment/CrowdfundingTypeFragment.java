/*
 * Shows a paged list of followed crowdfunding products for the type given to newInstance, with
 * pull-to-refresh, load-more paging and an edit mode for unfollowing. getData asks for page
 * curpage of pageSize items, and opreateLoadMore moves curpage forward only after a full page, so
 * a short page ends paging. Edit mode arrives as a MessageEvent over EventBus while the fragment
 * is started. Checkbox taps and mode changes rebuild cancelIds in updateCancleButton, and the
 * cancel button sends those ids to del. While the page is visible, the item count goes back out as
 * MessageEvent1.
 */
package com.cyrofen.mkshop.crowdfunding.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseFragment;
import com.cyrofen.mkshop.crowdfunding.MyInterestActivity;
import com.cyrofen.mkshop.crowdfunding.adapter.CrowdfundingAdapter;
import com.cyrofen.mkshop.crowdfunding.model.CrowdfundingProductModel;
import com.cyrofen.mkshop.model.GlobalModel;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.net.ZcClient;
import com.cyrofen.mkshop.widget.CustomToast;
import com.cyrofen.mkshop.widget.EmptyLayout;
import com.github.mzule.activityrouter.router.Routers;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;

public class CrowdfundingTypeFragment extends BaseFragment {
    private static final String TAG = CrowdfundingTypeFragment.class.getSimpleName();
    /**
     * Argument key under which newInstance stores the type and onCreate reads it back.
     */
    private static final String TYPE = "type";
    /**
     * Zero-based index of the next page to request. A refresh resets it to 0, and opreateLoadMore
     * advances it only when a full page arrives.
     */
    private int curpage = 0;
    private final int pageSize = 10;
    private String mType;

    @BindView(R.id.rv_base)
    RecyclerView mRecyclerView;

    @BindView(R.id.ll_delete)
    LinearLayout llDelete;

    @BindView(R.id.error_layout)
    EmptyLayout mEmptyLayout;

    @BindView(R.id.ptr_refresh)
    PtrFrameLayout ptrRefresh;

    @BindView(R.id.tv_cancel_focus)
    TextView tvCancelFocus;

    private CrowdfundingAdapter mCrowdfundingAdapter;
    /**
     * Mirrors the latest setUserVisibleHint value, so list responses post the count only while
     * this page is the visible one.
     */
    public boolean isShow;

    /**
     * Comma-terminated ids of the checked items, rebuilt by each updateCancleButton call. For
     * example, checked cids 5 and 9 give "5,9,", which onClick trims to "5,9" before deleting.
     */
    String cancelIds;

    public CrowdfundingTypeFragment() {
    }

    public static CrowdfundingTypeFragment newInstance(String type) {
        CrowdfundingTypeFragment fragment = new CrowdfundingTypeFragment();
        Bundle args = new Bundle();
        args.putString(TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mType stays null and is passed unchanged to both the list and the
        // delete requests.
        if (getArguments() != null) {
            mType = getArguments().getString(TYPE);
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // The fragment is registered only between onStart and onStop, so edit-mode events posted
        // while it is stopped do not reach it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Applies the edit mode sent by the activity. It stores the flag on the adapter, shows or
     * hides the delete bar, recomputes cancelIds and redraws every row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MyInterestActivity.MessageEvent event) {
        mCrowdfundingAdapter.isEdit = event.isEdit;
        updateCancleButton(event.isEdit);
        mCrowdfundingAdapter.notifyDataSetChanged();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isShow=isVisibleToUser;
        // This hint can arrive before the view is created, so the count is sent only once
        // initRecyclerView has built the adapter.
        if (isVisibleToUser && mCrowdfundingAdapter != null) {
            sendCount();
        }
    }
    /**
     * Reports the current number of loaded items together with the adapter's edit flag.
     */
    private void sendCount(){
        EventBus.getDefault().post(new MyInterestActivity.MessageEvent1(mCrowdfundingAdapter.getData().size(),mCrowdfundingAdapter.isEdit));
    }

    @Override
    protected View onNewCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_crowdfunding_type, container, false);
        // Views must be bound before any of the following steps touch them. refresh comes last,
        // after the adapter and the pull handler exist.
        ButterKnife.bind(this, view);
        initRecyclerView();
        pullToRefresh();
        refresh();
        errorClick();
        return view;
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(OrientationHelper.VERTICAL);

        mRecyclerView.setLayoutManager(manager);
        mCrowdfundingAdapter = new CrowdfundingAdapter(new ArrayList<CrowdfundingProductModel>());
        mRecyclerView.setAdapter(mCrowdfundingAdapter);
        // The adapter starts with an empty list, so this empty view shows until the first page of
        // data arrives.
        mCrowdfundingAdapter.setEmptyView(getEmpty());
        loadMore();
        mRecyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

            }

            // Only the checkbox child is handled. It flips the item's isCheck and redraws the
            // list, and in edit mode it also recomputes cancelIds and the cancel button's enabled
            // state.
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CrowdfundingProductModel model = (CrowdfundingProductModel) mCrowdfundingAdapter.getData().get(position);
                switch (view.getId()) {

                    case R.id.cb_default:
                        model.isCheck = !model.isCheck;
                        mCrowdfundingAdapter.notifyDataSetChanged();
                        if (mCrowdfundingAdapter.isEdit) {
                            updateCancleButton(mCrowdfundingAdapter.isEdit);
                        }
                        break;
                    default:
                        break;
                }

            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    private View getEmpty() {
        View view = View.inflate(getContext(), R.layout.mk_crowdfunding_foces_empty, null);
        TextView tvLook = (TextView) view.findViewById(R.id.tv_look);
        tvLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty view's button leaves this list through the router.
                Routers.open(getContext(), "cyrofen://zc");
            }
        });
        return view;
    }


    @Override
    public void doSomething(boolean isCan) {

    }

    private void loadMore() {
        mCrowdfundingAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more never resets the page. It requests whatever curpage the last full page
                // left behind.
                getData(false);
            }
        });
    }


    /**
     * For example, with pageSize 10, a refresh that returns 10 items replaces the list and sets
     * curpage to 1. A later load-more that returns 4 items appends them, giving 14 in total, and
     * ends paging.
     */
    private void getData(final boolean isRefresh) {
        if (isRefresh) {
            curpage = 0;
        }
        ZcClient.foucsList(mType, curpage, pageSize, new OnRequestCallback<ArrayList<CrowdfundingProductModel>>() {
            @Override
            protected void onResponse(ArrayList<CrowdfundingProductModel> data) {
                if (isRefresh) {
                    mCrowdfundingAdapter.setNewData(data);
                    opreateLoadMore(data);
                } else {
                    mCrowdfundingAdapter.addData(data);
                    opreateLoadMore(data);
                }
                if (isShow)sendCount();
            }

            @Override
            protected void onFailed(String code, String message) {
                CustomToast.showToastCenter(getContext(), message, Toast.LENGTH_SHORT);
                // A failed load-more is marked as failed so the footer can retry. A failed refresh
                // only shows the toast.
                if (!isRefresh)
                    mCrowdfundingAdapter.loadMoreFail();
            }

            @Override
            protected void onException(String message) {
                Log.e("tag",message);
                ptrRefresh.refreshComplete();
                // A refresh that throws shows the network-error layout, which errorClick turns
                // into a retry. A load-more that throws only marks the footer as failed.
                if (isRefresh) {
                    mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                } else
                    mCrowdfundingAdapter.loadMoreFail();
            }

            @Override
            protected void onFinish() {
                // Stops the pull header and hides the empty-layout overlay once the request is
                // over.
                ptrRefresh.refreshComplete();
                mEmptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }
        });
    }

    /**
     * Sends the ids to unfollow. On success the list is replaced by the first page (page 0,
     * pageSize items) from the response. The delete bar is then recomputed as if edit mode were
     * on. The subscription is handed to addCancelRequest.
     */
    private void del(String cancelIds){
        showLoadingFragment();
        Subscription sub = ZcClient.delFocus(cancelIds, mType, 0, pageSize, new OnRequestCallback<ArrayList<CrowdfundingProductModel>>() {
            @Override
            protected void onResponse(ArrayList<CrowdfundingProductModel> data) {
                mCrowdfundingAdapter.setNewData(data);
                opreateLoadMore(data);
                updateCancleButton(true);
            }

            @Override
            protected void onFailed(String code, String message) {
                CustomToast.showToastCenter(getContext(), message, Toast.LENGTH_SHORT);
            }

            @Override
            protected void onException(String message) {
                hideLoadingFragment();
                CustomToast.showToastCenter(getContext(), R.string.internet_error, Toast.LENGTH_SHORT);
            }

            @Override
            protected void onFinish() {
                hideLoadingFragment();
            }
        });
        addCancelRequest(sub);
    }

    private void opreateLoadMore(ArrayList<CrowdfundingProductModel> data){
        // A page shorter than pageSize means there is no more data. If the last page is exactly
        // full, one more load-more runs, and its shorter result ends paging.
        if (data.size() < pageSize) {
            mCrowdfundingAdapter.loadMoreEnd();
        } else {
            curpage += 1;
            mCrowdfundingAdapter.loadMoreComplete();
        }
    }


    private void refresh() {
        // Data loads only when the login status is "1". Otherwise the pull header stops and the
        // empty layout shows the error type that GlobalModel chooses.
        if (GlobalModel.loginStatus(getContext()).equals("1"))
            getData(true);
        else {
            ptrRefresh.refreshComplete();
            mEmptyLayout.setErrorType(GlobalModel.getErrorType(getContext()));
        }
    }

    private void pullToRefresh() {
        ptrRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                refresh();
            }

            @Override
            public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header) {
                // Pulling is allowed only when the content can be pulled down, that is, when the
                // list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
    }

    private void errorClick(){
        mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the error or empty layout retries through the same login-checked path as
                // a pull.
                refresh();
            }
        });
    }
    @OnClick({R.id.tv_cancel_focus})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel_focus:
                Log.e(TAG, "cancel");
                String ids = cancelIds;
                // Drops the trailing comma added by updateCancleButton. A value of one character
                // or less is passed on unchanged.
                if (ids != null && ids.length() > 1) {
                    ids = ids.substring(0, ids.length() - 1);
                }

                del(ids);
                break;
        }

    }

    /**
     * The isShow parameter here is the edit-mode flag, not the field. In edit mode an empty list
     * still hides the bar. cancelIds is rebuilt from scratch, and the cancel button is enabled
     * only while at least one item is checked.
     */
    private void updateCancleButton(boolean isShow) {

        if (isShow) {
            if (mCrowdfundingAdapter.getData().size() == 0) {
                llDelete.setVisibility(View.GONE);
                tvCancelFocus.setVisibility(View.GONE);
            } else {
                llDelete.setVisibility(View.VISIBLE);
                tvCancelFocus.setVisibility(View.VISIBLE);
            }

        } else {
            llDelete.setVisibility(View.GONE);
            tvCancelFocus.setVisibility(View.GONE);
        }
        cancelIds = "";
        for (CrowdfundingProductModel product : mCrowdfundingAdapter.getData()) {
            if (product.isCheck) {
                cancelIds = cancelIds + product.cid;
                cancelIds += ",";
            }
        }

        if (cancelIds.isEmpty()) {
            tvCancelFocus.setEnabled(false);
        } else {
            tvCancelFocus.setEnabled(true);
        }
    }
}
