/*
 * Wires TrainShopFragment's three view fields and its error-layout click handler to views in the
 * inflated hierarchy, and undoes that in unbind. The constructor looks up each id in source and
 * throws if a required view is absent or of the wrong type. The error-layout view is kept so
 * unbind can remove its listener.
 */
package com.cyrofen.mkshop.joinandtrain.fragment;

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

public class TrainShopFragment_ViewBinding<T extends TrainShopFragment> implements Unbinder {
  protected T target;

  /**
   * This field holds the error-layout view so unbind can clear the click listener set on it.
   */
  private View view2131558573;

  @UiThread
  public TrainShopFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rvProducts = Utils.findRequiredViewAsType(source, R.id.rv_products, "field 'rvProducts'", RecyclerView.class);
    target.ptrRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'ptrRefresh'", PtrMkFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.error_layout, "field 'errorLayout' and method 'onViewClicked'");
    target.errorLayout = Utils.castView(view, R.id.error_layout, "field 'errorLayout'", EmptyLayout.class);
    view2131558573 = view;
    // The debouncing listener drops repeat clicks that arrive close together, so one tap gives one
    // retry.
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
    // target is nulled at the end of unbind, so a second call fails here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvProducts = null;
    target.ptrRefresh = null;
    target.errorLayout = null;

    // Removing the listener drops the anonymous listener's reference to the fragment.
    view2131558573.setOnClickListener(null);
    view2131558573 = null;

    this.target = null;
  }
}
