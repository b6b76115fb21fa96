/*
 * Shows a list of full-reduction marketing offers that the caller passes in, so the user can pick
 * one for an order. onCreate reads the offer list and the order price from the launching intent,
 * then builds the list with an OrderMjsAdapter. Tapping a row returns that row's index to the
 * caller and closes the screen. Tapping a row's "more" view opens a detail page for that offer
 * through RouterUtil. The extras must be read before initRecyclerView runs, because the adapter is
 * built from both values.
 */
package com.cyrofen.mkshop.order;

import android.app.Activity;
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
import com.cyrofen.mkshop.router.RouterUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class OrderMjsActivity extends BaseBarActivity {

    @BindView(R.id.rv_coupons)
    RecyclerView mRvCoupons;


    @BindView(R.id.tv_title)
    TextView tvTitle;
    private ArrayList<MarketingModel> mCoupons;
    private OrderMjsAdapter mOrderMjsAdapter;
    private double finalprice;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_coupon);
        ButterKnife.bind(this);
        tvTitle.setText("选择满减送活动");
        // The caller must put an ArrayList of MarketingModel under "data", since the size log on
        // the next line calls a method on it.
        mCoupons = (ArrayList<MarketingModel>) getIntent().getSerializableExtra("data");
        // If no "price" extra is present, the order amount falls back to 0.0.
        finalprice=getIntent().getDoubleExtra("price",0.0);
        Log.e("tag", "size:" + mCoupons.size());
        // This runs after both extras are stored, so the adapter receives the real list and price.
        initRecyclerView();
        mRvCoupons.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent in = new Intent();
                // The index is the row's position in the list passed under "data", so the caller
                // looks up the chosen offer in its own list by this value.
                in.putExtra("pos", position);
                setResult(Activity.RESULT_OK, in);
                finish();
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // Child clicks reach here only for the "more" view that the adapter registers
                    // for each row, so the position names that row's offer.
                    MarketingModel marketingModel = mOrderMjsAdapter.getData().get(position);
                    // Only the parameter values are encoded, so "=" and "&" stay as separators.
                    // For example, the page receives "mdetailid=5&orderamount=12.5".
                    RouterUtil.open(getBaseContext(), "https://mall.example/opMovementDetail/a/getFullCutDetail.html?mdetailid=" + URLEncoder.encode(String.valueOf(marketingModel.getMdetailid()), "utf-8") + "&orderamount=" + URLEncoder.encode(String.valueOf(finalprice), "utf-8"));
                } catch (UnsupportedEncodingException e) {
                    // If encoding fails, the trace is printed and no page is opened.
                    e.printStackTrace();
                }
            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getBaseContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvCoupons.setLayoutManager(manager);
        // The adapter is built from the offer list and order price read in onCreate.
        mOrderMjsAdapter = new OrderMjsAdapter(mCoupons, finalprice);
        mRvCoupons.setAdapter(mOrderMjsAdapter);
    }
}
