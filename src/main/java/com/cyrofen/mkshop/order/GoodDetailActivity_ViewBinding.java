/*
 * Binds a goods detail screen after the base bar binding. Eight views are stored on the target: an
 * EmptyLayout, a collect icon, several text views, the bottom LinearLayout and a WVJBWebView. Five
 * views (collect, add to cart, buy now, cart and phone) send clicks to onClick(View), and the
 * share button calls the no-argument onViewClicked. Each clickable view is also kept here so that
 * unbind can detach its listener after the base unbind has run.
 */
package com.cyrofen.mkshop.order;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity_ViewBinding;
import com.cyrofen.mkshop.widget.EmptyLayout;
import com.elvilio.jsbridge.WVJBWebView;

public class GoodDetailActivity_ViewBinding<T extends GoodDetailActivity> extends BaseBarActivity_ViewBinding<T> {
  private View tvShopcartView;
  private View mTvAddShopcartView;
  private View mTvBuyImmediatelyView;
  private View tvPhoneView;
  private View mTvCollectView;
  private View ibShareView;

  @UiThread
  public GoodDetailActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // Here the error layout is a plain field with no click listener.
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", EmptyLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'mTvCollect' and method 'onClick'");
    // mTvCollect is cast to ImageView, so tv_collect must be an ImageView or a subclass in the
    // layout, or this throws IllegalStateException.
    target.mTvCollect = Utils.castView(view, R.id.tv_collect, "field 'mTvCollect'", ImageView.class);
    mTvCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mTvNoop, and the views from ll_bottom through wv_base, are looked up for display only and
    // get no listener.
    target.mTvNoop = Utils.findRequiredViewAsType(source, R.id.tv_noop, "field 'mTvNoop'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_shopcart, "field 'mTvAddShopcart' and method 'onClick'");
    target.mTvAddShopcart = Utils.castView(view, R.id.tv_add_shopcart, "field 'mTvAddShopcart'", TextView.class);
    mTvAddShopcartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy_immediately, "field 'mTvBuyImmediately' and method 'onClick'");
    target.mTvBuyImmediately = Utils.castView(view, R.id.tv_buy_immediately, "field 'mTvBuyImmediately'", TextView.class);
    mTvBuyImmediatelyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    // The layout must hold a WVJBWebView, or a subclass of it, under wv_base, or the typed lookup
    // throws.
    target.wvBase = Utils.findRequiredViewAsType(source, R.id.wv_base, "field 'wvBase'", WVJBWebView.class);
    // tv_shopcart and tv_phone have no target field; only the private references here keep them
    // for unbind.
    view = Utils.findRequiredView(source, R.id.tv_shopcart, "method 'onClick'");
    tvShopcartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone, "method 'onClick'");
    tvPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The share button goes to a different handler from the others: onViewClicked() with no
    // arguments.
    view = Utils.findRequiredView(source, R.id.ib_share, "method 'onViewClicked'");
    ibShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Captured before super.unbind(), so the fields below are cleared through this local whatever
    // the base does to this.target.
    T target = this.target;
    super.unbind();

    target.errorLayout = null;
    target.mTvCollect = null;
    target.mTvNoop = null;
    target.mTvAddShopcart = null;
    target.mTvBuyImmediately = null;
    target.mLlBottom = null;
    target.mTvNum = null;
    target.wvBase = null;

    // The order differs from the binding order, but each of the six views loses its listener and
    // reference once.
    tvShopcartView.setOnClickListener(null);
    tvShopcartView = null;
    mTvAddShopcartView.setOnClickListener(null);
    mTvAddShopcartView = null;
    mTvBuyImmediatelyView.setOnClickListener(null);
    mTvBuyImmediatelyView = null;
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
    mTvCollectView.setOnClickListener(null);
    mTvCollectView = null;
    ibShareView.setOnClickListener(null);
    ibShareView = null;
  }
}
