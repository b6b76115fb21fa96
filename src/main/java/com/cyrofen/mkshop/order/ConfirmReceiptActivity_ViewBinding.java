/*
 * Binds ConfirmReceiptActivity's back label, product list and error layout from the inflated view
 * tree, and sends taps on the error layout to the activity's onViewClicked through a debouncing
 * listener. unbind undoes this: it nulls the activity's fields and detaches the click listener.
 */
package com.cyrofen.mkshop.order;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity_ViewBinding;
import com.cyrofen.mkshop.widget.EmptyLayout;

public class ConfirmReceiptActivity_ViewBinding<T extends ConfirmReceiptActivity> extends BaseBarActivity_ViewBinding<T> {
  /**
   * Kept apart from the target's field so unbind can still remove its click listener after that
   * field is cleared.
   */
  private View errorLayoutView;

  @UiThread
  public ConfirmReceiptActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'rvProduct'", RecyclerView.class);
    View view;
    // If the id is missing, findRequiredView fails with an error that names both the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.error_layout, "field 'errorLayout' and method 'onViewClicked'");
    target.errorLayout = Utils.castView(view, R.id.error_layout, "field 'errorLayout'", EmptyLayout.class);
    errorLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target before super.unbind(), so the clearing below does not depend on what the base
    // unbind does with this.target.
    T target = this.target;
    super.unbind();

    target.tvBack = null;
    target.rvProduct = null;
    target.errorLayout = null;

    errorLayoutView.setOnClickListener(null);
    errorLayoutView = null;
  }
}
