/*
 * Renders each marketing offer as a row built from the item layout. The row shows a check icon, a
 * short title and a description, and registers the row's "more" view for child clicks. Those
 * clicks are handled by the screen that owns the list.
 */
package com.cyrofen.mkshop.order;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.model.MarketingModel;

import java.util.List;

public class OrderMjsAdapter extends BaseQuickAdapter<MarketingModel, BaseViewHolder> {
    private double price;

    public OrderMjsAdapter(List<MarketingModel> data, double price) {
        super(R.layout.item_mjs_order, data);
        this.price = price;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MarketingModel marketingModel) {
        // Only a checked value of exactly "1" shows the checked icon; any other value shows the
        // unchecked one.
        if (marketingModel.getChecked().equals("1")) {
            baseViewHolder.setImageResource(R.id.iv_check, R.drawable.icon_coupon_check);
        } else {
            baseViewHolder.setImageResource(R.id.iv_check, R.drawable.icon_coupon_uncheck);
        }
        baseViewHolder.setText(R.id.tv_title, marketingModel.getSimpledesc());
        baseViewHolder.setText(R.id.tv_desc, marketingModel.getDesc());
        // Registering this view sends its taps to the list's child-click listener rather than the
        // row click.
        baseViewHolder.addOnClickListener(R.id.tv_more);
    }
}
