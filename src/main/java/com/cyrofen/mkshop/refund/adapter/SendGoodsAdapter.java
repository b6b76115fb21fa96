/*
 * Binds each courier entry to a mk_send_goods_item row showing courier name, tracking number and a
 * label numbered by layout position. Taps on the delete icon and on the name and number areas are
 * registered through the library's child-click mechanism.
 */
package com.cyrofen.mkshop.refund.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.refund.model.SendGoodsItemModel;

import java.util.List;

/**
 * 填写物流信息
 *
 */

public class SendGoodsAdapter extends BaseQuickAdapter<SendGoodsItemModel,BaseViewHolder> {
    public SendGoodsAdapter(List<SendGoodsItemModel> data) {
        super(R.layout.mk_send_goods_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SendGoodsItemModel item) {
        ImageView ivDel=helper.getView(R.id.iv_del);
        helper.addOnClickListener(R.id.iv_del);
        helper.addOnClickListener(R.id.rl_logistics_name);
        helper.addOnClickListener(R.id.rl_logistics_num);
        // The row at layout position 1 shows no delete icon; every other row shows it.
        if (helper.getLayoutPosition()==1)
        {
            ivDel.setVisibility(View.GONE);
        }else
        {
            ivDel.setVisibility(View.VISIBLE);

        }
        // The label is the tracking-number text followed by the layout position, so the second row
        // reads "快递单号2".
        helper.setText(R.id.tv_number_name,"快递单号"+helper.getLayoutPosition());
        helper.setText(R.id.tv_logisiics_name,item.logisticsname);
        helper.setText(R.id.tv_logistics_num,item.logisticsnumber);

    }
}
