/*
 * Connects CollegeSearchActivity to its layout by finding each required view by id, casting it,
 * and storing it in the matching field. The cancel and clear-history views get click listeners
 * that forward to onViewClicked, which picks the action by view id. The constructor must run after
 * the layout is set, and unbind reverses every assignment so the activity's views and listeners
 * can be released.
 */
package com.cyrofen.mkshop.college.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.lujun.androidtagview.TagContainerLayout;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.widget.EditTextWithDel;

/**
 * T may be the activity or a subclass, so the same wiring serves both.
 */
public class CollegeSearchActivity_ViewBinding<T extends CollegeSearchActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here so unbind can detach their listeners after the target's
   * fields have been cleared.
   */
  private View tvCancelView;

  private View tvClearHistryView;

  @UiThread
  public CollegeSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing from the layout;
    // the quoted description names the field in that message.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditTextWithDel.class);
    View view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // DebouncingOnClickListener drops repeat clicks until the main thread re-enables clicks, so a
    // fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tclHistory = Utils.findRequiredViewAsType(source, R.id.tcl_history, "field 'tclHistory'", TagContainerLayout.class);
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
    target.tclHot = Utils.findRequiredViewAsType(source, R.id.tcl_hot, "field 'tclHot'", TagContainerLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_clear_histry, "field 'tvClearHistry' and method 'onViewClicked'");
    target.tvClearHistry = Utils.castView(view, R.id.tv_clear_histry, "field 'tvClearHistry'", TextView.class);
    tvClearHistryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of silently nulling fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etSearch = null;
    target.tvCancel = null;
    target.tclHistory = null;
    target.llHistory = null;
    target.tclHot = null;
    target.tvClearHistry = null;

    // Listeners are removed before the references are dropped so the views no longer hold
    // callbacks into the activity.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvClearHistryView.setOnClickListener(null);
    tvClearHistryView = null;

    this.target = null;
  }
}
