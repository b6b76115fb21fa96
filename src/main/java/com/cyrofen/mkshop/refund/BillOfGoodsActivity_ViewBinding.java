/*
 * Binds BillOfGoodsActivity's views. The constructor looks up the RecyclerView and the EmptyLayout
 * in the source view, throwing if either id is missing or has the wrong type. It also attaches a
 * debounced click listener to the error layout that calls onViewClicked. unbind clears both target
 * fields and removes that listener, and this object keeps its own reference to the view only until
 * then.
 */
package com.cyrofen.mkshop.refund;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity_ViewBinding;
import com.cyrofen.mkshop.widget.EmptyLayout;

public class BillOfGoodsActivity_ViewBinding<T extends BillOfGoodsActivity> extends BaseBarActivity_ViewBinding<T> {
  private View errorLayoutView;

  @UiThread
  public BillOfGoodsActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.rvLists = Utils.findRequiredViewAsType(source, R.id.rv_lists, "field 'rvLists'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.error_layout, "field 'errorLayout' and method 'onViewClicked'");
    target.errorLayout = Utils.castView(view, R.id.error_layout, "field 'errorLayout'", EmptyLayout.class);
    errorLayoutView = view;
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

    super.unbind();

    target.rvLists = null;
    target.errorLayout = null;

    errorLayoutView.setOnClickListener(null);
    errorLayoutView = null;
  }
}
