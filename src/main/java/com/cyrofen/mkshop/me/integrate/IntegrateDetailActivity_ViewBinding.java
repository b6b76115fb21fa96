/*
 * Butter Knife view binding for IntegrateDetailActivity. The constructor finds the required views
 * and stores them in the target's fields, then adds a debounced click listener on the error layout
 * that calls onViewClicked. unbind clears those fields and removes that listener.
 */
package com.cyrofen.mkshop.me.integrate;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity_ViewBinding;
import com.cyrofen.mkshop.widget.EmptyLayout;

public class IntegrateDetailActivity_ViewBinding<T extends IntegrateDetailActivity> extends BaseBarActivity_ViewBinding<T> {
  private View errorLayoutView;

  @UiThread
  public IntegrateDetailActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.tvIntegrate = Utils.findRequiredViewAsType(source, R.id.tv_integrate, "field 'tvIntegrate'", TextView.class);
    target.rvIntegrateDetail = Utils.findRequiredViewAsType(source, R.id.rv_integrate_detail, "field 'rvIntegrateDetail'", RecyclerView.class);
    View view;
    // One lookup serves both the field and the click binding. The view is kept in errorLayoutView
    // so that unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.error_layout, "field 'errorLayout' and method 'onViewClicked'");
    target.errorLayout = Utils.castView(view, R.id.error_layout, "field 'errorLayout'", EmptyLayout.class);
    errorLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.tvIntegrate = null;
    target.rvIntegrateDetail = null;
    target.errorLayout = null;

    // Removing the listener drops the anonymous class's captured reference to the activity.
    errorLayoutView.setOnClickListener(null);
    errorLayoutView = null;
  }
}
