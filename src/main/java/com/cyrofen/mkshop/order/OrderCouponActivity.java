/*
 * Shows a list of coupon models passed in by the caller and returns the index of the one the user
 * taps. onCreate inflates the layout, binds the views, reads the list from the "data" extra and
 * builds the RecyclerView around it. It then installs a tap listener that sends the tapped
 * position back as the "pos" extra with RESULT_OK and closes the screen.
 */
package com.cyrofen.mkshop.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity;
import com.cyrofen.mkshop.model.MarketingModel;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

public class OrderCouponActivity extends BaseBarActivity {
    @BindView(R.id.rv_coupons)
    RecyclerView mRvCoupons;
    private OrderCouponAdapter mOrderCouponAdapter;
    private ArrayList<MarketingModel> mCoupons;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_coupon);
        // Binding has to come after setContentView so the annotated views can be found in the
        // inflated layout; tvTitle and mRvCoupons stay null until this runs.
        ButterKnife.bind(this);
        tvTitle.setText("选择代金/折扣券");
        // Must be read before initRecyclerView, which hands this same list to the adapter.
        mCoupons = (ArrayList) getIntent().getSerializableExtra("data");

        initRecyclerView();
        mRvCoupons.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                Intent intent = new Intent();
                // The position indexes the list received in "data", so the caller can look up the
                // chosen coupon in its own copy; for example, tapping the third row returns 2.
                intent.putExtra("pos", position);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager llm = new LinearLayoutManager(getBaseContext());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        mRvCoupons.setLayoutManager(llm);
        mRvCoupons.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getBaseContext())
                .color(getResources().getColor(R.color.divider_color)).sizeResId(R.dimen.divider_height)
                .marginResId(R.dimen.divider_mgleft, R.dimen.divider_mgleft)
                .build());
        mOrderCouponAdapter = new OrderCouponAdapter(mCoupons);
        mRvCoupons.setAdapter(mOrderCouponAdapter);

    }
}
