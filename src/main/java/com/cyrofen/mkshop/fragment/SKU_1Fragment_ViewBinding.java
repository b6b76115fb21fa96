/*
 * Binds SKU_1Fragment's annotated fields to views found in the source view. It also sends clicks
 * on the add-to-cart, buy-now and close views to the fragment's onClick. Each lookup by id fails
 * if the layout lacks that view. The three clickable views are kept in fields so unbind can detach
 * their listeners; unbind also nulls the fragment's fields and can run only once.
 */
package com.cyrofen.mkshop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;

public class SKU_1Fragment_ViewBinding<T extends SKU_1Fragment> implements Unbinder {
  /**
   * Nulled at the end of unbind; null means the binding is released.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener; the two fields below serve the same
   * purpose for their views.
   */
  private View view2131559263;

  private View view2131558771;

  private View view2131559173;

  @UiThread
  public SKU_1Fragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_add2shopcart, "field 'tvAdd2shopcart' and method 'onClick'");
    target.tvAdd2shopcart = Utils.castView(view, R.id.tv_add2shopcart, "field 'tvAdd2shopcart'", TextView.class);
    view2131559263 = view;
    // DebouncingOnClickListener ignores further clicks until its reset runs on the main thread, so
    // a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy_immediately, "field 'tvBuyImmediately' and method 'onClick'");
    target.tvBuyImmediately = Utils.castView(view, R.id.tv_buy_immediately, "field 'tvBuyImmediately'", TextView.class);
    view2131558771 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvProductPriceRange = Utils.findRequiredViewAsType(source, R.id.tv_product_price_range, "field 'tvProductPriceRange'", TextView.class);
    target.tvProductImg = Utils.findRequiredViewAsType(source, R.id.tv_product_img, "field 'tvProductImg'", ImageView.class);
    target.rvProductSku = Utils.findRequiredViewAsType(source, R.id.rv_product_sku, "field 'rvProductSku'", RecyclerView.class);
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tvTotalCount'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvHelp = Utils.findRequiredViewAsType(source, R.id.tv_help, "field 'tvHelp'", TextView.class);
    target.cbMixturebuy = Utils.findRequiredViewAsType(source, R.id.cb_mixturebuy, "field 'cbMixturebuy'", CheckBox.class);
    // The close view is not stored on the fragment, so only its listener is bound.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    view2131559173 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAdd2shopcart = null;
    target.tvBuyImmediately = null;
    target.tvProductPriceRange = null;
    target.tvProductImg = null;
    target.rvProductSku = null;
    target.tvTotalCount = null;
    target.tvTotalPrice = null;
    target.tvHelp = null;
    target.cbMixturebuy = null;

    view2131559263.setOnClickListener(null);
    view2131559263 = null;
    view2131558771.setOnClickListener(null);
    view2131558771 = null;
    view2131559173.setOnClickListener(null);
    view2131559173 = null;

    this.target = null;
  }
}
