/*
 * Binds SKU_2Fragment's annotated view fields to the inflated layout and sends its three clickable
 * views to the fragment's onClick. The constructor looks up each id in source with required
 * lookups, stores the typed views in the target's fields, and wraps clicks in
 * DebouncingOnClickListener. unbind undoes this: it nulls every field, removes the click listeners
 * and drops the target, and it can run only once for each binding.
 */
package com.cyrofen.mkshop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Holds the target and the three click views so that unbind can detach exactly the listeners set
 * here.
 */
public class SKU_2Fragment_ViewBinding<T extends SKU_2Fragment> implements Unbinder {
  protected T target;

  private View ivCloseView;

  private View tvAdd2shopcartView;

  private View tvBuyImmediatelyView;

  @UiThread
  public SKU_2Fragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvProductPriceRange = Utils.findRequiredViewAsType(source, R.id.tv_product_price_range, "field 'tvProductPriceRange'", TextView.class);
    target.tvProductImg = Utils.findRequiredViewAsType(source, R.id.tv_product_img, "field 'tvProductImg'", ImageView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.vpSku = Utils.findRequiredViewAsType(source, R.id.vp_sku, "field 'vpSku'", ViewPager.class);
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tvTotalCount'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    // The close view is both a field and a click source, so it is fetched untyped, then cast for
    // the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // The debounced listener forwards to the fragment's single onClick, which switches on the view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add2shopcart, "field 'tvAdd2shopcart' and method 'onClick'");
    target.tvAdd2shopcart = Utils.castView(view, R.id.tv_add2shopcart, "field 'tvAdd2shopcart'", TextView.class);
    tvAdd2shopcartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy_immediately, "field 'tvBuyImmediately' and method 'onClick'");
    target.tvBuyImmediately = Utils.castView(view, R.id.tv_buy_immediately, "field 'tvBuyImmediately'", TextView.class);
    tvBuyImmediatelyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvHelp = Utils.findRequiredViewAsType(source, R.id.tv_help, "field 'tvHelp'", TextView.class);
    target.cbMixturebuy = Utils.findRequiredViewAsType(source, R.id.cb_mixturebuy, "field 'cbMixturebuy'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of failing later on null references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvProductPriceRange = null;
    target.tvProductImg = null;
    target.magicIndicator = null;
    target.vpSku = null;
    target.tvTotalCount = null;
    target.tvTotalPrice = null;
    target.ivClose = null;
    target.tvAdd2shopcart = null;
    target.tvBuyImmediately = null;
    target.tvHelp = null;
    target.cbMixturebuy = null;

    // Each listener is removed before its view reference is dropped, so the views keep no
    // callbacks into the fragment.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvAdd2shopcartView.setOnClickListener(null);
    tvAdd2shopcartView = null;
    tvBuyImmediatelyView.setOnClickListener(null);
    tvBuyImmediatelyView = null;

    this.target = null;
  }
}
