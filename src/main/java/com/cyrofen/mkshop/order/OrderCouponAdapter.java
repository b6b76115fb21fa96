/*
 * Renders each coupon as a row of item_coupon_order, using a check icon chosen from the item's
 * checked flag and its full description as the label.
 */
package com.cyrofen.mkshop.order;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.model.MarketingModel;

import java.util.List;

public class OrderCouponAdapter extends BaseQuickAdapter<MarketingModel, BaseViewHolder> {
    public OrderCouponAdapter(List<MarketingModel> data) {
        super(R.layout.item_coupon_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MarketingModel item) {
        // Only the exact string "1" counts as checked and any other value shows the unchecked
        // icon; getChecked() must not return null, or the equals call throws.
        if (item.getChecked().equals("1")) {
            helper.setImageResource(R.id.iv_check, R.drawable.icon_coupon_check);
        } else {
            helper.setImageResource(R.id.iv_check, R.drawable.icon_coupon_uncheck);
        }
        helper.setText(R.id.tv_name, item.getAllDesc());

    }
}
