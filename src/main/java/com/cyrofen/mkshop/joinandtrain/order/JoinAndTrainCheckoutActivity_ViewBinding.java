/*
 * Binds JoinAndTrainCheckoutActivity's view fields to the views under source and sends clicks on
 * the commit button and the error layout to onViewClicked. The constructor looks up each id in
 * turn and fails on the first one that is missing or has the wrong type. unbind clears every field
 * and both click listeners, so the views no longer hold the activity after the screen goes away.
 */
package com.cyrofen.mkshop.joinandtrain.order;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity_ViewBinding;
import com.cyrofen.mkshop.widget.EmptyLayout;

public class JoinAndTrainCheckoutActivity_ViewBinding<T extends JoinAndTrainCheckoutActivity> extends BaseBarActivity_ViewBinding<T> {
  /**
   * These two views are kept so that unbind can detach their click listeners.
   */
  private View tvCommitOrderView;
  private View errorLayoutView;

  @UiThread
  public JoinAndTrainCheckoutActivity_ViewBinding(final T target, View source) {
    // The parent binding runs first and binds the views that the base bar activity declares.
    super(target, source);

    // findRequiredViewAsType throws when the id is absent or the view is another class, and the
    // quoted text names the field in that error.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.tvPdname = Utils.findRequiredViewAsType(source, R.id.tv_pdname, "field 'tvPdname'", TextView.class);
    target.tvUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_unit_price, "field 'tvUnitPrice'", TextView.class);
    target.tvPdnum = Utils.findRequiredViewAsType(source, R.id.tv_pdnum, "field 'tvPdnum'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_commit_order, "field 'tvCommitOrder' and method 'onViewClicked'");
    target.tvCommitOrder = Utils.castView(view, R.id.tv_commit_order, "field 'tvCommitOrder'", TextView.class);
    tvCommitOrderView = view;
    // DebouncingOnClickListener drops a click that arrives too soon after another, so a quick
    // double tap on commit sends one save request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.error_layout, "field 'errorLayout' and method 'onViewClicked'");
    target.errorLayout = Utils.castView(view, R.id.error_layout, "field 'errorLayout'", EmptyLayout.class);
    errorLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'tvBrandName'", TextView.class);
  }

  @Override
  public void unbind() {
    // target is copied to a local before super.unbind runs, so the fields below can still be
    // cleared whatever the parent does to its own reference.
    T target = this.target;
    super.unbind();

    target.ivPhoto = null;
    target.tvPdname = null;
    target.tvUnitPrice = null;
    target.tvPdnum = null;
    target.tvCommitOrder = null;
    target.errorLayout = null;
    target.tvTotalMoney = null;
    target.tvBrandName = null;

    // Listeners are removed before the references are dropped, so neither view keeps an anonymous
    // listener that captures target.
    tvCommitOrderView.setOnClickListener(null);
    tvCommitOrderView = null;
    errorLayoutView.setOnClickListener(null);
    errorLayoutView = null;
  }
}
