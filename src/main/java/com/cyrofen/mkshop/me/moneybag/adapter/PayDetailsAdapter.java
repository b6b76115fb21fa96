/*
 * Fills each funds-detail row of item_paydetails. convert picks a label, a sign and a colour from
 * the record's type code, formats the matching amount to two decimals and writes the date text as
 * given. Every code except "1" shows inamount with a plus sign in #F25F15. Code "1" shows
 * outamount with a minus sign in #384377.
 */
package com.cyrofen.mkshop.me.moneybag.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.me.moneybag.model.PayDetailsModel;

import java.util.List;

/**
 * 作用：资金明细adapter
 */
public class PayDetailsAdapter extends BaseQuickAdapter<PayDetailsModel,BaseViewHolder> {

    public PayDetailsAdapter(List<PayDetailsModel> data) {
        super(R.layout.item_paydetails, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayDetailsModel item) {

        TextView state = helper.getView(R.id.tv_pay_details_state);
        TextView payDetailsPrice = helper.getView(R.id.tv_pay_details_price);
        // siftype must not be null, because switching on a null String throws
        // NullPointerException. Any code not listed falls to the default branch and is shown as
        // income.
        String siftype = item.getSiftype();
        switch (siftype) {
            case "0":
                state.setText("盟友佣金");
                // The double is cast to float and then formatted in the default locale, so an
                // inamount of 12.5 gives "+12.50".
                payDetailsPrice.setText("+" + String.format("%.2f", (float) item.getInamount()));
                payDetailsPrice.setTextColor(Color.parseColor("#F25F15"));
                break;
            case "1":
                state.setText("提现");
                payDetailsPrice.setText("-" + String.format("%.2f", (float) item.getOutamount()));
                payDetailsPrice.setTextColor(Color.parseColor("#384377"));
                break;
            case "2":
                // ordertype is read only for type "2", and it must then be non-null. "5" selects a
                // different label, while the sign, amount and colour are the same in both
                // branches.
                if (item.getOrdertype().equals("5")) {
                    state.setText("德昌祥推广奖励");
                    payDetailsPrice.setText("+" + String.format("%.2f", (float) item.getInamount()));
                    payDetailsPrice.setTextColor(Color.parseColor("#F25F15"));
                } else {
                    state.setText("推广奖励");
                    payDetailsPrice.setText("+" + String.format("%.2f", (float) item.getInamount()));
                    payDetailsPrice.setTextColor(Color.parseColor("#F25F15"));
                }
                break;
            case "3":
                state.setText("分销");
                payDetailsPrice.setText("+" + String.format("%.2f", (float) item.getInamount()));
                payDetailsPrice.setTextColor(Color.parseColor("#F25F15"));
                break;
            default:
                state.setText("其他");
                payDetailsPrice.setText("+" + String.format("%.2f", (float) item.getInamount()));
                payDetailsPrice.setTextColor(Color.parseColor("#F25F15"));
                break;
        }

        TextView date = helper.getView(R.id.tv_pay_details_date);
        date.setText(item.getSifdate());
    }
}
