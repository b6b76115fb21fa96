/*
 * Shows the review state of a shop application whose id arrives as the "spid" extra. onCreate
 * requests the shop through AccountClient.myShop. updateUI then fills the text fields and license
 * image from the returned ShopModel and maps its spstate code to one of three state strings.
 * getFinalDecisionState uses that state to show or hide the reason block, dividers and action
 * button. The same stored state drives onClick, which either enters the homepage or reopens the
 * submission form, while back() is overridden so that leaving goes to the login route.
 */
package com.cyrofen.mkshop.account;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity;
import com.cyrofen.mkshop.model.ShopModel;
import com.cyrofen.mkshop.net.AccountClient;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.widget.CustomToast;
import com.github.mzule.activityrouter.annotation.Router;
import com.github.mzule.activityrouter.router.Routers;
import com.squareup.picasso.Picasso;

import rx.Subscription;

@Router("review_details/:spid")
public class ReviewDetailsActivity extends BaseBarActivity {


    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_final_decision)
    TextView tvFinalDecision;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_contacts_name)
    TextView tvContactsName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_invite_code)
    TextView tvInviteCode;
    @BindView(R.id.tv_city_address)
    TextView tvCityAddress;
    @BindView(R.id.tv_apply_time)
    TextView tvApplyTime;
    @BindView(R.id.tv_result_reason)
    TextView tvResultReason;
    @BindView(R.id.ll_not_pass_reason)
    LinearLayout llNotPassReason;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.activity_review_details)
    LinearLayout activityReviewDetails;
    @BindView(R.id.ll_divider_time)
    LinearLayout llDividerTime;
    @BindView(R.id.ll_divider_result)
    LinearLayout llDividerResult;
    @BindView(R.id.tv_license)
    TextView tvLicense;
    @BindView(R.id.iv_license_url)
    ImageView ivLicenseUrl;


    /**
     * These are the three values finalDecisionState can take. The switches in
     * getFinalDecisionState and onClick spell the same texts as literal case labels, so any change
     * here must be mirrored there.
     */
    private static final String ACCOUNT_REVIEW_PASS = "审核通过";
    private static final String ACCOUNT_REVIEW_NOT_PASS = "审核未通过";
    private static final String ACCOUNT_REVIEWING = "审核中";

    private String spid;
    /**
     * This is set only in updateUI, from the response's spstate.
     */
    private String finalDecisionState;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_review_details);
        ButterKnife.bind(this);


        spid = getIntent().getStringExtra("spid");

        myShopInfo(spid);
    }

    private void getFinalDecisionState() {

        // Reviewing hides the reason block, both dividers and the button. Not-passed shows all of
        // them with a resubmit button. Passed recolors the decision text and shows the time
        // divider and a white-text entry button, leaving the reason block and result divider as
        // the layout set them.
        switch (finalDecisionState) {
            case "审核中":

                llNotPassReason.setVisibility(View.GONE);
                llDividerTime.setVisibility(View.GONE);
                llDividerResult.setVisibility(View.GONE);
                btnNext.setVisibility(View.GONE);
                break;
            case "审核未通过":
                llNotPassReason.setVisibility(View.VISIBLE);
                llDividerTime.setVisibility(View.VISIBLE);
                llDividerResult.setVisibility(View.VISIBLE);
                btnNext.setVisibility(View.VISIBLE);
                btnNext.setText("重新提交资料");
                btnNext.setTextColor(getResources().getColor(R.color.account_not_pass));
                btnNext.setBackgroundResource(R.drawable.account_review_btn_bg);
                break;
            case "审核通过":
                tvFinalDecision.setTextColor(getResources().getColor(R.color.account_pass));
                llDividerTime.setVisibility(View.VISIBLE);
                btnNext.setVisibility(View.VISIBLE);
                btnNext.setText("进入示例直供商城");
                btnNext.setTextColor(Color.WHITE);
                btnNext.setBackgroundResource(R.drawable.account_btn_bg_pressed);
            // The passed case has no break and falls into default, which only breaks, so nothing
            // extra runs.
            default:
                break;
        }
    }


    @OnClick(R.id.btn_next)
    public void onClick() {
        // Any other state, including reviewing, makes the click do nothing; the button is also
        // hidden in that state.
        switch (finalDecisionState){
            case "审核通过":
                SharedPreferences sp = getSharedPreferences("setting", MODE_PRIVATE);
                // A missing "username" in the "setting" preferences sends the user to login
                // through back() instead of entering the shop.
                String phone = sp.getString("username",null);
                if (phone == null) {
                    back();
                }else {
                    // The enter flag is saved and the close broadcast sent before the homepage
                    // opens and this activity finishes.
                    saveEnterFlag();
                    sendFinish();
                    Routers.open(getBaseContext(), "cyrofen://homepage");
                    finish();
                }

                break;
            case "审核未通过":
                // spid is appended as the path segment of the submission route, so the form
                // reopens for the same shop.
                Routers.open(getBaseContext(), "cyrofen://submit_infomation/" + spid);
                finish();

                break;
        }
    }

    @Override
    protected void back() {
        Routers.open(getBaseContext(), "cyrofen://login");
        finish();
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background.
     */
    private void saveEnterFlag() {
        SharedPreferences sp = getSharedPreferences("setting", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("isenter", true);
        editor.apply();
    }

    /**
     * Broadcasts an intent whose action is the package name plus ".close"; it reaches any receiver
     * registered for that action.
     */
    private void sendFinish() {
        Intent intent = new Intent();
        intent.setAction(getPackageName() + ".close");
        sendBroadcast(intent);
    }

    private void myShopInfo(String spid) {
        showLoadingFragment();
        Subscription subscription = AccountClient.myShop(spid, new OnRequestCallback<ShopModel>() {
            @Override
            protected void onResponse(ShopModel data) {
                updateUI(data);

            }

            @Override
            protected void onFailed(String code, String message) {
                CustomToast.showToastCenter(getBaseContext(), message, Toast.LENGTH_SHORT);
            }

            // A network exception shows an error toast and leaves for the login route, unlike
            // onFailed, which only shows the server's message and stays on this screen.
            @Override
            protected void onException(String message) {
                CustomToast.showToastCenter(getBaseContext(), R.string.internet_error, Toast.LENGTH_SHORT);
                hideLoadingFragment();
                Routers.open(getBaseContext(), "cyrofen://login");
                finish();
            }
            @Override
            protected void onFinish() {
                hideLoadingFragment();
            }

        });
        addCancelRequest(subscription);
    }

    private void updateUI(ShopModel data) {
        // For example, spstate "3" gives ACCOUNT_REVIEWING and "6" gives ACCOUNT_REVIEW_NOT_PASS;
        // a code outside "1" to "6" leaves finalDecisionState unchanged.
        switch (data.spstate) {
            case "1":
                finalDecisionState = ACCOUNT_REVIEW_PASS;
                break;
            case "2":
            case "3":
            case "4":
                finalDecisionState = ACCOUNT_REVIEWING;
                break;
            case "5":
            case "6":
                finalDecisionState = ACCOUNT_REVIEW_NOT_PASS;
                break;
        }
        // The visible decision text comes from data.getStatus(), not from finalDecisionState,
        // which only drives layout and clicks.
        tvFinalDecision.setText(data.getStatus());
        tvCompanyName.setText(data.spcompany);
        tvContactsName.setText(data.spcontact);
        tvPhone.setText(data.spmobile);
        tvInviteCode.setText(data.aginvitecode);
        // The address is three name fields joined with no separator.
        tvCityAddress.setText(data.agprovincename + data.spareaname + data.agareaname);
        tvLicense.setText(data.splicense);
        // The image address is a fixed download endpoint with splicenseurl as its key parameter.
        // The same string is given to Picasso as the stable cache key, and fit() scales the image
        // to the ImageView's size.
        Picasso.with(getBaseContext())
                .load("https://files.example/downurl.json?key=" + data.splicenseurl)
                .fit()
                .stableKey("https://files.example/downurl.json?key=" + data.splicenseurl)
                .into(ivLicenseUrl);
        tvApplyTime.setText(data.spregdate);
        tvResultReason.setText(data.auditremark);
        // This runs last so the state-dependent visibility is applied after all fields are filled.
        getFinalDecisionState();
    }
}
