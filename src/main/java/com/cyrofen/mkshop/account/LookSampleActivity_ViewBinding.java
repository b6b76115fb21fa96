/*
 * Binds LookSampleActivity's web view and error layout from the given root, and on unbind clears
 * both after the parent's unbind.
 */
package com.cyrofen.mkshop.account;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity_ViewBinding;
import com.cyrofen.mkshop.widget.EmptyLayout;
import com.elvilio.jsbridge.WVJBWebView;

public class LookSampleActivity_ViewBinding<T extends LookSampleActivity> extends BaseBarActivity_ViewBinding<T> {
  @UiThread
  public LookSampleActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Both views are required, so a missing id or wrong type makes binding fail.
    target.wvBase = Utils.findRequiredViewAsType(source, R.id.wv_base, "field 'wvBase'", WVJBWebView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();
    target.wvBase = null;
    target.errorLayout = null;
  }
}
