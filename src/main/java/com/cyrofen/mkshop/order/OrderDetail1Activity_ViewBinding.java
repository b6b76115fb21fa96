/*
 * Attaches OrderDetail1Activity's view fields to the views of its layout and detaches them again.
 * The constructor runs the parent binding, then fills all eleven fields from the given root.
 * unbind lets the parent unbind first, then sets the same eleven fields to null. No click
 * listeners are set here, so clearing the fields is all that unbinding needs to undo.
 */
package com.cyrofen.mkshop.order;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity_ViewBinding;
import com.cyrofen.mkshop.widget.EmptyLayout;

public class OrderDetail1Activity_ViewBinding<T extends OrderDetail1Activity> extends BaseBarActivity_ViewBinding<T> {
    @UiThread
    public OrderDetail1Activity_ViewBinding(T target, View source) {
        super(target, source);

        // Each lookup throws if the id is missing from the layout or the view is not of the
        // requested class, and the quoted field name appears in that error message; a layout edit
        // that removes or retypes one of these ids therefore fails here on construction.
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
        target.rvOrders = Utils.findRequiredViewAsType(source, R.id.rv_orders, "field 'rvOrders'", RecyclerView.class);
        target.tvOp1 = Utils.findRequiredViewAsType(source, R.id.tv_op1, "field 'tvOp1'", TextView.class);
        target.tvOp2 = Utils.findRequiredViewAsType(source, R.id.tv_op2, "field 'tvOp2'", TextView.class);
        target.tvOp3 = Utils.findRequiredViewAsType(source, R.id.tv_op3, "field 'tvOp3'", TextView.class);
        target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", EmptyLayout.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
        target.rlButton = Utils.findRequiredViewAsType(source, R.id.rl_button, "field 'rlButton'", RelativeLayout.class);
        target.rlOrderResult = Utils.findRequiredViewAsType(source, R.id.rl_order_result, "field 'rlOrderResult'", RelativeLayout.class);
        target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
        target.fmOrderResult = Utils.findRequiredViewAsType(source, R.id.fm_order_result, "field 'fmOrderResult'", FrameLayout.class);
    }

    @Override
    public void unbind() {

        // Copied to a local first so that the clearing below still reaches the activity,
        // regardless of what the parent's unbind does with this.target.
        T target = this.target;

        super.unbind();

        // After this, any use of these fields in the activity finds null, so code that may run
        // after unbind has to check for it.
        target.tvBack = null;
        target.rvOrders = null;
        target.tvOp1 = null;
        target.tvOp2 = null;
        target.tvOp3 = null;
        target.errorLayout = null;
        target.tvTotalPrice = null;
        target.rlButton = null;
        target.rlOrderResult = null;
        target.tvPay = null;
        target.fmOrderResult = null;
    }
}
