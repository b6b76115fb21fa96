/*
 * Shows one money record handed over by the list screen. onCreate takes the PayDetailsModel out of
 * the nested intent Bundle and then calls setData. setData uses the record's siftype to choose the
 * type label, which amount to show, its colour and caption, and whether the account row is
 * visible. After that it fills in the fields every record has.
 */
package com.cyrofen.mkshop.me.moneybag;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity;
import com.cyrofen.mkshop.me.moneybag.model.PayDetailsModel;
import com.cyrofen.mkshop.util.StringUtil;
import com.github.mzule.activityrouter.annotation.Router;

@Router("paydetailsdetails")
public class PayDetailsDetailsActivity extends BaseBarActivity {

    @BindView(R.id.tv_back)
    TextView mTvBack;
    @BindView(R.id.tv_pay_details_details_inamount)
    TextView mTvPayDetailsDetailsInamount;
    @BindView(R.id.tv_pay_details_details_inamount_lefttext)
    TextView mTvPayDetailsDetailsInamountLeftText;
    @BindView(R.id.tv_pay_details_details_siftype)
    TextView mTvPayDetailsDetailsSiftype;
    @BindView(R.id.tv_pay_details_details_sifdate)
    TextView mTvPayDetailsDetailsSifdate;
    @BindView(R.id.tv_pay_details_details_sifid)
    TextView mTvPayDetailsDetailsSifid;
    @BindView(R.id.tv_pay_details_details_orderno)
    TextView mTvPayDetailsDetailsOrderno;
    @BindView(R.id.tv_pay_details_details_agaliaccount)
    TextView mTvPayDetailsDetailsAgaliaccount;
    @BindView(R.id.rl_pay_details_details_agaliaccount)
    RelativeLayout mRlPayDetailsDetailsAgaliaccount;
    @BindView(R.id.tv_pay_details_details_pdamount)
    TextView mTvPayDetailsDetailsPdamount;
    /**
     * Read once in onCreate. The launching intent must carry the nested Bundle exactly as
     * PayDetailsActivity builds it; otherwise the chained getter or toString throws a
     * NullPointerException.
     */
    public PayDetailsModel mPresentRecordBundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_details_details);
        ButterKnife.bind(this);
        // The outer key "PayDetailsData" and the inner key "PayDetailsBundle" must match the keys
        // PayDetailsActivity writes.
        mPresentRecordBundle = (PayDetailsModel) getIntent().getBundleExtra("PayDetailsData").getSerializable("PayDetailsBundle");
        Log.e("PayDetailsBundle",mPresentRecordBundle.toString());
        setData();

    }

    private void setData() {
        // A switch on a String compares with equals, so a null siftype throws. A value other than
        // "0" to "3" takes the default branch and leaves the type, amount and account views as the
        // layout defines them. Only the shared fields below get set.
        switch (mPresentRecordBundle.getSiftype()) {
            case "0":
                //盟友佣金
                mTvPayDetailsDetailsSiftype.setText("盟友佣金");
                // Income records hide the account row, which only withdrawals use.
                mRlPayDetailsDetailsAgaliaccount.setVisibility(View.GONE);
                mTvPayDetailsDetailsInamount
                        .setText(StringUtil.moneyFormat(mPresentRecordBundle.getInamount()));
                mTvPayDetailsDetailsInamount.setTextColor(Color.parseColor("#F25F15"));
                mTvPayDetailsDetailsInamountLeftText.setText("收入金额");
                break;
            case "1":
                mTvPayDetailsDetailsSiftype.setText("提现");
                // A withdrawal ("1") is the only case that shows the account row. It also shows
                // outamount rather than inamount, in a different colour and with the expense
                // caption.
                mTvPayDetailsDetailsAgaliaccount.setText(mPresentRecordBundle.getAgaliaccount());
                mRlPayDetailsDetailsAgaliaccount.setVisibility(View.VISIBLE);
                mTvPayDetailsDetailsInamount
                        .setText(StringUtil.moneyFormat(mPresentRecordBundle.getOutamount()));
                mTvPayDetailsDetailsInamount.setTextColor(Color.parseColor("#384377"));
                mTvPayDetailsDetailsInamountLeftText.setText("支出金额");
                break;
            case "2":
                // For type "2", an order type of exactly "5" picks a different reward label. A
                // null ordertype would throw here.
                if (mPresentRecordBundle.getOrdertype().equals("5")) {
                    //证明是德昌祥推广
                    mTvPayDetailsDetailsSiftype.setText("德昌祥推广奖励");
                }else {
                    mTvPayDetailsDetailsSiftype.setText("推广奖励");
                }

                mRlPayDetailsDetailsAgaliaccount.setVisibility(View.GONE);
                mTvPayDetailsDetailsInamount
                        .setText(StringUtil.moneyFormat(mPresentRecordBundle.getInamount()));
                mTvPayDetailsDetailsInamount.setTextColor(Color.parseColor("#F25F15"));
                mTvPayDetailsDetailsInamountLeftText.setText("收入金额");
                break;
            case "3":
                mTvPayDetailsDetailsSiftype.setText("分销");
                mRlPayDetailsDetailsAgaliaccount.setVisibility(View.GONE);
                mTvPayDetailsDetailsInamount
                        .setText(StringUtil.moneyFormat(mPresentRecordBundle.getInamount()));
                mTvPayDetailsDetailsInamount.setTextColor(Color.parseColor("#F25F15"));
                mTvPayDetailsDetailsInamountLeftText.setText("收入金额");
                break;
            default:
                break;
        }
        // These four fields are set for every record, the default case included.
        mTvPayDetailsDetailsSifdate.setText(mPresentRecordBundle.getSifdate());
        mTvPayDetailsDetailsSifid.setText(mPresentRecordBundle.getSifid());
        mTvPayDetailsDetailsOrderno.setText(mPresentRecordBundle.getOrderno());
        // pdamount goes through StringUtil.moneyFormat the same way as the main amount above.
        mTvPayDetailsDetailsPdamount.setText(StringUtil.moneyFormat(mPresentRecordBundle.getPdamount()));
    }
}
