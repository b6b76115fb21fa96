/*
 * Wires ProductCollectFragment's annotated view fields and its click handler to views found under
 * a source view, and clears them again on unbind. The constructor looks up each required view by
 * id, casts it to the field's type, and routes clicks on the cancel button and the error layout to
 * the fragment's onClick. It keeps those two clickable views so that unbind can remove their
 * listeners.
 */
package com.cyrofen.mkshop.me.collect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.widget.EmptyLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class ProductCollectFragment_ViewBinding<T extends ProductCollectFragment> implements Unbinder {
  protected T target;

  private View cancelCollectView;
  private View errorLayoutView;

  @UiThread
  public ProductCollectFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'rvProduct'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.tv_cancel_collect, "field 'tvCancelCollect' and method 'onClick'");
    target.tvCancelCollect = Utils.castView(view, R.id.tv_cancel_collect, "field 'tvCancelCollect'", TextView.class);
    cancelCollectView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has finished,
    // so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ptrRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'ptrRefresh'", PtrFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.error_layout, "field 'errorLayout' and method 'onClick'");
    target.errorLayout = Utils.castView(view, R.id.error_layout, "field 'errorLayout'", EmptyLayout.class);
    errorLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llDelete = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvProduct = null;
    target.tvCancelCollect = null;
    target.ptrRefresh = null;
    target.errorLayout = null;
    target.llDelete = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the fragment.
    cancelCollectView.setOnClickListener(null);
    cancelCollectView = null;
    errorLayoutView.setOnClickListener(null);
    errorLayoutView = null;

    this.target = null;
  }
}
