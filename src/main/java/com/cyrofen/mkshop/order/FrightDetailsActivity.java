/*
 * Shows a freight breakdown for a set of cart items. onCreate reads a shop id, a freight total and
 * a serializable send-info object from the launching intent, then turns the send-info list into
 * JSON and posts both to ShoppingClient.orderdetail. The total is drawn once into a header view,
 * and the returned rows fill a multi-type adapter below it. The error layout doubles as a retry
 * control, and each request's subscription is handed to addCancelRequest on the base activity.
 */
package com.cyrofen.mkshop.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity;
import com.cyrofen.mkshop.model.FrightDetailsModel;
import com.cyrofen.mkshop.model.FrightDetailsSendInfo;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.net.ShoppingClient;
import com.cyrofen.mkshop.util.StringUtil;
import com.cyrofen.mkshop.widget.EmptyLayout;
import com.github.mzule.activityrouter.annotation.Router;
import com.google.gson.Gson;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

import rx.Subscription;

/**
 * Registered with the activity router under "fright_details" with no path parameters, so the code
 * takes every input from intent extras.
 */
@Router("fright_details")
public class FrightDetailsActivity extends BaseBarActivity {

    @BindView(R.id.rv_fright_details )
    RecyclerView rvFrightDetails;

    @BindView(R.id.error_layout)
    EmptyLayout errorLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_back)
    TextView tvBack;
    private FrightDetailsAdapter mFrightDetailsAdapter;
    /**
     * Read by initRecyclerView to fill the header, so it has to be assigned before that call.
     */
    private Float frightTotal;
    /**
     * Built once in onCreate from the send-info list and sent unchanged by every retry.
     */
    private String mOsCarts;
    private String mSpid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fright_details);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        mSpid = intent.getStringExtra("spid");
        // Falls back to -0.0f when the intent carries no "fright" extra.
        frightTotal = intent.getFloatExtra("fright",(float)-0.0);
        FrightDetailsSendInfo frightDetailsSendInfo =
                (FrightDetailsSendInfo) intent.getSerializableExtra("osCarts");

        // Must run before requestNetWork because it creates mFrightDetailsAdapter, which the
        // response callback writes to. It also needs frightTotal, which is read above.
        initRecyclerView();
        mOsCarts = new Gson().toJson(frightDetailsSendInfo.sendInfos);
        requestNetWork();
        errorClick();
    }


    private void requestNetWork() {
        Subscription orderdetail = ShoppingClient.orderdetail(mSpid, mOsCarts, new OnRequestCallback<ArrayList<FrightDetailsModel>>() {

            @Override
            protected void onResponse(ArrayList<FrightDetailsModel> data) {
                // A null payload keeps the current rows, but the error layout is still hidden.
                if (data != null) {
                    mFrightDetailsAdapter.setNewData(data);
                }
                errorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }

            @Override
            protected void onFailed(String code, String message) {
                Log.e("Fright",message);
                // Both failure callbacks show the network-error state, which is the view
                // errorClick turns into a retry control.
                errorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }

            @Override
            protected void onException(String message) {
                Log.e("Fright",message);
                errorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }



           // Runs after the response or error callbacks; the state they set is kept.
           @Override
            protected void onFinish() {
               Log.e("Fright","dsfsdf");
            }
       });
        // Each retry calls this again, so every request's subscription is registered with the base
        // activity.
        addCancelRequest(orderdetail);
    }


    private void errorClick() {
        errorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches to the loading state, then re-sends the same spid and JSON payload.
                errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                requestNetWork();
            }
        });
    }


    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvFrightDetails.setLayoutManager(linearLayoutManager);
        rvFrightDetails.setNestedScrollingEnabled(false);
        mFrightDetailsAdapter = new FrightDetailsAdapter(new ArrayList<FrightDetailsModel>());
        View inflate = LayoutInflater.from(this).inflate(R.layout.item_fright_details_header, null);
        TextView priceTotal = (TextView) inflate.findViewById(R.id.tv_product_fright_all);
        // substring(1) drops the first character of the formatted total; if moneyFormat returned
        // "X12.00", the label would read "12.00".
        priceTotal.setText(String.format(StringUtil.moneyFormat(frightTotal.floatValue())).substring(1));
        // As a header it sits above the data rows and is kept when setNewData replaces the list.
        mFrightDetailsAdapter.addHeaderView(inflate);
        rvFrightDetails.setAdapter(mFrightDetailsAdapter);
        rvFrightDetails.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(getResources().getColor(R.color.divider_color))
                .sizeResId(R.dimen.divider_height)
                .build());
    }

}
