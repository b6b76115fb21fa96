/*
 * Lists the products tied to a trial or gift coupon, with a total price line. onCreate reads vid
 * and type from the intent, titles the screen from type, sets up the list, then loads it once
 * through ShoppingClient.prolist using vid. The response fills both the total through initView and
 * the adapter's rows, and tapping the error layout repeats the load.
 */
package com.cyrofen.mkshop.me.coupon;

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
import com.cyrofen.mkshop.me.coupon.adapter.TrailAndPresenterProductListAdapter;
import com.cyrofen.mkshop.me.coupon.model.TrailAndPresenterProductListModel;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.net.ShoppingClient;
import com.cyrofen.mkshop.util.StringUtil;
import com.cyrofen.mkshop.widget.CustomToast;
import com.cyrofen.mkshop.widget.EmptyLayout;
import com.github.mzule.activityrouter.annotation.Router;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

import rx.Subscription;

/**
 * Description: 试用券赠品券商品列表
 */
@Router({"trailandpresenter?:vid", "trailandpresenter/:vid/:type"})
public class TrailAndPresenterProductListActivity extends BaseBarActivity {
    @BindView(R.id.rv_product)
    RecyclerView rvProduct;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.error_layout)
    EmptyLayout errorLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    // Identifier sent to prolist; null when the intent has no vid extra.
    private String vid;
    private TrailAndPresenterProductListAdapter mAdapter;
    // Expected to be "2" or "3"; used only to pick the title.
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trail_and_presenter_product_list);
        ButterKnife.bind(this);
        vid = getIntent().getStringExtra("vid");
        type = getIntent().getStringExtra("type");
        // A missing type falls back to the trial title, as with the route that carries only vid;
        // any value other than "2" or "3" leaves the title as the layout set it.
        if (type != null) {
            switch (type) {
                case "2":
                    tvTitle.setText("试用券商品");
                    break;
                case "3":
                    tvTitle.setText("赠品券商品");
                    break;
            }
        } else {
            tvTitle.setText("试用券商品");
        }
        initRecyclerView();
        getdata();
    }

    private void getdata() {
        Subscription sub = ShoppingClient.prolist(vid, new OnRequestCallback<TrailAndPresenterProductListModel>() {
            @Override
            protected void onResponse(TrailAndPresenterProductListModel data) {
                // initView runs before the rows are set, so the total and the list come from the
                // same response.
                initView(data);
                mAdapter.setNewData(data.prolist);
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

    private void initView(TrailAndPresenterProductListModel data) {
        // addamount is formatted by StringUtil.moneyFormat and placed after the total label.
        tvPrice.setText(String.format("合计：%s", StringUtil.moneyFormat(data.addamount)));
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getBaseContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvProduct.setLayoutManager(manager);

        // Dividers use the shared divider color and height, with equal left and right margins.
        rvProduct.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getBaseContext())
                .color(getResources().getColor(R.color.divider_color))
                .sizeResId(R.dimen.divider_height)
                .marginResId(R.dimen.divider_mgleft,R.dimen.divider_mgleft)
                .build());

        mAdapter = new TrailAndPresenterProductListAdapter(new ArrayList<>());
        rvProduct.setAdapter(mAdapter);
    }

    @OnClick({R.id.tv_order, R.id.error_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_order:
                break;
            case R.id.error_layout:
                // Tapping the error layout retries the whole load with the same vid.
                getdata();
                break;
        }
    }
}
