/*
 * Binds the integrate center screen's views onto its activity after the base bar binding. Three
 * text views and an EmptyLayout are stored on the target. Debounced listeners go on the error
 * layout, tv_replenishment and two rows, and all four pass the clicked view to
 * onViewClicked(View). unbind clears these after the base unbind.
 */
package com.cyrofen.mkshop.me.integrate;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity_ViewBinding;
import com.cyrofen.mkshop.widget.EmptyLayout;

public class IntegrateCenterActivity_ViewBinding<T extends IntegrateCenterActivity> extends BaseBarActivity_ViewBinding<T> {
  /**
   * These views are kept only so unbind can detach their listeners.
   */
  private View tvReplenishmentView;
  private View rlSignInView;
  private View rlDrawALotteryOrRaffleView;
  private View errorLayoutView;

  @UiThread
  public IntegrateCenterActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.tvIntegrate = Utils.findRequiredViewAsType(source, R.id.tv_integrate, "field 'tvIntegrate'", TextView.class);
    target.tvSignIn = Utils.findRequiredViewAsType(source, R.id.tv_sign_in, "field 'tvSignIn'", TextView.class);
    target.tvDrawALotteryOrRaffle = Utils.findRequiredViewAsType(source, R.id.tv_draw_a_lottery_or_raffle, "field 'tvDrawALotteryOrRaffle'", TextView.class);
    // Here the error layout forwards the clicked view, so onViewClicked(View) also receives
    // error_layout among its sources.
    view = Utils.findRequiredView(source, R.id.error_layout, "field 'errorLayout' and method 'onViewClicked'");
    target.errorLayout = Utils.castView(view, R.id.error_layout, "field 'errorLayout'", EmptyLayout.class);
    errorLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view is bound only for its click; no field on the target holds it.
    view = Utils.findRequiredView(source, R.id.tv_replenishment, "method 'onViewClicked'");
    tvReplenishmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sign_in, "method 'onViewClicked'");
    rlSignInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_draw_a_lottery_or_raffle, "method 'onViewClicked'");
    rlDrawALotteryOrRaffleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Captured before super.unbind(), so clearing below works through this local whatever the base
    // does to this.target.
    T target = this.target;
    super.unbind();

    target.tvIntegrate = null;
    target.tvSignIn = null;
    target.tvDrawALotteryOrRaffle = null;
    target.errorLayout = null;

    // Listeners are removed before the references are nulled; each listener holds the activity.
    tvReplenishmentView.setOnClickListener(null);
    tvReplenishmentView = null;
    rlSignInView.setOnClickListener(null);
    rlSignInView = null;
    rlDrawALotteryOrRaffleView.setOnClickListener(null);
    rlDrawALotteryOrRaffleView = null;
    errorLayoutView.setOnClickListener(null);
    errorLayoutView = null;
  }
}
