/*
 * Shows the shop's income and payout records in a list and opens a detail screen for any row that
 * is tapped. onCreate binds the views, then initView builds the RecyclerView, its adapter, the
 * empty-state view and the row tap handler. Only after that does getData run, because its callback
 * writes into mPayDetailsAdapter. Each getData call fetches the whole list again and replaces what
 * the adapter shows. Tapping the error layout calls getData again.
 */
package com.cyrofen.mkshop.me.moneybag;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity;
import com.cyrofen.mkshop.me.moneybag.adapter.PayDetailsAdapter;
import com.cyrofen.mkshop.me.moneybag.model.PayDetailsModel;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.net.moneybag.MoneyBagClient;
import com.cyrofen.mkshop.router.RouterUtil;
import com.cyrofen.mkshop.widget.CustomToast;
import com.cyrofen.mkshop.widget.EmptyLayout;
import com.github.mzule.activityrouter.annotation.Router;

import java.util.ArrayList;

import rx.Subscription;

@Router("paydetails")
public class PayDetailsActivity extends BaseBarActivity {
    /**
     * Created in initView and filled only by getData's onResponse, so it must exist before the
     * first request returns.
     */
    public PayDetailsAdapter mPayDetailsAdapter;
    @BindView(R.id.error_layout)
    EmptyLayout errorLayout;
    @BindView(R.id.tv_back)
    TextView mTvBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_details);
        ButterKnife.bind(this);
        // initView has to come first: getData's callbacks use mPayDetailsAdapter and errorLayout,
        // and both must be set by then.
        initView();
        getData();
    }
    public RecyclerView mRecyclerView;
    private void initView() {
        mRecyclerView = findViewById(R.id.rv_paydetails);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with an empty list so the adapter exists, and can show the empty view, before any
        // response arrives.
        mPayDetailsAdapter = new PayDetailsAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(mPayDetailsAdapter);
        //设置空页面
        View view = LayoutInflater.from(this).inflate(R.layout.empty_paydetails, null);
        // The button lives inside the inflated empty view, not the activity layout, so it is
        // looked up on that view and does not come from ButterKnife.
        Button btn_empty = (Button) view.findViewById(R.id.bt_paydetails_empty);
        btn_empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterUtil.open(getBaseContext(),"cyrofen://homepagecustom?tid=743&title=推广商品");
            }
        });
        // The adapter shows this view whenever its data list is empty, and that includes a
        // response with zero records.
        mPayDetailsAdapter.setEmptyView(view);
        //添加一个点击事件
        mRecyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                Intent intent = new Intent(PayDetailsActivity.this,PayDetailsDetailsActivity.class);
                Bundle bundle = new Bundle();
                // The position indexes into the adapter's current data, and the cast expects every
                // item to be a PayDetailsModel.
                PayDetailsModel data = (PayDetailsModel) baseQuickAdapter.getData().get(i);
                // The model goes into a Bundle under "PayDetailsBundle", and that Bundle goes in
                // as extra "PayDetailsData". PayDetailsDetailsActivity reads both keys in this
                // same nesting, so renaming either one breaks the detail screen.
                bundle.putSerializable("PayDetailsBundle",data);
                intent.putExtra("PayDetailsData",bundle);
                startActivity(intent);
            }

            // Long clicks and clicks on child views do nothing.
            @Override
            public void onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

            }
        });

    }



    /**
     * Sends one request for the full record list and hands its Subscription to the base activity
     * through addCancelRequest.
     */
    public void getData() {
        final Subscription shopIncomeFlow = MoneyBagClient.getShopIncomeFlow(new OnRequestCallback<ArrayList<PayDetailsModel>>() {
            @Override
            protected void onResponse(ArrayList<PayDetailsModel> payDetailsModels) {
                Log.e("onResponsePayDetails",payDetailsModels.toString());
                // setNewData replaces the list rather than appending, so a reload never duplicates
                // rows.
                mPayDetailsAdapter.setNewData(payDetailsModels);
            }

            @Override
            protected void onFailed(String code, String msg) {
                // On failure the server's message is shown as a centred toast, and the current
                // list stays as it was.
                CustomToast.showToastCenter(getBaseContext(),msg, Toast.LENGTH_SHORT);
            }

            @Override
            protected void onException(String msg) {
                // If onFinish runs after this, it sets the layout back to hidden. The order of the
                // two depends on OnRequestCallback.
                errorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }

            @Override
            protected void onFinish() {
                errorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }
        });
        addCancelRequest(shopIncomeFlow);
    }

    @OnClick(R.id.error_layout)
    public void onViewClicked() {
        getData();
    }
}
