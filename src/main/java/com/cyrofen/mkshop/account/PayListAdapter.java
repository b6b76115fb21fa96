/*
 * Shows each payment option as a row with icon, title and a checkbox, and checks only the row at
 * selPosition. setItemSel moves the selection and rebinds the rows.
 */
package com.cyrofen.mkshop.account;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrofen.mkshop.R;

import java.util.List;

public class PayListAdapter extends BaseQuickAdapter<PayListModel, BaseViewHolder>{


    public PayListAdapter(List<PayListModel> data) {
        super(R.layout.item_pay, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, PayListModel model) {
        helper.setImageResource(R.id.iv_pay_icon, model.picurl);
        helper.setText(R.id.tv_test, model.title);
        helper.setChecked(R.id.cb_default, true);

        // Both branches are needed because recycled rows keep their last checked state.
        if (selPosition == helper.getLayoutPosition()) {
            helper.setChecked(R.id.cb_default, true);
        } else {
            helper.setChecked(R.id.cb_default, false);
        }

        // The literal matches PayActivity.ALIPAY, so only the Alipay row shows iv_flag.
        if (model.title.equals("支付宝支付")) {
            helper.setVisible(R.id.iv_flag, true);
        }else {
            helper.setVisible(R.id.iv_flag, false);
        }

    }

    private int selPosition = 0;

    public void setItemSel(int pos) {
        selPosition = pos;
        // Rebinds every row so the old selection is unchecked.
        notifyDataSetChanged();
    }
}
