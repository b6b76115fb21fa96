/*
 * Fills each withdrawal-record row of item_present_record. convert maps the state code to a
 * processing, failed or succeeded label, shows the amount to two decimals without a currency sign,
 * and writes the date text unchanged.
 */
package com.cyrofen.mkshop.me.moneybag.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.me.moneybag.model.PresentRecordModel;

import java.util.List;

/**
 * 作用：提现记录adapter
 */
public class PresentRecordAdapter extends BaseQuickAdapter<PresentRecordModel,BaseViewHolder> {

    public PresentRecordAdapter(List<PresentRecordModel> data) {
        super(R.layout.item_present_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PresentRecordModel item) {

        TextView state = helper.getView(R.id.tv_present_record_state);
        String textState = "";
        String awfstate = item.getAwfstate();
        // awfstate must be non-null, because switching on a null String throws. Any code other
        // than "0" to "5" leaves textState empty, so the label shows blank.
        switch (awfstate){
            case "0":
            case "1":
            case "5":
                textState = "提现处理中";
                break;
           case "2":
            case "4":
                textState = "提现失败";
                break;
            case "3":
                textState = "提现成功";
                break;

        }
        state.setText(textState);

        TextView presentRecordPrice = helper.getView(R.id.tv_present_record_price);
        // The float is formatted in the default locale, so an amount of 100 shows as 100.00.
        presentRecordPrice.setText(String.format("%.2f",item.getWdamount()));

        TextView date = helper.getView(R.id.tv_present_record_date);
        date.setText(item.getAwfdate());
    }
}
