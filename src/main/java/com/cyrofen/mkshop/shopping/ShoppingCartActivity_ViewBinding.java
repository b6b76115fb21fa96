/*
 * Connects the three views ShoppingCartActivity uses to its fields and releases them again. Unlike
 * SelectAddressActivity_ViewBinding, it implements Unbinder directly and attaches no click
 * listeners.
 */
package com.cyrofen.mkshop.shopping;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;

public class ShoppingCartActivity_ViewBinding<T extends ShoppingCartActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ShoppingCartActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'rvProduct'", RecyclerView.class);
    target.ivShoppingCart = Utils.findRequiredViewAsType(source, R.id.iv_shopping_cart, "field 'ivShoppingCart'", ImageView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one ends by setting target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvProduct = null;
    target.ivShoppingCart = null;
    target.rlRoot = null;

    // Clearing target marks this binding as spent, which the check at the top of unbind relies on.
    this.target = null;
  }
}
