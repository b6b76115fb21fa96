/*
 * Binds each flash-sale time slot into a row of the horizontal timeline. The slot's time string is
 * split into a date part and a clock part. The date part is compared with computed day strings to
 * pick a label. The row whose layout position equals curPos is drawn as selected. The activity
 * writes curPos and then refreshes the adapter, so the selection lives only in that field, not in
 * the items.
 */
package com.cyrofen.mkshop.timebuy;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.model.TimeBuyModel;
import com.cyrofen.mkshop.util.TimestampTool;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class TImeBuyTimeLineAdapter extends BaseQuickAdapter<TimeBuyModel, BaseViewHolder> {

    /**
     * Position of the selected slot. It is compared against each row's layout position during
     * binding, so a change must be followed by a data refresh before rows repaint.
     */
    public int curPos;//当前选择的时间 在列表中的位置

    public TImeBuyTimeLineAdapter(List<TimeBuyModel> data) {
        super(R.layout.time_buy_line_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TimeBuyModel item) {
        // Calendars offset by +1, +2 and -1 day from now give the date strings that item times are
        // prefix-matched against below.
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.add(Calendar.DAY_OF_MONTH, 1);

        Calendar calendar2 = Calendar.getInstance(Locale.CHINA);
        calendar2.add(Calendar.DAY_OF_MONTH, 2);

        Calendar calendar3 = Calendar.getInstance(Locale.CHINA);
        calendar3.add(Calendar.DAY_OF_MONTH, -1);

        Calendar calendar4 = Calendar.getInstance(Locale.CHINA);

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat formatterTime = new SimpleDateFormat("MM-dd");

        String today = formatter.format(calendar.getTime());
        String isTomorrow = formatter.format(calendar2.getTime());
        String isYesterday = formatter.format(calendar3.getTime());

        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvDate = helper.getView(R.id.tv_date);
        TextView tvStatus = helper.getView(R.id.tv_status);

        // Slots on the current date hide the date label and use larger text. item.time is expected
        // to hold a date, a space, then the clock part shown in tv_time.
        if (item.time.startsWith(TimestampTool.getCurrentDate())) {
            helper.setText(R.id.tv_time, item.time.split(" ")[1]);
            tvDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tvStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tvDate.setVisibility(View.GONE);
        } else {
            // A date one day ahead is labelled tomorrow (明天), two days ahead the day after (后天),
            // and one day back yesterday (昨天).
            if (item.time.startsWith(today)) {
                tvDate.setText("明天");
            } else if (item.time.startsWith(isTomorrow)) {
                tvDate.setText("后天");
            } else if (item.time.startsWith(isYesterday)) {
                tvDate.setText("昨天");
            } else {
                // Any other date shows characters 5 to 10 of its date part, so a yyyy-MM-dd date
                // keeps only its MM-dd.
                tvDate.setText(item.time.split(" ")[0].substring(5, 10));
            }
            helper.setText(R.id.tv_time, item.time.split(" ")[1]);
            tvDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tvStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tvDate.setVisibility(View.VISIBLE);
        }

        // Both branches set every colour and the arrow's visibility because row views are reused
        // and would otherwise keep a previous row's selected look.
        if (curPos == helper.getLayoutPosition()) {
            helper.setBackgroundColor(R.id.ll_timeline_bg, mContext.getResources().getColor(R.color.mk_orange));
            helper.setTextColor(R.id.tv_time, Color.WHITE);
            helper.setTextColor(R.id.tv_status, Color.WHITE);
            helper.setTextColor(R.id.tv_date, Color.WHITE);
            helper.setVisible(R.id.iv_arrow, true);
        } else {
            helper.setBackgroundColor(R.id.ll_timeline_bg, mContext.getResources().getColor(R.color.transparent));
            helper.setTextColor(R.id.tv_time, mContext.getResources().getColor(R.color.black_6));
            helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.black_6));
            helper.setTextColor(R.id.tv_date, mContext.getResources().getColor(R.color.black_6));
            helper.setVisible(R.id.iv_arrow, false);
        }

        helper.setText(R.id.tv_status, item.description);
    }
}
