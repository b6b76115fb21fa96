/*
 * Renders shipment tracking entries as a vertical timeline, with one status text and time per row.
 * Position decides the styling: position 0 gets the highlighted dot, larger text and the logistics
 * colour, and the last position hides its connecting line.
 */
package com.cyrofen.mkshop.order;

import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.model.LogisicDetailModel;

import java.util.List;

public class LogisicsDetailAdapter extends BaseQuickAdapter<LogisicDetailModel.KuaidiBean.ResultBean.ListBean, BaseViewHolder> {
    public LogisicsDetailAdapter(List<LogisicDetailModel.KuaidiBean.ResultBean.ListBean> data) {
        super(R.layout.item_logistics_detail, data);
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, LogisicDetailModel.KuaidiBean.ResultBean.ListBean logisiclist) {
        TextView tvAcceptstation = baseViewHolder.getView(R.id.tv_acceptStation);
        TextView tvAcceptTime = baseViewHolder.getView(R.id.tv_acceptTime);
        ImageView ivdotBg = baseViewHolder.getView(R.id.iv_dot_bg);
        baseViewHolder.setText(R.id.tv_acceptStation, logisiclist.status);
        baseViewHolder.setText(R.id.tv_acceptTime, logisiclist.time);
        // 最里面的item 不显示灰色进度条
        if (getData().size() - 1 == baseViewHolder.getLayoutPosition()) {
            // With 5 entries only position 4 hides the line; a single entry hides it at position
            // 0, which is also the highlighted row.
            baseViewHolder.setVisible(R.id.line, false);
        } else {
            baseViewHolder.setVisible(R.id.line, true);
        }
        Log.e("tag", getData().size() + "");
        // 最新的进度item样式不同
        if (baseViewHolder.getLayoutPosition() == 0) {
            // Each property is set in both branches because a recycled holder may still carry the
            // other row's style.
            ivdotBg.setImageResource(R.drawable.timeline_dot_pass_bg);
            // setTextSize(float) takes sp, so the newest entry is 14sp against 13sp for the rest.
            tvAcceptstation.setTextSize(14);
            baseViewHolder.setTextColor(R.id.tv_acceptStation, mContext.getResources().getColor(R.color.mk_logistics_bg));
            baseViewHolder.setTextColor(R.id.tv_acceptTime, mContext.getResources().getColor(R.color.mk_logistics_bg));
        } else {
            ivdotBg.setImageResource(R.drawable.timeline_dot_normal);
            tvAcceptstation.setTextSize(13);
            baseViewHolder.setTextColor(R.id.tv_acceptStation, mContext.getResources().getColor(R.color.mk_text1));
            baseViewHolder.setTextColor(R.id.tv_acceptTime, mContext.getResources().getColor(R.color.mk_text1));
        }

    }
}
