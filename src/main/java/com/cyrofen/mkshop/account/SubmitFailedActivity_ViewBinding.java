/*
 * Looks up tv_back once and stores it both as the activity's ImageView field and in viewTvBack,
 * then sends debounced taps to onClick(). unbind() nulls the field and removes the listener.
 */
package com.cyrofen.mkshop.account;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity_ViewBinding;

public class SubmitFailedActivity_ViewBinding<T extends SubmitFailedActivity> extends BaseBarActivity_ViewBinding<T> {
  private View viewTvBack;

  @UiThread
  public SubmitFailedActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    // castView throws with the quoted description if tv_back is not an ImageView.
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", ImageView.class);
    viewTvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied before super.unbind() so tvBack can still be cleared on the activity afterwards.
    T target = this.target;

    super.unbind();
    target.tvBack = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
  }
}
