/*
 * Reads the flag and one order model from its arguments, then takes the shared payid and the
 * per-brand payarray from whichever model is non-null. It sums the amounts and lists the brands in
 * a RecyclerView. The positive button either opens the pay route with that sum or passes payid to
 * the cancel callback, and the negative button notifies that callback in both modes.
 */
package com.cyrofen.mkshop.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.cyrofen.mkshop.fragment.adapter.OrderPayAdapter;
import com.cyrofen.mkshop.model.OrderDetailModel;
import com.cyrofen.mkshop.model.OrderModel;
import com.cyrofen.mkshop.model.PayArrayModel;
import com.cyrofen.mkshop.util.NumberUtil;
import com.cyrofen.mkshop.util.StringUtil;
import com.github.mzule.activityrouter.router.Routers;

import java.util.List;

/**
 * 一次支付含多个品牌的订单时弹出：用 OrderPayAdapter 列出 payarray 里各品牌的件数与金额。
 * flag 0 确定后去支付（各订单减去其优惠券后的合计）；flag 1 确定后把 payid 交给 OrderCancelInterface 取消这次支付的全部订单。
 * 订单来自列表行（orderModel）或订单详情（detailModel），另一个为 null。
 */
public class OrderPayFragment extends DialogFragment {
    private static final String FLAG = "flag";
    private static final String ORDER = "order";
    private static final String DETAIL = "detail";

    /**
     * Kept only in this field and not in the arguments, so a dialog the system recreates has no
     * callback until setCancelInterface is called again.
     */
    private OrderCancelInterface cancelInterface;

    /**
     * Both models go into the bundle as Serializable; callers pass one and leave the other null,
     * and orderModel wins if both are set.
     */
    public static OrderPayFragment newInstance(int flag, OrderModel orderModel, OrderDetailModel detailModel) {
        OrderPayFragment fragment = new OrderPayFragment();
        Bundle args = new Bundle();
        args.putInt(FLAG, flag);
        args.putSerializable(ORDER, orderModel);
        args.putSerializable(DETAIL, detailModel);
        fragment.setArguments(args);
        return fragment;
    }

    public OrderPayFragment setCancelInterface(OrderCancelInterface cancelInterface) {
        this.cancelInterface = cancelInterface;
        return this;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final int flag = getArguments().getInt(FLAG);
        OrderModel orderModel = (OrderModel) getArguments().getSerializable(ORDER);
        OrderDetailModel detailModel = (OrderDetailModel) getArguments().getSerializable(DETAIL);
        // detailModel must be non-null whenever orderModel is null.
        final String payid = orderModel != null ? orderModel.headerModel.payid : detailModel.payid;
        List<PayArrayModel> payarray = orderModel != null ? orderModel.headerModel.payarray : detailModel.payarray;

        // Starts at 0, so an empty payarray shows a total of 0; each orderamount is added through
        // NumberUtil.add.
        double total = 0;
        for (PayArrayModel pay : payarray) {
            total = NumberUtil.add(total, pay.orderamount);
        }
        // Copied to a final local so the anonymous button listener can capture it.
        final double amount = total;
        RecyclerView list = new RecyclerView(getActivity());
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(new OrderPayAdapter(payarray));

        return new AlertDialog.Builder(getActivity())
                .setTitle(flag == 0 ? "以下订单将一起支付" : "以下订单将一起取消")
                .setMessage("合计：" + StringUtil.moneyFormat(amount))
                .setView(list)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (cancelInterface != null) cancelInterface.onCancel();
                    }
                })
                .setPositiveButton(flag == 0 ? "去支付" : "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (flag == 0) {
                            Routers.open(getActivity(), "cyrofen://pay/" + payid + "/" + amount + "/OS/1/" + null);
                        } else if (cancelInterface != null) {
                            // In cancel mode the callback only receives payid, and nothing in this
                            // class cancels the orders itself.
                            cancelInterface.onOK(payid);
                        }
                    }
                })
                .create();
    }

    /**
     * 取消多品牌支付时的回调：onOK 带上要取消的 payid。
     */
    public interface OrderCancelInterface {
        /**
         * Called when the negative button is tapped, in pay mode as well as in cancel mode.
         */
        void onCancel();

        void onOK(String payid);
    }
}
