/*
 * Binds the three views TryActiveHomeFragment uses to the fragment's fields, looking each one up
 * by id in the inflated layout. unbind clears those fields and the stored target. A binder can be
 * unbound only once; a second call throws.
 */
package com.cyrofen.mkshop.tryactive.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.widget.EmptyLayout;
import com.cyrofen.mkshop.widget.PtrMkFrameLayout;

public class TryActiveHomeFragment_ViewBinding<T extends TryActiveHomeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TryActiveHomeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view is not of the requested type. The
    // string names the field in that error message.
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", EmptyLayout.class);
    target.ptrRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'ptrRefresh'", PtrMkFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A binder that has already been cleared cannot be unbound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvContent = null;
    target.errorLayout = null;
    target.ptrRefresh = null;

    // Nulling target makes any later unbind call fail the check above.
    this.target = null;
  }
}
