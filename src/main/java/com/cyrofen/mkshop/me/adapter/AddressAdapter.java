/*
 * Binds each address record into a row of the address-manager list: recipient, phone, a single
 * joined address string, and a left-hand drawable that marks whether the record is the default.
 * Clicks on the default marker, edit and delete views go to the adapter's child-click listener.
 * curpos is set to the layout position of the last default row bound.
 */
package com.cyrofen.mkshop.me.adapter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.model.AddressModel;

import java.util.List;

/**
 * 地址adapter
 */
public class AddressAdapter extends BaseQuickAdapter<AddressModel, BaseViewHolder> {
    /**
     * Only set while binding, so it covers just the rows bound so far. If several records carry
     * flag "0", the last one bound wins.
     */
    public int curpos;  //默认的选中项

    public AddressAdapter(List<AddressModel> data) {
        super(R.layout.item_address_manager, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressModel item) {
        //收件人
        TextView tvRecipientsName = helper.getView(R.id.tv_recipients_name);
        tvRecipientsName.setText(item.recipients);
        //电话
        TextView tvCellphone = helper.getView(R.id.tv_cellphone);
        tvCellphone.setText(item.cellphone);
        //地址
        TextView tvAddress = helper.getView(R.id.tv_address);
        // The parts are joined with no separator, and a null part shows up as the text "null".
        tvAddress.setText(item.province + item.city + item.area + item.adress);
        //默认地址
        TextView cbDefault = helper.getView(R.id.cb_default);
        // Flag "0" takes the checked drawable. Any other value, including null, takes the
        // unchecked branch.
        if ("0".equals(item.flag)) {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.me_address_checked);
            // setCompoundDrawables uses the drawable's bounds as given, so they must be set first.
            // Here they are sized to the drawable's minimum width and height.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            cbDefault.setCompoundDrawables(drawable, null, null, null);
            curpos = helper.getLayoutPosition();  //将当前地址项的定位赋值给curpos
        } else {
            helper.setChecked(R.id.cb_default, false);
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.me_address_unchecked);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            cbDefault.setCompoundDrawables(drawable, null, null, null);
        }


        helper.addOnClickListener(R.id.cb_default);
        helper.addOnClickListener(R.id.tv_address_edit);
        helper.addOnClickListener(R.id.tv_address_del);

    }
}
