/*
 * Binds LogisticsSendOutGoodsActivity's annotated views: the error layout, the commit button and
 * the RecyclerView. Each is looked up by id in the source view and cast to its field type,
 * throwing if it is missing. The commit button gets a debounced click listener that passes the
 * clicked view to onViewClicked, which picks the action by its id. unbind clears the three fields
 * and detaches that listener; views the activity finds itself, such as tvSale and tvAddLogistics,
 * are not touched here.
 */
package com.cyrofen.mkshop.refund;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity_ViewBinding;
import com.cyrofen.mkshop.widget.EmptyLayout;

public class LogisticsSendOutGoodsActivity_ViewBinding<T extends LogisticsSendOutGoodsActivity> extends BaseBarActivity_ViewBinding<T> {
  private View commitApplyView;

  @UiThread
  public LogisticsSendOutGoodsActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", EmptyLayout.class);
    View view = Utils.findRequiredView(source, R.id.tv_commit_apply, "field 'tvCommitApply' and method 'onViewClicked'");
    target.tvCommitApply = Utils.castView(view, R.id.tv_commit_apply, "field 'tvCommitApply'", TextView.class);
    commitApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvSendGoods = Utils.findRequiredViewAsType(source, R.id.rv_send_goods, "field 'rvSendGoods'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.errorLayout = null;
    target.tvCommitApply = null;
    target.rvSendGoods = null;

    commitApplyView.setOnClickListener(null);
    commitApplyView = null;
  }
}
