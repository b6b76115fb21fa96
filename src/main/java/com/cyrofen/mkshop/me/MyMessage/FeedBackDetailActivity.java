/*
 * Shows one feedback entry. The id read on creation is sent to AccountClient.feedbackDetail each
 * time the activity starts. A successful reply fills the feedback text, an optional strip of proof
 * photos, the reply message and two dates. Failures show a centred toast, exceptions switch the
 * EmptyLayout to its network-error state, and the finish callback hides it; tapping that layout
 * shows a loading state and repeats the request.
 */
package com.cyrofen.mkshop.me.MyMessage;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity;
import com.cyrofen.mkshop.model.memessage.FeedBackMessageModel;
import com.cyrofen.mkshop.net.AccountClient;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.widget.CustomToast;
import com.cyrofen.mkshop.widget.EmptyLayout;
import com.github.mzule.activityrouter.annotation.Router;

import java.util.Arrays;
import java.util.List;

import rx.Subscription;

@Router("feedback?:id")
public class FeedBackDetailActivity extends BaseBarActivity {


    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_feedback_content)
    TextView tvFeedbackContent;
    @BindView(R.id.rv_img)
    RecyclerView rvImg;
    @BindView(R.id.ll_upload_proof)
    LinearLayout llUploadProof;
    @BindView(R.id.error_layout)
    EmptyLayout errorLayout;
    private String id;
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
        setContentView(R.layout.activity_feed_back_detail);
        ButterKnife.bind(this);
        // This is null when the launching intent lacks the extra, and that value is passed
        // unchanged to the request.
        id = getIntent().getStringExtra("id");
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so coming back to this screen reloads the entry.
        getData();
    }
    private void getData() {
        Subscription subscription = AccountClient.feedbackDetail(id, new OnRequestCallback<FeedBackMessageModel>() {
            @Override
            protected void onResponse(FeedBackMessageModel data) {
                updateView(data);
            }
            @Override
            protected void onFailed(String code, String message) {
                CustomToast.showToastCenter(getBaseContext(),message , Toast.LENGTH_SHORT);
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
        addCancelRequest(subscription);
    }

    private void updateView(FeedBackMessageModel data) {
        tvFeedbackContent.setText(data.feedbackcommnet);
        // Only null hides the proof row here, so any non-null picurl produces at least one photo
        // item. Splitting drops the whitespace around each comma, so "x, y" becomes "x" and "y".
        if (data.picurl!=null) {
            llUploadProof.setVisibility(View.VISIBLE);
            List<String> items = Arrays.asList(data.picurl.split("\\s*,\\s*"));
            LinearLayoutManager manager = new LinearLayoutManager(getBaseContext());
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvImg.setLayoutManager(manager);
            ComplaintDetailPhoneAdapter adapter = new ComplaintDetailPhoneAdapter(items);
            rvImg.setAdapter(adapter);
        }
        else
            llUploadProof.setVisibility(View.GONE);

        // As on the complaint screen, a null reply is shown as empty text.
        tvStateMessage.setText("星禾平台已经处理您的投诉，处理问题："+(data.reply != null ? data.reply : ""));
        // tvTime takes the reply date and tvTime1 the date the feedback was sent.
        tvTime.setText(data.replydate);
        tvTime1.setText(data.feedbackdate);
    }


    @OnClick(R.id.error_layout)
    public void onClick() {
        // The loading state stays until the repeated request's callbacks change it.
        errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        getData();
    }
}
