/*
 * Shows the details of one complaint. The complaint id is read when the activity is created. Each
 * time the activity starts it asks AccountClient for that complaint, and a successful reply fills
 * the bound views through updateView. A server-side failure shows a centred toast, an exception
 * switches the EmptyLayout to its network-error state, and the finish callback hides that layout.
 * Tapping the error layout shows a loading state and repeats the same request, so the id field is
 * the only state shared by creation, start and retry.
 */
package com.cyrofen.mkshop.me.MyMessage;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity;
import com.cyrofen.mkshop.model.memessage.ComplaintsMessageModel;
import com.cyrofen.mkshop.net.AccountClient;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.widget.CustomToast;
import com.cyrofen.mkshop.widget.EmptyLayout;
import com.github.mzule.activityrouter.annotation.Router;
import com.squareup.picasso.Picasso;

import java.util.Arrays;
import java.util.List;

import rx.Subscription;

@Router("complain?:id")
public class ComplaintDetailActivity extends BaseBarActivity {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_complaint_status)
    TextView tvComplaintStatus;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_bdname)
    TextView tvBdname;
    @BindView(R.id.iv_order_img)
    ImageView ivOrderImg;
    @BindView(R.id.tv_pdname)
    TextView tvPdname;
    @BindView(R.id.tv_sku)
    TextView tvSku;
    @BindView(R.id.tv_complaint_type)
    TextView tvComplaintType;
    @BindView(R.id.tv_suggest)
    TextView tvSuggest;
    @BindView(R.id.error_layout)
    EmptyLayout errorLayout;
    @BindView(R.id.activity_complaint_detail)
    LinearLayout activityComplaintDetail;
    private String id;
    @BindView(R.id.rv_img)
    RecyclerView rvImg;
    @BindView(R.id.ll_upload_proof)
    LinearLayout llUploadProof;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_state_message)
    TextView tvStateMessage;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_state1)
    TextView tvState1;
    @BindView(R.id.tv_state_message1)
    TextView tvStateMessage1;
    @BindView(R.id.tv_time1)
    TextView tvTime1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint_detail);
        ButterKnife.bind(this);
        // getStringExtra returns null when the launching intent lacks this extra, and that null is
        // what getData later sends; the route annotation declares a parameter of the same name.
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Fetching here rather than in onCreate means the complaint is reloaded every time the
        // screen becomes visible again, for example after returning from another activity.
        getData();
    }

    private void getData() {
        Subscription subscription = AccountClient.complaintDetail(id, new OnRequestCallback<ComplaintsMessageModel>() {
            @Override
            protected void onResponse(ComplaintsMessageModel data) {
                updateView(data);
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
        // The subscription is handed to the base activity through addCancelRequest so it is
        // registered with the screen's other requests.
        addCancelRequest(subscription);
    }

    private void updateView(ComplaintsMessageModel data) {
        tvOrderNum.setText(data.detail.orderid);
        tvBdname.setText(data.detail.bdname);
        // The order image is loaded from the image service with the detail's img1 key appended.
        // The same string is used as Picasso's stable cache key, and fit() scales the image to the
        // view's measured size.
        Picasso.with(getBaseContext())
                .load("https://img.shop.example/downurl.json?key=" + data.detail.img1)
                .stableKey("https://img.shop.example/downurl.json?key=" + data.detail.img1)
                .fit()
                .placeholder(R.drawable.image_place_holder)
                .into(ivOrderImg);
        tvPdname.setText(data.detail.pdname);
        tvSku.setText(data.detail.getSku().toString());
        tvComplaintType.setText(data.osOrderComplainType.compainTypeName);
        tvSuggest.setText(data.complaincommnet);
        // Both a null and an empty picurl hide the proof row. Otherwise the value is split on
        // commas with any surrounding whitespace dropped, so "a.jpg , b.jpg" gives two items,
        // "a.jpg" and "b.jpg", which are shown in a horizontal strip.
        if (data.picurl != null && !data.picurl.isEmpty()) {
            llUploadProof.setVisibility(View.VISIBLE);
            List<String> items = Arrays.asList(data.picurl.split("\\s*,\\s*"));
            System.out.println(items.toString());
            LinearLayoutManager manager = new LinearLayoutManager(getBaseContext());
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvImg.setLayoutManager(manager);
            ComplaintDetailPhoneAdapter adapter = new ComplaintDetailPhoneAdapter(items);
            rvImg.setAdapter(adapter);
        }else
            llUploadProof.setVisibility(View.GONE);
        // With no reply the message shows only the fixed prefix; otherwise the reply text is
        // appended directly after it.
        if (data.reply==null)
            tvStateMessage.setText("星禾平台已经处理您的投诉，处理问题：");
        else
            tvStateMessage.setText("星禾平台已经处理您的投诉，处理问题："+data.reply);
        // tvTime carries the reply date and tvTime1 the date the complaint was made.
        tvTime.setText(data.replydate);
        tvTime1.setText(data.complaindate);
    }


    @OnClick(R.id.error_layout)
    public void onClick() {
        // The loading state is shown first and stays until the repeated request's callbacks
        // replace it.
        errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        getData();
    }
}
