/*
 * ButterKnife binding for AccountSafeActivity: it binds tv_cellphone to tvCellphone and routes the
 * two modify rows to modifyPhone and modifyPassword through debounced listeners. The row views are
 * not fields on the activity; they are held here only so unbind can clear their listeners. A
 * missing id throws at bind time.
 */
package com.cyrofen.mkshop.me;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity_ViewBinding;

public class AccountSafeActivity_ViewBinding<T extends AccountSafeActivity> extends BaseBarActivity_ViewBinding<T> {
  private View rlModifyPhoneView;
  private View rlModifyPasswordView;

  @UiThread
  public AccountSafeActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.tvCellphone = Utils.findRequiredViewAsType(source, R.id.tv_cellphone, "field 'tvCellphone'", TextView.class);
    // The "method 'modifyPhone'" text appears in the exception message if rl_modify_phone is
    // absent from the layout.
    view = Utils.findRequiredView(source, R.id.rl_modify_phone, "method 'modifyPhone'");
    rlModifyPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyPhone(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_modify_password, "method 'modifyPassword'");
    rlModifyPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyPassword(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.tvCellphone = null;

    // Clearing the listeners releases the captured activity. Calling unbind twice would throw
    // here, since the views are nulled after the first call.
    rlModifyPhoneView.setOnClickListener(null);
    rlModifyPhoneView = null;
    rlModifyPasswordView.setOnClickListener(null);
    rlModifyPasswordView = null;
  }
}
