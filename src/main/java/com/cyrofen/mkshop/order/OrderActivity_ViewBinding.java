/*
 * Binds OrderActivity's fields to the layout's views by id and sends debounced clicks on the menu
 * view to onViewClicked. unbind undoes this by clearing the three fields and removing the click
 * listener.
 */
package com.cyrofen.mkshop.order;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity_ViewBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class OrderActivity_ViewBinding<T extends OrderActivity> extends BaseBarActivity_ViewBinding<T> {
  /**
   * Kept so unbind can remove the listener after target.ivMenu has been cleared.
   */
  private View ivMenuView;

  @UiThread
  public OrderActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.vpOrderType = Utils.findRequiredViewAsType(source, R.id.vp_order_type, "field 'vpOrderType'", ViewPager.class);
    // One lookup serves both the ivMenu field and the click binding.
    View view = Utils.findRequiredView(source, R.id.iv_menu, "field 'ivMenu' and method 'onViewClicked'");
    target.ivMenu = Utils.castView(view, R.id.iv_menu, "field 'ivMenu'", TextView.class);
    ivMenuView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not call showPop
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;

    // The base class releases its own bindings before this class clears its fields.
    super.unbind();

    target.magicIndicator = null;
    target.vpOrderType = null;
    target.ivMenu = null;

    ivMenuView.setOnClickListener(null);
    ivMenuView = null;
  }
}
