/*
 * Shows the details and progress history of one refund request for an order line. onCreate reads
 * orderid and detailid from the launching intent, fetches the record through
 * ShoppingClient.saleView, and builds a vertical list whose header holds the summary. getHeadView
 * caches the header's views in fields, which initView fills from the response and updateview
 * redraws. A local RefundProgressModel holds only the fold flag that the header's fold row
 * toggles. Tapping the error layout reloads, and tapping the phone number opens a dialog that asks
 * for CALL_PHONE permission before dialing.
 */
package com.cyrofen.mkshop.refund;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.net.ShoppingClient;
import com.cyrofen.mkshop.refund.adapter.RefundProgressAdapter;
import com.cyrofen.mkshop.refund.model.RefundProgressModel;
import com.cyrofen.mkshop.util.StringUtil;
import com.cyrofen.mkshop.widget.CustomToast;
import com.cyrofen.mkshop.widget.EmptyLayout;
import com.github.mzule.activityrouter.annotation.Router;
import com.squareup.picasso.Picasso;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;

import java.util.ArrayList;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * The two path placeholders share their names with the intent extras that onCreate reads.
 */
@Router("refund_lease_back_detail/:orderid/:detailid")
public class RefundLeasebackDetailActivity extends BaseBarActivity {


    @BindView(R.id.rv_progress)
    RecyclerView rvProgress;
    @BindView(R.id.error_layout)
    EmptyLayout errorLayout;
    private RefundProgressAdapter refundProgressAdapter;
    private TextView tvState;
    private TextView tvBrandName;
    private TextView tvRefundType;
    private TextView tvRefundPrice;
    private TextView tvRefundCause;
    private TextView tvRefundExplain;
    private TextView tvUploadProofName;
    private ImageView iv1;
    private ImageView iv2;
    private ImageView iv3;
    private RelativeLayout rlPhoto;
    private LinearLayout llFlod;
    private LinearLayout llMach;
    private TextView tvFlod;
    /**
     * Created in onCreate and used only for isFlod, the expanded or collapsed state of the
     * header's detail block. The fetched record is a separate object handed straight to initView.
     */
    private RefundProgressModel model;
    protected NormalAlertDialog callPhoneDialog;
    private TextView tvCellphone;
    private LinearLayout llRefundType;
    private String orderid;
    private String detailid;
    /**
     * Scratch holder for whichever icon initView or updateview is setting at the moment; nothing
     * reads it back later.
     */
    private Drawable drawable;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_leaseback_detail);
        ButterKnife.bind(this);
        orderid = getIntent().getStringExtra("orderid");
        detailid = getIntent().getStringExtra("detailid");
        // Gives the fold toggle a model to flip before any response has arrived; isFlod starts at
        // its default, so the block opens collapsed.
        model = new RefundProgressModel();
        getdata();
        initRecyclerView();
    }

    private void initRecyclerView() {

        LinearLayoutManager manager = new LinearLayoutManager(getBaseContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvProgress.setLayoutManager(manager);
        // The adapter starts with an empty list; getdata's response replaces it through
        // setNewData.
        refundProgressAdapter = new RefundProgressAdapter(new ArrayList<RefundProgressModel.SalesBean>());
        rvProgress.setAdapter(refundProgressAdapter);
        View headView = getHeadView();
        // The header sits above the progress rows, and its child views stay reachable through the
        // fields set in getHeadView.
        refundProgressAdapter.setHeaderView(headView);

    }

    private View getHeadView() {
        View headView = View.inflate(getBaseContext(), R.layout.mk_refund_lease_back_detail_head, null);
        tvState = (TextView) headView.findViewById(R.id.tv_state);
        tvBrandName = (TextView) headView.findViewById(R.id.tv_brand_name);
        tvRefundType = (TextView) headView.findViewById(R.id.tv_refund_type);
        llRefundType = (LinearLayout) headView.findViewById(R.id.ll_refund_type);
        tvRefundPrice = (TextView) headView.findViewById(R.id.tv_refund_price);
        tvRefundCause = (TextView) headView.findViewById(R.id.tv_refund_cause);
        tvRefundExplain = (TextView) headView.findViewById(R.id.tv_refund_explain);
        tvUploadProofName = (TextView) headView.findViewById(R.id.tv_upload_proof_name);
        iv1 = (ImageView) headView.findViewById(R.id.iv_1);
        iv2 = (ImageView) headView.findViewById(R.id.iv_2);
        iv3 = (ImageView) headView.findViewById(R.id.iv_3);
        rlPhoto = (RelativeLayout) headView.findViewById(R.id.rl_photo);
        llMach = (LinearLayout) headView.findViewById(R.id.ll_mach);
        tvFlod = (TextView) headView.findViewById(R.id.tv_flod);
        llFlod = (LinearLayout) headView.findViewById(R.id.ll_flod);
        tvCellphone = (TextView) headView.findViewById(R.id.tv_cellphone);
        // Each tap flips the fold flag and redraws the fold row, so the expanded state lasts until
        // the next tap.
        llFlod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                model.isFlod = !model.isFlod;
                updateview();
            }
        });
        return headView;
    }

    @Override
    protected NormalAlertDialog showCallPhoneDialog(final String phone) {
        callPhoneDialog = new NormalAlertDialog.Builder(RefundLeasebackDetailActivity.this)
                .setWidth(0.68f)
                .setHeight(0.16f)
                .setTitleVisible(false)
                .setContentText(phone)
                .setContentTextColor(R.color.mk_text2)
                .setLeftButtonText("取消")
                .setLeftButtonTextColor(R.color.mk_text3)
                .setRightButtonText("呼叫")
                .setRightButtonTextColor(R.color.mk_orange)
                .setOnclickListener(new DialogOnClickListener() {
                    @Override
                    public void clickLeftButton(View view) {
                        callPhoneDialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(View view) {
                        // The permission result arrives on the main thread. If granted, it starts
                        // an ACTION_CALL intent with a tel: URI and closes the dialog. If denied,
                        // it only shows a toast and leaves the dialog open.
                        RxPermissions.getInstance(getBaseContext())
                                .request(Manifest.permission.CALL_PHONE)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<Boolean>() {
                                    @Override
                                    public void call(Boolean aBoolean) {
                                        if (aBoolean) {
                                            Intent phoneIntent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + phone));
                                            startActivity(phoneIntent);
                                            callPhoneDialog.dismiss();
                                        } else {
                                            CustomToast.showToast(getBaseContext(), "没有给权限", Toast.LENGTH_SHORT);
                                        }
                                    }
                                });
                    }
                })
                .build();
        return callPhoneDialog;
    }

    private void getdata() {

        // onFailed only shows the server message, onException shows the network error state, and
        // onFinish hides the error layout.
        Subscription sub = ShoppingClient.saleView(orderid, detailid, new OnRequestCallback<RefundProgressModel>() {
            @Override
            protected void onResponse(RefundProgressModel data) {
                initView(data);
                // The same sales list feeds the progress rows, and initView reads its first entry
                // to pick the state text.
                refundProgressAdapter.setNewData(data.sales);
            }

            @Override
            protected void onFailed(String code, String message) {

                CustomToast.showToastCenter(getBaseContext(), message, Toast.LENGTH_SHORT);

            }

            @Override
            protected void onException(String message) {
                Log.e("ERR", message);
                errorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }

            @Override
            protected void onFinish() {
                errorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }
        });

        // Hands the subscription to the base activity through addCancelRequest.
        addCancelRequest(sub);
    }

    private void initView(final RefundProgressModel data) {
        // The click handler captures this response, so a later reload rebinds it to the new
        // record's bdtelphone.
        tvCellphone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("phone", data.bdtelphone);
                showCallPhoneDialog(data.bdtelphone).show();
            }
        });
        tvBrandName.setText(data.sale.bdname);
        // The state comes from the first sales entry. For example, salestatus "0" with
        // presalestatus "8" or "1" shows the failure text and icon, while "0" with any other
        // presalestatus shows waiting for review. A code with no case leaves the state view
        // unchanged.
        switch (data.sales.get(0).salestatus) {
            case "0":
                if (data.sales.get(0).presalestatus.equals("8") || data.sales.get(0).presalestatus.equals("1")) {
                    tvState.setText("退款失败");
                    drawable = getResources().getDrawable(R.mipmap.mk_refund_failed);
                    tvState.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                } else {
                    tvState.setText("等待审核");
                    drawable = getResources().getDrawable(R.mipmap.mk_refund_wait_for_review);
                    tvState.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                }
                break;
            case "1":
            case "2":
                tvState.setText("等待审核");
                drawable = getResources().getDrawable(R.mipmap.mk_refund_wait_for_review);
                tvState.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                break;
            case "3":
                tvState.setText("等待我发货");
                drawable = getResources().getDrawable(R.mipmap.mk_refund_wait_for_review);
                tvState.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                break;
            case "4":
            case "6":
                tvState.setText("等待品牌商收货");
                drawable = getResources().getDrawable(R.mipmap.mk_refund_wait_for_review);
                tvState.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                break;
            case "5":
                // For "5", the text changes only when presalestatus is "2" or "4", and the icon is
                // not touched in either case.
                if (data.sales.get(0).presalestatus.equals("2") || data.sales.get(0).presalestatus.equals("4")) {
                    tvState.setText("退款确认");
                }
                break;
            case "7":
                tvState.setText("退款成功");
                drawable = getResources().getDrawable(R.mipmap.mk_refund_success);
                tvState.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                break;
            case "8":
            case "9":
                tvState.setText("退款失败");
                drawable = getResources().getDrawable(R.mipmap.mk_refund_failed);
                tvState.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                break;
        }
        // A null ismaysend hides the refund type row. "0" shows the refund-only label, and any
        // other value shows the return-and-refund label.
        if (data.sale.ismaysend == null) {
            llRefundType.setVisibility(View.GONE);
        } else {
            if (data.sale.ismaysend.equals("0")) {
                llRefundType.setVisibility(View.VISIBLE);
                tvRefundType.setText("仅退款");
            } else {
                llRefundType.setVisibility(View.VISIBLE);
                tvRefundType.setText("退货退款");

            }
        }

        // detailtotal goes through StringUtil.moneyFormat before display.
        tvRefundPrice.setText(StringUtil.moneyFormat(data.detailtotal));
        tvRefundCause.setText(data.sale.reason);
        tvRefundExplain.setText(data.sale.bdconment);
        // Applies the current fold state to the freshly filled header.
        updateview();
        // Each non-empty image key loads into its own slot, and empty slots are hidden. For
        // example, img1 "a", img2 null and img3 "" show only iv1. If all three are null or empty,
        // iv1 shows the no-photo picture instead.
        if ((data.sale.img1 != null && !"".equals(data.sale.img1)) || (data.sale.img2 != null && !"".equals(data.sale.img2)) || (data.sale.img3 != null && !"".equals(data.sale.img3))) {
            if (data.sale.img1 != null && !"".equals(data.sale.img1)) {
                iv1.setVisibility(View.VISIBLE);
                Picasso.with(getBaseContext())
                        .load("https://img.shop.example/downurl.json?key=" + data.sale.img1)
                        .fit()
                        .placeholder(R.drawable.image_place_holder)
                        .into(iv1);
            } else {
                iv1.setVisibility(View.GONE);
            }
            if (data.sale.img2 != null && !"".equals(data.sale.img2)) {
                iv2.setVisibility(View.VISIBLE);
                Picasso.with(getBaseContext())
                        .load("https://img.shop.example/downurl.json?key=" + data.sale.img2)
                        .fit()
                        .placeholder(R.drawable.image_place_holder)
                        .into(iv2);
            } else {
                iv2.setVisibility(View.GONE);
            }
            if (data.sale.img3 != null && !"".equals(data.sale.img3)) {
                iv3.setVisibility(View.VISIBLE);
                Picasso.with(getBaseContext())
                        .load("https://img.shop.example/downurl.json?key=" + data.sale.img3)
                        .fit()
                        .placeholder(R.drawable.image_place_holder)
                        .into(iv3);
            } else {
                iv3.setVisibility(View.GONE);
            }
        } else {
            iv1.setVisibility(View.VISIBLE);
            Picasso.with(getBaseContext())
                    .load(R.mipmap.mk_refund_progress_no_photo)
                    .fit()
                    .into(iv1);
            iv2.setVisibility(View.GONE);
            iv3.setVisibility(View.GONE);
        }


    }

    /**
     * The switch has only the error layout case. It shows the loading state, then fetches again.
     */
    @OnClick(R.id.error_layout)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.error_layout:
                errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                getdata();
                break;
        }
    }

    /**
     * When expanded, llMach is shown with the collapse label and an up arrow. When collapsed, it
     * is hidden with the expand label and a down arrow. The arrow is always the right-hand
     * compound drawable.
     */
    private void updateview() {
        if (model.isFlod) {
            llMach.setVisibility(View.VISIBLE);
            tvFlod.setText("收起");
            drawable = getResources().getDrawable(R.mipmap.mk_refund_up);
            tvFlod.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        } else {
            llMach.setVisibility(View.GONE);
            tvFlod.setText("下拉");
            drawable = getResources().getDrawable(R.mipmap.mk_refund_down);
            tvFlod.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }
    }
}
