/*
 * Connects AddressManagerActivity to its layout: the constructor finds the address list, the error
 * layout and the add button under source, stores them in the activity's fields, and routes clicks
 * on the latter two to onViewClicked. unbind clears those fields and detaches both listeners.
 */
package com.cyrofen.mkshop.me;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity_ViewBinding;
import com.cyrofen.mkshop.widget.EmptyLayout;

public class AddressManagerActivity_ViewBinding<T extends AddressManagerActivity> extends BaseBarActivity_ViewBinding<T> {
  /**
   * These two fields keep the clickable views so unbind can remove their listeners after the
   * activity's fields are cleared.
   */
  private View view2131558573;

  private View view2131558572;

  @UiThread
  public AddressManagerActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.rvAddress = Utils.findRequiredViewAsType(source, R.id.rv_address, "field 'rvAddress'", RecyclerView.class);
    View view;
    // The error layout is fetched as a plain View so one reference can fill the typed field and
    // take the listener. Both clicks reach the same handler, which must tell them apart by view
    // id.
    view = Utils.findRequiredView(source, R.id.error_layout, "field 'errorLayout' and method 'onViewClicked'");
    target.errorLayout = Utils.castView(view, R.id.error_layout, "field 'errorLayout'", EmptyLayout.class);
    view2131558573 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", Button.class);
    view2131558572 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.rvAddress = null;
    target.errorLayout = null;
    target.tvAdd = null;

    // A second unbind call would throw a NullPointerException here, because these fields are
    // already null after the first.
    view2131558573.setOnClickListener(null);
    view2131558573 = null;
    view2131558572.setOnClickListener(null);
    view2131558572 = null;
  }
}
