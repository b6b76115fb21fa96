/*
 * Binds each view field of PromotionsActivity to its view in the inflated layout and routes clicks
 * on the mall, share and error views to onViewClicked. The constructor does every lookup at once,
 * and Utils fails if a required id is missing or has the wrong type. unbind later reverses this by
 * nulling the fields and clearing the three click listeners.
 */
package com.cyrofen.mkshop.order.promotions;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity_ViewBinding;
import com.cyrofen.mkshop.widget.EmptyLayout;
import com.cyrofen.mkshop.widget.PtrMkFrameLayout;

public class PromotionsActivity_ViewBinding<T extends PromotionsActivity> extends BaseBarActivity_ViewBinding<T> {
  /**
   * The clickable views are kept here, apart from the target's fields, so unbind can remove their
   * listeners.
   */
  private View tvMallView;
  private View tvShareView;
  private View errorLayoutView;

  @UiThread
  public PromotionsActivity_ViewBinding(final T target, View source) {
    // The base class binds its own views first.
    super(target, source);

    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_mall, "field 'tvMall' and method 'onViewClicked'");
    target.tvMall = Utils.castView(view, R.id.tv_mall, "field 'tvMall'", TextView.class);
    tvMallView = view;
    // The debouncing listener drops rapid repeat clicks before it passes the view to
    // onViewClicked, which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPromotionsTitle = Utils.findRequiredViewAsType(source, R.id.tv_promotions_title, "field 'tvPromotionsTitle'", TextView.class);
    target.cvTimer = Utils.findRequiredViewAsType(source, R.id.cv_timer, "field 'cvTimer'", CountdownView.class);
    target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'rvProduct'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.error_layout, "field 'errorLayout' and method 'onViewClicked'");
    target.errorLayout = Utils.castView(view, R.id.error_layout, "field 'errorLayout'", EmptyLayout.class);
    errorLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ptrRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'ptrRefresh'", PtrMkFrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    // Parent bindings are released before this class's fields are cleared.
    super.unbind();

    // Nulling the fields drops the activity's references to its views; the three clickable views
    // then lose their listeners, so they no longer call into the activity.
    target.tvBack = null;
    target.tvTitle = null;
    target.tvMall = null;
    target.tvShare = null;
    target.tvPromotionsTitle = null;
    target.cvTimer = null;
    target.rvProduct = null;
    target.errorLayout = null;
    target.ptrRefresh = null;

    tvMallView.setOnClickListener(null);
    tvMallView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    errorLayoutView.setOnClickListener(null);
    errorLayoutView = null;
  }
}
