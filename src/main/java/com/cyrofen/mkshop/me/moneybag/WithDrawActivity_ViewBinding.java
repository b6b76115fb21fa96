/*
 * Binds seven views of WithDrawActivity and wires the account row, confirm button and error layout
 * to the single onViewClicked(View). Passing the clicked view lets the handler switch on its id.
 * The three clickable views are kept in fields so unbind can detach their listeners after nulling
 * the activity's fields.
 */
package com.cyrofen.mkshop.me.moneybag;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity_ViewBinding;
import com.cyrofen.mkshop.widget.EmptyLayout;

public class WithDrawActivity_ViewBinding<T extends WithDrawActivity> extends BaseBarActivity_ViewBinding<T> {
  /**
   * Together with the next two fields, keeps a clickable view (account row, confirm button, error
   * layout) for listener removal in unbind.
   */
  private View view2131559118;

  private View view2131559120;

  private View view2131558573;

  @UiThread
  public WithDrawActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    // Throws if the id is absent; the message names both the field and the click method that need
    // it.
    View view = Utils.findRequiredView(source, R.id.rl_withdraw_account, "field 'rlWithdrawAccount' and method 'onViewClicked'");
    target.rlWithdrawAccount = Utils.castView(view, R.id.rl_withdraw_account, "field 'rlWithdrawAccount'", RelativeLayout.class);
    view2131559118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, which onViewClicked uses to pick its branch.
        target.onViewClicked(p0);
      }
    });
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    // The local view is reused for each clickable view; its current value is saved in a field
    // before it is reassigned.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    view2131559120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The error layout shares the same handler, which routes it to the retry branch.
    view = Utils.findRequiredView(source, R.id.error_layout, "field 'errorLayout' and method 'onViewClicked'");
    target.errorLayout = Utils.castView(view, R.id.error_layout, "field 'errorLayout'", EmptyLayout.class);
    view2131558573 = view;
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

    target.tvBack = null;
    target.tvAccount = null;
    target.rlWithdrawAccount = null;
    target.tvMoney = null;
    target.tvHint = null;
    target.btnConfirm = null;
    // Nulling releases the views from the activity; the listeners are detached next so the views
    // no longer call back into it.
    target.errorLayout = null;

    view2131559118.setOnClickListener(null);
    view2131559118 = null;
    view2131559120.setOnClickListener(null);
    view2131559120 = null;
    view2131558573.setOnClickListener(null);
    view2131558573 = null;
  }
}
