/*
 * Wires BrandCollectFragment's annotated fields to views found in the inflated layout and routes
 * clicks on the error layout and the cancel text to the fragment's onClick; unbind reverses all of
 * it.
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

public class BrandCollectFragment_ViewBinding<T extends BrandCollectFragment> implements Unbinder {
  protected T target;

  private View errorLayoutView;

  private View cancelBrandCollectView;

  /**
   * Each required lookup fails with an exception naming the field if the layout lacks the view or
   * has the wrong type. Both click targets use debouncing listeners that call the same onClick,
   * which then branches on the view id.
   */
  @UiThread
  public BrandCollectFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rvBrand = Utils.findRequiredViewAsType(source, R.id.rv_brand, "field 'rvBrand'", RecyclerView.class);
    target.ptrRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'ptrRefresh'", PtrFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.error_layout, "field 'errorLayout' and method 'onClick'");
    target.errorLayout = Utils.castView(view, R.id.error_layout, "field 'errorLayout'", EmptyLayout.class);
    // The clickable views are kept here so that unbind can remove their listeners after the
    // fragment's fields are nulled.
    errorLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_brand_collect, "field 'tvCancelBrandCollect' and method 'onClick'");
    target.tvCancelBrandCollect = Utils.castView(view, R.id.tv_cancel_brand_collect, "field 'tvCancelBrandCollect'", TextView.class);
    cancelBrandCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llDelete = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
  }

  /**
   * It may be called only once; a second call throws because target was already cleared. It nulls
   * every bound field and detaches both click listeners so the views no longer reference the
   * fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvBrand = null;
    target.ptrRefresh = null;
    target.errorLayout = null;
    target.tvCancelBrandCollect = null;
    target.llDelete = null;

    errorLayoutView.setOnClickListener(null);
    errorLayoutView = null;
    cancelBrandCollectView.setOnClickListener(null);
    cancelBrandCollectView = null;

    this.target = null;
  }
}
