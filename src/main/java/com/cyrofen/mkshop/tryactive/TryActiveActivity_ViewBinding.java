/*
 * Binds the trial-activity screen's views. The constructor runs the base binding, then looks up
 * the tab host and title view in the source layout and assigns them to the target's fields.
 * unbind() releases the base binding first and then nulls those two fields, so the activity no
 * longer holds the views.
 */
package com.cyrofen.mkshop.tryactive;

import android.support.annotation.UiThread;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity_ViewBinding;

public class TryActiveActivity_ViewBinding<T extends TryActiveActivity> extends BaseBarActivity_ViewBinding<T> {
  @UiThread
  public TryActiveActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mTabHost = Utils.findRequiredViewAsType(source, R.id.fth_main_tab, "field 'mTabHost'", FragmentTabHost.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.mTabHost = null;
    target.tvTitle = null;
  }
}
