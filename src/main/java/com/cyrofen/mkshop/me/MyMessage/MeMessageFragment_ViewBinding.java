/*
 * Binds MeMessageFragment's three view fields to views in the inflated layout and clears them
 * again. The constructor looks up each id under source and casts the result. unbind nulls the
 * fields and then the target, so calling unbind a second time throws IllegalStateException.
 */
package com.cyrofen.mkshop.me.MyMessage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.widget.EmptyLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class MeMessageFragment_ViewBinding<T extends MeMessageFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MeMessageFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has a different type, so the layout must
    // contain all three views.
    target.rvMessage = Utils.findRequiredViewAsType(source, R.id.rv_message, "field 'rvMessage'", RecyclerView.class);
    target.ptrRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'ptrRefresh'", PtrFrameLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvMessage = null;
    target.ptrRefresh = null;
    target.errorLayout = null;

    this.target = null;
  }
}
