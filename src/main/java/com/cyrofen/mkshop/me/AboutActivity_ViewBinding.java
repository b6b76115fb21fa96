/*
 * ButterKnife view binding for AboutActivity: the constructor finds each bound view in source,
 * assigns it to the activity's field, and wires the phone and update rows to target.onClick
 * through debounced listeners. findRequiredView throws when an id is absent, so a layout mismatch
 * fails at bind time rather than at first use. unbind runs the base unbind, nulls every field it
 * set, and detaches both listeners.
 */
package com.cyrofen.mkshop.me;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity_ViewBinding;

public class AboutActivity_ViewBinding<T extends AboutActivity> extends BaseBarActivity_ViewBinding<T> {
  /**
   * These row views are held here only so unbind can remove their listeners.
   */
  private View rlServiceTelView;
  private View rlVersionUpdateView;

  @UiThread
  public AboutActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // The description string goes into the exception message if the view is missing or has the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.rl_service_tel, "field 'rlServiceTel' and method 'onClick'");
    target.rlServiceTel = Utils.castView(view, R.id.rl_service_tel, "field 'rlServiceTel'", RelativeLayout.class);
    rlServiceTelView = view;
    // DebouncingOnClickListener ignores repeated taps that arrive before the previous one has been
    // handled, across all debounced views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlOfficialWebsite = Utils.findRequiredViewAsType(source, R.id.rl_official_website, "field 'rlOfficialWebsite'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_version_update, "field 'rlVersionUpdate' and method 'onClick'");
    target.rlVersionUpdate = Utils.castView(view, R.id.rl_version_update, "field 'rlVersionUpdate'", RelativeLayout.class);
    rlVersionUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvServiceTel = Utils.findRequiredViewAsType(source, R.id.tv_service_tel, "field 'tvServiceTel'", TextView.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvNewVersion = Utils.findRequiredViewAsType(source, R.id.tv_new_version, "field 'tvNewVersion'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind(), so the fields below are cleared on
    // this same activity whatever the base unbind does with its own reference.
    T target = this.target;

    super.unbind();

    target.rlServiceTel = null;
    target.rlOfficialWebsite = null;
    target.rlVersionUpdate = null;
    target.tvServiceTel = null;
    target.tvPoint = null;
    target.tvVersion = null;
    target.tvNewVersion = null;

    // Removing the listeners drops the views' references to the activity. A second unbind would
    // throw here, because these views are already null.
    rlServiceTelView.setOnClickListener(null);
    rlServiceTelView = null;
    rlVersionUpdateView.setOnClickListener(null);
    rlVersionUpdateView = null;
  }
}
