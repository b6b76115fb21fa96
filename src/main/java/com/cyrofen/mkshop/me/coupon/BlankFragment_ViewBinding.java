/*
 * Connects BlankFragment to its inflated layout. The constructor looks up the list, the
 * pull-to-refresh frame and the error layout by id, assigns them to the fragment's fields, and
 * routes error-layout clicks to the fragment's onClick. unbind reverses this by clearing the
 * fields and the click listener, and it may run only once.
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

public class BlankFragment_ViewBinding<T extends BlankFragment> implements Unbinder {
  protected T target;

  private View errorLayoutView;

  @UiThread
  public BlankFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rvCoupons = Utils.findRequiredViewAsType(source, R.id.rv_coupons, "field 'rvCoupons'", RecyclerView.class);
    // One lookup serves both the field and the click binding; the view is kept in errorLayoutView
    // so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.error_layout, "field 'errorLayout' and method 'onClick'");
    target.errorLayout = Utils.castView(view, R.id.error_layout, "field 'errorLayout'", EmptyLayout.class);
    errorLayoutView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a single tap
    // starts a single retry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ptrRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'ptrRefresh'", PtrMkFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvCoupons = null;
    target.errorLayout = null;
    target.ptrRefresh = null;

    errorLayoutView.setOnClickListener(null);
    errorLayoutView = null;

    this.target = null;
  }
}
