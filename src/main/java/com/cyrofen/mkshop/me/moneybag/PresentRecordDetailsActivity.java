/*
 * Shows one withdrawal record handed over by PresentRecordActivity. onCreate binds the views and
 * unpacks the PresentRecordModel from the "PresentRecordData" bundle extra. setData then writes
 * each field into its TextView. The three amounts go through StringUtil.moneyFormat, the id, dates
 * and account are shown as they are, and the awfstate code is mapped to one of three status
 * labels.
 */
package com.cyrofen.mkshop.me.moneybag;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity;
import com.cyrofen.mkshop.me.moneybag.model.PresentRecordModel;
import com.cyrofen.mkshop.util.StringUtil;

public class PresentRecordDetailsActivity extends BaseBarActivity {


    @BindView(R.id.tv_back)
    TextView mTvBack;
    @BindView(R.id.tv_present_record_refamount)
    TextView mTvPresentRecordRefamount;
    @BindView(R.id.tv_present_record_wdamount)
    TextView mTvPresentRecordWdamount;
    @BindView(R.id.tv_present_record_wdfees)
    TextView mTvPresentRecordWdfees;
    @BindView(R.id.tv_present_record_txid)
    TextView mTvPresentRecordTxid;
    @BindView(R.id.tv_present_record_awfdate)
    TextView mTvPresentRecordAwfdate;
    @BindView(R.id.tv_present_record_agaliaccount)
    TextView mTvPresentRecordAgaliaccount;
    @BindView(R.id.tv_present_record_awfstate)
    TextView mTvPresentRecordAwfstate;
    @BindView(R.id.tv_present_record_successdate)
    TextView mTvPresentRecordSuccessdate;
    /**
     * Set only in onCreate from the intent; setData reads it and requires it to be filled first.
     */
    public PresentRecordModel mPresentRecordBundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_present_record_details);

        ButterKnife.bind(this);

        // The screen must be started with the Bundle that PresentRecordActivity builds; both keys
        // have to match that caller.
        mPresentRecordBundle = (PresentRecordModel) getIntent().getBundleExtra("PresentRecordData").getSerializable("PresentRecordBundle");
        Log.e("presentRecordBundle", mPresentRecordBundle.toString());

        setData();
    }

    private void setData() {

        // Refund amount, withdrawal amount and fee all share the same money formatting.
        mTvPresentRecordRefamount.setText(StringUtil.moneyFormat(mPresentRecordBundle.getRefamount()));
        mTvPresentRecordWdamount.setText(StringUtil.moneyFormat(mPresentRecordBundle.getWdamount()));
        mTvPresentRecordWdfees.setText(StringUtil.moneyFormat(mPresentRecordBundle.getWdfees()));
        mTvPresentRecordTxid.setText(mPresentRecordBundle.getTxid());
        mTvPresentRecordAwfdate.setText(mPresentRecordBundle.getAwfdate());
        mTvPresentRecordAgaliaccount.setText(mPresentRecordBundle.getAgaliaccount());
        // Starts empty, so a state code not listed below leaves the status text blank.
        String state = "";
        // Codes "0", "1" and "5" mean in progress, "2" and "4" mean failed, and "3" means
        // succeeded; for example "4" shows the failed label.
        switch (mPresentRecordBundle.getAwfstate()) {
            case "0":
            case "1":
            case "5":
                state = "提现处理中";
                break;
            case "2":
            case "4":
                state = "提现失败";
                break;
            case "3":
                state = "提现成功";
                break;
            default:
                break;
        }
        mTvPresentRecordAwfstate.setText(state);
        // The success date is shown as received, whatever the state is.
        mTvPresentRecordSuccessdate.setText(mPresentRecordBundle.getSuccessdate());

    }
}
