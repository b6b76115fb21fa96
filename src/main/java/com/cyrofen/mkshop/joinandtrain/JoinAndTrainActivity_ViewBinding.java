/*
 * Binds JoinAndTrainActivity's back button, title, content frame and tab host to its fields after
 * the base binding has bound its own views, and sets those fields back to null on unbind. Each
 * lookup uses findRequiredViewAsType, which throws if the id is missing from the layout or the
 * view has a different type.
 */
package com.cyrofen.mkshop.joinandtrain;

import android.support.annotation.UiThread;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity_ViewBinding;

public class JoinAndTrainActivity_ViewBinding<T extends JoinAndTrainActivity> extends BaseBarActivity_ViewBinding<T> {
  @UiThread
  public JoinAndTrainActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.mTabHost = Utils.findRequiredViewAsType(source, R.id.fth_main_tab, "field 'mTabHost'", FragmentTabHost.class);
  }

  @Override
  public void unbind() {
    // The target is read before the base unbind runs, so its fields can still be cleared
    // afterwards.
    T target = this.target;
    super.unbind();

    target.tvBack = null;
    target.tvTitle = null;
    target.flContent = null;
    target.mTabHost = null;
  }
}
