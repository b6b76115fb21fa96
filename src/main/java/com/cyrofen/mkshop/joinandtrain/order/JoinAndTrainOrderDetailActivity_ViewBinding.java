/*
 * Wires the views of the join-and-train order detail layout into the activity's fields after the
 * base bar binding has run, and routes clicks on the error layout to the activity's onViewClicked.
 * The constructor and unbind mirror each other: every field assigned in the constructor is nulled
 * in unbind, and the one retained view has its listener removed.
 */
package com.cyrofen.mkshop.joinandtrain.order;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity_ViewBinding;
import com.cyrofen.mkshop.widget.EmptyLayout;

public class JoinAndTrainOrderDetailActivity_ViewBinding<T extends JoinAndTrainOrderDetailActivity> extends BaseBarActivity_ViewBinding<T> {
  /**
   * Kept only so unbind can detach the click listener from the error layout, since clearing the
   * activity field alone would leave the listener attached.
   */
  private View errorLayoutView;

  @UiThread
  public JoinAndTrainOrderDetailActivity_ViewBinding(final T target, View source) {
    // The base binding runs first, so the views it binds are in place before these subclass fields
    // are assigned.
    super(target, source);

    // Each lookup throws if the id is missing from source or the view has a different type, and
    // the quoted text names the field in that error.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvOrders = Utils.findRequiredViewAsType(source, R.id.rv_orders, "field 'rvOrders'", RecyclerView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.rlOrderResult = Utils.findRequiredViewAsType(source, R.id.rl_order_result, "field 'rlOrderResult'", RelativeLayout.class);
    target.tvOp1 = Utils.findRequiredViewAsType(source, R.id.tv_op1, "field 'tvOp1'", TextView.class);
    target.rlButton = Utils.findRequiredViewAsType(source, R.id.rl_button, "field 'rlButton'", RelativeLayout.class);
    target.fmOrderResult = Utils.findRequiredViewAsType(source, R.id.fm_order_result, "field 'fmOrderResult'", FrameLayout.class);
    // Looked up as a plain View first because it serves both a field and a click handler, and the
    // cast to EmptyLayout is checked separately.
    View view = Utils.findRequiredView(source, R.id.error_layout, "field 'errorLayout' and method 'onViewClicked'");
    target.errorLayout = Utils.castView(view, R.id.error_layout, "field 'errorLayout'", EmptyLayout.class);
    errorLayoutView = view;
    // The debouncing listener drops clicks that repeat in quick succession, so rapid taps call
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Target is copied before the base unbind so the clearing below works on the same object
    // whatever the base leaves in this.target.
    T target = this.target;

    super.unbind();

    target.tvBack = null;
    target.tvTitle = null;
    target.rvOrders = null;
    target.tvTotalPrice = null;
    target.tvPay = null;
    target.rlOrderResult = null;
    target.tvOp1 = null;
    target.rlButton = null;
    target.fmOrderResult = null;
    target.errorLayout = null;

    // Removing the listener drops the anonymous handler's reference to the activity.
    errorLayoutView.setOnClickListener(null);
    errorLayoutView = null;
  }
}
