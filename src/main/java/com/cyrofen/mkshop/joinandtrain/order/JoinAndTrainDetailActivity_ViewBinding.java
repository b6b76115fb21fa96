/*
 * Binds a JoinAndTrainDetailActivity's views by id into the activity's fields and routes taps on
 * four views (collect icon, support text, call icon, error layout) to the activity's single
 * onViewClicked(View) handler. The constructor lets the BaseWebActivity binding run first, then
 * looks up each view. unbind undoes both steps: it nulls the activity's fields and detaches each
 * listener. The four private View fields hold the clickable views so unbind can still reach them
 * after the activity's typed fields are cleared.
 */
package com.cyrofen.mkshop.joinandtrain.order;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseWebActivity_ViewBinding;
import com.cyrofen.mkshop.widget.EmptyLayout;
import com.elvilio.jsbridge.WVJBWebView;

public class JoinAndTrainDetailActivity_ViewBinding<T extends JoinAndTrainDetailActivity> extends BaseWebActivity_ViewBinding<T> {
  /**
   * Kept apart from target.ivCollect so unbind can remove the listener even though it nulls that
   * field first; the other three View fields follow the same rule.
   */
  private View ivCollectView;
  private View tvSupportView;
  private View ivCallView;
  private View errorLayoutView;

  @UiThread
  public JoinAndTrainDetailActivity_ViewBinding(final T target, View source) {
    // The base web binding must run before this class's own lookups.
    super(target, source);

    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // findRequiredView fails at bind time if the id is absent, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onViewClicked'");
    target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    ivCollectView = view;
    // The debouncing listener ignores rapid repeat taps, so one quick double tap does not reach
    // the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four views share this handler, so it has to tell them apart by the view passed in.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_support, "field 'tvSupport' and method 'onViewClicked'");
    target.tvSupport = Utils.castView(view, R.id.tv_support, "field 'tvSupport'", TextView.class);
    tvSupportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_call, "field 'ivCall' and method 'onViewClicked'");
    target.ivCall = Utils.castView(view, R.id.iv_call, "field 'ivCall'", ImageView.class);
    ivCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.activityGoodDetail = Utils.findRequiredViewAsType(source, R.id.activity_good_detail, "field 'activityGoodDetail'", LinearLayout.class);
    target.wvBase = Utils.findRequiredViewAsType(source, R.id.wv_base, "field 'wvBase'", WVJBWebView.class);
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
    // Keeps a local reference so the nulling below does not depend on what super.unbind does to
    // this.target.
    T target = this.target;
    super.unbind();

    target.tvBack = null;
    target.tvTitle = null;
    target.ivCollect = null;
    target.tvSupport = null;
    target.ivCall = null;
    target.llBottom = null;
    target.activityGoodDetail = null;
    target.wvBase = null;
    target.errorLayout = null;

    // Listeners are cleared through the held views, because the matching target fields were nulled
    // above.
    ivCollectView.setOnClickListener(null);
    ivCollectView = null;
    tvSupportView.setOnClickListener(null);
    tvSupportView = null;
    ivCallView.setOnClickListener(null);
    ivCallView = null;
    errorLayoutView.setOnClickListener(null);
    errorLayoutView = null;
  }
}
