package com.cyrofen.mkshop.me.moneybag;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity;
import com.cyrofen.mkshop.router.RouterUtil;
import com.github.mzule.activityrouter.annotation.Router;

/**
 * The router passes agaliaccount, agaliname and isSuccess as intent extras; listing isSuccess in
 * booleanParams lets it be read with getBooleanExtra below.
 */
@Router(value = "accountbinddetail?:agaliaccount&:agaliname&:isSuccess", booleanParams = {"isSuccess"})
public class AccountBindDetailsActivity extends BaseBarActivity {

    @BindView(R.id.bt_submit)
    Button mBtSubmit;
    @BindView(R.id.iv_money_state_image)
    ImageView mIvMoneyStateImage;
    @BindView(R.id.iv_money_state_text)
    TextView mIvMoneyStateText;
    @BindView(R.id.tv_agaliaccount)
    TextView mTvAgaliaccount;
    @BindView(R.id.tv_agaliname)
    TextView mTvAgaliname;
    @BindView(R.id.ll_money_bind_success)
    LinearLayout mLlMoneyBindSuccess;
    @BindView(R.id.tv_back)
    TextView mTvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    public String mAgaliaccount;
    public String mAgaliname;
    public boolean mIsSuccess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_bind_details);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        mAgaliaccount = intent.getStringExtra("agaliaccount");
        mAgaliname = intent.getStringExtra("agaliname");
        // A missing isSuccess extra defaults to false, so a route without the flag shows the
        // failure state.
        mIsSuccess = intent.getBooleanExtra("isSuccess", false);
        // Must run after ButterKnife.bind and after the extras are read, because setData writes
        // into the bound views using these fields.
        setData();

    }

    private void setData() {
        // On failure only the image and the text change, the account rows are set to GONE, and the
        // account fields, which may then be null, are never written to the views.
        if (mIsSuccess) {
            mLlMoneyBindSuccess.setVisibility(View.VISIBLE);
            mIvMoneyStateImage.setImageResource(R.drawable.moneybag_bindingsuccess);
            mIvMoneyStateText.setText("绑定成功");
            mTvAgaliaccount.setText(mAgaliaccount);
            mTvAgaliname.setText(mAgaliname);
        } else {
            mLlMoneyBindSuccess.setVisibility(View.GONE);
            mIvMoneyStateImage.setImageResource(R.drawable.moneybag_bindingfailed);
            mIvMoneyStateText.setText("绑定失败");
        }

    }

    @OnClick(R.id.bt_submit)
    public void onViewClicked() {
        RouterUtil.open(this, "cyrofen://mymoneybag");
    }

    @Override
    protected void back() {
        RouterUtil.open(this, "cyrofen://mymoneybag");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling closes this screen, the money bag route is opened as
        // well, matching the submit button and the bar's back action.
        RouterUtil.open(this, "cyrofen://mymoneybag");
    }
}
