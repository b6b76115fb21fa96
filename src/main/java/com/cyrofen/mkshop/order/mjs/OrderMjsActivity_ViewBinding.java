/*
 * Extends the base-bar binding to look up the promotion list and the title view. The super
 * constructor binds the base fields first.
 */
package com.cyrofen.mkshop.order.mjs;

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

    target.mRvCoupons = Utils.findRequiredViewAsType(source, R.id.rv_coupons, "field 'mRvCoupons'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind, so the local stays usable for clearing this class's
    // fields afterwards.
    T target = this.target;

    super.unbind();

    target.mRvCoupons = null;
    target.tvTitle = null;
  }
}
