/*
 * Attaches ModifyAccountVerifyActivity's views to its fields and forwards clicks on the obtain
 * label and Next to its onViewClicked. Each lookup is by id in the given root view. The unbind
 * method reverses this by clearing the fields and removing the listeners.
 */
package com.cyrofen.mkshop.me.moneybag;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity_ViewBinding;
import com.cyrofen.mkshop.widget.EditTextWithDel;

public class ModifyAccountVerifyActivity_ViewBinding<T extends ModifyAccountVerifyActivity> extends BaseBarActivity_ViewBinding<T> {
  /**
   * Kept only so unbind can detach the click listeners from these two views.
   */
  private View tvObtainAuthCodeView;

  private View btnNextView;

  @UiThread
  public ModifyAccountVerifyActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // The description string names the field in the error ButterKnife raises if the id is absent
    // from the layout.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.etAuthCode = Utils.findRequiredViewAsType(source, R.id.et_auth_code, "field 'etAuthCode'", EditTextWithDel.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_obtain_auth_code, "field 'tvObtainAuthCode' and method 'onViewClicked'");
    target.tvObtainAuthCode = Utils.castView(view, R.id.tv_obtain_auth_code, "field 'tvObtainAuthCode'", TextView.class);
    tvObtainAuthCodeView = view;
    // Debouncing drops rapid repeated taps, so a double tap does not send two SMS requests at
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for the field only; no listener is attached here.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Holds the target in a local so the clears below still use it, whatever super.unbind does.
    T target = this.target;
    super.unbind();
    target.tvPhone = null;
    target.etAuthCode = null;
    target.tvObtainAuthCode = null;
    target.tvBack = null;
    target.btnNext = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // forwarding lambdas.
    tvObtainAuthCodeView.setOnClickListener(null);
    tvObtainAuthCodeView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
