/*
 * Connects LoginActivity's annotated fields and click handler to the views under a given root.
 * Each required view is looked up by id, cast to its field type and assigned onto the target, and
 * six of them get a debounced listener that forwards to target.onClick. References to those six
 * clickable views are kept in fields so unbind can detach their listeners. unbind first runs the
 * parent's unbind, then nulls the twelve view fields on the target and clears and drops the
 * listeners.
 */
package com.cyrofen.mkshop.account;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity_ViewBinding;
import com.cyrofen.mkshop.widget.EditTextWithDel;
import com.cyrofen.mkshop.widget.EditTextWithPassword;

public class LoginActivity_ViewBinding<T extends LoginActivity> extends BaseBarActivity_ViewBinding<T> {
  /**
   * These six fields are kept only so that unbind can remove the listeners set in the constructor.
   */
  private View btnLoginView;

  private View tvRegisterView;

  private View tvForgetPasswordView;

  private View tvObtainDynamicPasswordView;

  private View btnResigerView;

  private View activityLoginView;

  /**
   * The target is final because the anonymous listeners capture it. The description strings name
   * the field or method for the error raised when a view is missing or has the wrong type.
   */
  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // tvBack is bound as a field but gets no listener here.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditTextWithDel.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditTextWithPassword.class);
    View view;
    // The view is fetched untyped first, so one reference serves both the typed field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous click's reset, so a
    // quick double tap on login calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onClick'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword' and method 'onClick'");
    target.tvForgetPassword = Utils.castView(view, R.id.tv_forget_password, "field 'tvForgetPassword'", TextView.class);
    tvForgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llConventionPassword = Utils.findRequiredViewAsType(source, R.id.ll_convention_password, "field 'llConventionPassword'", LinearLayout.class);
    target.etLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'etLoginPhone'", EditTextWithDel.class);
    target.etDynamicPassword = Utils.findRequiredViewAsType(source, R.id.et_dynamic_password, "field 'etDynamicPassword'", EditTextWithDel.class);
    view = Utils.findRequiredView(source, R.id.tv_obtain_dynamic_password, "field 'tvObtainDynamicPassword' and method 'onClick'");
    target.tvObtainDynamicPassword = Utils.castView(view, R.id.tv_obtain_dynamic_password, "field 'tvObtainDynamicPassword'", TextView.class);
    tvObtainDynamicPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llDynamicPassword = Utils.findRequiredViewAsType(source, R.id.ll_dynamic_password, "field 'llDynamicPassword'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_resiger, "field 'btnResiger' and method 'onClick'");
    target.btnResiger = Utils.castView(view, R.id.btn_resiger, "field 'btnResiger'", Button.class);
    btnResigerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The root layout is bound only for clicks and has no field on the target.
    view = Utils.findRequiredView(source, R.id.activity_login, "method 'onClick'");
    activityLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before super.unbind, which may clear the inherited target reference.
    T target = this.target;

    super.unbind();
    target.tvBack = null;
    target.etUsername = null;
    target.etPassword = null;
    target.btnLogin = null;
    target.tvRegister = null;
    target.tvForgetPassword = null;
    target.llConventionPassword = null;
    target.etLoginPhone = null;
    target.etDynamicPassword = null;
    target.tvObtainDynamicPassword = null;
    target.llDynamicPassword = null;
    target.btnResiger = null;

    // Removing the listeners means the views no longer hold the captured target.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    tvForgetPasswordView.setOnClickListener(null);
    tvForgetPasswordView = null;
    tvObtainDynamicPasswordView.setOnClickListener(null);
    tvObtainDynamicPasswordView = null;
    btnResigerView.setOnClickListener(null);
    btnResigerView = null;
    activityLoginView.setOnClickListener(null);
    activityLoginView = null;
  }
}
