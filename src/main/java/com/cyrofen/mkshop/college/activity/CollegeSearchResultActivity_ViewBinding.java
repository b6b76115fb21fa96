/*
 * Connects CollegeSearchResultActivity to its layout by finding each required view by id, casting
 * it, and assigning it to the matching field. The cancel view and the error layout get click
 * listeners; a tap on cancel runs both onViewClicked overloads in turn, and the error layout runs
 * the one that takes a View. The constructor needs the layout already set, and unbind clears every
 * field and listener, throwing if called twice.
 */
package com.cyrofen.mkshop.college.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.widget.EditTextWithDel;
import com.cyrofen.mkshop.widget.EmptyLayout;
import com.cyrofen.mkshop.widget.PtrMkFrameLayout;

/**
 * T may be the result activity or a subclass, so the same wiring serves both.
 */
public class CollegeSearchResultActivity_ViewBinding<T extends CollegeSearchResultActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listeners after the target's fields are cleared.
   */
  private View tvCancelView;

  private View errorLayoutView;

  @UiThread
  public CollegeSearchResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditTextWithDel.class);
    // The description lists the field and both bound methods; findRequiredView uses it in the
    // IllegalStateException thrown when the id is absent.
    View view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel', method 'onViewClicked', and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // DebouncingOnClickListener ignores repeat clicks until the main thread re-enables clicks, so
    // each tap reaches the handlers once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The no-argument overload runs first, then the View overload, each on the same tap.
        target.onViewClicked();
        target.onViewClicked(p0);
      }
    });
    target.rvSearchResult = Utils.findRequiredViewAsType(source, R.id.rv_search_result, "field 'rvSearchResult'", RecyclerView.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.ptrRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'ptrRefresh'", PtrMkFrameLayout.class);
    // errorLayout is found and cast in two steps because the same view also needs a click
    // listener.
    view = Utils.findRequiredView(source, R.id.error_layout, "field 'errorLayout' and method 'onViewClicked'");
    target.errorLayout = Utils.castView(view, R.id.error_layout, "field 'errorLayout'", EmptyLayout.class);
    errorLayoutView = view;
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
    // Guards against a second unbind, which would otherwise dereference listener views already set
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etSearch = null;
    target.tvCancel = null;
    target.rvSearchResult = null;
    target.rlSearch = null;
    target.ptrRefresh = null;
    target.errorLayout = null;

    // Listeners are detached before the references are dropped, so the views stop calling back
    // into the activity.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    errorLayoutView.setOnClickListener(null);
    errorLayoutView = null;

    this.target = null;
  }
}
