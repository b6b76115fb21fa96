/*
 * Connects a shop-information screen's layout to its activity. The constructor looks up ten text
 * views and two image views in the source view and stores them in the target's fields. It then
 * sets a debounced click listener on twelve views: eleven pass the clicked view to
 * onViewClicked(View), and the back arrow calls onViewClicked() with no arguments. Each clickable
 * view is also kept in a private field so that unbind can detach its listener. unbind reverses the
 * constructor and may run only once per binding.
 */
package com.cyrofen.mkshop.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyrofen.mkshop.R;

public class ShopInfoActivity_ViewBinding<T extends ShopInfoActivity> implements Unbinder {
  /**
   * The bound activity. It is non-null from construction until unbind, which sets it to null and
   * uses that null to detect a second call.
   */
  protected T target;

  /**
   * These views are kept only so unbind can remove their click listeners. The rl rows have no
   * field on the target, so these are the only references this class holds to them.
   */
  private View rlShopTypeView;
  private View rlSellItemsView;
  private View rlSellBdView;
  private View rlAddressDetailView;
  private View rlBusinessYearView;
  private View rlBusinessAreaView;
  private View rlNumberOfBedView;
  private View rlNumberOfStaffView;
  private View rlBossDayView;
  private View ivOutShopPhotoView;
  private View ivInShopPhotoView;
  private View ivBackView;

  /**
   * Must run on the main thread. Each lookup throws IllegalStateException, with the quoted
   * description in the message, if the id is missing from source or, for the typed lookups, the
   * view has another class. A layout that drops one of these ids therefore fails here rather than
   * later with a null field.
   */
  @UiThread
  public ShopInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view. The found view is cast into the target field where one
    // exists, remembered in a private field, then given its listener.
    View view;
    target.tvShopStyle = Utils.findRequiredViewAsType(source, R.id.tv_shop_style, "field 'tvShopStyle'", TextView.class);
    target.tvShStatus = Utils.findRequiredViewAsType(source, R.id.tv_sh_status, "field 'tvShStatus'", TextView.class);
    target.tvOperatingItems = Utils.findRequiredViewAsType(source, R.id.tv_operating_items, "field 'tvOperatingItems'", TextView.class);
    target.tvOperatingBrand = Utils.findRequiredViewAsType(source, R.id.tv_operating_brand, "field 'tvOperatingBrand'", TextView.class);
    target.tvDoorplate = Utils.findRequiredViewAsType(source, R.id.tv_doorplate, "field 'tvDoorplate'", TextView.class);
    target.tvBusinessAge = Utils.findRequiredViewAsType(source, R.id.tv_business_age, "field 'tvBusinessAge'", TextView.class);
    target.tvBusinessArea = Utils.findRequiredViewAsType(source, R.id.tv_business_area, "field 'tvBusinessArea'", TextView.class);
    target.tvNumberOfBed = Utils.findRequiredViewAsType(source, R.id.tv_number_of_bed, "field 'tvNumberOfBed'", TextView.class);
    target.tvNumberOfStaff = Utils.findRequiredViewAsType(source, R.id.tv_number_of_staff, "field 'tvNumberOfStaff'", TextView.class);
    target.tvBossBirth = Utils.findRequiredViewAsType(source, R.id.tv_boss_birth, "field 'tvBossBirth'", TextView.class);
    // One lookup serves both the field and the listener, so the description names both for the
    // error message.
    view = Utils.findRequiredView(source, R.id.iv_out_shop_photo, "field 'ivOutShopPhoto' and method 'onViewClicked'");
    target.ivOutShopPhoto = Utils.castView(view, R.id.iv_out_shop_photo, "field 'ivOutShopPhoto'", ImageView.class);
    ivOutShopPhotoView = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the previous one has
    // been released on the main thread, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed along, so onViewClicked must tell the eleven sources that use
        // this overload apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_in_shop_photo, "field 'ivInShopPhoto' and method 'onViewClicked'");
    target.ivInShopPhoto = Utils.castView(view, R.id.iv_in_shop_photo, "field 'ivInShopPhoto'", ImageView.class);
    ivInShopPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The rows from here on are bound only for clicks; the target gets no field for them.
    view = Utils.findRequiredView(source, R.id.rl_shop_type, "method 'onViewClicked'");
    rlShopTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sell_items, "method 'onViewClicked'");
    rlSellItemsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sell_bd, "method 'onViewClicked'");
    rlSellBdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address_detail, "method 'onViewClicked'");
    rlAddressDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_business_year, "method 'onViewClicked'");
    rlBusinessYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_business_area, "method 'onViewClicked'");
    rlBusinessAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_number_of_bed, "method 'onViewClicked'");
    rlNumberOfBedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_number_of_staff, "method 'onViewClicked'");
    rlNumberOfStaffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_boss_day, "method 'onViewClicked'");
    rlBossDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back arrow uses a different overload from the other eleven: onViewClicked() with no
    // argument.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the null test and all the clearing below work on one value.
    T target = this.target;
    // A second unbind fails here with a clear message instead of reaching the null view fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's view fields lets the views be collected even while the activity
    // object is still referenced elsewhere.
    target.tvShopStyle = null;
    target.tvShStatus = null;
    target.tvOperatingItems = null;
    target.tvOperatingBrand = null;
    target.tvDoorplate = null;
    target.tvBusinessAge = null;
    target.tvBusinessArea = null;
    target.tvNumberOfBed = null;
    target.tvNumberOfStaff = null;
    target.tvBossBirth = null;
    target.ivOutShopPhoto = null;
    target.ivInShopPhoto = null;

    // Removing each listener drops the anonymous listener that holds target. Nulling the field
    // then drops this binding's own reference to the view.
    rlShopTypeView.setOnClickListener(null);
    rlShopTypeView = null;
    rlSellItemsView.setOnClickListener(null);
    rlSellItemsView = null;
    rlSellBdView.setOnClickListener(null);
    rlSellBdView = null;
    rlAddressDetailView.setOnClickListener(null);
    rlAddressDetailView = null;
    rlBusinessYearView.setOnClickListener(null);
    rlBusinessYearView = null;
    rlBusinessAreaView.setOnClickListener(null);
    rlBusinessAreaView = null;
    rlNumberOfBedView.setOnClickListener(null);
    rlNumberOfBedView = null;
    rlNumberOfStaffView.setOnClickListener(null);
    rlNumberOfStaffView = null;
    rlBossDayView.setOnClickListener(null);
    rlBossDayView = null;
    ivOutShopPhotoView.setOnClickListener(null);
    ivOutShopPhotoView = null;
    ivInShopPhotoView.setOnClickListener(null);
    ivInShopPhotoView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    // Cleared last, because this null is what the check at the top uses to reject a repeated
    // unbind.
    this.target = null;
  }
}
