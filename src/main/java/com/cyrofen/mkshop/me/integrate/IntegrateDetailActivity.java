/*
 * Lists the user's point records and shows the total passed in through the route. onCreate binds
 * the views and reads the npoints extra. It then sets up the RecyclerView with an empty adapter
 * and requests the records from AccountClient. A response replaces the adapter data, and an
 * exception puts the error layout into its network-error state. Tapping that layout shows the
 * loading state and requests again.
 */
package com.cyrofen.mkshop.me.integrate;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity;
import com.cyrofen.mkshop.net.AccountClient;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.widget.CustomToast;
import com.cyrofen.mkshop.widget.EmptyLayout;
import com.github.mzule.activityrouter.annotation.Router;

import java.util.ArrayList;

import rx.Subscription;

@Router("integrate_detail/:npoints")
public class IntegrateDetailActivity extends BaseBarActivity {

    @BindView(R.id.tv_integrate)
    TextView tvIntegrate;
    @BindView(R.id.rv_integrate_detail)
    RecyclerView rvIntegrateDetail;
    @BindView(R.id.error_layout)
    EmptyLayout errorLayout;
    private InteGrateDetailAdapter mAdapter;
    private String npoints;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integrate_detail);
        ButterKnife.bind(this);
        // Filled from the :npoints segment of the integrate_detail route and shown as given,
        // without being recounted.
        npoints = getIntent().getStringExtra("npoints");
        // initRecyclerView must run before getdata, because onResponse calls mAdapter.setNewData
        // and mAdapter is created there.
        initRecyclerView();
        initView();
        getdata();
    }

    private void initView() {
        // The extra is null when the screen opens without the parameter, so "0" is shown instead.
        if (npoints != null){
            tvIntegrate.setText(npoints);
        }else {
            tvIntegrate.setText("0");
        }
    }

    private void getdata() {
        Subscription sub = AccountClient.getUserPointDetail(
                new OnRequestCallback<ArrayList<IntegrateDetailModel>>(){
                    @Override
                    protected void onResponse(ArrayList<IntegrateDetailModel> data) {
                        // Replaces the whole list; when no records come back, the adapter falls
                        // back to the empty view set in initRecyclerView.
                        mAdapter.setNewData(data);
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
                        // Hides the error layout once the request completes.
                        errorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    }
                }
        );
        addCancelRequest(sub);
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getBaseContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvIntegrateDetail.setLayoutManager(manager);
        mAdapter = new InteGrateDetailAdapter(new ArrayList<IntegrateDetailModel>());
        rvIntegrateDetail.setAdapter(mAdapter);
        // The inflated placeholder is shown whenever the adapter has no records.
        mAdapter.setEmptyView(getEmpty());
    }

    private View getEmpty() {
        View view = View.inflate(getBaseContext(), R.layout.mk_integrate_detail_empty, null);
        return view;
    }

    @OnClick(R.id.error_layout)
    public void onViewClicked() {
        // Switches to the loading state before retrying, so the tap gives feedback at once.
        errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        getdata();
    }
}
