/*
 * Binds the activity's view fields to views in its layout by id and sends clicks on the brand
 * selector to the activity's onClick. super(target, source) and super.unbind handle the base
 * activity's bindings. unbind sets each bound field to null and removes the click listener.
 */
package com.cyrofen.mkshop.me;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity_ViewBinding;
import com.cyrofen.mkshop.widget.EditTextWithDel;
import com.cyrofen.mkshop.widget.EmptyLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class QuickReplenishmentActivity_ViewBinding<T extends QuickReplenishmentActivity> extends BaseBarActivity_ViewBinding<T> {
  private View view2131558988;

  @UiThread
  public QuickReplenishmentActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditTextWithDel.class);
    // The brand selector is looked up once and serves as both the field and the click source; it
    // is kept in view2131558988 so unbind can detach the listener.
    View view = Utils.findRequiredView(source, R.id.select_brand, "field 'selectBrand' and method 'onClick'");
    target.selectBrand = Utils.castView(view, R.id.select_brand, "field 'selectBrand'", TextView.class);
    view2131558988 = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap does not start
    // two brand-list requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvGoodList = Utils.findRequiredViewAsType(source, R.id.rv_good_list, "field 'rvGoodList'", RecyclerView.class);
    target.ptrRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'ptrRefresh'", PtrFrameLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.tvBack = null;
    target.etSearch = null;
    target.selectBrand = null;
    target.rvGoodList = null;
    target.ptrRefresh = null;
    target.errorLayout = null;

    // Removing the listener drops the view's reference back to the activity.
    view2131558988.setOnClickListener(null);
    view2131558988 = null;
  }
}
