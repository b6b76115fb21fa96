/*
 * Uses ButterKnife to bind PtrMkHeader's three image fields and one text field to views found by
 * id under a source view. The constructor throws if a view is missing or has the wrong type.
 * unbind nulls those fields and the stored target.
 */
package com.cyrofen.mkshop.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;

public class PtrMkHeader_ViewBinding<T extends PtrMkHeader> implements Unbinder {
  protected T target;

  @UiThread
  public PtrMkHeader_ViewBinding(T target, View source) {
    this.target = target;

    target.ivFirst = Utils.findRequiredViewAsType(source, R.id.ivFirst, "field 'ivFirst'", ImageView.class);
    target.ivSecond = Utils.findRequiredViewAsType(source, R.id.ivSecond, "field 'ivSecond'", ImageView.class);
    target.ivThird = Utils.findRequiredViewAsType(source, R.id.ivThird, "field 'ivThird'", ImageView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tvMsg, "field 'tvMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivFirst = null;
    target.ivSecond = null;
    target.ivThird = null;
    target.tvMsg = null;

    this.target = null;
  }
}
