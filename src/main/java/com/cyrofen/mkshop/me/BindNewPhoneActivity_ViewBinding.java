/*
 * Connects BindNewPhoneActivity to its layout. The constructor finds the phone and code inputs,
 * the code link and the complete button under source, and routes clicks on the last two to
 * onClick. unbind nulls the four fields and detaches both listeners; it must run only once.
 */
package com.cyrofen.mkshop.me;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity_ViewBinding;
import com.cyrofen.mkshop.widget.EditTextWithDel;

public class BindNewPhoneActivity_ViewBinding<T extends BindNewPhoneActivity> extends BaseBarActivity_ViewBinding<T> {
  private View view2131558630;

  private View view2131558631;

  @UiThread
  public BindNewPhoneActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditTextWithDel.class);
    target.etAuthCode = Utils.findRequiredViewAsType(source, R.id.et_auth_code, "field 'etAuthCode'", EditTextWithDel.class);
    View view;
    // The code link is fetched as a plain View so one reference fills the typed field and takes
    // the listener. onClick tells the two clicks apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_obtain_auth_code, "field 'tvObtainAuthCode' and method 'onClick'");
    target.tvObtainAuthCode = Utils.castView(view, R.id.tv_obtain_auth_code, "field 'tvObtainAuthCode'", TextView.class);
    view2131558630 = view;
    // DebouncingOnClickListener drops a repeat tap that arrives before the previous one is
    // handled, so a double tap sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btnComplete' and method 'onClick'");
    target.btnComplete = Utils.castView(view, R.id.btn_complete, "field 'btnComplete'", Button.class);
    view2131558631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.etPhone = null;
    target.etAuthCode = null;
    target.tvObtainAuthCode = null;
    target.btnComplete = null;

    // A second unbind would throw a NullPointerException here, because both kept views are already
    // null.
    view2131558630.setOnClickListener(null);
    view2131558630 = null;
    view2131558631.setOnClickListener(null);
    view2131558631 = null;
  }
}
