/*
 * ButterKnife binding for RegiserSuccessActivity that wires tv_stroll and tv_continue_shop to the
 * same target method, onViewClicked, which receives the clicked view. Both views are kept in
 * fields so unbind can remove their listeners, after which neither view refers to the activity.
 */
package com.cyrofen.mkshop.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyrofen.mkshop.R;

public class RegiserSuccessActivity_ViewBinding<T extends RegiserSuccessActivity> implements Unbinder {
  protected T target;

  private View tvStrollView;
  private View tvContinueShopView;

  @UiThread
  public RegiserSuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_stroll, "method 'onViewClicked'");
    tvStrollView = view;
    // The debouncing listener ignores further clicks on any debounced view until a runnable posted
    // to the clicked view re-enables them, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_continue_shop, "method 'onViewClicked'");
    tvContinueShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    tvStrollView.setOnClickListener(null);
    tvStrollView = null;
    tvContinueShopView.setOnClickListener(null);
    tvContinueShopView = null;

    this.target = null;
  }
}
