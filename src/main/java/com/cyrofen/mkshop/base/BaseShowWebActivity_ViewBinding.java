/*
 * Connects a web page screen's views to its fields and click handlers, and undoes all of it on
 * unbind. The constructor looks up each required view in the source, stores it in the target, and
 * keeps the two clickable views so their listeners can be removed later.
 */
package com.cyrofen.mkshop.base;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.widget.EmptyLayout;
import com.elvilio.jsbridge.WVJBWebView;

public class BaseShowWebActivity_ViewBinding<T extends BaseShowWebActivity> extends BaseBarActivity_ViewBinding<T> {
  private View errorLayoutView;

  private View shareView;

  @UiThread
  public BaseShowWebActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.wvBase = Utils.findRequiredViewAsType(source, R.id.wv_baseweb, "field 'wvBase'", WVJBWebView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The description names both the field and the handler so a missing view reports what needed
    // it.
    view = Utils.findRequiredView(source, R.id.error_layout, "field 'errorLayout' and method 'onClick'");
    target.errorLayout = Utils.castView(view, R.id.error_layout, "field 'errorLayout'", EmptyLayout.class);
    errorLayoutView = view;
    // The debouncing listener drops a repeat click that arrives before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind runs, so the fields below are cleared on the same
    // object the constructor filled.
    T target = this.target;
    super.unbind();

    target.wvBase = null;
    target.tvTitle = null;
    target.errorLayout = null;
    target.tvShare = null;

    // Removing the listeners drops each anonymous handler's hold on the target.
    errorLayoutView.setOnClickListener(null);
    errorLayoutView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
