package com.cyrofen.mkshop.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

/**
 * The bar is the activity's ActionBar, so the base binding holds only the target.
 */
public class BaseBarActivity_ViewBinding<T extends BaseBarActivity> implements Unbinder {
  /**
   * Subclass bindings read target before calling super.unbind, which clears it.
   */
  protected T target;

  @UiThread
  public BaseBarActivity_ViewBinding(T target, View source) {
    this.target = target;
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
