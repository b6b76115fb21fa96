/*
 * Connects the views of the CheckOrderActivity layout to that activity's fields and routes their
 * clicks back to it, using the ButterKnife library on top of BaseCheckOrderActivity_ViewBinding.
 * The constructor lets the base binding run first. It then looks up each view by id and stores it
 * in a target field, and attaches debouncing click listeners. The coupon, mjs and zfyl text views
 * and the commit button call onClick. The three checkboxes call marketingSelect. unbind undoes
 * this after the base unbind: it nulls every target field and detaches every listener.
 */
package com.cyrofen.mkshop.order;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseCheckOrderActivity_ViewBinding;

public class CheckOrderActivity_ViewBinding<T extends CheckOrderActivity> extends BaseCheckOrderActivity_ViewBinding<T> {
  /**
   * The views that received listeners, kept here only so unbind can detach them; they are set in
   * the constructor and nulled in unbind.
   */
  private View tvCouponView;
  private View cbCouponView;
  private View tvMjsView;
  private View cbMjsView;
  private View tvZfylView;
  private View cbZfylView;
  private View tvCommitOrderView;

  @UiThread
  public CheckOrderActivity_ViewBinding(final T target, View source) {
    // The base binding fills the inherited fields before this class binds its own.
    super(target, source);

    // findRequiredViewAsType fails with an exception quoting the description string if the id is
    // absent from source or the view is not of the given class, so layout and fields must stay in
    // step.
    target.mTvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'mTvTotalCount'", TextView.class);
    target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'mTvTotalPrice'", TextView.class);
    target.mTvAllTotalFright = Utils.findRequiredViewAsType(source, R.id.tv_all_total_fright, "field 'mTvAllTotalFright'", TextView.class);
    target.mRlCouponMoney = Utils.findRequiredViewAsType(source, R.id.rl_coupon_money, "field 'mRlCouponMoney'", LinearLayout.class);
    target.mTvAllTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_total_price, "field 'mTvAllTotalPrice'", TextView.class);
    target.mTvPercentage = Utils.findRequiredViewAsType(source, R.id.tv_percentage, "field 'mTvPercentage'", TextView.class);
    View view;
    // Each clickable view is looked up once and then used three ways: it is cast into the target
    // field, remembered for unbind, and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_coupon, "field 'mTvCoupon' and method 'onClick'");
    target.mTvCoupon = Utils.castView(view, R.id.tv_coupon, "field 'mTvCoupon'", TextView.class);
    tvCouponView = view;
    // DebouncingOnClickListener lets one click through and ignores further clicks until it
    // re-enables itself on the main thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRlCoupon = Utils.findRequiredViewAsType(source, R.id.rl_coupon, "field 'mRlCoupon'", RelativeLayout.class);
    // Clicks on the checkboxes go to marketingSelect, not onClick; Android's CompoundButton
    // toggles its checked state before running the listener, so marketingSelect sees the new
    // state.
    view = Utils.findRequiredView(source, R.id.cb_coupon, "field 'cbCoupon' and method 'marketingSelect'");
    target.cbCoupon = Utils.castView(view, R.id.cb_coupon, "field 'cbCoupon'", CheckBox.class);
    cbCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.marketingSelect(p0);
      }
    });
    target.rlMjs = Utils.findRequiredViewAsType(source, R.id.rl_mjs, "field 'rlMjs'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_mjs, "field 'tvMjs' and method 'onClick'");
    target.tvMjs = Utils.castView(view, R.id.tv_mjs, "field 'tvMjs'", TextView.class);
    tvMjsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_mjs, "field 'cbMjs' and method 'marketingSelect'");
    target.cbMjs = Utils.castView(view, R.id.cb_mjs, "field 'cbMjs'", CheckBox.class);
    cbMjsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.marketingSelect(p0);
      }
    });
    target.rlZfyl = Utils.findRequiredViewAsType(source, R.id.rl_zfyl, "field 'rlZfyl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_zfyl, "field 'tvZfyl' and method 'onClick'");
    target.tvZfyl = Utils.castView(view, R.id.tv_zfyl, "field 'tvZfyl'", TextView.class);
    tvZfylView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_zfyl, "field 'cbZfyl' and method 'marketingSelect'");
    target.cbZfyl = Utils.castView(view, R.id.cb_zfyl, "field 'cbZfyl'", CheckBox.class);
    cbZfylView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.marketingSelect(p0);
      }
    });
    target.mTvZpCount = Utils.findRequiredViewAsType(source, R.id.tv_zp_count, "field 'mTvZpCount'", TextView.class);
    target.mTvGiveMoney = Utils.findRequiredViewAsType(source, R.id.tv_give_money, "field 'mTvGiveMoney'", TextView.class);
    target.mTvCouponMoney = Utils.findRequiredViewAsType(source, R.id.tv_coupon_money, "field 'mTvCouponMoney'", TextView.class);
    // The commit button has no target field; it is bound only so its clicks reach onClick.
    view = Utils.findRequiredView(source, R.id.tv_commit_order, "method 'onClick'");
    tvCommitOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind() so the fields below can still be
    // cleared even if the base drops its own reference.
    T target = this.target;

    super.unbind();
    target.mTvTotalCount = null;
    target.mTvTotalPrice = null;
    target.mTvAllTotalFright = null;
    target.mRlCouponMoney = null;
    target.mTvAllTotalPrice = null;
    target.mTvPercentage = null;
    target.mTvCoupon = null;
    target.mRlCoupon = null;
    target.cbCoupon = null;
    target.rlMjs = null;
    target.tvMjs = null;
    target.cbMjs = null;
    target.rlZfyl = null;
    target.tvZfyl = null;
    target.cbZfyl = null;
    target.mTvZpCount = null;
    target.mTvGiveMoney = null;
    target.mTvCouponMoney = null;

    // Removing the listeners releases the anonymous listeners that hold target; these view fields
    // are dereferenced here, so unbind needs the constructor to have completed and must not run a
    // second time.
    tvCouponView.setOnClickListener(null);
    tvCouponView = null;
    cbCouponView.setOnClickListener(null);
    cbCouponView = null;
    tvMjsView.setOnClickListener(null);
    tvMjsView = null;
    cbMjsView.setOnClickListener(null);
    cbMjsView = null;
    tvZfylView.setOnClickListener(null);
    tvZfylView = null;
    cbZfylView.setOnClickListener(null);
    cbZfylView = null;
    tvCommitOrderView.setOnClickListener(null);
    tvCommitOrderView = null;
  }
}
