/*
 * Binds RecyclerActivity's two view fields. The constructor looks up rv_content and ll_select in
 * the source view and fails if either is missing or of another type. unbind() nulls both fields
 * and the target, so a second unbind() throws IllegalStateException.
 */
package com.cyrofen.mkshop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RecyclerActivity_ViewBinding<T extends RecyclerActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RecyclerActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.llHeight = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'llHeight'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvContent = null;
    target.llHeight = null;

    this.target = null;
  }
}
