/*
 * Binds the order list fragment's views by resource ID and routes taps on the error layout to the
 * fragment's onViewClicked; unbind nulls those fields, removes the click listener and drops the
 * target, so it can run only once.
 */
package com.cyrofen.mkshop.crowdfunding.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.widget.EmptyLayout;
import com.cyrofen.mkshop.widget.PtrMkFrameLayout;

public class CrowdfundingOrderFragment_ViewBinding<T extends CrowdfundingOrderFragment> implements Unbinder {
  protected T target;

  private View errorLayoutView;

  @UiThread
  public CrowdfundingOrderFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.rvOrders = Utils.findRequiredViewAsType(source, R.id.rv_orders, "field 'rvOrders'", RecyclerView.class);
    target.ptrRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'ptrRefresh'", PtrMkFrameLayout.class);
    // The error layout view is kept in its own field so unbind can detach the listener later; the
    // debouncing listener filters out repeated taps in quick succession.
    View view = Utils.findRequiredView(source, R.id.error_layout, "field 'errorLayout' and method 'onViewClicked'");
    target.errorLayout = Utils.castView(view, R.id.error_layout, "field 'errorLayout'", EmptyLayout.class);
    errorLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws instead of touching the already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvOrders = null;
    target.ptrRefresh = null;
    target.errorLayout = null;

    errorLayoutView.setOnClickListener(null);
    errorLayoutView = null;

    this.target = null;
  }
}
