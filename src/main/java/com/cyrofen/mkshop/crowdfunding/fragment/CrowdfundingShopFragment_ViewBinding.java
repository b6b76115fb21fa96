/*
 * Assigns the fragment's list, pull-to-refresh frame and error layout from the inflated view and
 * nulls them again in unbind. The constructor fails if the layout lacks any of the three. No click
 * listeners are bound here.
 */
package com.cyrofen.mkshop.crowdfunding.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.widget.EmptyLayout;
import com.cyrofen.mkshop.widget.PtrMkFrameLayout;

public class CrowdfundingShopFragment_ViewBinding<T extends CrowdfundingShopFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CrowdfundingShopFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
    target.ptrRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'ptrRefresh'", PtrMkFrameLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvContent = null;
    target.ptrRefresh = null;
    target.errorLayout = null;

    this.target = null;
  }
}
