/*
 * Lists the promotions passed in the "data" extra as an ArrayList of MarketingModel, together with
 * the order amount in the "price" extra. Tapping an entry's check area returns its position as
 * "pos" with RESULT_OK and closes the screen, so the caller maps the index back onto the list it
 * sent. In onCreate the views are bound before they are used, and the extras are read before
 * initRecyclerView, because the adapter is built from them.
 */
package com.cyrofen.mkshop.order.mjs;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity;
import com.cyrofen.mkshop.model.MarketingModel;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

public class OrderMjsActivity extends BaseBarActivity {

    @BindView(R.id.rv_coupons)
    RecyclerView mRvCoupons;

    @BindView(R.id.tv_title)
    TextView tvTitle;


    /**
     * The list from the "data" extra, handed as-is to the adapter. Returned positions index into
     * it.
     */
    private ArrayList<MarketingModel> mCoupons;

    private OrderMjsAdapter mOrderMjsAdapter;

    /**
     * Order amount from the "price" extra, 0 when absent. Only forwarded to the adapter for the
     * detail link.
     */
    private double finalprice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_coupon);
        ButterKnife.bind(this);
        tvTitle.setText("选择满减送活动");
        // The "data" extra must be present. Otherwise mCoupons is null and the size call in the
        // log line below throws.
        mCoupons = (ArrayList<MarketingModel>) getIntent().getSerializableExtra("data");
        finalprice = getIntent().getDoubleExtra("price",0);
        Log.e("tag","size:" + mCoupons.size());
        initRecyclerView();
        mRvCoupons.addOnItemTouchListener(new SimpleClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the rl_check child is handled, the id the adapter registers for clicks in
                // convert. Plain item clicks do nothing.
                switch (view.getId()){
                    case R.id.rl_check:
                        Intent intent = new Intent();
                        // The returned position lets the caller pick the chosen promotion from its
                        // own copy of the list.
                        intent.putExtra("pos",position);
                        setResult(RESULT_OK,intent);
                        finish();
                        break;
                }
            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    /**
     * Vertical list with inset horizontal dividers. It must run after the extras are read, since
     * the adapter takes mCoupons and finalprice.
     */
    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getBaseContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvCoupons.setLayoutManager(manager);
        HorizontalDividerItemDecoration dividerItemDecoration = new HorizontalDividerItemDecoration.Builder(getBaseContext())
                .color(getResources().getColor(R.color.divider_color))
                .sizeResId(R.dimen.divider_mgright1)
                .marginResId(R.dimen.divider_mgleft2, R.dimen.divider_mgleft2).build();
        mRvCoupons.addItemDecoration(dividerItemDecoration);
        mOrderMjsAdapter = new OrderMjsAdapter(mCoupons,finalprice);
        mRvCoupons.setAdapter(mOrderMjsAdapter);

    }
}
