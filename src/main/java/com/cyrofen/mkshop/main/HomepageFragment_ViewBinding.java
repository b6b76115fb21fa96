/*
 * Connects HomepageFragment's annotated fields and click handlers to views under a given root.
 * Each view is found by id, cast to its field type and assigned to the target; taps on the search,
 * message and scan views go to target.onClick, and taps on the retry label go to reLoadNav. unbind
 * reverses this: it nulls the target's fields, detaches the listeners and drops the target, so a
 * second unbind throws.
 */
package com.cyrofen.mkshop.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomepageFragment_ViewBinding<T extends HomepageFragment> implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses it to detect a repeated call.
   */
  protected T target;

  /**
   * Views that got a listener are kept so unbind can remove it.
   */
  private View tvSearchView;

  private View ivMessageView;

  private View tvScanView;

  private View tvNavRefreshView;

  /**
   * Each description string names the field, and the method where one is wired, for the error
   * raised when a required id is missing from source.
   */
  @UiThread
  public HomepageFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    // The debouncing listener drops rapid repeated taps, so one quick double tap on search opens
    // one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'ivMessage' and method 'onClick'");
    target.ivMessage = Utils.castView(view, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    ivMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view gets no listener, so it is looked up and cast in one step and is not kept for
    // unbind.
    target.tvDot = Utils.findRequiredViewAsType(source, R.id.tv_dot, "field 'tvDot'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_scan, "field 'tvScan' and method 'onClick'");
    target.tvScan = Utils.castView(view, R.id.tv_scan, "field 'tvScan'", TextView.class);
    tvScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivDragView = Utils.findRequiredViewAsType(source, R.id.iv_dragview, "field 'ivDragView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_refresh_nav, "field 'tvNavRefresh' and method 'reLoadNav'");
    target.tvNavRefresh = Utils.castView(view, R.id.tv_refresh_nav, "field 'tvNavRefresh'", TextView.class);
    tvNavRefreshView = view;
    // The retry label calls reLoadNav instead of onClick, matching its separate handler in the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reLoadNav();
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_base, "field 'mViewPager'", ViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
  }

  /**
   * Subclasses that override this must call it, as the CallSuper annotation requires.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvSearch = null;
    target.ivMessage = null;
    target.tvDot = null;
    target.tvScan = null;
    target.ivDragView = null;
    target.tvNavRefresh = null;
    target.mViewPager = null;
    target.magicIndicator = null;

    // Removing the listeners drops their references to the fragment held by views that may outlive
    // it.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    ivMessageView.setOnClickListener(null);
    ivMessageView = null;
    tvScanView.setOnClickListener(null);
    tvScanView = null;
    tvNavRefreshView.setOnClickListener(null);
    tvNavRefreshView = null;

    // The target is cleared last, and this is what makes a later call fail the check above.
    this.target = null;
  }
}
