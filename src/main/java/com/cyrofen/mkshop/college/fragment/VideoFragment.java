/*
 * Shows a paged list of videos with pull-to-refresh at the top and load-more at the bottom, all
 * fed by CollegeClient.getVideoBymoduleid. The root view is built once and cached in mRoot, so the
 * list and its listeners survive repeated view creation. refresh sets pageCurrent to zero and
 * calls updateNet, and load-more calls updateNet with the current page. The response either
 * replaces or appends the list, then opreateLoadMore advances pageCurrent only when a full page
 * came back. A scroll listener and the pause and destroy callbacks keep the adapter's inline video
 * player in step with what is on screen.
 */
package com.cyrofen.mkshop.college.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyrofen.mkshop.MainActivity;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseFragment;
import com.cyrofen.mkshop.college.adapter.VideoListAdapter;
import com.cyrofen.mkshop.college.model.VideoCollegeModel;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.net.college.CollegeClient;
import com.cyrofen.mkshop.widget.EmptyLayout;
import com.cyrofen.mkshop.widget.banner.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

import rx.Subscription;

public class VideoFragment extends BaseFragment implements View.OnClickListener {


    private MainActivity mMainActivity;
    private PtrFrameLayout mPtrRefresh;
    private RecyclerView mRecyclerView;
    public VideoListAdapter mVideoListAdapter;
    private ConvenientBanner mHomePage;//广告banner页
    private EmptyLayout mEmptyLayout;//加载loading
    private int page;//总页数
    private int pageCurrent;//当前页
    private int pageSize = 10;
    public boolean mIsFullScreen;

    public View mRoot;

    /**
     * Reads the flag before calling quitFull, so the caller gets the state from before this call
     * while the adapter is told to leave full screen.
     */
    public boolean isFullScreen() {
        boolean isFullScreen = mIsFullScreen;
        if (mVideoListAdapter != null) {
            mVideoListAdapter.quitFull();
        }
        return isFullScreen;
    }


    @Override
    protected View onNewCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates, wires listeners and requests page 0. Later calls return
        // the same cached view without reloading.
        if (mRoot == null) {
            mMainActivity = (MainActivity) getActivity();
            mMainActivity.setBackFragment(this);
            mRoot = inflater.inflate(R.layout.fragment_college_video, container, false);
            mPtrRefresh = mRoot.findViewById(R.id.ptr_refresh);
            mRecyclerView = mRoot.findViewById(R.id.rv_content);
            mEmptyLayout = mRoot.findViewById(R.id.error_layout);
            mEmptyLayout.setOnLayoutClickListener(this);
            // Consumes only back-key presses on key-down, showing a toast. Key-up events and other
            // keys return false and pass on.
            mRoot.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {//只处理按下的事件
                        if (keyCode == KeyEvent.KEYCODE_BACK) {//按下的如果是BACK
                            //点击了返回按钮的业务逻辑处理
                            Toast.makeText(getContext(), "BACK拦截", Toast.LENGTH_SHORT).show();
                            return true;//消费掉该事件，不返回上一层
                        }
                    }
                    return false;
                }
            });
            initRecycler();
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // The cast relies on initRecycler having installed a LinearLayoutManager.
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                    int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    //播放中的条目滑出可见范围时重置
                    if (mVideoListAdapter.playPosition < firstVisibleItem || mVideoListAdapter.playPosition > lastVisibleItem) {
                        mVideoListAdapter.resetView(mVideoListAdapter.playPosition);
                    }

                }
            });
            // refresh fetches page 0, then loadMore attaches the listener that fetches later pages
            // when the list end is reached.
            refresh();
            loadMore();
        }
        return mRoot;
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("视频列表页"); //统计页面
        MobclickAgent.onResume(getContext());
        StatusBarUtil.setStatusColor(getActivity());
        super.onResume();
    }

    private void loadMore() {
        mVideoListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests pageCurrent, which opreateLoadMore has already advanced past the last
                // full page.
                updateNet();
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.e("asdfsdfsdfsdfffff", "隐藏了");
    }


    private void initRecycler() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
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

        // Starts with an empty list. The empty view below shows until data arrives or whenever a
        // response leaves the list empty.
        mVideoListAdapter = new VideoListAdapter(new ArrayList<VideoCollegeModel>(), this);
        mRecyclerView.setAdapter(mVideoListAdapter);
        View emptyListLayout = getActivity().getLayoutInflater().inflate(R.layout.college_empty_list, null);
        TextView textView = emptyListLayout.findViewById(R.id.tv_empty_info);
        textView.setText("敬请期待，视频后续开放~");
        mVideoListAdapter.setEmptyView(emptyListLayout);

    }


    private void refresh() {
        // Page 0 makes onResponse replace the data and scroll to the top instead of appending.
        pageCurrent = 0;
        updateNet();
    }

    private void updateNet() {
        Subscription orderdetail = CollegeClient.getVideoBymoduleid("", "", pageSize, pageCurrent, "", new OnRequestCallback<ArrayList<VideoCollegeModel>>() {
            @Override
            protected void onResponse(ArrayList<VideoCollegeModel> data) {
                // pageCurrent is still 0 only for the first or a refresh request, because it is
                // advanced after each full page.
                if (pageCurrent == 0) {
                    mRecyclerView.scrollToPosition(0);
                    mVideoListAdapter.setNewData(data);
                } else {
                    mVideoListAdapter.addData(data);
                }
                mVideoListAdapter.notifyDataSetChanged();
                opreateLoadMore(data);
            }

            @Override
            protected void onFailed(String code, String message) {
                Log.e("失败", message);
                // A failed response ends the pull-to-refresh and marks load-more failed.
                mVideoListAdapter.loadMoreFail();
                mPtrRefresh.refreshComplete();
            }

            @Override
            protected void onException(String message) {
                Log.e("异常", message);
                mVideoListAdapter.loadMoreFail();
                // Unlike onFailed, an exception also switches the layout to the network-error
                // state.
                mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                mPtrRefresh.refreshComplete();
            }

            @Override
            protected void onFinish() {
                mPtrRefresh.refreshComplete();
                mEmptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }
        });
        addCancelRequest(orderdetail);
    }

    private void opreateLoadMore(ArrayList<VideoCollegeModel> data) {
        // With pageSize 10, a reply of 10 items moves pageCurrent from 0 to 1 and keeps load-more
        // enabled. A reply of 7 items ends load-more and leaves pageCurrent unchanged.
        if (data.size() < pageSize) {
            mVideoListAdapter.loadMoreEnd();
        } else {
            pageCurrent++;
            mVideoListAdapter.loadMoreComplete();
        }
    }

    @Override
    public void doSomething(boolean isCan) {

    }


    @Override
    public void onPause() {
        super.onPause();
        // Releases the adapter's video on pause, and onDestroy repeats the call.
        mVideoListAdapter.setVideoDestroy();
        MobclickAgent.onPageEnd("视频列表页");
        MobclickAgent.onPause(getContext());    //保证 onPageEnd 在onPause 之前调用
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mVideoListAdapter.setVideoDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.error_layout:
                // Shows the loading state, reloads from page 0 and re-attaches the load-more
                // listener.
                mEmptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                refresh();
                loadMore();
                break;
        }
    }
}
