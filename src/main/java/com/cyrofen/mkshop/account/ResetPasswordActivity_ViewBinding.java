/*
 * Connects ResetPasswordActivity to its layout. The constructor finds the back text, the two
 * password fields and the finish button by id and assigns them to the activity's fields. It also
 * attaches a debouncing click listener to the button that calls target.onClick(). unbind() clears
 * those fields and removes the listener; btnFinishView is kept only for that removal.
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

public class ResetPasswordActivity_ViewBinding<T extends ResetPasswordActivity> extends BaseBarActivity_ViewBinding<T> {
  private View btnFinishView;

  @UiThread
  public ResetPasswordActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditTextWithPassword.class);
    target.etPasswordAffirm = Utils.findRequiredViewAsType(source, R.id.et_password_affirm, "field 'etPasswordAffirm'", EditTextWithPassword.class);
    // The button is fetched untyped once so the same view serves as the typed btnFinish field and
    // as the listener host.
    View view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'onClick'");
    target.btnFinish = Utils.castView(view, R.id.btn_finish, "field 'btnFinish'", Button.class);
    btnFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    // target is taken into a local before super.unbind(), so the fields below can still be cleared
    // afterwards.
    T target = this.target;

    super.unbind();
    target.tvBack = null;
    target.etPassword = null;
    target.etPasswordAffirm = null;
    target.btnFinish = null;

    btnFinishView.setOnClickListener(null);
    btnFinishView = null;
  }
}
