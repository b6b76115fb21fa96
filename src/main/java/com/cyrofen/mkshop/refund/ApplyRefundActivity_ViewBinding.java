/*
 * Binds ApplyRefundActivity's fields to views in the inflated layout, attaches its click handlers,
 * and undoes both in unbind. Each lookup is required and fails with the quoted field or method
 * name when the view is absent or of the wrong type. Four clickable views call
 * onViewClicked(View), whose switch on the view id picks the action. The error layout calls the
 * no-argument overload, which reloads. Clicks pass through DebouncingOnClickListener, which
 * filters rapid repeat taps.
 */
package com.cyrofen.mkshop.refund;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity_ViewBinding;
import com.cyrofen.mkshop.widget.EmptyLayout;

public class ApplyRefundActivity_ViewBinding<T extends ApplyRefundActivity> extends BaseBarActivity_ViewBinding<T> {
  /**
   * Each clickable view is kept here only so unbind can remove its listener. Views that are merely
   * displayed need no such reference.
   */
  private View view2131558576;

  private View view2131558574;

  private View view2131558584;

  private View view2131558582;

  private View view2131558573;

  @UiThread
  public ApplyRefundActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.tvRefundReason = Utils.findRequiredViewAsType(source, R.id.tv_refund_reason, "field 'tvRefundReason'", TextView.class);
    // One lookup serves both the field and the click handler, which is why the error message names
    // both.
    view = Utils.findRequiredView(source, R.id.rl_refund_reason, "field 'rlRefundReason' and method 'onViewClicked'");
    target.rlRefundReason = Utils.castView(view, R.id.rl_refund_reason, "field 'rlRefundReason'", RelativeLayout.class);
    view2131558576 = view;
    // Passes the clicked view so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.etRefundState = Utils.findRequiredViewAsType(source, R.id.et_refund_state, "field 'etRefundState'", EditText.class);
    target.rvPhotos = Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'rvPhotos'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_photos, "field 'tvAddPhotos' and method 'onViewClicked'");
    target.tvAddPhotos = Utils.castView(view, R.id.tv_add_photos, "field 'tvAddPhotos'", ImageView.class);
    view2131558582 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.error_layout, "field 'errorLayout' and method 'onViewClicked'");
    target.errorLayout = Utils.castView(view, R.id.error_layout, "field 'errorLayout'", EmptyLayout.class);
    view2131558573 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument overload, so error-layout taps never reach the switch in
        // onViewClicked(View).
        target.onViewClicked();
      }
    });
    target.llBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
    target.tvShipmentsNum = Utils.findRequiredViewAsType(source, R.id.tv_shipments_num, "field 'tvShipmentsNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_shipments_lists, "field 'rlShipmentsLists' and method 'onViewClicked'");
    target.rlShipmentsLists = Utils.castView(view, R.id.rl_shipments_lists, "field 'rlShipmentsLists'", RelativeLayout.class);
    view2131558574 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The commit button has no field in the activity, so it is looked up only to attach its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_commit_apply, "method 'onViewClicked'");
    view2131558584 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyRefundActivity target = (ApplyRefundActivity) this.target;
    super.unbind();

    // Clearing the fields leaves the activity holding no views after unbinding.
    target.tvRefundReason = null;
    target.rlRefundReason = null;
    target.tvPrice = null;
    target.etRefundState = null;
    target.rvPhotos = null;
    target.tvAddPhotos = null;
    target.errorLayout = null;
    target.llBtn = null;
    target.tvShipmentsNum = null;
    target.rlShipmentsLists = null;

    // Removing each listener drops the views' references to the target; the stored view fields are
    // then cleared as well.
    view2131558576.setOnClickListener(null);
    view2131558576 = null;
    view2131558574.setOnClickListener(null);
    view2131558574 = null;
    view2131558584.setOnClickListener(null);
    view2131558584 = null;
    view2131558582.setOnClickListener(null);
    view2131558582 = null;
    view2131558573.setOnClickListener(null);
    view2131558573 = null;
  }
}
