/*
 * Shows a paged, pull-to-refresh list of courseware items with an empty-state view. The view is
 * built once: the recycler, adapter and pull handler are set up, page 0 is requested, and the
 * adapter's load-more callback then fetches further pages. updateNet uses the shared pageCurrent
 * to decide whether to replace or append, and opreateLoadMore moves to the next page only after a
 * full page. A failure shows a toast, an exception shows the network-error layout, and tapping
 * that layout reloads from page 0.
 */
package com.cyrofen.mkshop.college.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseFragment;
import com.cyrofen.mkshop.college.adapter.CourseListAdapter;
import com.cyrofen.mkshop.college.model.CourseCollegeModel;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.net.college.CollegeClient;
import com.cyrofen.mkshop.widget.CustomToast;
import com.cyrofen.mkshop.widget.EmptyLayout;
import com.cyrofen.mkshop.widget.banner.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class CourseFragment extends BaseFragment implements View.OnClickListener {

    private RecyclerView mRecyclerView;
    private PtrFrameLayout mPtrRefresh;
    private CourseListAdapter mCourseListAdapter;
    private EmptyLayout mEmptyLayout;
    /**
     * Zero-based page requested next; 0 after refresh, and raised by one for each full page of
     * pageSize items.
     */
    private int pageCurrent;
    private int pageSize = 10;
    private ConvenientBanner mHomePage;
    /**
     * Cached root view; once it is set, onNewCreateView returns it without loading again.
     */
    public View mRoot;

    @Override
    protected View onNewCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mRoot == null) {
            View inflate = inflater.inflate(R.layout.fragment_college_course, container, false);


            mPtrRefresh = (PtrFrameLayout) inflate.findViewById(R.id.ptr_refresh);
            mRecyclerView = (RecyclerView) inflate.findViewById(R.id.rv_content);
            mEmptyLayout = (EmptyLayout) inflate.findViewById(R.id.error_layout);
            mEmptyLayout.setOnLayoutClickListener(this);
            // initRecycler must run first, because loadMore and the response handling in updateNet
            // both use the adapter it creates.
            initRecycler();
            refresh();
            loadMore();

            mRoot = inflate;
        }
        return mRoot;

    }

    private void loadMore() {
        mCourseListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                updateNet();
            }
        });
    }


    @Override
    public void onResume() {
        StatusBarUtil.setStatusColor(getActivity());
        super.onResume();
        // Starts analytics tracking for this page after each resume; onPause ends the same named
        // page.
        MobclickAgent.onPageStart("课件列表页");
        MobclickAgent.onResume(getContext());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("课件列表页");
        MobclickAgent.onPause(getContext());
    }

    private void initRecycler() {


        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));


        // A pull-down triggers refresh only when the list cannot scroll further up.
        mPtrRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        mCourseListAdapter = new CourseListAdapter(new ArrayList<CourseCollegeModel>(), getContext());
        mRecyclerView.setAdapter(mCourseListAdapter);
        // Empty view with its own message, which the adapter shows when the list has no items.
        View emptyListLayout = getActivity().getLayoutInflater().inflate(R.layout.college_empty_list, null);
        TextView emptyInfoTv = (TextView) emptyListLayout.findViewById(R.id.tv_empty_info);
        emptyInfoTv.setText("敬请期待，课件后续开放~");
        mCourseListAdapter.setEmptyView(emptyListLayout);

    }

    private void refresh() {
        // Page 0 makes the next response replace the list and scroll to the top.
        pageCurrent = 0;
        updateNet();
    }

    private void updateNet() {
        Subscription resultOrderList = CollegeClient.getCourseBymoduleid("", "", pageSize, pageCurrent, new OnRequestCallback<ArrayList<CourseCollegeModel>>() {
            @Override
            protected void onResponse(ArrayList<CourseCollegeModel> data) {
                Log.e("size", data.size() + "");
                // pageCurrent still equals the requested page here, because only opreateLoadMore
                // changes it, and that runs afterwards.
                if (pageCurrent == 0) {
                    mRecyclerView.scrollToPosition(0);
                    mCourseListAdapter.setNewData(data);
                } else {
                    mCourseListAdapter.addData(data);
                }
                mCourseListAdapter.notifyDataSetChanged();
                opreateLoadMore(data);
            }

            @Override
            protected void onFailed(String code, String message) {
                Log.e("失败", message);

                // Shows the server's failure message to the user as a centered toast.
                CustomToast.showToastCenter(getContext(), message, Toast.LENGTH_SHORT);
                // The load-more footer is marked failed only for later pages; on page 0 it is left
                // untouched.
                if (pageCurrent != 0) {
                    mCourseListAdapter.loadMoreFail();
                }
            }

            @Override
            protected void onException(String message) {
                Log.e("异常", message);
                // An exception shows the network-error layout; tapping it reloads through onClick.
                mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                if (pageCurrent != 0) {
                    mCourseListAdapter.loadMoreFail();
                }

                mPtrRefresh.refreshComplete();
            }

            @Override
            protected void onFinish() {

                // When the callback finishes, ends the pull animation and sets the error layout to
                // hidden.
                mPtrRefresh.refreshComplete();

                mEmptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);

            }
        });
        addCancelRequest(resultOrderList);
    }

    private void opreateLoadMore(List<CourseCollegeModel> data) {
        // With pageSize 10, a response of 10 items moves pageCurrent from 0 to 1; a response of 7
        // items calls loadMoreEnd and leaves pageCurrent unchanged.
        if (data.size() < pageSize) {
            mCourseListAdapter.loadMoreEnd();
        } else {
            pageCurrent++;
            mCourseListAdapter.loadMoreComplete();
        }
    }

    @Override
    public void doSomething(boolean isCan) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.error_layout:
                // Shows the loading state and reloads from page 0; the load-more listener attached
                // during view creation stays in place.
                mEmptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                refresh();
                break;
        }

    }
}
