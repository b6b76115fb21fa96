/*
 * Binds the views of a PreHomePageFragment's layout into the fragment's fields and makes the nav
 * refresh view call reLoadNav on click. The constructor looks up each view by id under the source
 * view and stores it on the target. unbind undoes this by clearing every field, detaching the
 * click listener and dropping the target. It must be called at most once after construction.
 */
package com.cyrofen.mkshop.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.widget.EmptyLayout;
import com.cyrofen.mkshop.widget.SuperRecyclerVIew;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class PreHomePageFragment_ViewBinding<T extends PreHomePageFragment> implements Unbinder {
  /**
   * Stays non-null from construction until unbind, so a null value means the bindings are already
   * cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from this same view.
   */
  private View navRefreshView;

  @UiThread
  public PreHomePageFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // A required lookup fails with an exception that carries the quoted description if the id is
    // missing under source or the view has another type.
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.ivMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    target.rvHomepage = Utils.findRequiredViewAsType(source, R.id.rv_homepage, "field 'rvHomepage'", SuperRecyclerVIew.class);
    target.ptrRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'ptrRefresh'", PtrFrameLayout.class);
    target.mainPage = Utils.findRequiredViewAsType(source, R.id.main_page, "field 'mainPage'", FrameLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", EmptyLayout.class);
    View view;
    // Looked up as a plain View first because this one view fills a field and also gets a click
    // listener, so the description names both uses.
    view = Utils.findRequiredView(source, R.id.tv_refresh_nav, "field 'tvNavRefresh' and method 'reLoadNav'");
    target.tvNavRefresh = Utils.castView(view, R.id.tv_refresh_nav, "field 'tvNavRefresh'", TextView.class);
    navRefreshView = view;
    // The debouncing listener drops rapid repeat clicks, so quick taps cannot start several nav
    // reloads at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reLoadNav();
      }
    });
    target.tvDot = Utils.findRequiredViewAsType(source, R.id.tv_dot, "field 'tvDot'", TextView.class);
    target.ivDragView = Utils.findRequiredViewAsType(source, R.id.iv_dragview, "field 'ivDragView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of failing on the nulled listener view below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvSearch = null;
    target.ivMessage = null;
    target.rvHomepage = null;
    target.ptrRefresh = null;
    target.mainPage = null;
    target.errorLayout = null;
    target.tvNavRefresh = null;
    target.tvDot = null;
    target.ivDragView = null;

    // Removing the listener releases the anonymous class, which still refers to target.
    navRefreshView.setOnClickListener(null);
    navRefreshView = null;

    this.target = null;
  }
}
