/*
 * Does the ButterKnife binding for PayDetailsActivity. It puts the back TextView and the error
 * EmptyLayout into the activity's fields and sends debounced clicks on the error layout to
 * onViewClicked. unbind reverses each of these steps.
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

public class PayDetailsActivity_ViewBinding<T extends PayDetailsActivity> extends BaseBarActivity_ViewBinding<T> {
  /**
   * Holds a reference to the error layout so unbind can remove its click listener after the target
   * field is cleared.
   */
  private View errorLayoutView;

  @UiThread
  public PayDetailsActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'mTvBack'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.error_layout, "field 'errorLayout' and method 'onViewClicked'");
    target.errorLayout = Utils.castView(view, R.id.error_layout, "field 'errorLayout'", EmptyLayout.class);
    errorLayoutView = view;
    // DebouncingOnClickListener skips clicks that come too quickly after an earlier one, so one
    // burst of taps triggers a single reload.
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
    // The base binding unbinds first, and then this class nulls its own fields and detaches the
    // listener.
    super.unbind();

    target.mTvBack = null;
    target.errorLayout = null;

    errorLayoutView.setOnClickListener(null);
    errorLayoutView = null;
  }
}
