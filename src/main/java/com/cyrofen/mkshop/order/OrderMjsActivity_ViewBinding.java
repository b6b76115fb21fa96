/*
 * Assigns the activity's offer list and title views from the inflated layout, and clears those
 * fields again on unbind.
 */
package com.cyrofen.mkshop.order;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity_ViewBinding;

public class OrderMjsActivity_ViewBinding<T extends OrderMjsActivity> extends BaseBarActivity_ViewBinding<T> {
  @UiThread
  public OrderMjsActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Each lookup fails at bind time if the id is missing or the view has another type.
    target.mRvCoupons = Utils.findRequiredViewAsType(source, R.id.rv_coupons, "field 'mRvCoupons'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    // A local reference to the target is kept before the base class unbinds.
    T target = this.target;

    super.unbind();

    // Nulling the fields stops the activity from holding the views after unbinding.
    target.mRvCoupons = null;
    target.tvTitle = null;
  }
}
