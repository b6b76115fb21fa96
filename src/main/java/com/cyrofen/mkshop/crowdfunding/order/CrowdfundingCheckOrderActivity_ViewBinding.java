/*
 * Generated ButterKnife binding that fills the total and commit views on the activity and routes
 * commit taps to its onClick. unbind reverses this after the base binding is released.
 */
package com.cyrofen.mkshop.crowdfunding.order;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseCheckOrderActivity_ViewBinding;

public class CrowdfundingCheckOrderActivity_ViewBinding<T extends CrowdfundingCheckOrderActivity> extends BaseCheckOrderActivity_ViewBinding<T> {
  /**
   * Keeps the commit view so unbind can clear its listener after the target fields are nulled.
   */
  private View view2131558683;

  @UiThread
  public CrowdfundingCheckOrderActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.mTvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'mTvTotalMoney'", TextView.class);
    View view;
    // findRequiredView throws if the layout lacks this id, so the layout must contain the commit
    // view.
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
    T target = this.target;

    super.unbind();

    target.mTvTotalMoney = null;
    target.mTvCommitOrder = null;

    view2131558683.setOnClickListener(null);
    view2131558683 = null;
  }
}
