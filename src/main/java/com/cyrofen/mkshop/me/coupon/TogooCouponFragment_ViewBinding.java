/*
 * Connects TogooCouponFragment to its inflated layout: the constructor fills the list, refresh
 * frame and error layout fields from required views and sends debounced taps on the error layout
 * to onViewClicked, while unbind clears those fields and the listener, then drops the target.
 */
package com.cyrofen.mkshop.me.coupon;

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

public class TogooCouponFragment_ViewBinding<T extends TogooCouponFragment> implements Unbinder {
  protected T target;

  private View errorLayoutView;

  @UiThread
  public TogooCouponFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.rvCoupons = Utils.findRequiredViewAsType(source, R.id.rv_coupons, "field 'rvCoupons'", RecyclerView.class);
    target.ptrRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'ptrRefresh'", PtrMkFrameLayout.class);
    // The error layout is both a field and the click source, so it is looked up once and then
    // cast.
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
    // A second unbind finds target null and throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvCoupons = null;
    target.ptrRefresh = null;
    target.errorLayout = null;

    // Removing the listener ends the link from the error layout back to the fragment.
    errorLayoutView.setOnClickListener(null);
    errorLayoutView = null;

    // Clearing target last is what makes a repeated unbind hit the check above.
    this.target = null;
  }
}
