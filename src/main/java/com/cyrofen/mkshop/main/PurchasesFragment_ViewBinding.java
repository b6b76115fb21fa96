/*
 * Finds the purchases screen's list, totals, bottom bar, empty-state layout and four clickable
 * controls, and stores ten views on the fragment. Clicks from tv_op, tv_back, tv_edit and
 * cb_checkall all go to its single onClick. unbind nulls every field, detaches the four listeners
 * and then clears the target, so later calls fail fast.
 */
package com.cyrofen.mkshop.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.widget.EmptyLayout;

public class PurchasesFragment_ViewBinding<T extends PurchasesFragment> implements Unbinder {
  protected T target;

  private View tvBackView;
  private View tvEditView;
  private View tvOpView;
  /**
   * The binding keeps its own references to the four clickable views so their listeners can be
   * removed in unbind.
   */
  private View cbCheckallView;

  @UiThread
  public PurchasesFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given type.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.allTotalprice = Utils.findRequiredViewAsType(source, R.id.all_totalprice, "field 'allTotalprice'", TextView.class);
    target.tvAllProfit = Utils.findRequiredViewAsType(source, R.id.tv_all_profit, "field 'tvAllProfit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_op, "field 'tvOp' and method 'onClick'");
    target.tvOp = Utils.castView(view, R.id.tv_op, "field 'tvOp'", TextView.class);
    tvOpView = view;
    // Every control forwards to the same onClick, which must tell them apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onClick'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The checkbox is bound through a click listener rather than a checked-change listener;
    // CompoundButton toggles before calling it, so onClick sees the new checked state.
    view = Utils.findRequiredView(source, R.id.cb_checkall, "field 'cbCheckall' and method 'onClick'");
    target.cbCheckall = Utils.castView(view, R.id.cb_checkall, "field 'cbCheckall'", CheckBox.class);
    cbCheckallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // errorLayout and llMoneyShow are display-only and get no listeners.
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", EmptyLayout.class);
    target.llMoneyShow = Utils.findRequiredViewAsType(source, R.id.ll_money_show, "field 'llMoneyShow'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvContent = null;
    target.allTotalprice = null;
    target.tvAllProfit = null;
    target.tvOp = null;
    target.rlBottom = null;
    target.tvBack = null;
    target.tvEdit = null;
    target.cbCheckall = null;
    target.errorLayout = null;
    target.llMoneyShow = null;

    // Removing the anonymous listeners stops these views from holding the fragment through them.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    tvOpView.setOnClickListener(null);
    tvOpView = null;
    cbCheckallView.setOnClickListener(null);
    cbCheckallView = null;

    this.target = null;
  }
}
