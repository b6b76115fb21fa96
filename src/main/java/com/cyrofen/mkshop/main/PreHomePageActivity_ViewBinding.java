/*
 * Finds the FrameLayout content container and stores it in the activity's flContent; unbind clears
 * that field and the target once.
 */
package com.cyrofen.mkshop.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.cyrofen.mkshop.R;

public class PreHomePageActivity_ViewBinding<T extends PreHomePageActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PreHomePageActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if fl_content is missing or is not a FrameLayout.
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flContent = null;

    this.target = null;
  }
}
