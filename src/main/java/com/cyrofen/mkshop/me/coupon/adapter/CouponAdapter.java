/*
 * Draws each CouponModel row of a coupon list with one layout, styled by two adapter-wide codes.
 * The `state` code picks the ticket backgrounds, the date separator and whether the apply button
 * shows. The `type` code picks which of three price panels shows, the rule text and the button
 * icon. In convert the state switch runs first, then the type switch, then the name and two click
 * handlers are set. The look-product label opens a router path built from the coupon's vid and the
 * type. For types "0" and "1" the apply button starts SearchResultActivity with the vid and a
 * readable rule in the extras.
 */
package com.cyrofen.mkshop.me.coupon.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.homepage.SearchResultActivity;
import com.cyrofen.mkshop.model.CouponModel;
import com.github.mzule.activityrouter.router.Routers;

import java.util.ArrayList;

/**
 * Both codes are compared as strings, so a value outside the listed cases skips that switch and
 * leaves whatever the recycled row view last showed.
 */
public class CouponAdapter extends BaseQuickAdapter<CouponModel, BaseViewHolder> {
    /**
     * Status code shared by every row: "0", "1" or "2". It is public and read on each bind, so a
     * new value shows only once rows are bound again.
     */
    public String state;
    /**
     * Kind code shared by every row, "0" to "3". It also becomes the last segment of the
     * look-product route.
     */
    public String type;

    /**
     * Every row uses the single item_coupon_no1 layout; the given list is handed to the base
     * adapter as its backing data.
     */
    public CouponAdapter(String type, String state, ArrayList<CouponModel> data) {
        super(R.layout.item_coupon_no1, data);
        this.type = type;
        this.state = state;
    }

    /**
     * Called by the base adapter for each row as it is bound; views are reused, so each branch
     * sets both the shown and hidden states of the views it touches.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, final CouponModel couponModel) {
        // Held as a local because the type switch swaps its image, while the state switch sets its
        // visibility.
        final ImageView ivAll = baseViewHolder.getView(R.id.iv_all);
        switch (state) {
            // Usable coupons join the dates with "-" (vstart "A", vend "B" gives "A-B") and show
            // the apply button.
            case "0"://可用
                baseViewHolder.setBackgroundRes(R.id.rl_coupon_up, R.drawable.icon_coupon_yes);
                baseViewHolder.setBackgroundRes(R.id.ll_coupon_down, R.drawable.icon_coupon_yes_down);
                baseViewHolder.setText(R.id.tv_date, couponModel.vstart + "-" + couponModel.vend);
                baseViewHolder.setVisible(R.id.iv_all, true);//可用显示应用于所有商品按钮
                break;
            // Used and expired coupons join the dates with "~" instead and hide the apply button;
            // only their background images differ.
            case "1": //已使用
                baseViewHolder.setText(R.id.tv_date, couponModel.vstart + "~" + couponModel.vend);
                baseViewHolder.setBackgroundRes(R.id.rl_coupon_up, R.mipmap.mk_coupon_used_up);
                baseViewHolder.setBackgroundRes(R.id.ll_coupon_down, R.mipmap.mk_coupon_used_down);
                baseViewHolder.setVisible(R.id.iv_all, false);
                break;
            case "2": //已过期
                baseViewHolder.setText(R.id.tv_date, couponModel.vstart + "~" + couponModel.vend);
                baseViewHolder.setBackgroundRes(R.id.rl_coupon_up, R.mipmap.mk_coupon_overdue_up);
                baseViewHolder.setBackgroundRes(R.id.ll_coupon_down, R.mipmap.mk_coupon_overdue_down);
                baseViewHolder.setVisible(R.id.iv_all, false);
                break;
        }

        // Each case sets all three price panels, so exactly one of rl_price1, rl_price2 and
        // rl_price3 stays visible.
        switch (type) {
            case "0": //代金券
                baseViewHolder.setVisible(R.id.tv_look_product, false);
                baseViewHolder.setVisible(R.id.rl_price1, true);
                baseViewHolder.setVisible(R.id.rl_price2, false);
                baseViewHolder.setVisible(R.id.rl_price3, false);
                baseViewHolder.setText(R.id.tv_money, couponModel.getVcost());
                ivAll.setImageResource(R.mipmap.icon_apply_goods);
                // A vmoney of "0" means no minimum spend; any other value is put into the format,
                // so "100" becomes "满¥100使用".
                if (couponModel.getVmoney().equals("0")) {
                    baseViewHolder.setText(R.id.tv_rule, "无门槛使用");
                } else {
                    baseViewHolder.setText(R.id.tv_rule, String.format("满¥%s使用", couponModel.getVmoney()));
                }
                break;
            // Same rule as type "0", but the amount and rule go to the second panel's tv_money1
            // and tv_rule2.
            case "1": //折扣券
                baseViewHolder.setVisible(R.id.tv_look_product, false);
                baseViewHolder.setVisible(R.id.rl_price1, false);
                baseViewHolder.setVisible(R.id.rl_price2, true);
                baseViewHolder.setVisible(R.id.rl_price3, false);
                baseViewHolder.setText(R.id.tv_money1, couponModel.getVcost());
                ivAll.setImageResource(R.mipmap.icon_apply_goods);
                if (couponModel.getVmoney().equals("0")) {
                    baseViewHolder.setText(R.id.tv_rule2, "无门槛使用");
                } else {
                    baseViewHolder.setText(R.id.tv_rule2, String.format("满¥%s使用", couponModel.getVmoney()));
                }
                break;
            case "2"://红包
                // The look-product label shows only for usable coupons of this kind.
                if (state.equals("0")) {
                    baseViewHolder.setVisible(R.id.tv_look_product, true);
                } else {
                    baseViewHolder.setVisible(R.id.tv_look_product, false);
                }
                baseViewHolder.setVisible(R.id.rl_price1, false);
                baseViewHolder.setVisible(R.id.rl_price2, false);
                baseViewHolder.setVisible(R.id.rl_price3, true);
                ivAll.setImageResource(R.mipmap.icon_use);
                baseViewHolder.setText(R.id.tv_money2, couponModel.getAddAmount());
                // The add amount is compared as text: the one fixed value hides flag and symbol;
                // otherwise vctype "1" hides them, and "2" and "3" show the symbol and a bracketed
                // flag label.
                if (couponModel.getAddAmount().equals("免费")) {
                    baseViewHolder.setVisible(R.id.tv_flag, false);
                    baseViewHolder.setVisible(R.id.tv_symbol, false);
                } else {
                    switch (couponModel.vctype) {
                        case "1":
                            baseViewHolder.setVisible(R.id.tv_flag, false);
                            baseViewHolder.setVisible(R.id.tv_symbol, false);
                            break;
                        case "2":
                            baseViewHolder.setVisible(R.id.tv_flag, true);
                            baseViewHolder.setText(R.id.tv_flag, "(运费)");
                            baseViewHolder.setVisible(R.id.tv_symbol, true);
                            break;
                        case "3":
                            baseViewHolder.setVisible(R.id.tv_flag, true);
                            baseViewHolder.setText(R.id.tv_flag, "(金额)");
                            baseViewHolder.setVisible(R.id.tv_symbol, true);
                            break;
                    }
                }
                break;
            // Follows the type "2" path step for step; only the type segment of the look-product
            // route differs.
            case "3"://t币
                if (state.equals("0")) {
                    baseViewHolder.setVisible(R.id.tv_look_product, true);
                } else {
                    baseViewHolder.setVisible(R.id.tv_look_product, false);
                }
                baseViewHolder.setVisible(R.id.rl_price1, false);
                baseViewHolder.setVisible(R.id.rl_price2, false);
                baseViewHolder.setVisible(R.id.rl_price3, true);
                ivAll.setImageResource(R.mipmap.icon_use);
                baseViewHolder.setText(R.id.tv_money2, couponModel.getAddAmount());
                if (couponModel.getAddAmount().equals("免费")) {
                    baseViewHolder.setVisible(R.id.tv_flag, false);
                    baseViewHolder.setVisible(R.id.tv_symbol, false);
                } else {
                    switch (couponModel.vctype) {
                        case "1":
                            baseViewHolder.setVisible(R.id.tv_flag, false);
                            baseViewHolder.setVisible(R.id.tv_symbol, false);
                            break;
                        case "2":
                            baseViewHolder.setVisible(R.id.tv_flag, true);
                            baseViewHolder.setText(R.id.tv_flag, "(运费)");
                            baseViewHolder.setVisible(R.id.tv_symbol, true);
                            break;
                        case "3":
                            baseViewHolder.setVisible(R.id.tv_flag, true);
                            baseViewHolder.setText(R.id.tv_flag, "(金额)");
                            baseViewHolder.setVisible(R.id.tv_symbol, true);
                            break;
                    }
                }
                break;
        }
        // The coupon name is set after both switches, for every state and type.
        baseViewHolder.setText(R.id.tv_coupon_up, couponModel.vname);
        // The listener is attached on every bind, but the label is visible only for types "2" and
        // "3" in state "0".
        baseViewHolder.getView(R.id.tv_look_product).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Routers.open(mContext, "cyrofen://trailandpresenter/" + couponModel.vid + "/" + type);
            }
        });
        // Only types "0" and "1" act on a tap here; for other types the switch matches no case.
        baseViewHolder.getView(R.id.iv_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (type) {
                    case "0":
                    case "1":
                        // Worked example: type "0" with vmoney "100" and vcost "20" sends rule
                        // "满100元减20元", and vmoney "0" sends "20元". Type "1" with vmoney "200" and
                        // vcost "8" sends "满200元打8折".
                        Intent intent = new Intent(mContext, SearchResultActivity.class);
                        intent.putExtra("vid", couponModel.vid);
                        // Type is checked again here only to choose the rule wording and the rule1
                        // label for the search screen.
                        switch (type) {
                            case "0":
                                if (couponModel.getVmoney().equals("0")) {
                                    intent.putExtra("rule", couponModel.getVcost() + "元");
                                } else {
                                    intent.putExtra("rule", "满" + couponModel.getVmoney() + "元减" + couponModel.getVcost() + "元");
                                }
                                intent.putExtra("rule1", "代金券");
                                break;
                            case "1":
                                if (couponModel.getVmoney().equals("0")) {
                                    intent.putExtra("rule", couponModel.getVcost() + "折");
                                } else {
                                    intent.putExtra("rule", "满" + couponModel.getVmoney() + "元打" + couponModel.getVcost() + "折");
                                }
                                intent.putExtra("rule1", "折扣券");
                                break;
                        }
                        mContext.startActivity(intent);
                        break;
                }
            }
        });
        // Registers iv_all with the base adapter's item-child click dispatch, which routes taps to
        // a listener set by the host screen.
        baseViewHolder.addOnClickListener(R.id.iv_all);
    }
}
