/*
 * Binds the four views TryActiveItemFragment uses, including the hint text, to the fragment's
 * fields by id from the inflated layout. unbind nulls those fields and the target, so a second
 * call throws.
 */
package com.cyrofen.mkshop.tryactive.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.widget.EmptyLayout;
import com.cyrofen.mkshop.widget.PtrMkFrameLayout;

public class TryActiveItemFragment_ViewBinding<T extends TryActiveItemFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TryActiveItemFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type. The string names the
    // field in that error.
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", EmptyLayout.class);
    target.ptrRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'ptrRefresh'", PtrMkFrameLayout.class);
    // tv_hint is required, so the layout must contain it even for statuses where the fragment
    // hides it.
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvContent = null;
    target.errorLayout = null;
    target.ptrRefresh = null;
    target.tvHint = null;

    // After this, the fragment's bound fields and the binder's target are all null.
    this.target = null;
  }
}
