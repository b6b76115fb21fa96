/*
 * Binds ToutiaoFragment's views: the constructor finds both required views, assigns them to the
 * fragment's fields and routes debounced clicks on the error layout to onViewClicked. unbind
 * undoes each step and clears the target, so it may run only once per binding.
 */
package com.cyrofen.mkshop.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.widget.EmptyLayout;
import com.elvilio.jsbridge.WVJBWebView;

public class ToutiaoFragment_ViewBinding<T extends ToutiaoFragment> implements Unbinder {
  protected T target;

  private View errorLayoutView;

  @UiThread
  public ToutiaoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.wvBase = Utils.findRequiredViewAsType(source, R.id.wv_baseweb, "field 'wvBase'", WVJBWebView.class);
    View view;
    // One lookup gives both the errorLayout field and the view that receives the click listener.
    view = Utils.findRequiredView(source, R.id.error_layout, "field 'errorLayout' and method 'onViewClicked'");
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
    // A second unbind finds target null and throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wvBase = null;
    target.errorLayout = null;

    errorLayoutView.setOnClickListener(null);
    errorLayoutView = null;

    this.target = null;
  }
}
