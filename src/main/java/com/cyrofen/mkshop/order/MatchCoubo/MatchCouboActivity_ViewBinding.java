/*
 * Connects MatchCouboActivity's tab strip, pager and error layout to views found in the given
 * source view, and sends taps on the error layout to onViewClicked. unbind clears these fields and
 * detaches the listener. The base class does the same for the inherited views.
 */
package com.cyrofen.mkshop.order.MatchCoubo;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity_ViewBinding;
import com.cyrofen.mkshop.widget.EmptyLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MatchCouboActivity_ViewBinding<T extends MatchCouboActivity> extends BaseBarActivity_ViewBinding<T> {
  /**
   * Kept so unbind can remove the click listener from the error layout.
   */
  private View callBacks;

  @UiThread
  public MatchCouboActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.vpCoubo = Utils.findRequiredViewAsType(source, R.id.vp_coubo, "field 'vpCoubo'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.error_layout, "field 'errorLayout' and method 'onViewClicked'");
    target.errorLayout = Utils.castView(view, R.id.error_layout, "field 'errorLayout'", EmptyLayout.class);
    callBacks = view;
    // The debouncing listener ignores taps that repeat within the same frame, so one burst of taps
    // starts at most one retry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local before super.unbind, which clears the stored target.
    T target = this.target;
    super.unbind();

    target.magicIndicator = null;
    target.vpCoubo = null;
    target.errorLayout = null;
    callBacks.setOnClickListener(null);
    callBacks = null;
  }
}
