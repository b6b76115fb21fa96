/*
 * Draws coupon rows whose layout follows each model's item view type, 1 to 4. The constructor
 * registers one layout per view type. Every type sets the same name and image, and leaves the
 * price area to showPriceView. showPriceView branches on the adapter-wide `type` string, not on
 * the row, so all rows share one price style. Types 1 to 3 call counttime, which shows a countdown
 * to mend only when a day or less remains. Type 4 counts down to mstart on two views, one limited
 * to whole days. mstart and mend are in seconds and are scaled by 1000 before they are compared
 * with System.currentTimeMillis.
 */
package com.cyrofen.mkshop.me.coupon.adapter;

import android.graphics.Color;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.me.coupon.model.TogooCouponListModel;
import com.cyrofen.mkshop.util.SuperStringUtil;
import com.littlejie.circleprogress.CircleProgress;
import com.squareup.picasso.Picasso;

import java.util.List;

public class TogooCouponAdapter extends BaseMultiItemQuickAdapter<TogooCouponListModel, BaseViewHolder> {
    private final int TIMEINTERVAL = 1000;

    private long TOTALTIME;

    /**
     * Kind code, "0" to "3", for the whole list, read only by showPriceView; it does not vary per
     * row the way the item view type does.
     */
    String type;

    private TextView  tvtimer1,tvtimer2,tvtimer3;

    private int type1;

    /**
     * Maps view types 1 to 4 to four layouts; the base adapter picks one per row from the model's
     * item type.
     */
    public TogooCouponAdapter(String type1, List<TogooCouponListModel> datas) {
        super(datas);
        addItemType(1, R.layout.mk_togoo_coupon_item_1);
        addItemType(2, R.layout.mk_togoo_coupon_item_2);
        addItemType(3, R.layout.mk_togoo_coupon_item_3);
        addItemType(4, R.layout.mk_togoo_coupon_item_4);

        this.type = type1;
    }

    /**
     * Each branch looks up its own iv_img and timer views, because each view type inflates a
     * separate layout.
     */
    @Override
    protected void convert(BaseViewHolder helper, final TogooCouponListModel item) {
        type1 = helper.getItemViewType();

        switch (helper.getItemViewType()) {
            case 1://进行中
                // gflag goes through %d, so it must hold an integral value; 5 renders as "已领5张".
                helper.setText(R.id.tv_coupon_already_value, String.format("已领%d张", item.gflag));
                // Taps on the receive button go to the host's item-child click listener rather
                // than being handled here.
                helper.addOnClickListener(R.id.tv_receive);
                // A ucount of 0 picks bg2 and one label, and any other value picks bg1 and the
                // other. Both branches set the background and the text so a reused row never keeps
                // the old pair.
                if (item.ucount == 0) {
                    helper.setBackgroundRes(R.id.tv_receive, R.drawable.mk_togoo_coupon_bg2);
                    helper.setText(R.id.tv_receive,"去使用");
                } else {
                    helper.setBackgroundRes(R.id.tv_receive, R.drawable.mk_togoo_coupon_bg1);
                    helper.setText(R.id.tv_receive,"继续领取");
                }
                showPriceView(helper, item);
                helper.setText(R.id.tv_coupon_name, item.vname);
                ImageView ivImg1 = helper.getView(R.id.iv_img);
                // A null img1 falls back to the bundled icon. Otherwise Picasso loads by key,
                // using the same string as its cache key, scaling to the view's size and showing a
                // placeholder meanwhile.
                if (item.img1 == null) {
                    ivImg1.setImageResource(R.mipmap.mk_coupon_all_icon);
                } else {
                    Picasso.with(mContext)
                            .load("https://img.example/downurl.json?key=" + item.img1)
                            .stableKey("https://img.example/downurl.json?key=" + item.img1)
                            .fit()
                            .placeholder(R.drawable.image_place_holder)
                            .into(ivImg1);
                }
                tvtimer1 = helper.getView(R.id.tv_timer);
                // The countdown for rows in progress runs to the coupon's end time, mend.
                counttime(helper,item);
                break;
            case 2://即将开始
                showPriceView(helper, item);
                helper.setText(R.id.tv_coupon_name, item.vname);
                ImageView ivImg2 = helper.getView(R.id.iv_img);
                if (item.img1 == null) {
                    ivImg2.setImageResource(R.mipmap.mk_coupon_all_icon);
                } else {
                    Picasso.with(mContext)
                            .load("https://img.example/downurl.json?key=" + item.img1)
                            .stableKey("https://img.example/downurl.json?key=" + item.img1)
                            .fit()
                            .placeholder(R.drawable.image_place_holder)
                            .into(ivImg2);
                }
                tvtimer2 = helper.getView(R.id.tv_timer);
                counttime(helper,item);
                break;
            // Sold-out rows show a progress ring drawn in flat white (three white stops, sweep
            // gradient off), filled to scountpercent.
            case 3://已抢完
                helper.addOnClickListener(R.id.tv_receive);
                CircleProgress circleProgress = helper.getView(R.id.cp_progress);
                circleProgress.setGradientColors(new int[]{Color.WHITE, Color.WHITE, Color.WHITE});
                circleProgress.setmIsSweepGradient(false);
                circleProgress.setValue(item.scountpercent);

                showPriceView(helper, item);
                helper.setText(R.id.tv_coupon_name, item.vname);
                ImageView ivImg3 = helper.getView(R.id.iv_img);
                if (item.img1 == null) {
                    ivImg3.setImageResource(R.mipmap.mk_coupon_all_icon);
                } else {
                    Picasso.with(mContext)
                            .load("https://img.example/downurl.json?key=" + item.img1)
                            .stableKey("https://img.example/downurl.json?key=" + item.img1)
                            .fit()
                            .placeholder(R.drawable.image_place_holder)
                            .into(ivImg3);
                }
                tvtimer3 = helper.getView(R.id.tv_timer);
                counttime(helper,item);
                break;
            case 4: //明日预告
                showPriceView(helper, item);
                helper.setText(R.id.tv_coupon_name, item.vname);
                ImageView ivImg4 = helper.getView(R.id.iv_img);
                if (item.img1 == null) {
                    ivImg4.setImageResource(R.mipmap.mk_coupon_all_icon);
                } else {
                    Picasso.with(mContext)
                            .load("https://img.example/downurl.json?key=" + item.img1)
                            .stableKey("https://img.example/downurl.json?key=" + item.img1)
                            .fit()
                            .placeholder(R.drawable.image_place_holder)
                            .into(ivImg4);
                }
                // Multiplying by 1000L keeps the math in long, so large second values cannot
                // overflow int. If mstart is 172,800 s past now, time2 is 172,800,000 ms.
                long time2 = item.mstart * 1000L - System.currentTimeMillis();
                CountdownView cv_countdownView = helper.getView(R.id.cv_countdownView);
                CountdownView cv_countdownView1 = helper.getView(R.id.cv_countdownView1);

                // Only the second view is reconfigured to show days alone, and the first keeps its
                // layout settings. In the example above the second view reads 2 days while the
                // first shows its full countdown.
                DynamicConfig.Builder dynamicConfigBuilder = new DynamicConfig.Builder();
                dynamicConfigBuilder.setShowDay(true)
                        .setShowHour(false)
                        .setShowMinute(false)
                        .setShowSecond(false)
                        .setShowMillisecond(false);
                cv_countdownView1.dynamicShow(dynamicConfigBuilder.build());
                // Both views start from the same time2, so they count down in step.
                cv_countdownView.start(time2);
                cv_countdownView1.start(time2);


                break;
        }
    }

    /**
     * Shows the row's ll_timer countdown only when the end time is at most 86,400,000 ms (24
     * hours) away, and hides it otherwise. Example: mend 3,600 s ahead gives 3,600,000 ms, so
     * cv_timer starts from that. An end time already passed gives a negative value, which also
     * takes the visible branch.
     */
    private void counttime(BaseViewHolder helper, TogooCouponListModel item) {
        long time = item.mend * 1000L - System.currentTimeMillis();
        Log.e("TOME", time + "");
        if (time <= 1000 * 60 * 60 * 24) {
            helper.setVisible(R.id.ll_timer, true);
            CountdownView cv_countdownView1 = helper.getView(R.id.cv_timer);
            cv_countdownView1.start(time);
        } else {
            helper.setVisible(R.id.ll_timer,false);
        }
    }


    /**
     * Types "0", "2" and "3" fill ll_cash_coupon and tv_value, while type "1" fills
     * ll_cash_voucher; each case sets both containers' visibility.
     */
    private void showPriceView(BaseViewHolder helper, TogooCouponListModel item) {
        switch (type) {
            case "0": //代金劵
                helper.setVisible(R.id.ll_cash_coupon, true);
                helper.setVisible(R.id.ll_cash_voucher, false);
                helper.setText(R.id.tv_value, item.getVcost());
                // A vmoney of "0" means no minimum spend; otherwise "50" becomes "满50使用".
                if (item.getVmoney().equals("0")) {
                    helper.setText(R.id.tv_flag, "无门槛使用");
                } else {
                    helper.setText(R.id.tv_flag, String.format("满%s使用", item.getVmoney()));
                }
                break;
            case "1": //折扣劵
                helper.setVisible(R.id.ll_cash_coupon, false);
                helper.setVisible(R.id.ll_cash_voucher, true);
                // The discount value goes through SuperStringUtil.getCouponVcoust with the suffix
                // before it is shown.
                helper.setText(R.id.tv_vouter_value, SuperStringUtil.getCouponVcoust(item.getVcost(), "折"));
                if (item.getVmoney().equals("0")) {
                    helper.setText(R.id.tv_vouter_flag, "无门槛使用");
                } else {
                    helper.setText(R.id.tv_vouter_flag, String.format("满%s使用", item.getVmoney()));
                }
                break;
            // For this kind tv_value shows the add amount, and tv_flag becomes a bracketed label
            // chosen by vctype rather than the spend rule.
            case "2":
                helper.setVisible(R.id.ll_cash_coupon, true);
                helper.setVisible(R.id.ll_cash_voucher, false);
                helper.setText(R.id.tv_value, item.getAddAmount());
                // The one fixed add-amount text hides flag and symbol; otherwise vctype "1" hides
                // both, and "2" and "3" show them with different labels.
                if (item.getAddAmount().equals("免费")) {
                    helper.setVisible(R.id.tv_flag, false);
                    helper.setVisible(R.id.tv_symbol, false);
                } else {
                    switch (item.vctype) {
                        case "1":
                            helper.setVisible(R.id.tv_flag, false);
                            helper.setVisible(R.id.tv_symbol, false);
                            break;
                        case "2":
                            helper.setVisible(R.id.tv_flag, true);
                            helper.setText(R.id.tv_flag, "(运费)");
                            helper.setVisible(R.id.tv_symbol, true);
                            break;
                        case "3":
                            helper.setVisible(R.id.tv_flag, true);
                            helper.setText(R.id.tv_flag, "(金额)");
                            helper.setVisible(R.id.tv_symbol, true);
                            break;
                    }
                }
                break;
            // Follows the type "2" rules exactly, from the same add amount and vctype.
            case "3":
                helper.setVisible(R.id.ll_cash_coupon, true);
                helper.setVisible(R.id.ll_cash_voucher, false);

                helper.setText(R.id.tv_value, item.getAddAmount());
                if (item.getAddAmount().equals("免费")) {
                    helper.setVisible(R.id.tv_flag, false);
                    helper.setVisible(R.id.tv_symbol, false);
                } else {
                    switch (item.vctype) {
                        case "1":
                            helper.setVisible(R.id.tv_flag, false);
                            helper.setVisible(R.id.tv_symbol, false);
                            break;
                        case "2":
                            helper.setVisible(R.id.tv_flag, true);
                            helper.setText(R.id.tv_flag, "(运费)");
                            helper.setVisible(R.id.tv_symbol, true);
                            break;
                        case "3":
                            helper.setVisible(R.id.tv_flag, true);
                            helper.setText(R.id.tv_flag, "(金额)");
                            helper.setVisible(R.id.tv_symbol, true);
                            break;
                    }
                }
                break;
        }

    }
}
