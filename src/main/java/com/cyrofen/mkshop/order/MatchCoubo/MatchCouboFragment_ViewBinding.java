/*
 * Binds the fragment's product list and two text buttons out of an inflated view into the target's
 * fields, and sends clicks on both buttons to the one target method createOrder, which gets the
 * clicked view so it can tell them apart. The constructor runs on the UI thread once the layout
 * exists, and every view it looks up is required. unbind undoes the work once: it clears the
 * target fields and detaches both listeners, and a second call throws.
 */
package com.cyrofen.mkshop.order.MatchCoubo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;

public class MatchCouboFragment_ViewBinding<T extends MatchCouboFragment> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the target's field so unbind can still detach the listener after the target
   * field is cleared.
   */
  private View tvAddShopcartView;

  private View tvBuyImmediatelyView;

  @UiThread
  public MatchCouboFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.rvCoubo = Utils.findRequiredViewAsType(source, R.id.rv_coubo, "field 'rvCoubo'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_add_shopcart, "field 'tvAddShopcart' and method 'createOrder'");
    target.tvAddShopcart = Utils.castView(view, R.id.tv_add_shopcart, "field 'tvAddShopcart'", TextView.class);
    tvAddShopcartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createOrder(p0);
      }
    });
    // Both buttons share createOrder, so the handler has to branch on the view's id to know which
    // button was pressed.
    view = Utils.findRequiredView(source, R.id.tv_buy_immediately, "field 'tvBuyImmediately' and method 'createOrder'");
    target.tvBuyImmediately = Utils.castView(view, R.id.tv_buy_immediately, "field 'tvBuyImmediately'", TextView.class);
    tvBuyImmediatelyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createOrder(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind, or one after clearing, fails loudly rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvCoubo = null;
    target.tvAddShopcart = null;
    target.tvBuyImmediately = null;

    // Listeners are removed before the references are dropped, so the detached views no longer
    // hold the target through the anonymous listeners.
    tvAddShopcartView.setOnClickListener(null);
    tvAddShopcartView = null;
    tvBuyImmediatelyView.setOnClickListener(null);
    tvBuyImmediatelyView = null;

    this.target = null;
  }
}
