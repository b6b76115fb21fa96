/*
 * Binds views from a layout into ActiveFragment fields and routes clicks on the search, message
 * and scan views to one shared onClick handler. This class implements Unbinder itself and owns the
 * target reference, which unbind also uses as its guard. Unbind clears every field, detaches the
 * three listeners and then nulls the target, so a second call fails fast.
 */
package com.cyrofen.mkshop.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.widget.EmptyLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class ActiveFragment_ViewBinding<T extends ActiveFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind, and null afterwards marks the binding as already
   * released.
   */
  protected T target;

  /**
   * Each clickable view is retained only so unbind can remove its listener.
   */
  private View tvSearchView;

  private View ivMessageView;

  private View tvScanView;

  @UiThread
  public ActiveFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for the three clickable views, each of which is found, cast, remembered and given a
    // listener in that order.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so onClick must tell the three sources apart by the
        // view it receives.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'ivMessage' and method 'onClick'");
    target.ivMessage = Utils.castView(view, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    ivMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvDot and the later views only get fields and no listener, so unbind has nothing to detach
    // for them.
    target.tvDot = Utils.findRequiredViewAsType(source, R.id.tv_dot, "field 'tvDot'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_scan, "field 'tvScan' and method 'onClick'");
    target.tvScan = Utils.castView(view, R.id.tv_scan, "field 'tvScan'", TextView.class);
    tvScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvHomepage = Utils.findRequiredViewAsType(source, R.id.rv_homepage, "field 'rvHomepage'", RecyclerView.class);
    target.ptrRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'ptrRefresh'", PtrFrameLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Without this check, a repeat call would fail on the null target, and the explicit exception
    // names the misuse instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvSearch = null;
    target.ivMessage = null;
    target.tvDot = null;
    target.tvScan = null;
    target.rvHomepage = null;
    target.ptrRefresh = null;
    target.errorLayout = null;

    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    ivMessageView.setOnClickListener(null);
    ivMessageView = null;
    tvScanView.setOnClickListener(null);
    tvScanView = null;

    // Cleared last, so the guard above only trips once every field and listener has been released.
    this.target = null;
  }
}
