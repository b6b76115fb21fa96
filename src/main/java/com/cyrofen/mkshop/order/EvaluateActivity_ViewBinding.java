/*
 * Binds EvaluateActivity's back label, product list, commit button and error layout from the
 * inflated view tree. Taps on the commit button and on the error layout both go to the activity's
 * single onClick, which tells them apart by view id. Both click listeners debounce repeated taps.
 * unbind nulls the four fields and detaches both listeners through the views kept here.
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

public class EvaluateActivity_ViewBinding<T extends EvaluateActivity> extends BaseBarActivity_ViewBinding<T> {
  /**
   * These views are kept apart from the target's fields so unbind can remove their click listeners
   * after the fields are cleared.
   */
  private View tvCommitEvaluateView;

  private View errorLayoutView;

  @UiThread
  public EvaluateActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.rvProductEvaluate = Utils.findRequiredViewAsType(source, R.id.rv_product_evaluate, "field 'rvProductEvaluate'", RecyclerView.class);
    View view;
    // If the id is missing, findRequiredView fails with an error that names this field and the
    // onClick method.
    view = Utils.findRequiredView(source, R.id.tv_commit_evaluate, "field 'tvCommitEvaluate' and method 'onClick'");
    target.tvCommitEvaluate = Utils.castView(view, R.id.tv_commit_evaluate, "field 'tvCommitEvaluate'", TextView.class);
    tvCommitEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.error_layout, "field 'errorLayout' and method 'onClick'");
    target.errorLayout = Utils.castView(view, R.id.error_layout, "field 'errorLayout'", EmptyLayout.class);
    errorLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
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
    target.rvProductEvaluate = null;
    target.tvCommitEvaluate = null;
    target.errorLayout = null;

    tvCommitEvaluateView.setOnClickListener(null);
    tvCommitEvaluateView = null;
    errorLayoutView.setOnClickListener(null);
    errorLayoutView = null;
  }
}
