/*
 * Binds the trial-detail views onto the activity after the base binding. The bridge WebView and
 * title view are bound by type. The error layout and apply button get debouncing click listeners
 * that call onClick and onViewClicked. Each clickable view is kept in its own field,
 * view2131558573 for the error layout and view2131559110 for the button. This lets unbind() remove
 * the listeners and drop the references once the base unbind has run and the activity fields are
 * nulled. A missing view makes the required-view lookup fail with the quoted field description.
 */
package com.cyrofen.mkshop.tryactive;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity_ViewBinding;
import com.cyrofen.mkshop.widget.EmptyLayout;
import com.elvilio.jsbridge.WVJBWebView;

public class TryActiveDetailActivity_ViewBinding<T extends TryActiveDetailActivity> extends BaseBarActivity_ViewBinding<T> {
  private View view2131558573;

  private View view2131559110;

  @UiThread
  public TryActiveDetailActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.wvBase = Utils.findRequiredViewAsType(source, R.id.wv_baseweb, "field 'wvBase'", WVJBWebView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.error_layout, "field 'errorLayout' and method 'onClick'");
    target.errorLayout = Utils.castView(view, R.id.error_layout, "field 'errorLayout'", EmptyLayout.class);
    view2131558573 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_try_op, "field 'tvTryOp' and method 'onViewClicked'");
    target.tvTryOp = Utils.castView(view, R.id.tv_try_op, "field 'tvTryOp'", TextView.class);
    view2131559110 = view;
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

    target.wvBase = null;
    target.tvTitle = null;
    target.errorLayout = null;
    target.tvTryOp = null;

    view2131558573.setOnClickListener(null);
    view2131558573 = null;
    view2131559110.setOnClickListener(null);
    view2131559110 = null;
  }
}
