/*
 * Generated ButterKnife binding for the detail screen. The constructor fills five plain views and
 * three clickable ones on the activity. Each clickable view gets a debounced listener that calls
 * the activity's onClick, which tells them apart by view id. unbind releases the base binding
 * first, then nulls every field it set and removes the three listeners.
 */
package com.cyrofen.mkshop.crowdfunding.order;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseWebActivity_ViewBinding;

public class CrowdfundingDetailActivity_ViewBinding<T extends CrowdfundingDetailActivity> extends BaseWebActivity_ViewBinding<T> {
  /**
   * Each of these three fields keeps one clickable view (collect, call and support, in the order
   * they are bound) so that unbind can remove its listener.
   */
  private View view2131558740;
  private View view2131558742;
  private View view2131558741;

  @UiThread
  public CrowdfundingDetailActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws if the view is missing or of another type, so the layout must
    // hold each id with the matching widget class.
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.activityGoodDetail = Utils.findRequiredViewAsType(source, R.id.activity_good_detail, "field 'activityGoodDetail'", LinearLayout.class);
    target.rlBtn = Utils.findRequiredViewAsType(source, R.id.rl_btn, "field 'rlBtn'", RelativeLayout.class);
    target.llState = Utils.findRequiredViewAsType(source, R.id.ll_state, "field 'llState'", LinearLayout.class);
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
    View view;
    // For clickable views, the view is found once, cast into the field and kept for unbind before
    // its listener is set.
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'mIvCollect' and method 'onClick'");
    target.mIvCollect = Utils.castView(view, R.id.iv_collect, "field 'mIvCollect'", ImageView.class);
    view2131558740 = view;
    // The debouncing listener drops taps that come too close together, then forwards the tapped
    // view itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_call, "field 'mIvCall' and method 'onClick'");
    target.mIvCall = Utils.castView(view, R.id.iv_call, "field 'mIvCall'", ImageView.class);
    view2131558742 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_support, "field 'mTvSupport' and method 'onClick'");
    target.mTvSupport = Utils.castView(view, R.id.tv_support, "field 'mTvSupport'", TextView.class);
    view2131558741 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The base binding is released first; after that every field set in the constructor is nulled
   * and each kept view loses its listener.
   */
  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.tvState = null;
    target.activityGoodDetail = null;
    target.rlBtn = null;
    target.llState = null;
    target.mLlBottom = null;
    target.mIvCollect = null;
    target.mIvCall = null;
    target.mTvSupport = null;

    view2131558740.setOnClickListener(null);
    view2131558740 = null;
    view2131558742.setOnClickListener(null);
    view2131558742 = null;
    view2131558741.setOnClickListener(null);
    view2131558741 = null;
  }
}
