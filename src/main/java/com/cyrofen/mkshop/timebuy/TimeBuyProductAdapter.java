/*
 * Binds each product of the selected flash-sale slot to a row with its image, name, price, a sales
 * progress bar, stock labels, a buy button, profit, a sale-state badge and a price tag. The state
 * field is set by the activity before new data arrives. A state of zero or less gives the
 * running-sale look, and a state above zero gives the upcoming-sale look.
 */
package com.cyrofen.mkshop.timebuy;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import com.akexorcist.roundcornerprogressbar.TextRoundCornerProgressBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.model.BaseProductModel;
import com.cyrofen.mkshop.model.GlobalModel;
import com.squareup.picasso.Picasso;

import java.util.List;

public class TimeBuyProductAdapter extends BaseQuickAdapter<BaseProductModel, BaseViewHolder> {
    /**
     * Remaining time of the selected slot as copied by the activity. It changes only when a slot
     * is selected or data reloads, not on each clock tick.
     */
    public long state;
    public TimeBuyProductAdapter(List<BaseProductModel> data) {
        super(R.layout.item_timebuy_product, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseProductModel item) {
        TextRoundCornerProgressBar npb = helper.getView(R.id.timebuy_progress_bar);
        ImageView ivPic = helper.getView(R.id.iv_pic);
        // The image key is appended to a fixed download URL. Using the same string as stableKey
        // makes Picasso cache by that string, and fit() scales the image to the ImageView.
        Picasso.with(mContext)
                .load("https://img.shop.example/downurl.json?key=" + item.img1)
                .stableKey("https://img.shop.example/downurl.json?key=" + item.img1)
                .fit()
                .placeholder(R.drawable.image_place_holder)
                .into(ivPic);
        helper.setText(R.id.tv_name, item.pdname);
        helper.setText(R.id.tv_money, item.getInPrice());
        // The unit is appended to the format pattern, so stock 20 with unit 件 yields 限量20件.
        helper.setText(R.id.tv_total_count, String.format("限量%d" + item.pdunit, item.stock));


        // Sale running: the progress bar and remaining-stock label replace the total-stock label.
        // Zero stock shows the restocking text (补货中) with the outlined 去看看 button, and any other
        // stock shows how many are left with the 马上抢 button.
        if (state <= 0) {
            helper.setVisible(R.id.tv_total_count, false);
            helper.setVisible(R.id.tv_good_status, true);
            npb.setVisibility(View.VISIBLE);
            if (item.stock == 0) {
                helper.setText(R.id.tv_good_status, "补货中");
                helper.setBackgroundRes(R.id.tv_timebuy, R.drawable.timebuy_bg2);
                helper.setText(R.id.tv_timebuy, "去看看");
                helper.setTextColor(R.id.tv_timebuy, mContext.getResources().getColor(R.color.mk_orange));
            } else {
                helper.setText(R.id.tv_good_status, String.format("仅剩%d" + item.pdunit, item.stock));
                helper.setBackgroundRes(R.id.tv_timebuy, R.drawable.timebuy_bg1);
                helper.setText(R.id.tv_timebuy, "马上抢");
                helper.setTextColor(R.id.tv_timebuy, Color.WHITE);
            }

        } else {
            // Sale not started: the bar is hidden while keeping its space, and only the total
            // stock with the 去看看 button is shown.
            npb.setVisibility(View.INVISIBLE);
            helper.setVisible(R.id.tv_good_status, false);
            helper.setVisible(R.id.tv_total_count, true);

            helper.setBackgroundRes(R.id.tv_timebuy, R.drawable.timebuy_bg2);
            helper.setTextColor(R.id.tv_timebuy, mContext.getResources().getColor(R.color.mk_orange));
            helper.setText(R.id.tv_timebuy, "去看看");
        }

        npb.setProgressColor(Color.parseColor("#ffff8a4e"));
        npb.setProgressBackgroundColor(Color.parseColor("#ffffdcdb"));
        // 12sp is converted to pixels for the bar's percentage text.
        int padding = (int) android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_SP, 12, mContext.getResources().getDisplayMetrics());
        npb.setTextProgressSize(padding);
        npb.setRadius((int) mContext.getResources().getDimension(R.dimen.dp_75));

        // Profit is shown only when the login status string equals "1".
        if (GlobalModel.loginStatus(mContext).equals("1")) {
            helper.setText(R.id.tv_profit, "利：" + item.profit + "%");
        } else {
            helper.setVisible(R.id.tv_profit, false);
        }

        int progress;
        try {
            // Sold share in whole percent: salecount 30 and stock 70 give 3000 / 100 = 30. When
            // both are 0 the integer division throws ArithmeticException, and the catch shows the
            // bar full at 100%.
            progress = item.salecount * 100 / (item.stock + item.salecount);
            npb.setMax(100);
            npb.setProgress(progress);
        } catch (ArithmeticException e) {
            progress = 100;
            npb.setMax(1);
            npb.setProgress(1);
        }
        npb.setProgressText(progress + "%");

        // Sale-state badge: values other than "0", "1" and "2" leave the badge as the reused row
        // last had it.
        switch (item.getSaleState()) {
            case "0":
                //售罄
                helper.setVisible(R.id.iv_sale_complete, true);
                helper.setBackgroundRes(R.id.iv_sale_complete, R.drawable.icon_small_sale_complete);

                break;
            case "1":
                //展销
                helper.setVisible(R.id.iv_sale_complete, true);
                helper.setBackgroundRes(R.id.iv_sale_complete, R.mipmap.mk_exhibiting_good);

                break;
            case "2":
                helper.setVisible(R.id.iv_sale_complete, false);
                //正常
                break;
        }

        helper.setText(R.id.price_tag, item.texttag);
        // Tag style: 0 uses the orange tag background and 1 or 2 the red one. Any other value
        // keeps the reused row's previous style.
        switch (item.isShowActive) {
            case 0:
                helper.setBackgroundRes(R.id.price_tag, R.drawable.mk_product_tag_bg1)
                        .setTextColor(R.id.price_tag, Color.parseColor("#ff7800"));
                break;
            case 1:
            case 2:
                helper.setBackgroundRes(R.id.price_tag, R.drawable.mk_product_tag_bg2)
                        .setTextColor(R.id.price_tag, Color.parseColor("#ff0000"));
                break;
        }
    }
}
