/*
 * Binds each coupon to a row showing its value, its minimum-spend term and its validity dates,
 * plus a claim button that is swapped for a spinning loading image while the item's isLoading flag
 * is set. The loading image view and its animation are held in public fields that are overwritten
 * on every bind, so show and hide act on the row bound last.
 */
package com.cyrofen.mkshop.fragment.adapter;

import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.model.CouponDialogModel;
import com.cyrofen.mkshop.util.TimestampTool;

import java.util.List;

public class CouponDialogAdapter extends BaseQuickAdapter<CouponDialogModel, BaseViewHolder> {
    public ImageView mIvLoading;
    public Animation mAnimation;

    public CouponDialogAdapter(List<CouponDialogModel> data) {
        super(R.layout.item_coupon_dialog, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponDialogModel item) {
        Log.e("isloading", item.isLoading + "");
        mIvLoading = helper.getView(R.id.iv_loading);
        switch (item.vtype) {
            // A vtype of "0" prefixes the value as a currency amount, and "1" suffixes it as a
            // discount. Any other value leaves the row's previous text in place.
            case "0":
                helper.setText(R.id.tv_coupon_money, "￥" + item.getVcost());
                break;
            case "1":
                helper.setText(R.id.tv_coupon_money, item.getVcost()+"折" );
                break;
        }
        if (item.getVmoney().equals("0")) {
            helper.setText(R.id.tv_term, "无门槛使用");
        } else {
            // vmoney must parse as a float; for example "150" becomes a term reading 满150.00元使用.
            helper.setText(R.id.tv_term, String.format("满%.2f元使用", Float.valueOf(item.vmoney)));
        }
        helper.setText(R.id.tv_time, "有效期：" + TimestampTool.getStrDate(item.vstart) + "-" +
                        TimestampTool.getStrDate(item.vend));
        // Taps on the claim button reach the adapter's child-click listener rather than the row's
        // click listener.
        helper.addOnClickListener(R.id.tv_get);
        if (item.isLoading) {
            show(helper);
        } else {
            hide(helper);
        }
    }

    private void show(BaseViewHolder helper) {
        helper.setVisible(R.id.rl_loading, true);
        helper.setVisible(R.id.rl_get, false);
        mAnimation = AnimationUtils.loadAnimation(mContext, R.anim.mk_rotate);
        LinearInterpolator lin = new LinearInterpolator();
        mAnimation.setInterpolator(lin);
        mIvLoading.startAnimation(mAnimation);
    }

    private void hide(BaseViewHolder helper) {
        helper.setVisible(R.id.rl_loading, false);
        helper.setVisible(R.id.rl_get, true);
        mIvLoading.clearAnimation();
    }
}
