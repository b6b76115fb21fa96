/*
 * A paged list of followed join or training items, with pull to refresh, load-more, and an edit
 * mode for selecting items and cancelling them. The type extra picks the title, the empty view and
 * the gzType filter sent with every request. Tapping the edit button posts a MessageEvent that
 * this activity's own subscriber receives while it is started, which toggles the adapter's edit
 * mode. page and cancelIds are shared by the request callbacks: page advances only after a full
 * page, and cancelIds is rebuilt each time updateCancleButton runs.
 */
package com.cyrofen.mkshop.joinandtrain;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity;
import com.cyrofen.mkshop.joinandtrain.adapter.JoinAndTrainFocusAdapter;
import com.cyrofen.mkshop.joinandtrain.model.JoinAndTrainFocusModel;
import com.cyrofen.mkshop.joinandtrain.model.JoinAndTrainProductModel;
import com.cyrofen.mkshop.net.JoinAndTrainClient;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.widget.CustomToast;
import com.cyrofen.mkshop.widget.EmptyLayout;
import com.cyrofen.mkshop.widget.PtrMkFrameLayout;
import com.github.mzule.activityrouter.annotation.Router;
import com.github.mzule.activityrouter.router.Routers;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The type path segment arrives as the "type" extra read in onCreate.
 */
@Router(value = {"joinandtrainfocus/:type"})
public class JoinAndTrainFocusActivity extends BaseBarActivity {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.rv_focus)
    RecyclerView rvFocus;
    @BindView(R.id.ptr_refresh)
    PtrMkFrameLayout ptrRefresh;
    @BindView(R.id.tv_cancel_focus)
    TextView tvCancelFocus;
    @BindView(R.id.ll_delete)
    LinearLayout llDelete;
    @BindView(R.id.error_layout)
    EmptyLayout errorLayout;
    private JoinAndTrainFocusAdapter mAdapter;

    private final String edit = "编辑";
    private final String complete = "完成";
    // A zero-based page index sent to the server; refresh and delData reset it, and
    // opreateLoadMore advances it.
    private int page = 0;//页码
    // The page size; a response shorter than this ends load-more.
    private int length = 10;//页面元素的个数
    // A comma-terminated list of the cids of checked items, for example "3,7,", rebuilt by
    // updateCancleButton.
    String cancelIds;
    // The filter sent with list and cancel requests; it is set only in init, so it stays null for
    // any other type.
    String gzType;
    String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_and_train_focus);
        ButterKnife.bind(this);

        type = getIntent().getStringExtra("type");
        // The adapter must exist before loadMore attaches its listener, and init must set gzType
        // before refresh sends the first request.
        initRecyclerView();
        init(); //初始化数据

        loadMore(); //加载

        // The loading layout stays visible until the first request's onFinish or onException hides
        // it.
        errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        refresh(); //刷新

        pullToRefresh();

        errorClick();
    }

    /**
     * Called when the activity is becoming visible to the user.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // Because the subscriber is registered here and unregistered in onStop, events posted
        // while the activity is stopped are not delivered to it.
        EventBus.getDefault().register(this);
    }

    /**
     * Called when the activity is no longer visible to the user.
     */
    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Perform any final cleanup before an activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getBaseContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvFocus.setLayoutManager(manager);
        rvFocus.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getBaseContext())
                .color(getResources().getColor(R.color.divider_color))
                .sizeResId(R.dimen.divider_height)
                .marginResId(R.dimen.divider_mgleft, R.dimen.divider_mgleft)
                .build());
        // The list starts empty and is filled by getData.
        mAdapter = new JoinAndTrainFocusAdapter(new ArrayList<>());
        rvFocus.setAdapter(mAdapter);
        mAdapter.setEmptyView(getEmpty(type));
        rvFocus.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only clicks on the checkbox child are handled; they flip the row's selection
                // flag and redraw the list.
                JoinAndTrainProductModel model = (JoinAndTrainProductModel) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.cb_default:
                        model.ischeck = !model.ischeck;
                        mAdapter.notifyDataSetChanged();
                        // In edit mode, the selected cids and the cancel button's enabled state
                        // are recomputed after each toggle.
                        if (mAdapter.isEdit) {
                            updateCancleButton(mAdapter.isEdit);
                        }

                        break;

                }

            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

    }

    private void sendCount() {
    }

    private ArrayList<JoinAndTrainFocusModel> getTest() {
        ArrayList<JoinAndTrainFocusModel> list = new ArrayList<>();

        for (int i = 0; i < 3; i++) {
            list.add(new JoinAndTrainFocusModel());
        }
        return list;
    }

    private void init() {

        if (type != null) {
            switch (type) {
                case "join":
                    tvTitle.setText("我关注的加盟");
                    // init sets the title and gzType together, so both always match the same type.
                    gzType = "0,2";
                    break;
                case "train":
                    tvTitle.setText("我关注的培训");
                    gzType = "1";
                    break;
            }
        }


    }


    private View getEmpty(String type) {
        View view = View.inflate(getBaseContext(), R.layout.mk_joinandtrainfoucs_empty, null);

        TextView tvHint = (TextView) view.findViewById(R.id.tv_hint);

        TextView tvLook = (TextView) view.findViewById(R.id.tv_look);
        Drawable drawable;
        // When type is neither "join" nor "train", the hint and the look button keep their layout
        // defaults.
        switch (type) {
            case "join":


                drawable = getResources().getDrawable(R.mipmap.mk_join_empty_icon);
                tvHint.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                tvHint.setText("您还没有关注的加盟～");
                tvLook.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This opens JoinAndTrainActivity through its "server_jm" route, landing
                        // on the first join tab.
                        Routers.open(getBaseContext(), "cyrofen://server_jm");
                    }
                });
                break;
            case "train":

                drawable = getResources().getDrawable(R.mipmap.mk_train_empty_icon);
                tvHint.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                tvHint.setText("您还没有关注的培训～");
                tvLook.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Routers.open(getBaseContext(), "cyrofen://server_px");
                    }
                });
                break;
        }


        return view;

    }

    @OnClick({R.id.tv_edit, R.id.tv_cancel_focus})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_edit:
                // The button label holds the edit state: the edit label means edit mode is off.
                // Each tap flips the label and posts the matching event.
                if (tvEdit.getText().toString().equals(edit)) {
                    tvEdit.setText(complete);
                    EventBus.getDefault().post(new MessageEvent(true));
                } else {
                    tvEdit.setText(edit);
                    EventBus.getDefault().post(new MessageEvent(false));
                }


                break;
            case R.id.tv_cancel_focus:

                String ids = cancelIds;
                // The trailing comma is dropped, so "3,7," is sent as "3,7". An empty string is
                // passed through unchanged.
                if (ids != null && ids.length() > 1) {
                    ids = ids.substring(0, ids.length() - 1);
                }

                delData(ids);

                break;
        }
    }

    // The MAIN thread mode delivers the event on the UI thread whatever thread posted it.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // 在主线程更新UI
        mAdapter.isEdit = event.isEdit;
        // This updates the buttons and cancelIds for the new mode, then redraws so the rows
        // reflect the adapter's new isEdit flag.
        updateCancleButton(event.isEdit);

        mAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent1 event) {
        // A count of zero hides the edit button but keeps its space (INVISIBLE); otherwise its
        // label is set to match the edit flag.
        if (event.num == 0) {
            tvEdit.setVisibility(View.INVISIBLE);
        } else {
            tvEdit.setVisibility(View.VISIBLE);
            if (event.isEdit) {
                tvEdit.setText("完成");
            } else {
                tvEdit.setText("编辑");
            }
        }
    }

    // In edit mode, the delete bar and the edit button appear only when the list has items;
    // leaving edit mode hides the bar and shows the edit button. Either way, the selected cids are
    // then recomputed.
    private void updateCancleButton(boolean isEdit) {
        if (isEdit) {

            if (mAdapter.getData().size() == 0) {
                llDelete.setVisibility(View.GONE);
                tvCancelFocus.setVisibility(View.GONE);
                tvEdit.setVisibility(View.GONE);
            } else {
                llDelete.setVisibility(View.VISIBLE);
                tvCancelFocus.setVisibility(View.VISIBLE);
                tvEdit.setVisibility(View.VISIBLE);
            }


        } else {
            llDelete.setVisibility(View.GONE);
            tvCancelFocus.setVisibility(View.GONE);
            tvEdit.setVisibility(View.VISIBLE);
        }
        // The ids are rebuilt from scratch, so with cids 3 and 7 checked the result is "3,7,".
        // When nothing is checked, the cancel button is disabled.
        cancelIds = "";
        for (JoinAndTrainProductModel model : mAdapter.getData()) {
            if (model.ischeck) {
                cancelIds += model.cid;
                cancelIds += ",";
            }


        }
        if (cancelIds.isEmpty()) {

            tvCancelFocus.setEnabled(false);
        } else {

            tvCancelFocus.setEnabled(true);
        }
    }

    // Posted by the edit button and consumed here to switch the adapter's edit mode.
    public static class MessageEvent {
        public final boolean isEdit;

        public MessageEvent(boolean isEdit) {
            this.isEdit = isEdit;
        }
    }

    // Carries an item count and an edit flag; onMessageEvent(MessageEvent1) uses them to hide the
    // edit button or relabel it.
    public static class MessageEvent1 {
        public final int num;
        public final boolean isEdit;

        public MessageEvent1(int num, boolean isEdit) {
            this.num = num;
            this.isEdit = isEdit;
        }
    }

    // Requests page `page`. A refresh replaces the adapter data and a load-more appends to it,
    // after which opreateLoadMore decides whether more pages follow.
    public void getData(final boolean isRefresh) {
        JoinAndTrainClient.serviceList(gzType, page, length, new OnRequestCallback<ArrayList<JoinAndTrainProductModel>>() {
            @Override
            protected void onResponse(ArrayList<JoinAndTrainProductModel> data) {
                // The edit button's visibility follows only the size of this response, including
                // on a load-more.
                if (data.size() == 0) {
                    tvEdit.setVisibility(View.GONE);
                } else {
                    tvEdit.setVisibility(View.VISIBLE);
                }
                if (isRefresh) {
                    mAdapter.setNewData(data);

                } else {
                    mAdapter.addData(data);
                }

                opreateLoadMore(data);
            }

            @Override
            protected void onFailed(String code, String message) {
                // Only load-more failures are reported to the adapter; a failed refresh leaves the
                // current list as it is.
                if (!isRefresh) {
                    mAdapter.loadMoreFail();
                }
            }

            @Override
            protected void onException(String message) {
                ptrRefresh.refreshComplete();
                errorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }

            // Either ending stops the pull-to-refresh animation and hides the loading layout.
            @Override
            protected void onFinish() {
                ptrRefresh.refreshComplete();
                errorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }
        });
    }

    public void delData(String cids) {
        // Cancellation returns the refreshed list for the first page, which then replaces all
        // shown data.
        page = 0;
        JoinAndTrainClient.serviceCollectCancel(cids, gzType, page, length, new OnRequestCallback<ArrayList<JoinAndTrainProductModel>>() {
            @Override
            protected void onResponse(ArrayList<JoinAndTrainProductModel> data) {

                mAdapter.setNewData(data);
                opreateLoadMore(data);
                // The cancel ids are recomputed from the new data, and the delete bar stays in
                // edit-mode form.
                updateCancleButton(true);
            }

            @Override
            protected void onFailed(String code, String message) {
                // The server's failure message is shown as a centred toast.
                CustomToast.showToastCenter(getBaseContext(), message, Toast.LENGTH_SHORT);
            }

            @Override
            protected void onException(String message) {
                errorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }

            @Override
            protected void onFinish() {
                errorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }
        });
    }

    private void loadMore() {

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData(false);
            }
        });
    }

    // With length 10, a response of 10 items advances page and lets load-more continue; a response
    // of 7 items calls loadMoreEnd, so no further pages are requested.
    private void opreateLoadMore(ArrayList<JoinAndTrainProductModel> data) {
        if (data.size() < length) {
            mAdapter.loadMoreEnd();
        } else {
            page++;
            mAdapter.loadMoreComplete();
        }
    }

    // Resetting page makes the next response the first page, which getData(true) uses to replace
    // the list.
    private void refresh() {
        page = 0;
        getData(true);
    }

    private void pullToRefresh() {
        ptrRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh only begins when the content is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
    }

    private void errorClick() {
        errorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the error layout shows the loading state again and reloads from the
                // first page.
                errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                refresh();
            }
        });
    }
}
