/*
 * Screen for a flash-sale event: a horizontal timeline of time slots sits on top, with a vertical
 * list of the chosen slot's products below. Both are filled from one ShoppingClient.timeBuy
 * request keyed by the id extra. On a response the slot marked active is selected, its products
 * and countdown are shown, and a single one-second Clock starts. The Clock decrements every slot's
 * remaining time and reloads the whole list when a slot reaches zero. Tapping a slot repeats the
 * same selection steps for that slot, and onDestroy cancels the Clock.
 */
package com.cyrofen.mkshop.timebuy;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.iwgang.countdownview.CountdownView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity;
import com.cyrofen.mkshop.model.BaseProductModel;
import com.cyrofen.mkshop.model.TimeBuyModel;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.net.ShoppingClient;
import com.cyrofen.mkshop.widget.CustomToast;
import com.cyrofen.mkshop.widget.EmptyLayout;
import com.github.mzule.activityrouter.annotation.Router;
import com.github.mzule.activityrouter.router.Routers;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

/**
 * Routes open this screen with an id and an optional title, both read as string intent extras in
 * onCreate.
 */
@Router({"miaosha?:id&:title","miaosha?:id"})
public class TimeBuyActivity extends BaseBarActivity {

    @BindView(R.id.rv_time_line) RecyclerView rvTimeLine;
    @BindView(R.id.cv_timer) CountdownView cvTimer;
    @BindView(R.id. tv_title) TextView tvTitle;
    @BindView(R.id. rv_product_timebuy) RecyclerView rvProductTimeBuy;
    @BindView(R.id.tv_start) TextView tvStart;
    @BindView(R.id.tv_hint) TextView tvHint;
    @BindView(R.id.ptr_refresh) PtrClassicFrameLayout ptrRefresh;
    @BindView(R.id.error_layout) EmptyLayout errorLayout;

    private TImeBuyTimeLineAdapter mAdapter;
    private TimeBuyProductAdapter mProductAdapter;
    private String id;
    private String curTime;
    private ArrayList<TimeBuyModel> mData;
    private Clock mClock;

    // Layout manager of the timeline, which getData later uses to scroll the selected slot into
    // view.
    final LinearLayoutManager manager = new LinearLayoutManager(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_buy);
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");
        if (getIntent().getStringExtra("title") != null) {
            tvTitle.setText(getIntent().getStringExtra("title"));
        }
        // Both adapters must exist before getData runs, since its callback and the timeline click
        // handler write to mAdapter and mProductAdapter.
        initRecyclerView();
        initRecyclerView1();
        getData();

        ptrRefresh.disableWhenHorizontalMove(true);
        ptrRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Returning false means a pull gesture never starts a refresh. Reloads come from
                // the first load, the error layout tap and the Clock instead.
                return false;
            }
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getData();
            }
        });
        // Tapping the error layout retries the same request with the same id.
        errorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });
    }

    private void initRecyclerView() {
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTimeLine.setLayoutManager(manager);
        mAdapter = new TImeBuyTimeLineAdapter(new ArrayList<TimeBuyModel>());
        rvTimeLine.setAdapter(mAdapter);
        rvTimeLine.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Selection steps: mark the slot, repaint the timeline and restart the countdown.
                // The slot's remaining time is passed to the product adapter before its products,
                // so the rows bind against the new state.
                mAdapter.curPos = position;
                mAdapter.notifyDataSetChanged();
                startTimer(mAdapter.getData().get(position));

                mProductAdapter.state = mAdapter.getData().get(position).lefttime;
                mProductAdapter.setNewData(mAdapter.getData().get(position).arr);
                updateCountDown(mAdapter.getData().get(position));
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    private void initRecyclerView1() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvProductTimeBuy.setLayoutManager(manager);
        mProductAdapter = new TimeBuyProductAdapter(new ArrayList<BaseProductModel>());
        rvProductTimeBuy.setAdapter(mProductAdapter);
        rvProductTimeBuy.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getBaseContext()).color(
                getResources().getColor(R.color.divider_color))
                .margin(10, 10).sizeResId(R.dimen.divider_height).build());
        rvProductTimeBuy.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                BaseProductModel model = mProductAdapter.getData().get(position);
                // Product detail is opened through the router, with the product's pdid as a query
                // parameter.
                Routers.open(getBaseContext(), "cyrofen://productdetail?pdid=" + model.pdid);
            }
        });
    }

    private void getData() {
        // Shows the loading view; the callbacks below switch it to the error view or hide it.
        errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        ShoppingClient.timeBuy(id, new OnRequestCallback<ArrayList<TimeBuyModel>>() {
            @Override
            protected void onResponse(ArrayList<TimeBuyModel> data) {
                ptrRefresh.refreshComplete();
                mData = data;
                mAdapter.setNewData(data);
                if (data.size() > 0) {
                    // Only one Clock is created for the activity's life. With Long.MAX_VALUE as
                    // its length it keeps ticking across reloads rather than finishing.
                    if (mClock == null) {
                        mClock = new Clock(Long.MAX_VALUE, 1000);
                        mClock.start();
                    }

                    // Every slot with active == 1 is applied in turn, so if several are marked the
                    // last one wins. If none is, curPos keeps its earlier value and the products
                    // are left as they were.
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).active == 1) {
                            TimeBuyModel tempModel = data.get(i);
                            curTime = tempModel.time;
                            mProductAdapter.state = tempModel.lefttime;
                            mAdapter.curPos = i;
                            startTimer(tempModel);
                            mProductAdapter.setNewData(tempModel.arr);
                            updateCountDown(tempModel);
                        }
                    }
                    rvTimeLine.getLayoutManager().scrollToPosition(mAdapter.curPos);
                }
            }

            @Override
            protected void onFailed(String code, String message) {
                // Server-reported failures show the message as a toast and leave both lists as
                // they are.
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

    private void updateCountDown(TimeBuyModel buyModel) {
        // A slot with no time left is on sale now: the hint says the limited sale is running and
        // the timer is hidden. A positive time shows the opening-soon hint with the timer.
        if (buyModel.lefttime <= 0) {
            tvHint.setText("限时限量抢购中");
            tvHint.setTextColor(getResources().getColor(R.color.mk_orange));
            tvStart.setVisibility(View.INVISIBLE);
            cvTimer.setVisibility(View.INVISIBLE);
        } else {
            tvHint.setText("抢购即将开启");
            tvHint.setTextColor(getResources().getColor(R.color.black_4));
            tvStart.setVisibility(View.VISIBLE);
            cvTimer.setVisibility(View.VISIBLE);
        }
    }

    private void startTimer(TimeBuyModel buyModel) {
        // Zero still starts the view's countdown, while negative values leave the timer as it was.
        // lefttime is counted in milliseconds, matching the 1000-per-tick decrement in Clock.
        if (buyModel.lefttime >= 0) {
            cvTimer.start(buyModel.lefttime);
        }
    }

    // Shared one-second ticker that ages all loaded slots, not only the selected one.
    public  class Clock extends CountDownTimer {
        public Clock(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (mData != null) {
                for (TimeBuyModel model : mData
                        ) {
                    // Only slots still counting down are decremented. For example, 2500 becomes
                    // 1500, then 500, then -500; that crossing calls getData, which replaces mData
                    // with fresh server values.
                    if (model.lefttime > 0) {
                        model.lefttime -= 1000;

                        if (model.lefttime <= 0) {
                            getData();
                        }
                    }
                }
            }
        }

        @Override
        public void onFinish() {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the ticker stops it from calling getData after the screen is gone.
        if (mClock != null) {
            mClock.cancel();
        }
    }
}
