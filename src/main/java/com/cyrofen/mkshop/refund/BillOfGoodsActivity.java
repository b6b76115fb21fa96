/*
 * Shows a vertical list of bill-of-goods entries for the give id passed in when the screen is
 * opened. onCreate binds the views, installs an empty adapter, then requests the list through
 * ShoppingClient.opmlist. A successful response replaces the adapter data, a failure shows a
 * centered toast, and an exception switches the error layout to its network-error state. Tapping
 * the error layout shows the loading state and sends the same request again. Each request's
 * subscription is handed to addCancelRequest.
 */
package com.cyrofen.mkshop.refund;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.net.ShoppingClient;
import com.cyrofen.mkshop.refund.adapter.BillOfGoodsAdapter;
import com.cyrofen.mkshop.refund.model.BillOfGoodsModel;
import com.cyrofen.mkshop.widget.CustomToast;
import com.cyrofen.mkshop.widget.EmptyLayout;
import com.github.mzule.activityrouter.annotation.Router;

import java.util.ArrayList;

import rx.Subscription;

/**
 * The :giveid placeholder pairs with the "giveid" string extra read in onCreate.
 */
@Router("bill_of_goods/:giveid")
public class BillOfGoodsActivity extends BaseBarActivity {

    @BindView(R.id.rv_lists)
    RecyclerView rvLists;
    private BillOfGoodsAdapter madater;
    @BindView(R.id.error_layout)
    EmptyLayout errorLayout;
    private String giveid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_of_goods);
        ButterKnife.bind(this);
        giveid = getIntent().getStringExtra("giveid");
        // initRececlerView must run before getdata, because the response callback writes into
        // madater, which is only created there.
        initRececlerView();
        getdata();
    }

    private void getdata() {
       Subscription sub= ShoppingClient.opmlist(giveid, new OnRequestCallback<ArrayList<BillOfGoodsModel>>() {
            @Override
            protected void onResponse(ArrayList<BillOfGoodsModel> data) {
                madater.setNewData(data);
            }

            @Override
            protected void onFailed(String code, String message) {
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
        addCancelRequest(sub);
    }

    private void initRececlerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getBaseContext());
        manager.setOrientation(OrientationHelper.VERTICAL);
        rvLists.setLayoutManager(manager);
        madater = new BillOfGoodsAdapter(new ArrayList<BillOfGoodsModel>());
        rvLists.setAdapter(madater);
    }

    @OnClick(R.id.error_layout)
    public void onViewClicked() {
        // A retry replaces the list rather than appending to it, since onResponse calls setNewData
        // with the fresh result.
        errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        getdata();
    }

    private View getHeadView() {
        View view = View.inflate(getBaseContext(), R.layout.mk_bill_of_goods, null);
        return view;
    }
}
