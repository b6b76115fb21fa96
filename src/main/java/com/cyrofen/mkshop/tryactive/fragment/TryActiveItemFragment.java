/*
 * Lists the user's trial applications for one status, ten per page, with pull-to-refresh and
 * load-more. newInstance stores the status in the arguments, and onCreate copies it into mStatus
 * before onNewCreateView runs. The view setup then uses mStatus to choose the hint visibility, the
 * empty-view text and the list query. refresh queries only when the login status is "1"; otherwise
 * it shows the error type that GlobalModel reports. Paging works as on the home list: getData
 * fills the adapter, and opreateLoadMore advances page only on a full page.
 */
package com.cyrofen.mkshop.tryactive.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseFragment;
import com.cyrofen.mkshop.model.GlobalModel;
import com.cyrofen.mkshop.model.TryActiveModel;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.net.TryClient;
import com.cyrofen.mkshop.tryactive.adapter.TryActiveAdapter;
import com.cyrofen.mkshop.widget.CustomToast;
import com.cyrofen.mkshop.widget.EmptyLayout;
import com.cyrofen.mkshop.widget.PtrMkFrameLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

import rx.Subscription;

public class TryActiveItemFragment extends BaseFragment {



    /**
     * Argument key under which newInstance stores the status and onCreate reads it back.
     */
    public static String STATUS = "status";
    /**
     * Status code passed unchanged to tryActiveList. getEmptyView gives "1", "2" and "3" their own
     * empty text. It stays null if the fragment has no arguments.
     */
    public String mStatus;


    private int page = 0;
    private int length = 10;

    private TryActiveAdapter mAdapter;


    @BindView(R.id.rv_content)
    RecyclerView mRvContent;
    @BindView(R.id.error_layout)
    EmptyLayout errorLayout;
    @BindView(R.id.ptr_refresh)
    PtrMkFrameLayout ptrRefresh;
    @BindView(R.id.tv_hint)
    TextView tvHint;


    /**
     * param1 becomes the status this fragment lists.
     */
    public static TryActiveItemFragment newInstance(String param1) {
        TryActiveItemFragment fragment = new TryActiveItemFragment();
        Bundle args = new Bundle();
        args.putString(STATUS, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mStatus = getArguments().getString(STATUS);
        }
    }

    @Override
    protected View onNewCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_try_active_item, container, false);
        ButterKnife.bind(this, view);

        // The hint is shown only for status "1".
        if (mStatus.equals("1")) {
            tvHint.setVisibility(View.VISIBLE);
        }else{
            tvHint.setVisibility(View.GONE);
        }

        initRecyclerView();
        loadMore();
        refresh();
        pullToRefresh();

        errorClick();
        return view;
    }

    private void errorClick() {
        errorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                refresh();
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRvContent.setLayoutManager(manager);
        mAdapter = new TryActiveAdapter(new ArrayList<TryActiveModel>());
        // getEmptyView reads mStatus and mRvContent's parent, so it needs the bound views and the
        // status set in onCreate.
        mAdapter.setEmptyView(getEmptyView());
        mRvContent.setAdapter(mAdapter);

    }


    private void pullToRefresh() {
        ptrRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return checkContentCanBePulledDown(frame, content, header);
            }
        });
    }

    private void refresh() {
        // Only a logged-in state loads data. Otherwise, page and the list stay as they are, and no
        // request is made.
        if (GlobalModel.loginStatus(getContext()).equals("1")) {
            page = 0;
            getData(true);
        }else{
            // No request callback will stop the pull spinner in this branch, so it is stopped
            // here.
            ptrRefresh.refreshComplete();
            errorLayout.setErrorType(GlobalModel.getErrorType(getContext()));
        }
    }

    private void getData(final boolean isRefresh) {
        // mStatus filters the list by application status on each page request.
        Subscription sub = TryClient.tryActiveList(mStatus, page, length, new OnRequestCallback<ArrayList<TryActiveModel>>() {
            @Override
            protected void onResponse(ArrayList<TryActiveModel> data) {
                if (isRefresh) {
                    mAdapter.setNewData(data);
                }else{
                    mAdapter.addData(data);
                }
                opreateLoadMore(data);
            }

            @Override
            protected void onFailed(String code, String message) {
                CustomToast.showToastCenter(getContext(), message, Toast.LENGTH_SHORT);
                if (!isRefresh) {
                    mAdapter.loadMoreFail();
                }
            }

            @Override
            protected void onException(String message) {
                Log.e("err", message);
                if (isRefresh) {
                    errorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                }else{
                    mAdapter.loadMoreFail();
                }
            }

            @Override
            protected void onFinish() {
                ptrRefresh.refreshComplete();
                // This runs after every reply, never after onException, so the error type 1 set
                // there stays.
                errorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }
        });
        addCancelRequest(sub);
    }

    private void loadMore() {
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData(false);
            }
        });
    }


    private void opreateLoadMore(ArrayList<TryActiveModel> data) {
        // With length 10, a reply of 10 rows moves page to the next index. A reply of 7 rows ends
        // load-more and leaves page unchanged.
        if (data.size() < length) {
            mAdapter.loadMoreEnd();
        }else{
            page ++;
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void doSomething(boolean isCan) {

    }

    private View getEmptyView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_tryitem_list_empty, (ViewGroup) mRvContent.getParent(), false);
        TextView tvTxt = (TextView) view.findViewById(R.id.tv_txt);
        // Picks one message per known status. Any other value keeps the text the layout already
        // has.
        switch (mStatus) {
            case "1":
                tvTxt.setText("您还没有申请中的试用活动");
                break;
            case "2":
                tvTxt.setText("您还没有申请成功的试用活动");
                break;
            case "3":
                tvTxt.setText("您还没有申请失败的试用活动");
                break;
            default:
                break;
        }
        return view;
    }
}
