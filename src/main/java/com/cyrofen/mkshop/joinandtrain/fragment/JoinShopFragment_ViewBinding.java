/*
 * Binds JoinShopFragment's list, refresh layout and error layout fields, and routes clicks on the
 * error layout to onViewClicked. unbind clears the fields and removes that click listener.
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

public class JoinShopFragment_ViewBinding<T extends JoinShopFragment> implements Unbinder {
  protected T target;

  /**
   * Keeps its own reference to the error layout so unbind can remove the click listener after the
   * fragment's field is nulled.
   */
  private View errorLayoutView;

  @UiThread
  public JoinShopFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.rvProducts = Utils.findRequiredViewAsType(source, R.id.rv_products, "field 'rvProducts'", RecyclerView.class);
    target.ptrRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'ptrRefresh'", PtrMkFrameLayout.class);
    View view;
    // The error layout is looked up once and used both for the field, after a checked cast to
    // EmptyLayout, and for the click listener.
    view = Utils.findRequiredView(source, R.id.error_layout, "field 'errorLayout' and method 'onViewClicked'");
    target.errorLayout = Utils.castView(view, R.id.error_layout, "field 'errorLayout'", EmptyLayout.class);
    errorLayoutView = view;
    // Clicks go through ButterKnife's DebouncingOnClickListener, whose doClick forwards to the
    // fragment's onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, since the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvProducts = null;
    target.ptrRefresh = null;
    target.errorLayout = null;

    errorLayoutView.setOnClickListener(null);
    errorLayoutView = null;

    this.target = null;
  }
}
