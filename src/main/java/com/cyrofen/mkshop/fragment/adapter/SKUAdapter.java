/*
 * Binds one row per SKU with its name, its minimum-quantity text, its stock and a number picker
 * that edits the SKU's buyCount in place. The stock rule and the maximum given to the constructor
 * are copied onto every SKUModel as it binds. Each change to buyCount calls updateUI, which
 * notifies the optional listener and posts an "updateui" event on the default EventBus.
 */
package com.cyrofen.mkshop.fragment.adapter;

import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eme.numberpickerlibrary.NumberPickerView;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.model.MessageEventModel;
import com.cyrofen.mkshop.model.SKUModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SKUAdapter extends BaseQuickAdapter<SKUModel, BaseViewHolder> {
    String scfexcess;
    int scfmax;
    boolean isMultiSku;

    private OnNotifyListener mOnNotifyListener;

    public SKUAdapter(List<SKUModel> data, String scfexcess, int scfmax, boolean isMultiSku) {
        super(R.layout.item_product_sku, data);
        this.scfexcess = scfexcess;
        this.scfmax = scfmax;
        this.isMultiSku = isMultiSku;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SKUModel skuModel) {
        // Keeping the holder out of reuse ties each picker to the listener created here, whose
        // callbacks write to this row's skuModel.
        baseViewHolder.setIsRecyclable(false);
        skuModel.setScfexcess(scfexcess);
        skuModel.setScfmax(scfmax);
        // The stock label shows only when scfexcess is "0". When scfexcess is null, the label's
        // visibility stays as the layout sets it.
        if (scfexcess != null) {
            if (scfexcess.equals("0")) {
                baseViewHolder.setVisible(R.id.tv_stock, true);
            } else
                baseViewHolder.setVisible(R.id.tv_stock, false);
        }
        baseViewHolder.setText(R.id.tv_mode, skuModel.skuname);
        baseViewHolder.setText(R.id.tv_moqs, skuModel.getMoqsString());
        baseViewHolder.setText(R.id.tv_stock, "库存:" + skuModel.stock);
        NumberPickerView numberPickerView = baseViewHolder.getView(R.id.number_picker);
        // The picker is capped at the SKU's stock, floored at 0 and started from buyCount. Each
        // warning callback stores the value it is handed as the new buyCount and then refreshes.
        numberPickerView.setCurrentInventory(skuModel.stock).setMinDefaultNum(0).setCurrentNum(skuModel.buyCount).setmOnClickInputListener(new NumberPickerView.OnClickInputListener() {
            @Override
            public void onWarningForInventory(int inventory) {
                Log.e("sdssd", "asdfsdfsd");
                skuModel.buyCount = inventory;
                updateUI();
            }

            @Override
            public void onWarningMinInput(int minValue) {
                Log.e("sdssd", "asdfsdfsd");
                skuModel.buyCount = minValue;
                updateUI();
            }

            @Override
            public void onWarningMaxInput(int maxValue) {
                Log.e("sdssd", "asdfsdfsd");
                skuModel.buyCount = maxValue;
                updateUI();
            }

            @Override
            public void subListener(int num) {

            }

            @Override
            public void addListener(int num) {

            }

            @Override
            public void editListener(int num) {
                skuModel.buyCount = num;
                updateUI();
            }
        });
        // When isMultiSku is true, every bind also calls updateUI, so the listener runs and the
        // event is posted once per bound row.
        if (isMultiSku) {
            updateUI();
        }
    }

    private void updateUI() {
        if (mOnNotifyListener != null) {
            mOnNotifyListener.notifyView();
        }
        EventBus.getDefault().post(new MessageEventModel("updateui"));
    }

    public void setOnNotifyListener(OnNotifyListener onNotifyListener) {
        mOnNotifyListener = onNotifyListener;
    }

    public interface OnNotifyListener {
        void notifyView();
    }
}
