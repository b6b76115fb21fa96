/*
 * ButterKnife binding for BaseCheckOrderActivity: it binds rv_content and error_layout on top of
 * the base bar binding and clears them on unbind.
 */
package com.cyrofen.mkshop.base;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.widget.EmptyLayout;

public class BaseCheckOrderActivity_ViewBinding<T extends BaseCheckOrderActivity> extends BaseBarActivity_ViewBinding<T> {
  @UiThread
  public BaseCheckOrderActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind, which sets this.target to null and throws if unbind
    // already ran.
    T target = this.target;
    super.unbind();

    target.rvContent = null;
    target.errorLayout = null;
  }
}
