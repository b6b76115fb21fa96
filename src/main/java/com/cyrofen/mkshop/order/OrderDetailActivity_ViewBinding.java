/*
 * Attaches OrderDetailActivity's many view fields to its layout and wires three of those views to
 * the activity's click handlers. The constructor calls the parent binding first, then looks up
 * each view by id and stores it on the target. For the logistics row, the tv_bd_cellphone text and
 * the error layout, it also installs a debounced listener and keeps the view in a private field.
 * unbind reverses this: after the parent unbinds, it nulls every target field and then removes the
 * three listeners through those saved views.
 */
package com.cyrofen.mkshop.order;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity_ViewBinding;
import com.cyrofen.mkshop.widget.EmptyLayout;

public class OrderDetailActivity_ViewBinding<T extends OrderDetailActivity> extends BaseBarActivity_ViewBinding<T> {
    @UiThread
    public OrderDetailActivity_ViewBinding(final T target, View source) {
        super(target, source);

        // Every findRequiredViewAsType call throws if the id is absent from source or the view has
        // another class, so a layout change that drops or retypes any of these ids makes binding
        // fail at construction rather than later.
        target.llOrderState = Utils.findRequiredViewAsType(source, R.id.ll_order_state, "field 'llOrderState'", LinearLayout.class);
        target.llOrderStateOblication = Utils.findRequiredViewAsType(source, R.id.ll_order_state_oblication, "field 'llOrderStateOblication'", LinearLayout.class);
        target.tvContactsName = Utils.findRequiredViewAsType(source, R.id.tv_contacts_name, "field 'tvContactsName'", TextView.class);
        target.tvCellphone = Utils.findRequiredViewAsType(source, R.id.tv_cellphone, "field 'tvCellphone'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.llLeaveWord = Utils.findRequiredViewAsType(source, R.id.ll_leave_word, "field 'llLeaveWord'", LinearLayout.class);
        target.ivOrderStateLogo = Utils.findRequiredViewAsType(source, R.id.iv_order_state_logo, "field 'ivOrderStateLogo'", ImageView.class);
        target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
        target.ivLogisticsState = Utils.findRequiredViewAsType(source, R.id.iv_logistics_state, "field 'ivLogisticsState'", ImageView.class);
        // Views that also get a listener are fetched untyped first, so the same View can be cast
        // for the field and also kept for unbind; the message names both the field and the onClick
        // method for the error text.
        View view = Utils.findRequiredView(source, R.id.rl_logistics_state, "field 'rlLogisticsState' and method 'onClick'");
        target.rlLogisticsState = Utils.castView(view, R.id.rl_logistics_state, "field 'rlLogisticsState'", RelativeLayout.class);
        // Saved so unbind can remove this listener later, since the typed field on the target is
        // nulled separately.
        viewRlLogisticsState = view;
        // DebouncingOnClickListener ignores taps that follow a handled one until its posted
        // re-enable has run on the main thread, so a fast double tap reaches the activity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on, so the activity's onClick(View) can tell this row
                // apart from the error layout, which uses the same handler.
                target.onClick(p0);
            }
        });
        target.tvOrderCommitTime = Utils.findRequiredViewAsType(source, R.id.tv_order_commit_time, "field 'tvOrderCommitTime'", TextView.class);
        target.tvInvoiceTitle = Utils.findRequiredViewAsType(source, R.id.tv_invoice_title, "field 'tvInvoiceTitle'", TextView.class);
        target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tvProductPrice'", TextView.class);
        target.tvPostage = Utils.findRequiredViewAsType(source, R.id.tv_postage, "field 'tvPostage'", TextView.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
        target.tvPayDetailPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_detail_price, "field 'tvPayDetailPrice'", TextView.class);
        target.rlPayDetail = Utils.findRequiredViewAsType(source, R.id.rl_pay_detail, "field 'rlPayDetail'", RelativeLayout.class);
        target.tvOrderReference = Utils.findRequiredViewAsType(source, R.id.tv_order_reference, "field 'tvOrderReference'", TextView.class);
        target.rlOrderReference = Utils.findRequiredViewAsType(source, R.id.rl_order_reference, "field 'rlOrderReference'", RelativeLayout.class);
        target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tvOrderDate'", TextView.class);
        target.tvOrderStateTime1Name = Utils.findRequiredViewAsType(source, R.id.tv_order_state_time1_name, "field 'tvOrderStateTime1Name'", TextView.class);
        target.tvOrderStateTime1Value = Utils.findRequiredViewAsType(source, R.id.tv_order_state_time1_value, "field 'tvOrderStateTime1Value'", TextView.class);
        target.rlOrderStateTime1 = Utils.findRequiredViewAsType(source, R.id.rl_order_state_time1, "field 'rlOrderStateTime1'", RelativeLayout.class);
        target.tvOrderStateTime2Name = Utils.findRequiredViewAsType(source, R.id.tv_order_state_time2_name, "field 'tvOrderStateTime2Name'", TextView.class);
        target.tvOrderStateTime2Value = Utils.findRequiredViewAsType(source, R.id.tv_order_state_time2_value, "field 'tvOrderStateTime2Value'", TextView.class);
        target.rlOrderStateTime2 = Utils.findRequiredViewAsType(source, R.id.rl_order_state_time2, "field 'rlOrderStateTime2'", RelativeLayout.class);
        target.tvOrderStateTime3Name = Utils.findRequiredViewAsType(source, R.id.tv_order_state_time3_name, "field 'tvOrderStateTime3Name'", TextView.class);
        target.tvOrderStateTime3Value = Utils.findRequiredViewAsType(source, R.id.tv_order_state_time3_value, "field 'tvOrderStateTime3Value'", TextView.class);
        target.rlOrderStateTime3 = Utils.findRequiredViewAsType(source, R.id.rl_order_state_time3, "field 'rlOrderStateTime3'", RelativeLayout.class);
        target.activityOrderDetail = Utils.findRequiredViewAsType(source, R.id.activity_order_detail, "field 'activityOrderDetail'", LinearLayout.class);
        target.tvTotalPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_total_price2, "field 'tvTotalPrice2'", TextView.class);
        target.tvOp1 = Utils.findRequiredViewAsType(source, R.id.tv_op1, "field 'tvOp1'", TextView.class);
        target.tvOp2 = Utils.findRequiredViewAsType(source, R.id.tv_op2, "field 'tvOp2'", TextView.class);
        // Looked up without a class, so tvDivider is held as a plain View and only its presence in
        // the layout is checked.
        target.tvDivider = Utils.findRequiredView(source, R.id.tv_divider, "field 'tvDivider'");
        target.tvLeaveWord = Utils.findRequiredViewAsType(source, R.id.tv_leave_word, "field 'tvLeaveWord'", TextView.class);
        target.tvPayDetail = Utils.findRequiredViewAsType(source, R.id.tv_pay_detail, "field 'tvPayDetail'", TextView.class);
        target.llLogisticsState = Utils.findRequiredViewAsType(source, R.id.ll_logistics_state, "field 'llLogisticsState'", LinearLayout.class);
        target.rlInvoiceTitle = Utils.findRequiredViewAsType(source, R.id.rl_invoice_title, "field 'rlInvoiceTitle'", RelativeLayout.class);
        target.tvLogisticsName = Utils.findRequiredViewAsType(source, R.id.tv_logistics_name, "field 'tvLogisticsName'", TextView.class);
        target.tvBdname = Utils.findRequiredViewAsType(source, R.id.tv_bdname, "field 'tvBdname'", TextView.class);
        // The local view is reused for each lookup that carries a listener; its previous value is
        // already stored in viewRlLogisticsState.
        view = Utils.findRequiredView(source, R.id.tv_bd_cellphone, "field 'tvBdCellphone' and method 'onClick'");
        target.tvBdCellphone = Utils.castView(view, R.id.tv_bd_cellphone, "field 'tvBdCellphone'", TextView.class);
        viewTvBdCellphone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // This listener calls the activity's no-argument onClick, a separate method from
                // the onClick(View) used by the other two views, so that handler gets no view to
                // inspect.
                target.onClick();
            }
        });
        target.rlPaycoupon = Utils.findRequiredViewAsType(source, R.id.rl_paycoupon, "field 'rlPaycoupon'", RelativeLayout.class);
        target.tvPayDetailLine = Utils.findRequiredViewAsType(source, R.id.tv_pay_detail_line, "field 'tvPayDetailLine'", TextView.class);
        target.tvBrandProvider = Utils.findRequiredViewAsType(source, R.id.tv_brand_provider, "field 'tvBrandProvider'", TextView.class);
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
        target.rvOrders = Utils.findRequiredViewAsType(source, R.id.rv_orders, "field 'rvOrders'", RecyclerView.class);
        // The error layout is also a tap target and is routed to onClick(View), like the logistics
        // row.
        view = Utils.findRequiredView(source, R.id.error_layout, "field 'errorLayout' and method 'onClick'");
        target.errorLayout = Utils.castView(view, R.id.error_layout, "field 'errorLayout'", EmptyLayout.class);
        viewErrorLayoutClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rlOrderResult = Utils.findRequiredViewAsType(source, R.id.rl_order_result, "field 'rlOrderResult'", RelativeLayout.class);
        target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    }

    @Override
    public void unbind() {

        // Saved before super.unbind() so the nulling below still reaches the activity, whatever
        // the parent does with this.target.
        T target = this.target;

        super.unbind();

        // Nulling every field lets the activity release the views of its layout; activity code
        // that touches one of them after unbind will find null.
        target.llOrderState = null;
        target.llOrderStateOblication = null;
        target.tvContactsName = null;
        target.tvCellphone = null;
        target.tvAddress = null;
        target.llLeaveWord = null;
        target.ivOrderStateLogo = null;
        target.tvOrderState = null;
        target.ivLogisticsState = null;
        target.rlLogisticsState = null;
        target.tvOrderCommitTime = null;
        target.tvInvoiceTitle = null;
        target.tvProductPrice = null;
        target.tvPostage = null;
        target.tvTotalPrice = null;
        target.tvPayDetailPrice = null;
        target.rlPayDetail = null;
        target.tvOrderReference = null;
        target.rlOrderReference = null;
        target.tvOrderDate = null;
        target.tvOrderStateTime1Name = null;
        target.tvOrderStateTime1Value = null;
        target.rlOrderStateTime1 = null;
        target.tvOrderStateTime2Name = null;
        target.tvOrderStateTime2Value = null;
        target.rlOrderStateTime2 = null;
        target.tvOrderStateTime3Name = null;
        target.tvOrderStateTime3Value = null;
        target.rlOrderStateTime3 = null;
        target.activityOrderDetail = null;
        target.tvTotalPrice2 = null;
        target.tvOp1 = null;
        target.tvOp2 = null;
        target.tvDivider = null;
        target.tvLeaveWord = null;
        target.tvPayDetail = null;
        target.llLogisticsState = null;
        target.rlInvoiceTitle = null;
        target.tvLogisticsName = null;
        target.tvBdname = null;
        target.tvBdCellphone = null;
        target.rlPaycoupon = null;
        target.tvPayDetailLine = null;
        target.tvBrandProvider = null;
        target.tvBack = null;
        target.rvOrders = null;
        target.errorLayout = null;
        target.rlOrderResult = null;
        target.tvPayTime = null;

        // The listeners are removed through the views saved in the constructor, because the
        // matching target fields are already null at this point. Each removal also drops the
        // listener's reference to the activity. unbind may run only once, since a second call
        // would dereference these fields after they were set to null.
        viewRlLogisticsState.setOnClickListener(null);
        viewRlLogisticsState = null;
        viewTvBdCellphone.setOnClickListener(null);
        viewTvBdCellphone = null;
        viewErrorLayoutClick.setOnClickListener(null);
        viewErrorLayoutClick = null;
    }

    /**
     * These three fields are non-null only between construction and unbind, and each holds one of
     * the views that carry a listener.
     */
    private View viewRlLogisticsState;
    private View viewTvBdCellphone;
    private View viewErrorLayoutClick;
}
