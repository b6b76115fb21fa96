/*
 * Binds each NomaiBean to a row whose only text is the bean's getData value, in the
 * item_shopcart_alert layout that ShopCartAlertFragment's list uses.
 */
package com.cyrofen.mkshop.fragment.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.model.CreateOrderModel;

import java.util.List;

public class ShopCartAlertAdapter extends BaseQuickAdapter<CreateOrderModel.NomaiBean, BaseViewHolder> {
    public ShopCartAlertAdapter(List<CreateOrderModel.NomaiBean> data) {
        super(R.layout.item_shopcart_alert, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CreateOrderModel.NomaiBean nomaiBean) {
        baseViewHolder.setText(R.id.tv_name, nomaiBean.getData());
    }
}
