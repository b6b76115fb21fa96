/*
 * Binds the order-confirmation screen's total-price and commit views onto the activity after the
 * base class binds its own views. Commit taps reach the activity's onClick through a debouncing
 * listener that filters rapid repeated taps. The commit view is kept in view2131558683, so
 * unbind() can detach that listener and drop the reference after the base unbind has run and the
 * activity fields are nulled.
 */
package com.cyrofen.mkshop.tryactive;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseCheckOrderActivity_ViewBinding;

public class TryActiveCheckOrderActivity_ViewBinding<T extends TryActiveCheckOrderActivity> extends BaseCheckOrderActivity_ViewBinding<T> {
  private View view2131558683;

  @UiThread
  public TryActiveCheckOrderActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.mTvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'mTvTotalMoney'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_commit_order, "field 'mTvCommitOrder' and method 'onClick'");
    target.mTvCommitOrder = Utils.castView(view, R.id.tv_commit_order, "field 'mTvCommitOrder'", TextView.class);
    view2131558683 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied to a local before super.unbind(), so the fields can still be cleared even
    // if the base clears its own reference.
    T target = this.target;

    super.unbind();

    target.mTvTotalMoney = null;
    target.mTvCommitOrder = null;

    view2131558683.setOnClickListener(null);
    view2131558683 = null;
  }
}
