/*
 * Extends the base bar activity's bindings with the views of the coupon detail screen: the tab
 * indicator, the pager, the title and prompt text views, and two clickable views. Clicks on tv_op
 * go to onClick(View) and clicks on rl_togoo go to onViewClicked(). unbind runs the base class
 * first, then clears these fields and both listeners.
 */
package com.cyrofen.mkshop.me.coupon;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity_ViewBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CouponDetailActivity_ViewBinding<T extends CouponDetailActivity> extends BaseBarActivity_ViewBinding<T> {
  private View tvOpView;

  private View rlTogooView;

  @UiThread
  public CouponDetailActivity_ViewBinding(final T target, View source) {
    // The base binding runs first, so the views it binds are in place before these lookups.
    super(target, source);

    View view;
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.vpOrderType = Utils.findRequiredViewAsType(source, R.id.vp_order_type, "field 'vpOrderType'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_op, "field 'tvOp' and method 'onClick'");
    target.tvOp = Utils.castView(view, R.id.tv_op, "field 'tvOp'", TextView.class);
    tvOpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTogoo = Utils.findRequiredViewAsType(source, R.id.tv_togoo, "field 'tvTogoo'", TextView.class);
    // rl_togoo has no field in the activity; the view is kept only so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_togoo, "method 'onViewClicked'");
    rlTogooView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is captured before super.unbind(), so the fields below are cleared through this
    // local reference whatever the base class does with its own.
    T target = (T) this.target;

    super.unbind();

    target.magicIndicator = null;
    target.vpOrderType = null;
    target.tvOp = null;
    target.tvTitle = null;
    target.tvTogoo = null;

    tvOpView.setOnClickListener(null);
    tvOpView = null;
    rlTogooView.setOnClickListener(null);
    rlTogooView = null;
  }
}
