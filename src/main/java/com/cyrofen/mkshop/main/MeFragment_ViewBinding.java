/*
 * Connects MeFragment to its inflated layout. The constructor looks up each required view by id,
 * casts it and stores it in the fragment's field, and attaches click listeners that forward to the
 * matching fragment methods. Every view that gets a listener is also kept in one of this object's
 * own fields, so unbind can later detach the listener, drop that reference and null the fragment's
 * view fields. The object is single use: unbind clears the target, and a second unbind throws
 * IllegalStateException. The constructor is marked for the UI thread.
 */
package com.cyrofen.mkshop.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * T is bounded by MeFragment, so the same binding works for the fragment or a subclass of it.
 */
public class MeFragment_ViewBinding<T extends MeFragment> implements Unbinder {
  /**
   * The fragment being bound; it is null after unbind and serves as the already-cleared marker.
   */
  protected T target;

  /**
   * Each of the 22 view fields holds a view that got a click listener in the constructor, so
   * unbind can remove exactly those listeners.
   */
  private View view2131558870;

  private View view2131559190;

  private View view2131559166;

  private View view2131559225;

  private View view2131559072;

  private View view2131559202;

  private View view2131558805;

  private View view2131559109;

  private View view2131559214;

  private View view2131558806;

  private View view2131558642;

  private View view2131559224;

  private View view2131559223;

  private View view2131559191;

  private View view2131559193;

  private View view2131559195;

  private View view2131559198;

  private View view2131559205;

  private View view2131559208;

  private View view2131559211;

  private View view2131559217;

  private View view2131559220;

  /**
   * findRequiredView throws IllegalStateException when an id is missing from the layout. The
   * description string names the field or method that needed it, so that name appears in the
   * error.
   */
  @UiThread
  public MeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the fragment field and the click: the view is cast for civPhoto, kept
    // for unbind, then given the listener.
    view = Utils.findRequiredView(source, R.id.civ_photo, "field 'civPhoto' and method 'civPhoto'");
    target.civPhoto = Utils.castView(view, R.id.civ_photo, "field 'civPhoto'", CircleImageView.class);
    view2131558870 = view;
    // ButterKnife's debouncing listener lets through only the first of clicks that arrive
    // together, so a double tap calls the fragment method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on because civPhoto takes a View parameter.
        target.civPhoto(p0);
      }
    });
    // Views with no click method are looked up and cast in one call and are not kept here, because
    // unbind has no listener to remove from them.
    target.tvSimpleName = Utils.findRequiredViewAsType(source, R.id.tv_shop_abbreviation, "field 'tvSimpleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'login'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    view2131559190 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'ivMessage' and method 'onClick'");
    target.ivMessage = Utils.castView(view, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    view2131559166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick takes no parameter, so the clicked view is dropped.
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_help, "field 'tvHelp' and method 'goHelping'");
    target.tvHelp = Utils.castView(view, R.id.tv_help, "field 'tvHelp'", TextView.class);
    view2131559225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // goHelping also takes no parameter, so the clicked view is dropped.
        target.goHelping();
      }
    });
    target.tvDot = Utils.findRequiredViewAsType(source, R.id.tv_dot, "field 'tvDot'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sh_status, "field 'tvShStatus' and method 'shStatusOp'");
    target.tvShStatus = Utils.castView(view, R.id.tv_sh_status, "field 'tvShStatus'", TextView.class);
    view2131559072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shStatusOp();
      }
    });
    // tv_wait_help is both a fragment field and a goMyOrder target. goMyOrder picks its route from
    // p0's id, so passing the clicked view is what selects the refund-list branch.
    view = Utils.findRequiredView(source, R.id.tv_wait_help, "field 'tvWaitHelp' and method 'goMyOrder'");
    target.tvWaitHelp = Utils.castView(view, R.id.tv_wait_help, "field 'tvWaitHelp'", TextView.class);
    view2131559202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goMyOrder(p0);
      }
    });
    // tv5 gets a field but no listener, so it has no matching view field here.
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tv5'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_integrate, "field 'tvIntegrate' and method 'goMyOrder'");
    target.tvIntegrate = Utils.castView(view, R.id.tv_integrate, "field 'tvIntegrate'", TextView.class);
    view2131558805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goMyOrder(p0);
      }
    });
    // From here on, each view has only a click method and no fragment field, so this object's
    // field is the only reference kept to it.
    view = Utils.findRequiredView(source, R.id.tv_order, "method 'goMyOrder'");
    view2131559109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goMyOrder(p0);
      }
    });
    // Registration order has no effect, because each view gets its own listener and goMyOrder
    // switches on the id it receives.
    view = Utils.findRequiredView(source, R.id.rl_event_op3, "method 'goMyOrder'");
    view2131559214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goMyOrder(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_replenishment, "method 'goMyOrder'");
    view2131558806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goMyOrder(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collect, "method 'goMyOrder'");
    view2131558642 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goMyOrder(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting, "method 'goMyOrder'");
    view2131559224 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goMyOrder(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_footprint, "method 'goMyOrder'");
    view2131559223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goMyOrder(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_op1, "method 'goMyOrder'");
    view2131559191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goMyOrder(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_op2, "method 'goMyOrder'");
    view2131559193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goMyOrder(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_op3, "method 'goMyOrder'");
    view2131559195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goMyOrder(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_op4, "method 'goMyOrder'");
    view2131559198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goMyOrder(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_event_op0, "method 'goMyOrder'");
    view2131559205 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goMyOrder(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_event_op1, "method 'goMyOrder'");
    view2131559208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goMyOrder(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_event_op2, "method 'goMyOrder'");
    view2131559211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goMyOrder(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_event_op4, "method 'goMyOrder'");
    view2131559217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goMyOrder(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_event_op5, "method 'goMyOrder'");
    view2131559220 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goMyOrder(p0);
      }
    });
  }

  /**
   * Subclasses that add bindings must call this. The steps run in order: check the target, null
   * the fragment's view fields, detach and drop each listener view, and finally clear the target.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.civPhoto = null;
    target.tvSimpleName = null;
    target.tvLogin = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.ivMessage = null;
    target.tvHelp = null;
    target.tvDot = null;
    target.tvShStatus = null;
    target.tvWaitHelp = null;
    target.tv5 = null;
    target.tvIntegrate = null;

    // Each anonymous listener captures the final target parameter, so removing it stops the views
    // from keeping the fragment reachable.
    view2131558870.setOnClickListener(null);
    view2131558870 = null;
    view2131559190.setOnClickListener(null);
    view2131559190 = null;
    view2131559166.setOnClickListener(null);
    view2131559166 = null;
    view2131559225.setOnClickListener(null);
    view2131559225 = null;
    view2131559072.setOnClickListener(null);
    view2131559072 = null;
    view2131559202.setOnClickListener(null);
    view2131559202 = null;
    view2131558805.setOnClickListener(null);
    view2131558805 = null;
    view2131559109.setOnClickListener(null);
    view2131559109 = null;
    view2131559214.setOnClickListener(null);
    view2131559214 = null;
    view2131558806.setOnClickListener(null);
    view2131558806 = null;
    view2131558642.setOnClickListener(null);
    view2131558642 = null;
    view2131559224.setOnClickListener(null);
    view2131559224 = null;
    view2131559223.setOnClickListener(null);
    view2131559223 = null;
    view2131559191.setOnClickListener(null);
    view2131559191 = null;
    view2131559193.setOnClickListener(null);
    view2131559193 = null;
    view2131559195.setOnClickListener(null);
    view2131559195 = null;
    view2131559198.setOnClickListener(null);
    view2131559198 = null;
    view2131559205.setOnClickListener(null);
    view2131559205 = null;
    view2131559208.setOnClickListener(null);
    view2131559208 = null;
    view2131559211.setOnClickListener(null);
    view2131559211 = null;
    view2131559217.setOnClickListener(null);
    view2131559217 = null;
    view2131559220.setOnClickListener(null);
    view2131559220 = null;

    // Clearing the target last makes it the marker that the guard above checks on any later call.
    this.target = null;
  }
}
