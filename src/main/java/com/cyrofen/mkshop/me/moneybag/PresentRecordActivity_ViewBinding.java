/*
 * Binds PresentRecordActivity's back text and error layout from the source view and routes clicks
 * on the error layout to onViewClicked(). unbind clears both fields and detaches that click
 * listener.
 */
package com.cyrofen.mkshop.me.moneybag;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity_ViewBinding;
import com.cyrofen.mkshop.widget.EmptyLayout;

public class PresentRecordActivity_ViewBinding<T extends PresentRecordActivity> extends BaseBarActivity_ViewBinding<T> {
  /**
   * Holds the error layout so unbind can remove its click listener after the activity's field has
   * been nulled.
   */
  private View view2131558573;

  @UiThread
  public PresentRecordActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'mTvBack'", TextView.class);
    // Throws if the id is absent; the message names both the field and the click method that
    // depend on it.
    View view = Utils.findRequiredView(source, R.id.error_layout, "field 'errorLayout' and method 'onViewClicked'");
    target.errorLayout = Utils.castView(view, R.id.error_layout, "field 'errorLayout'", EmptyLayout.class);
    view2131558573 = view;
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied before super.unbind and the copy is used for the clearing below.
    T target = this.target;
    super.unbind();

    target.mTvBack = null;
    target.errorLayout = null;

    view2131558573.setOnClickListener(null);
    view2131558573 = null;
  }
}
