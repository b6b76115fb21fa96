/*
 * Binds each refund progress step to a timeline row of refund_progress_detail, filling the date, a
 * dot and text style, a connector line and state and detail texts. Row position decides the style
 * and the line: the row at layout position 1 is highlighted, and the row whose position equals the
 * data size hides its line. The texts come from the step's salestatus and presalestatus codes.
 * Amounts go through StringUtil.moneyFormat, and the awaiting-receipt state also reads the step's
 * nested sale address and its getLogistics text.
 */
package com.cyrofen.mkshop.refund.adapter;

import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.refund.model.RefundProgressModel;
import com.cyrofen.mkshop.util.NumberUtil;
import com.cyrofen.mkshop.util.StringUtil;

import java.util.List;

/**
 * 退款（货）详情
 *
 */

public class RefundProgressAdapter extends BaseQuickAdapter<RefundProgressModel.SalesBean, BaseViewHolder> {
    /**
     * Every entry uses the single row layout refund_progress_detail, and the base adapter keeps
     * the list, so getData() in convert returns these same entries.
     */
    public RefundProgressAdapter(List<RefundProgressModel.SalesBean> data) {
        super(R.layout.refund_progress_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RefundProgressModel.SalesBean item) {
        ImageView ivdot = helper.getView(R.id.iv_dot_bg);

        helper.setText(R.id.tv_date, item.builddate);

        TextView tvState = helper.getView(R.id.tv_state);
        TextView tvDetail = helper.getView(R.id.tv_detail);
        TextView tvDate = helper.getView(R.id.tv_date);
        Log.e("position", "" + getData().size());
        // Only layout position 1 gets the pass dot, 13sp state text and the logistics color on
        // state, detail and date. Every other row gets the normal dot, 12sp state text and
        // separate state and date colors.
        if (helper.getLayoutPosition() == 1) {
            ivdot.setImageResource(R.drawable.timeline_dot_pass_bg);
            tvState.setTextSize(13);
            tvState.setTextColor(mContext.getResources().getColor( R.color.mk_logistics_bg));
            tvDetail.setTextColor(mContext.getResources().getColor( R.color.mk_logistics_bg));
            tvDate.setTextColor(mContext.getResources().getColor( R.color.mk_logistics_bg));
        } else {
            ivdot.setImageResource(R.drawable.timeline_dot_normal);

            tvState.setTextSize(12);
            tvState.setTextColor(mContext.getResources().getColor(R.color.mk_text1));
            tvDate.setTextColor(mContext.getResources().getColor( R.color.mk_text2));
        }
        // Rows are counted from layout position 1, so the row whose position equals the data size
        // is the last one. With three entries, position 3 hides the connector line and positions 1
        // and 2 show it.
        if (getData().size() == helper.getLayoutPosition()) {
            helper.setVisible(R.id.line, false);
        } else {
            helper.setVisible(R.id.line, true);
        }
        // Status codes arrive as strings; cases 0, 1, 2 and 5 also require a matching
        // presalestatus, and otherwise leave both texts empty.
        tvState.setText("");
        tvDetail.setText("");
        // A switch on a String throws NullPointerException when salestatus is null. The cases that
        // call presalestatus.equals also need a non-null presalestatus.
        switch (item.salestatus) {
            case "0":
                if (item.presalestatus.equals("1")) {
                    tvState.setText("审核不通过，退款失败(结束)");
                    tvDetail.setText("审核不通过，原因:" + item.bdconment + ",请与品牌商联系或者重新发起申请。");
                }
                break;
            case "1":
                //"已发起退款,待客服审核"
                if (item.presalestatus.equals("1")) {
                    tvState.setText("您的退款申请已提交，请等待审核");
                    tvDetail.setText("退款金额：" + StringUtil.moneyFormat(item.detailtotal) + ";已通知品牌商处理，请耐心等待，若品牌商未及时处理，请主动与品牌商联系沟通。");
                }
                break;
            case "2":
                if (item.presalestatus.equals("1")) {
                    tvState.setText("审核中");
                    tvDetail.setText("审核中");
                }
                break;
            case "3":
                tvState.setText("等待我发货");
                tvDetail.setText("请尽快将商品寄回店家所提供的地址。");
                break;
            // Unlike cases 0 to 2, this case matches presalestatus "2" or "4" rather than "1".
            case "5":
                if (item.presalestatus.equals("2") || item.presalestatus.equals("4")) {
                    tvState.setText("退款确认");
                    tvDetail.setText("客服正在核对退款金额，请耐心等待哦!");
                }
                break;
            // States 4 and 6 share one text, built from the step's nested sale address plus
            // getLogistics, which is empty when there are no shipment records.
            case "4":
            case "6":
                tvState.setText("等待品牌商收货");
                tvDetail.setText("收货信息：" + item.sale.address + item.getLogistics() + "\n品牌商收到货后将给予回复，请耐心等待。");
                break;
            case "7":   //退款成功
                tvState.setText("退款成功");
                Log.e("model", "" + item.reducepostage);
                // The four branches cover each zero and non-zero pairing of reducepostage and
                // repostage. With reducepostage 5 and repostage 0, the text names the 5 deduction
                // and still shows redetailtotal as the returned amount. A non-zero repostage
                // instead shows NumberUtil.add(redetailtotal, repostage).
                if (item.reducepostage == 0&&item.repostage==0) {
                    tvDetail.setText(StringUtil.moneyFormat(item.redetailtotal) + "将返回您的原支付账号，请注意查收。");
                }
                else if(item.reducepostage != 0&&item.repostage==0)
                {
                    tvDetail.setText("扣除费用"+StringUtil.moneyFormat(item.reducepostage)+"，"+StringUtil.moneyFormat(item.redetailtotal) + "将返回您的原支付账号，请注意查收。");

                }else if(item.reducepostage == 0&&item.repostage!=0)
                {
                    tvDetail.setText("退还运费"+StringUtil.moneyFormat(item.repostage)+","+StringUtil.moneyFormat(NumberUtil.add(item.redetailtotal,item.repostage)) + "将返回您的原支付账号，请注意查收。");

                }else {

                    tvDetail.setText("扣除费用"+StringUtil.moneyFormat(item.reducepostage)+",退还运费"+StringUtil.moneyFormat(item.repostage)+","+StringUtil.moneyFormat(NumberUtil.add(item.redetailtotal,item.repostage)) + "将返回您的原支付账号，请注意查收。");

                }
                break;
            default:
                break;
        }
    }
}
