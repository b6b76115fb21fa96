/*
 * Lists the coupons for the product id in the arguments, loaded when the view is created, and
 * claims one when its row's get button is tapped. A row's isLoading flag marks a claim in flight:
 * getCoupon sets it and redraws, and done clears it once the request ends. Every request joins
 * mSubscriptions, which is unsubscribed when the view is destroyed.
 */
package com.cyrofen.mkshop.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.fragment.adapter.CouponDialogAdapter;
import com.cyrofen.mkshop.me.coupon.model.TogooCouponListModel;
import com.cyrofen.mkshop.model.CouponDialogModel;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.net.ShoppingClient;
import com.cyrofen.mkshop.widget.CustomToast;

import java.util.ArrayList;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 商品可领的优惠券，从底部弹出；"领取"时该行转圈直到领取有结果。
 */
public class CouponDialogFragment extends BottomDialogFragment {
    private static final String PDID = "pdid";
    private CouponDialogAdapter mAdapter;
    /**
     * Holds the list request and every claim request, so all of them can be cancelled together.
     */
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    public static CouponDialogFragment newInstance(int pdid) {
        CouponDialogFragment fragment = new CouponDialogFragment();
        Bundle args = new Bundle();
        args.putInt(PDID, pdid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_coupon_dialog, container, false);
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        RecyclerView rvCoupon = (RecyclerView) view.findViewById(R.id.rv_coupon);
        rvCoupon.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new CouponDialogAdapter(new ArrayList<CouponDialogModel>());
        rvCoupon.setAdapter(mAdapter);
        rvCoupon.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_get) {
                    // The tapped row is looked up by its position in the adapter's data.
                    getCoupon(mAdapter.getData().get(position));
                }
            }
        });
        getCoupons();
        return view;
    }

    private void getCoupons() {
        Subscription subscription = ShoppingClient.getCouponDialog(getArguments().getInt(PDID), new OnRequestCallback<ArrayList<CouponDialogModel>>() {
            @Override
            protected void onResponse(ArrayList<CouponDialogModel> data) {
                mAdapter.setNewData(data);
            }

            @Override
            protected void onFailed(String code, String message) {
                CustomToast.showToastCenter(getContext(), message, Toast.LENGTH_SHORT);
            }

            @Override
            protected void onException(String message) {
                CustomToast.showToastCenter(getContext(), R.string.internet_error, Toast.LENGTH_SHORT);
            }

            @Override
            protected void onFinish() {
            }
        });
        mSubscriptions.add(subscription);
    }

    private void getCoupon(final CouponDialogModel coupon) {
        // Repeated taps on a row whose claim is still running are ignored.
        if (coupon.isLoading) {
            return;
        }
        coupon.isLoading = true;
        // The whole list is redrawn so that the row shows its spinner.
        mAdapter.notifyDataSetChanged();
        Subscription subscription = ShoppingClient.togooCoupon(coupon.vid, coupon.mid, new OnRequestCallback<ArrayList<TogooCouponListModel>>() {
            @Override
            protected void onResponse(ArrayList<TogooCouponListModel> data) {
                // Success shows only a toast; the list is not reloaded, and onFinish resets the
                // row.
                CustomToast.showToastCenter(getContext(), "领取成功", Toast.LENGTH_SHORT);
            }

            @Override
            protected void onFailed(String code, String message) {
                CustomToast.showToastCenter(getContext(), message, Toast.LENGTH_SHORT);
                // A failed claim clears the spinner so the row can be tried again.
                done(coupon);
            }

            @Override
            protected void onException(String message) {
                CustomToast.showToastCenter(getContext(), R.string.internet_error, Toast.LENGTH_SHORT);
                done(coupon);
            }

            @Override
            protected void onFinish() {
                done(coupon);
            }
        });
        mSubscriptions.add(subscription);
    }

    private void done(CouponDialogModel coupon) {
        coupon.isLoading = false;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing before the view goes away keeps late answers from touching the adapter or
        // the context.
        mSubscriptions.unsubscribe();
        super.onDestroyView();
    }
}
