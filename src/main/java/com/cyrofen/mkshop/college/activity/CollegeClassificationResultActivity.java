/*
 * Shows one category's content as a paged list, choosing the list type from the doctype extra: "2"
 * courses, "1" articles, "3" the getShopSubmid list and "4" videos, with "1" and "3" sharing
 * ArticleListAdapter. Each fetch method asks CollegeClient for a page of length items at the
 * current page index; a refresh replaces the adapter data, a load-more appends it, and the
 * matching opreate method then advances page or ends paging. Pull-to-refresh and a tap on the
 * error layout both go back through refresh. For videos the activity also exits full screen on
 * back, resets a playing item scrolled off screen and releases the player on pause, stop and
 * destroy.
 */
package com.cyrofen.mkshop.college.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity;
import com.cyrofen.mkshop.college.adapter.ArticleListAdapter;
import com.cyrofen.mkshop.college.adapter.CourseListAdapter;
import com.cyrofen.mkshop.college.adapter.VideoListAdapter;
import com.cyrofen.mkshop.college.model.ArticleListInfo;
import com.cyrofen.mkshop.college.model.CourseCollegeModel;
import com.cyrofen.mkshop.college.model.VideoCollegeModel;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.net.college.CollegeClient;
import com.cyrofen.mkshop.widget.CustomToast;
import com.cyrofen.mkshop.widget.EmptyLayout;
import com.cyrofen.mkshop.widget.PtrMkFrameLayout;
import com.github.mzule.activityrouter.annotation.Router;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

import rx.Subscription;

/**
 * 分类页面结果显示页(课程，文档，视频)
 */
@Router({"xyflkj?:moduleid&:title&:doctype", "xyflsp?:moduleid&:title&:doctype&:articleid", "xyflwz?:moduleid&:title&:doctype"})
public class CollegeClassificationResultActivity extends BaseBarActivity {

    @BindView(R.id.rv_result)
    RecyclerView rvResult;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.error_layout)
    EmptyLayout errorLayout;
    @BindView(R.id.ptr_refresh)
    PtrMkFrameLayout ptrRefresh;
    // Only the adapter matching the doctype is created; the others stay null. onBackPressed,
    // onPause, onStop, onDestroy and the scroll listener check mVideoListAdapter for null before
    // using it.
    public CourseListAdapter mCourseListAdapter;
    public String mTitle;
    public String mDoctype;
    public String mModuleid;
    // Read from the articleid extra, which only the xyflsp route declares; it is sent only with
    // the video request.
    public String mArticleid;
    public VideoListAdapter mVideoListAdapter;
    public ArticleListAdapter mArticleListAdapter;
    // Zero-based page index shared by all four fetch methods: refresh resets it to 0 and each full
    // page of length items moves it on by one.
    private int page = 0;
    // Page size sent with every request and the threshold for ending paging: with 10, a reply of
    // 10 items means more may follow, while a reply of 7 means the list is complete.
    private int length = 10;
    // While true, the back key leaves video full screen instead of closing the activity.
    public boolean mIsFullScreen;

    @Override
    public void onBackPressed() {
        // Back closes the activity only outside full screen; in full screen it only calls
        // quitFull, and it does nothing when there is no video adapter.
        if (!mIsFullScreen) {
            super.onBackPressed();
        } else {
            if (mVideoListAdapter != null) {
                mVideoListAdapter.quitFull();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_college_classification_result);
        ButterKnife.bind(this);
        mTitle = getIntent().getStringExtra("title");
        mDoctype = getIntent().getStringExtra("doctype");
        mModuleid = getIntent().getStringExtra("moduleid");
        // Falls back to an empty string only if reading the articleid extra throws; an extra that
        // is merely absent gives null.
        try {
            mArticleid = getIntent().getStringExtra("articleid");
        } catch (NullPointerException e) {
            mArticleid = "";
        }
        initData();
    }

    private void initData() {
        tvTitle.setText(mTitle);
        initRecyclerView(mDoctype);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("学院分类");
    }

    private void initRecyclerView(String doctype) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getBaseContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvResult.setLayoutManager(linearLayoutManager);
        // Switching on a String needs a non-null doctype, so the doctype extra must be present. An
        // unknown value creates no adapter, leaving loadMore and refresh with nothing to do.
        switch (doctype) {
            case "2":
                mCourseListAdapter = new CourseListAdapter(new ArrayList<>(), getBaseContext());
                rvResult.setAdapter(mCourseListAdapter);
                // Each adapter gets its own empty view, built for this doctype by getEmptyView.
                mCourseListAdapter.setEmptyView(getEmptyView(mDoctype));
                break;
            case "3":
            case "1":
                mArticleListAdapter = new ArticleListAdapter(new ArrayList<>(), getBaseContext());
                rvResult.setAdapter(mArticleListAdapter);
                mArticleListAdapter.setEmptyView(getEmptyView(mDoctype));
                break;
            case "4":
                mVideoListAdapter = new VideoListAdapter(new ArrayList<>(), this);
                rvResult.setAdapter(mVideoListAdapter);
                mVideoListAdapter.setEmptyView(getEmptyView(mDoctype));
                break;
            default:
                break;
        }
        // The load-more listener is attached before the first refresh. refresh then resets page to
        // 0 and loads the first page.
        loadMore(doctype);
        refresh(doctype);
        //开始刷新
        ptrRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-to-refresh reads mDoctype rather than the parameter; both hold the same
                // value, since initRecyclerView is called with mDoctype.
                refresh(mDoctype);
            }
        });

        // The scroll listener is only added for the video list, the only adapter with a playing
        // item to track.
        if (mVideoListAdapter != null) {
            rvResult.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    LinearLayoutManager layoutManager = (LinearLayoutManager) rvResult.getLayoutManager();
                    int position = layoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                    //播放位置滑出可见范围时重置
                    if (mVideoListAdapter.playPosition < position || mVideoListAdapter.playPosition > lastVisibleItemPosition) {
                        // With rows 3 to 6 visible and playPosition 2, the played row is off
                        // screen, so it is reset; playPosition 4 would be left alone.
                        mVideoListAdapter.resetView(mVideoListAdapter.playPosition);
                    }
                }
            });
        }
    }

    private View getEmptyView(String doctype) {
        // Builds the empty-list view for a doctype from the category-empty icon plus a message per
        // type; an unknown doctype keeps the layout's own text.
        View view = getLayoutInflater().inflate(R.layout.college_empty_list, null, false);
        ImageView ivImg = (ImageView) view.findViewById(R.id.iv_empty_info);
        TextView tvEmpty = (TextView) view.findViewById(R.id.tv_empty_info);
        ivImg.setImageResource(R.mipmap.icon_category_empty);
        switch (doctype) {
            case "1":
                tvEmpty.setText("该分类暂时没有文章哦~");
                break;
            case "2":
                tvEmpty.setText("该分类暂时没有文档哦~");
                break;
            case "3":
                tvEmpty.setText("该分类暂时没有文章哦~");
                break;
            case "4":
                tvEmpty.setText("该分类暂时没有视频哦~");
                break;
            default:
                break;
        }
        return view;
    }

    private void loadMore(String type) {
        // Binds the adapter's load-more callback to the fetch method for the type with isRefresh
        // false, so the next page is appended. "1" and "3" use the same adapter but different
        // requests.
        switch (type) {
            case "2":
                mCourseListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        getCourseList(false);
                    }
                });
                break;
            case "3":
                mArticleListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        getShopList(false);
                    }
                });
                break;
            case "1":
                mArticleListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        getArticlesList(false);
                    }
                });
                break;
            case "4":
                mVideoListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        getVideoList(false);
                    }
                });
                break;
            default:
                break;
        }
    }

    private void refresh(String type) {
        // Resets paging before the request, so the reply placed with setNewData is page 0 and the
        // following load-more asks for page 1.
        page = 0;
        switch (type) {
            case "2":
                getCourseList(true);
                break;
            case "3":
                // For doctype "3", both the refresh and load-more use getShopList. It feeds
                // mArticleListAdapter.
                getShopList(true);
                break;
            case "1":
                getArticlesList(true);
                break;
            case "4":
                getVideoList(true);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        // Releases the video player as the activity leaves the foreground; onStop and onDestroy
        // repeat the call for the same adapter.
        if (mVideoListAdapter != null)
            mVideoListAdapter.setVideoDestroy();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("学院分类");
        super.onPause();
    }


    @Override
    protected void onStop() {
        if (mVideoListAdapter != null)
            mVideoListAdapter.setVideoDestroy();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (mVideoListAdapter != null)
            mVideoListAdapter.setVideoDestroy();
        super.onDestroy();
    }

    /**
     * 视频列表
     */
    private void getVideoList(boolean isRefresh) {
        // Passes an empty string as the second request argument and adds mArticleid, which the
        // other three requests do not take.
        Subscription subscription = CollegeClient.getVideoBymoduleid(mModuleid, "", length, page, mArticleid, new OnRequestCallback<ArrayList<VideoCollegeModel>>() {
            @Override
            protected void onResponse(ArrayList<VideoCollegeModel> data) {
                // A refresh replaces all rows and a load-more appends. Either way
                // opreateVideoLoadMore then decides from the reply size whether paging continues.
                if (isRefresh) {
                    mVideoListAdapter.setNewData(data);
                    opreateVideoLoadMore(data);
                } else {
                    mVideoListAdapter.addData(data);
                    opreateVideoLoadMore(data);
                }
            }

            @Override
            protected void onFailed(String message, String detialMess) {
                CustomToast.showToastCenter(getBaseContext(), detialMess, Toast.LENGTH_SHORT);
                // loadMoreFail is only signalled for a load-more; a failed refresh only shows the
                // toast.
                if (!isRefresh)
                    mVideoListAdapter.loadMoreFail();
            }

            @Override
            protected void onException(String message) {
                // On an exception the refresh spinner is stopped and the network error layout is
                // shown; tapping it calls onViewClicked to refresh again.
                ptrRefresh.refreshComplete();
                errorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }

            @Override
            protected void onFinish() {
                // Completes the pull-to-refresh and hides the EmptyLayout when the request
                // finishes.
                ptrRefresh.refreshComplete();
                errorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }
        });
        addCancelRequest(subscription);
    }


    private void getShopList(boolean isRefresh) {
        // Serves doctype "3" with the same ArticleListInfo rows and adapter as the articles list,
        // but fetches them through getShopSubmid.
        Subscription subscription = CollegeClient.getShopSubmid(mModuleid, "", length, page, new OnRequestCallback<ArrayList<ArticleListInfo>>() {
            @Override
            protected void onResponse(ArrayList<ArticleListInfo> data) {
                if (isRefresh) {
                    mArticleListAdapter.setNewData(data);
                    opreateShopAndArticleInfoLoadMore(data);
                } else {
                    mArticleListAdapter.addData(data);
                    opreateShopAndArticleInfoLoadMore(data);
                }
            }

            @Override
            protected void onFailed(String message, String detialMess) {
                CustomToast.showToastCenter(getBaseContext(), detialMess, Toast.LENGTH_SHORT);
                if (!isRefresh)
                    mArticleListAdapter.loadMoreFail();
            }

            @Override
            protected void onException(String message) {
                ptrRefresh.refreshComplete();
                errorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                // Unlike the course and video lists, the shop and article lists also show a
                // network error toast on exception.
                CustomToast.showToastCenter(getBaseContext(), R.string.internet_error, Toast.LENGTH_SHORT);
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
     * 资讯
     */
    private void getArticlesList(boolean isRefresh) {
        // Serves doctype "1"; paging and error handling mirror getShopList.
        Subscription subscription = CollegeClient.getArticlesSubmid(mModuleid, "", length, page, new OnRequestCallback<ArrayList<ArticleListInfo>>() {
            @Override
            protected void onResponse(ArrayList<ArticleListInfo> data) {
                if (isRefresh) {
                    mArticleListAdapter.setNewData(data);
                    opreateShopAndArticleInfoLoadMore(data);
                } else {
                    mArticleListAdapter.addData(data);
                    opreateShopAndArticleInfoLoadMore(data);
                }
            }

            @Override
            protected void onFailed(String message, String detialMess) {
                CustomToast.showToastCenter(getBaseContext(), detialMess, Toast.LENGTH_SHORT);
                if (!isRefresh)
                    mArticleListAdapter.loadMoreFail();
            }

            @Override
            protected void onException(String message) {
                ptrRefresh.refreshComplete();
                errorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                CustomToast.showToastCenter(getBaseContext(), R.string.internet_error, Toast.LENGTH_SHORT);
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
     * 课程列表
     */
    private void getCourseList(boolean isRefresh) {
        // Serves doctype "2" into CourseListAdapter; an exception shows the error layout without a
        // toast.
        Subscription subscription = CollegeClient.getCourseBymoduleid(mModuleid, "", length, page, new OnRequestCallback<ArrayList<CourseCollegeModel>>() {
            @Override
            protected void onResponse(ArrayList<CourseCollegeModel> data) {
                if (isRefresh) {
                    mCourseListAdapter.setNewData(data);
                    opreateCourseLoadMore(data);
                } else {
                    mCourseListAdapter.addData(data);
                    opreateCourseLoadMore(data);
                }
            }

            @Override
            protected void onFailed(String message, String detialMess) {
                CustomToast.showToastCenter(getBaseContext(), detialMess, Toast.LENGTH_SHORT);
                if (!isRefresh)
                    mCourseListAdapter.loadMoreFail();
            }

            @Override
            protected void onException(String message) {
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
     * 对课程分页列表进行分页
     */
    private void opreateCourseLoadMore(ArrayList<CourseCollegeModel> data) {
        // A short page ends paging and leaves page unchanged, while a full page moves page on.
        // With page 0 and length 10, a reply of 10 items makes page 1 and allows another load, and
        // a reply of 4 items calls loadMoreEnd.
        if (data.size() < length) {
            mCourseListAdapter.loadMoreEnd();
        } else {
            page += 1;
            mCourseListAdapter.loadMoreComplete();
        }
    }

    private void opreateShopAndArticleInfoLoadMore(ArrayList<ArticleListInfo> data) {
        // Shared by the shop and article lists, since both use mArticleListAdapter; it follows the
        // same rule as opreateCourseLoadMore.
        if (data.size() < length) {
            mArticleListAdapter.loadMoreEnd();
        } else {
            page += 1;
            mArticleListAdapter.loadMoreComplete();
        }
    }

    private void opreateVideoLoadMore(ArrayList<VideoCollegeModel> data) {
        // Same rule for videos: fewer than length items ends paging, otherwise page is advanced
        // before loadMoreComplete.
        if (data.size() < length) {
            mVideoListAdapter.loadMoreEnd();
        } else {
            page += 1;
            mVideoListAdapter.loadMoreComplete();
        }
    }

    // Bound to the error layout by the generated binding; retries by refreshing the current
    // doctype from page 0.
    @OnClick(R.id.error_layout)
    public void onViewClicked() {
        refresh(mDoctype);
    }
}
