/*
 * Adds a coupon screen's views on top of the base bar binding, which receives the same target and
 * source first. Four coupon count text views and an EmptyLayout are stored on the target.
 * Debounced click listeners go on the error layout and four coupon rows: the rows pass the clicked
 * view to onViewClicked(View), while the error layout calls the no-argument onViewClicked. unbind
 * runs the base unbind first and then clears this class's own fields and listeners.
 */
package com.cyrofen.mkshop.me.coupon;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity_ViewBinding;
import com.cyrofen.mkshop.widget.EmptyLayout;

public class MyCouponActivity_ViewBinding<T extends MyCouponActivity> extends BaseBarActivity_ViewBinding<T> {
  /**
   * These views are kept only so unbind can remove their listeners; the four rows have no target
   * field.
   */
  private View rlMycoupon1View;
  private View rlMycoupon2View;
  private View rlMycoupon3View;
  private View rlMycoupon4View;
  private View errorLayoutView;

  @UiThread
  public MyCouponActivity_ViewBinding(final T target, View source) {
    // The base binding is built before any lookup here, so its work is done even if one of these
    // ids turns out to be missing.
    super(target, source);

    View view;
    target.tvCouponNum1 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_num1, "field 'tvCouponNum1'", TextView.class);
    target.tvCouponNum2 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_num2, "field 'tvCouponNum2'", TextView.class);
    target.tvCouponNum3 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_num3, "field 'tvCouponNum3'", TextView.class);
    target.tvCouponNum4 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_num4, "field 'tvCouponNum4'", TextView.class);
    // A missing error_layout, or one that is not an EmptyLayout, throws IllegalStateException
    // here.
    view = Utils.findRequiredView(source, R.id.error_layout, "field 'errorLayout' and method 'onViewClicked'");
    target.errorLayout = Utils.castView(view, R.id.error_layout, "field 'errorLayout'", EmptyLayout.class);
    errorLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This is the no-argument overload, so a click on the error layout is not told which view
        // fired.
        target.onViewClicked();
      }
    });
    // The four rows share onViewClicked(View), so the handler must tell them apart by the passed
    // view's id.
    view = Utils.findRequiredView(source, R.id.rl_mycoupon1, "method 'onViewClicked'");
    rlMycoupon1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mycoupon2, "method 'onViewClicked'");
    rlMycoupon2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mycoupon3, "method 'onViewClicked'");
    rlMycoupon3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mycoupon4, "method 'onViewClicked'");
    rlMycoupon4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Captured before super.unbind(), so the fields below are cleared through this local whatever
    // the base does to this.target.
    T target = this.target;
    // Called first, so a failure in the base unbind leaves this class's fields untouched.
    super.unbind();

    target.tvCouponNum1 = null;
    target.tvCouponNum2 = null;
    target.tvCouponNum3 = null;
    target.tvCouponNum4 = null;
    target.errorLayout = null;

    // Each listener holds the activity, so it is removed before the view reference is dropped;
    // otherwise the activity would stay reachable through the view.
    rlMycoupon1View.setOnClickListener(null);
    rlMycoupon1View = null;
    rlMycoupon2View.setOnClickListener(null);
    rlMycoupon2View = null;
    rlMycoupon3View.setOnClickListener(null);
    rlMycoupon3View = null;
    rlMycoupon4View.setOnClickListener(null);
    rlMycoupon4View = null;
    errorLayoutView.setOnClickListener(null);
    errorLayoutView = null;
  }
}
