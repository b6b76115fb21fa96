/*
 * Binds CrowdfundingTypeFragment's annotated view fields to views in the inflated layout and sends
 * taps on the cancel-focus view to its onClick through a debouncing listener. unbind undoes this:
 * it clears each bound field, detaches the listener and drops the target, so a second call throws
 * IllegalStateException.
 */
package com.cyrofen.mkshop.crowdfunding.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.widget.EmptyLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class CrowdfundingTypeFragment_ViewBinding<T extends CrowdfundingTypeFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can still reach the view and detach its listener after the target's field has
   * been cleared.
   */
  private View viewTvCancelFocus;

  @UiThread
  public CrowdfundingTypeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time if an id is missing from the layout or has the
    // wrong view type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_base, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'mEmptyLayout'", EmptyLayout.class);
    target.ptrRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'ptrRefresh'", PtrFrameLayout.class);
    target.llDelete = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel_focus, "field 'tvCancelFocus' and method 'onClick'");
    target.tvCancelFocus = Utils.castView(view, R.id.tv_cancel_focus, "field 'tvCancelFocus'", TextView.class);
    viewTvCancelFocus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mEmptyLayout = null;
    target.ptrRefresh = null;
    target.llDelete = null;
    target.tvCancelFocus = null;

    viewTvCancelFocus.setOnClickListener(null);
    viewTvCancelFocus = null;

    this.target = null;
  }
}
