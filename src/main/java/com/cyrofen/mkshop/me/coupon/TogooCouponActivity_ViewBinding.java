/*
 * Wires TogooCouponActivity's views: the constructor looks up the indicator and pager as required
 * views and routes taps on the coupon icon to onViewClicked through a debouncing listener, while
 * unbind releases the base binding and then clears both fields and the icon's listener.
 */
package com.cyrofen.mkshop.me.coupon;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity_ViewBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TogooCouponActivity_ViewBinding<T extends TogooCouponActivity> extends BaseBarActivity_ViewBinding<T> {
  private View ivMeCouponView;

  @UiThread
  public TogooCouponActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.vpCouponType = Utils.findRequiredViewAsType(source, R.id.vp_coupon_type, "field 'vpCouponType'", ViewPager.class);
    View view = Utils.findRequiredView(source, R.id.iv_me_coupon, "method 'onViewClicked'");
    ivMeCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Captured before the base unbind runs, so the clearing below still has the activity reference
    // to work on.
    T target = this.target;

    super.unbind();

    target.magicIndicator = null;
    target.vpCouponType = null;

    ivMeCouponView.setOnClickListener(null);
    ivMeCouponView = null;
  }
}
