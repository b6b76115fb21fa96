/*
 * Binds SetPasswordActivity's back text, both password fields and the next button into its fields.
 * It sends debounced taps on the next button to onClick() and on the help text to callHelp().
 * unbind() clears the four fields and detaches both listeners.
 */
package com.cyrofen.mkshop.account;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity_ViewBinding;
import com.cyrofen.mkshop.widget.EditTextWithPassword;

public class SetPasswordActivity_ViewBinding<T extends SetPasswordActivity> extends BaseBarActivity_ViewBinding<T> {
  private View viewBtnNext;

  private View viewTvCallHelp;

  @UiThread
  public SetPasswordActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // Each lookup throws with the quoted description if the id is absent or the view is of another
    // type.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditTextWithPassword.class);
    target.etPasswordAffirm = Utils.findRequiredViewAsType(source, R.id.et_password_affirm, "field 'etPasswordAffirm'", EditTextWithPassword.class);
    // btn_next is looked up once and serves both as the Button field and as the click source.
    // viewBtnNext keeps it so unbind() can still detach the listener after target.btnNext is
    // nulled.
    View view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    viewTvCallHelp = Utils.findRequiredView(source, R.id.tv_call_help, "method 'callHelp'");
    viewTvCallHelp.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callHelp();
      }
    });
  }

  @Override
  public void unbind() {
    // Read before super.unbind() so the activity's fields can still be cleared afterwards.
    T target = this.target;

    super.unbind();
    target.tvBack = null;
    target.etPassword = null;
    target.etPasswordAffirm = null;
    target.btnNext = null;

    // Detaching the listeners drops the anonymous classes' references to the activity.
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewTvCallHelp.setOnClickListener(null);
    viewTvCallHelp = null;
  }
}
