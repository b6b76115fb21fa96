/*
 * Attaches PayActivity's views from the given layout, wiring all three buttons to its onClick, and
 * unbind undoes both. Each button view is kept in a field so unbind can remove its listener.
 */
package com.cyrofen.mkshop.account;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity_ViewBinding;

public class PayActivity_ViewBinding<T extends PayActivity> extends BaseBarActivity_ViewBinding<T> {
  /**
   * Held only so unbind can remove this button's listener.
   */
  private View view2131558947;

  private View view2131558948;

  private View view2131558949;

  @UiThread
  public PayActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // findRequiredView and castView throw an exception that names the field when the id is missing
    // or the view is the wrong type.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onClick'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", TextView.class);
    view2131558947 = view;
    // Debouncing suppresses rapid repeated clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test, "field 'btnTest' and method 'onClick'");
    target.btnTest = Utils.castView(view, R.id.btn_test, "field 'btnTest'", Button.class);
    view2131558948 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test2, "field 'btnPayTest' and method 'onClick'");
    target.btnPayTest = Utils.castView(view, R.id.btn_test2, "field 'btnPayTest'", Button.class);
    view2131558949 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTransactionAmount = Utils.findRequiredViewAsType(source, R.id.tv_transaction_amount, "field 'mTvTransactionAmount'", TextView.class);
    target.rvPayList = Utils.findRequiredViewAsType(source, R.id.rv_pay_list, "field 'rvPayList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Copied into a local before super.unbind so the fields below can still be cleared on it.
    T target = this.target;

    super.unbind();

    target.btnPay = null;
    target.btnTest = null;
    target.btnPayTest = null;
    target.mTvTransactionAmount = null;
    target.rvPayList = null;

    // Removing the listeners drops their references to the activity after unbinding.
    view2131558947.setOnClickListener(null);
    view2131558947 = null;
    view2131558948.setOnClickListener(null);
    view2131558948 = null;
    view2131558949.setOnClickListener(null);
    view2131558949 = null;
  }
}
