/*
 * Shows the college category list. On creation it requests the module list from CollegeClient and
 * fills a vertical RecyclerView through CollegeClassificationAdapter, and a tap on the error
 * layout retries the request. The request's callbacks drive the EmptyLayout: they show a network
 * error on exception and hide it when the request finishes. onResume and onPause report the page
 * to MobclickAgent under one page name.
 */
package com.cyrofen.mkshop.college.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity;
import com.cyrofen.mkshop.college.adapter.CollegeClassificationAdapter;
import com.cyrofen.mkshop.college.model.CollegeClassificationFirstModel;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.net.college.CollegeClient;
import com.cyrofen.mkshop.widget.CustomToast;
import com.cyrofen.mkshop.widget.EmptyLayout;
import com.github.mzule.activityrouter.annotation.Router;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import rx.Subscription;

/**
 * 学院首页--分类
 */
@Router(value = "xycategory")
public class CollageClassificationActivity extends BaseBarActivity implements View.OnClickListener {

    @BindView(R.id.rv_type)
    RecyclerView rvType;
    public LinearLayoutManager mLinearLayoutManager;
    /**
     * Created in initRecyclerView. The response callback in getData writes into this adapter, so
     * it must exist before a response is delivered.
     */
    public CollegeClassificationAdapter mCollegeClassificationAdapter;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.error_layout)
    EmptyLayout errorLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collage_classification);
        ButterKnife.bind(this);
        // getData is started before initRecyclerView creates the adapter, so onResponse depends on
        // the reply arriving after onCreate has returned.
        getData();
        initRecyclerView();
        errorLayout.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("学院分类");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("学院分类");
    }

    private void getData() {
        Subscription subscription = CollegeClient.moduleList(new OnRequestCallback<ArrayList<CollegeClassificationFirstModel>>() {
            @Override
            protected void onResponse(ArrayList<CollegeClassificationFirstModel> data) {
                mCollegeClassificationAdapter.setNewData(data);
                // Jumps to the last row and then back to the first, so for 5 items the list is
                // scrolled to position 4 and then left at position 0.
                rvType.scrollToPosition(data.size()-1);
                rvType.scrollToPosition(0);
            }

            @Override
            protected void onFailed(String message, String detialMess) {
                CustomToast.showToastCenter(getBaseContext(), detialMess, Toast.LENGTH_SHORT);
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
        // Hands the subscription to BaseBarActivity through addCancelRequest rather than keeping
        // it here.
        addCancelRequest(subscription);
    }

    private void initRecyclerView() {
        mLinearLayoutManager = new LinearLayoutManager(getBaseContext());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvType.setLayoutManager(mLinearLayoutManager);
        mCollegeClassificationAdapter = new CollegeClassificationAdapter(new ArrayList<>());
        rvType.setAdapter(mCollegeClassificationAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.error_layout:
                // Switches the layout to its loading state before re-requesting; the request's
                // callbacks later replace this with the error or hidden state.
                errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                getData();
                break;
            default:
                break;
        }
    }
}
