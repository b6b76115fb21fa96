/*
 * Binds the result activity's tv_res TextView after the base bar views are bound, and clears it
 * during unbind. findRequiredViewAsType fails if the layout lacks the view.
 */
package com.cyrofen.mkshop.account;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity_ViewBinding;

public class PayResultActivity_ViewBinding<T extends PayResultActivity> extends BaseBarActivity_ViewBinding<T> {
  @UiThread
  public PayResultActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.tvRes = Utils.findRequiredViewAsType(source, R.id.tv_res, "field 'tvRes'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.tvRes = null;
  }
}
