/*
 * Extends the base bar binding, so the parent constructor binds its own views first. This class
 * only adds click wiring for three rows and keeps those views so unbind can remove their
 * listeners.
 */
package com.cyrofen.mkshop.me;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity_ViewBinding;

/**
 * Wires the three rows of the settings screen to target.onClick.
 */
public class SettingActivity_ViewBinding<T extends SettingActivity> extends BaseBarActivity_ViewBinding<T> {
  private View tvAccountSafeView;
  private View tvAboutView;
  private View tvLogoutView;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // Throws if the row id is missing, so the layout must contain all three rows.
    view = Utils.findRequiredView(source, R.id.tv_account_safe, "method 'onClick'");
    tvAccountSafeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about, "method 'onClick'");
    tvAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onClick'");
    tvLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The parent unbind runs first; these rows set no fields on the target, so only their
    // listeners remain to clear.
    super.unbind();

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listeners.
    tvAccountSafeView.setOnClickListener(null);
    tvAccountSafeView = null;
    tvAboutView.setOnClickListener(null);
    tvAboutView = null;
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;
  }
}
