/*
 * Binds LogisticsDetailFragment's six views by id into its fields and routes clicks on the copy
 * button to target.onClick(). unbind detaches that listener, then clears every field and the
 * target reference.
 */
package com.cyrofen.mkshop.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;

public class LogisticsDetailFragment_ViewBinding<T extends LogisticsDetailFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the copy button.
   */
  private View btnCopyView;

  @UiThread
  public LogisticsDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvLogisticsState = Utils.findRequiredViewAsType(source, R.id.tv_logistics_state, "field 'tvLogisticsState'", TextView.class);
    target.tvLogisticsNum = Utils.findRequiredViewAsType(source, R.id.tv_logistics_num, "field 'tvLogisticsNum'", TextView.class);
    target.tvLogisticsCompany = Utils.findRequiredViewAsType(source, R.id.tv_logistics_company, "field 'tvLogisticsCompany'", TextView.class);
    // The button is first found as a plain View so that one reference can be cast into btnCopy and
    // also receive the listener.
    View view = Utils.findRequiredView(source, R.id.btn_copy, "field 'btnCopy' and method 'onClick'");
    target.btnCopy = Utils.castView(view, R.id.btn_copy, "field 'btnCopy'", Button.class);
    btnCopyView = view;
    // A debouncing listener drops rapid repeated taps, so a fast double tap copies only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.rvLogisticsTrace = Utils.findRequiredViewAsType(source, R.id.rv_logistics_trace, "field 'rvLogisticsTrace'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLogo = null;
    target.tvLogisticsState = null;
    target.tvLogisticsNum = null;
    target.tvLogisticsCompany = null;
    target.btnCopy = null;
    target.rvLogisticsTrace = null;

    // Removing the listener stops the button from keeping the fragment reachable through the
    // anonymous listener.
    btnCopyView.setOnClickListener(null);
    btnCopyView = null;

    this.target = null;
  }
}
