/*
 * Shows the list of withdrawal records fetched through MoneyBagClient and opens a detail screen
 * for the tapped record. onCreate binds views, initView builds the list with an empty adapter and
 * an empty-state view, and getData then requests the records and swaps them into that adapter. A
 * tapped row's PresentRecordModel is serialized into a Bundle under the keys
 * PresentRecordDetailsActivity reads back. Tapping the error layout runs getData again.
 */
package com.cyrofen.mkshop.me.moneybag;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity;
import com.cyrofen.mkshop.me.moneybag.adapter.PresentRecordAdapter;
import com.cyrofen.mkshop.me.moneybag.model.PresentRecordModel;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.net.moneybag.MoneyBagClient;
import com.cyrofen.mkshop.widget.CustomToast;
import com.cyrofen.mkshop.widget.EmptyLayout;
import com.github.mzule.activityrouter.annotation.Router;

import java.util.ArrayList;

import rx.Subscription;

/**
 * Registers this screen under the route name "presentrecord" so it can be opened by route as well
 * as by class.
 */
@Router("presentrecord")
public class PresentRecordActivity extends BaseBarActivity {


    @BindView(R.id.tv_back)
    TextView mTvBack;
    @BindView(R.id.error_layout)
    EmptyLayout errorLayout;
    /**
     * Looked up with findViewById in initView rather than bound, so it is null until initView
     * runs.
     */
    public RecyclerView mRecyclerView;
    public PresentRecordAdapter mPresentRecordAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_present_record);

        // Must follow setContentView, because binding looks the views up in the inflated layout
        // and a required view that is missing throws.
        ButterKnife.bind(this);

        // initView has to run before getData: the request callback writes into
        // mPresentRecordAdapter, which initView creates.
        initView();

        getData();
    }


    private void initView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_presentrecord);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts from an empty list so the adapter exists before the request returns.
        mPresentRecordAdapter = new PresentRecordAdapter(new ArrayList<PresentRecordModel>());
        mRecyclerView.setAdapter(mPresentRecordAdapter);


        // Inflated without a parent; the adapter shows it in place of rows whenever its data list
        // is empty.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_present_record, null);
        mPresentRecordAdapter.setEmptyView(emptyView);

        // Only onItemClick acts; the long-click and child-click callbacks are left empty.
        mRecyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(PresentRecordActivity.this, PresentRecordDetailsActivity.class);
                Bundle presentRecordBundle = new Bundle();
                // position indexes the adapter's current data, so tapping the third row reads
                // get(2).
                PresentRecordModel data = (PresentRecordModel) adapter.getData().get(position);
                presentRecordBundle.putSerializable("PresentRecordBundle", data);
                // The outer extra key "PresentRecordData" and the inner key "PresentRecordBundle"
                // must match the ones the detail screen reads.
                intent.putExtra("PresentRecordData", presentRecordBundle);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    public void getData() {
        Subscription mSubscription = MoneyBagClient.getShopWithdraw(new OnRequestCallback<ArrayList<PresentRecordModel>>() {
            @Override
            protected void onResponse(ArrayList<PresentRecordModel> data) {
                Log.e("onResponsePayDetails", data.toString());
                // setNewData replaces the whole list, so a retry shows the fresh result instead of
                // appending to the old rows.
                mPresentRecordAdapter.setNewData(data);

            }

            @Override
            protected void onFailed(String code, String message) {
                // A server-side failure only shows its message; the error layout is not switched
                // to an error state here.
                CustomToast.showToastCenter(getBaseContext(), message, Toast.LENGTH_SHORT);
            }

            @Override
            protected void onException(String message) {
                // Shows the network-error state; a click on it comes back through onViewClicked
                // and retries.
                errorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }

            @Override
            protected void onFinish() {
                errorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }
        });
        addCancelRequest(mSubscription);
    }


    /**
     * Bound to the error layout, so any click on it re-requests the list.
     */
    @OnClick(R.id.error_layout)
    public void onViewClicked() {
        getData();
    }
}
