/*
 * Binds TrailAndPresenterProductListActivity's list, price text, title and error layout, and sends
 * taps on both the error layout and the order button to the activity's single onViewClicked(View).
 * Each listener passes on the tapped view, so the activity tells the two sources apart by id.
 * unbind releases the base binding first, then clears the four fields and both listeners.
 */
package com.cyrofen.mkshop.me.coupon;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity_ViewBinding;
import com.cyrofen.mkshop.widget.EmptyLayout;

public class TrailAndPresenterProductListActivity_ViewBinding<T extends TrailAndPresenterProductListActivity> extends BaseBarActivity_ViewBinding<T> {
  private View tvOrderView;

  private View errorLayoutView;

  @UiThread
  public TrailAndPresenterProductListActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // One local is reused for both click sources; each is saved in its own field before the next
    // lookup overwrites it.
    View view;
    target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'rvProduct'", RecyclerView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.error_layout, "field 'errorLayout' and method 'onViewClicked'");
    target.errorLayout = Utils.castView(view, R.id.error_layout, "field 'errorLayout'", EmptyLayout.class);
    errorLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, whose id (error_layout here) selects the branch in onViewClicked.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_order, "method 'onViewClicked'");
    tvOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Same handler as the error layout; here p0 carries the tv_order id.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Read before the base unbind runs, so the fields below can still be cleared on the activity.
    T target = this.target;

    super.unbind();

    target.rvProduct = null;
    target.tvPrice = null;
    target.errorLayout = null;
    target.tvTitle = null;

    errorLayoutView.setOnClickListener(null);
    errorLayoutView = null;
    tvOrderView.setOnClickListener(null);
    tvOrderView = null;
  }
}
