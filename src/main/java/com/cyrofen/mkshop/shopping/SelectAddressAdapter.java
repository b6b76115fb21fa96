/*
 * Renders each AddressModel as one row: contact name, phone, joined address text, a default badge
 * and a radio button. The radio is checked only on the row at selectPosition, which the activity
 * sets before asking for a redraw.
 */
package com.cyrofen.mkshop.shopping;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.model.AddressModel;

import java.util.List;

public class SelectAddressAdapter extends BaseQuickAdapter<AddressModel,BaseViewHolder> {

    /**
     * Index into the data list. Starting at 0 means the first row shows checked until the activity
     * changes it. After changing it, a redraw is needed for the radios to update.
     */
    public int selectPosition=0;

    public SelectAddressAdapter(List<AddressModel> data) {
        super(R.layout.item_select_address, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AddressModel addressModel) {
        TextView tvContacts=baseViewHolder.getView(R.id.tv_contacts_name);
        tvContacts.setText(addressModel.recipients);
        TextView tvDefaultAddress=baseViewHolder.getView(R.id.tv_default_address);
        // A flag of "0" marks the default address. INVISIBLE rather than GONE keeps the badge's
        // space, so rows stay aligned.
        if(addressModel.flag.equals("0")){//默认地址
            tvDefaultAddress.setVisibility(View.VISIBLE);
        }else{
            tvDefaultAddress.setVisibility(View.INVISIBLE);
        }
        TextView tvPhone=baseViewHolder.getView(R.id.tv_phone);
        tvPhone.setText(addressModel.cellphone);
        TextView tvAddressDetail=baseViewHolder.getView(R.id.tv_address_detial);
        // Parts are joined with no separator. For example, province "A", city "B", area "C" and
        // adress "D" show as "ABCD".
        tvAddressDetail.setText(addressModel.province+addressModel.city+addressModel.area+addressModel.adress);
        RadioButton rbcheck=baseViewHolder.getView(R.id.rb_check);
        // Compared with the row's layout position. A full redraw after a tap recomputes every
        // radio.
        if(selectPosition==baseViewHolder.getLayoutPosition()){
            rbcheck.setChecked(true);
        }else{
            rbcheck.setChecked(false);
        }
    }
}
