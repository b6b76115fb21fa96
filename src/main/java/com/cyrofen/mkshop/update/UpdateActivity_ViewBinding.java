/*
 * Binds the six views of UpdateActivity: the constructor finds each id in the source view, casts
 * it to the field's type and stores it in the activity's package-visible fields, failing on a
 * missing id or a wrong type. unbind clears every field and then the target reference so the views
 * can be released; calling unbind a second time throws instead of doing nothing.
 */
package com.cyrofen.mkshop.update;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;
import com.littlejie.circleprogress.HorizontalProgressBar;

public class UpdateActivity_ViewBinding<T extends UpdateActivity> implements Unbinder {
  protected T target;

  @UiThread
  public UpdateActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvBetaTitle = Utils.findRequiredViewAsType(source, R.id.tv_beta_title, "field 'tvBetaTitle'", TextView.class);
    target.tvBetaInfo = Utils.findRequiredViewAsType(source, R.id.tv_beta_info, "field 'tvBetaInfo'", TextView.class);
    target.tvUpgradeFeature = Utils.findRequiredViewAsType(source, R.id.tv_upgrade_feature, "field 'tvUpgradeFeature'", TextView.class);
    target.tvUpdate = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'tvUpdate'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", HorizontalProgressBar.class);
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBetaTitle = null;
    target.tvBetaInfo = null;
    target.tvUpgradeFeature = null;
    target.tvUpdate = null;
    target.progressBar = null;
    target.tvClose = null;

    // Cleared last, after the fields, because the null check above relies on it to detect a
    // repeated unbind.
    this.target = null;
  }
}
