/*
 * Binds BillActivity's radio views and OK button from the inflated layout and routes OK clicks to
 * onClick through a debouncing listener. Each lookup is required, so the layout must already be
 * set when this constructor runs. unbind lets the parent clear its bindings first, then nulls
 * these fields and detaches the click listener so the old view no longer reaches the activity.
 */
package com.cyrofen.mkshop.order;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity_ViewBinding;

public class BillActivity_ViewBinding<T extends BillActivity> extends BaseBarActivity_ViewBinding<T> {
  /**
   * Kept only so unbind can remove the click listener.
   */
  private View btOk;

  @UiThread
  public BillActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.mRbNo = Utils.findRequiredViewAsType(source, R.id.rb_no, "field 'mRbNo'", RadioButton.class);
    target.mRbYes = Utils.findRequiredViewAsType(source, R.id.rb_yes, "field 'mRbYes'", RadioButton.class);
    target.mRgBill = Utils.findRequiredViewAsType(source, R.id.rg_bill, "field 'mRgBill'", RadioGroup.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt_ok, "method 'onClick'");
    btOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.mRbNo = null;
    target.mRbYes = null;
    target.mRgBill = null;

    btOk.setOnClickListener(null);
    btOk = null;
  }
}
