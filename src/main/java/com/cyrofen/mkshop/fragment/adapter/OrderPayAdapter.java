/*
 * Binds one payment row per PayArrayModel: its name text, its item count inside a 共…件 label, and
 * its order amount formatted through StringUtil.moneyFormat.
 */
package com.cyrofen.mkshop.fragment.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.model.PayArrayModel;
import com.cyrofen.mkshop.util.StringUtil;

import java.util.List;

public class OrderPayAdapter extends BaseQuickAdapter<PayArrayModel, BaseViewHolder>{
    public OrderPayAdapter(List<PayArrayModel> data) {
        super(R.layout.item_order_pay, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PayArrayModel model) {
        // bdname is converted with toString, so a null bdname throws a NullPointerException.
        baseViewHolder.setText(R.id.tv_bdname,model.bdname.toString());
        baseViewHolder.setText(R.id.tv_product_num,"共"+model.totalnumber+"件");
        baseViewHolder.setText(R.id.tv_orderamount, StringUtil.moneyFormat(model.orderamount));
    }
}
