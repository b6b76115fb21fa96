/*
 * Connects OrderFragment's three view fields to views found in the source layout and routes clicks
 * on the error layout to the fragment's onClick through a debouncing listener. unbind reverses
 * this, clearing the fields and removing the click listener.
 */
package com.cyrofen.mkshop.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.widget.EmptyLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class OrderFragment_ViewBinding<T extends OrderFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the error layout view.
   */
  private View view2131558573;

  @UiThread
  public OrderFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.rvOrders = Utils.findRequiredViewAsType(source, R.id.rv_orders, "field 'rvOrders'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.error_layout, "field 'errorLayout' and method 'onClick'");
    target.errorLayout = Utils.castView(view, R.id.error_layout, "field 'errorLayout'", EmptyLayout.class);
    view2131558573 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.ptrRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'ptrRefresh'", PtrFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end of unbind, so a second call throws instead of repeating the
    // cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvOrders = null;
    target.errorLayout = null;
    target.ptrRefresh = null;

    view2131558573.setOnClickListener(null);
    view2131558573 = null;

    this.target = null;
  }
}
