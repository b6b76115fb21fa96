/*
 * Binds MyCrowdfundingFragment's avatar, name and five event text views, and routes taps from nine
 * views to its handlers. Focus, order and the five order rows go to onClick, while the avatar and
 * feedback go to onViewClicked. unbind clears the fields and detaches every listener, and may run
 * only once.
 */
package com.cyrofen.mkshop.crowdfunding.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyrofen.mkshop.R;
import de.hdodenhof.circleimageview.CircleImageView;

public class MyCrowdfundingFragment_ViewBinding<T extends MyCrowdfundingFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can detach the click listeners; the target's civPhoto field points to
   * the same view as civPhotoView.
   */
  private View tvCrowdfundingFocusView;
  private View tvCrowdfundingOrderView;
  private View rlOrderCrowdfunding0View;
  private View rlOrderCrowdfunding1View;
  private View rlOrderCrowdfunding2View;
  private View rlOrderCrowdfunding3View;
  private View rlOrderCrowdfunding4View;
  private View civPhotoView;
  private View tvFeedbackView;

  @UiThread
  public MyCrowdfundingFragment_ViewBinding(final T target, View source) {
    // target is final so the anonymous listeners can capture it; they call the fragment directly
    // rather than through this.target.
    this.target = target;

    View view;
    // The avatar is both a field and a click source, so it is looked up once and cast afterwards.
    // If it is missing, the error text names both uses.
    view = Utils.findRequiredView(source, R.id.civ_photo, "field 'civPhoto' and method 'onViewClicked'");
    target.civPhoto = Utils.castView(view, R.id.civ_photo, "field 'civPhoto'", CircleImageView.class);
    civPhotoView = view;
    // Like every listener here, DebouncingOnClickListener drops clicks until the main thread has
    // run the reset it posts after the first, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The five event views and the name are fields only; no listener is attached to them.
    target.tvEvent0 = Utils.findRequiredViewAsType(source, R.id.tv_event0, "field 'tvEvent0'", TextView.class);
    target.tvEvent1 = Utils.findRequiredViewAsType(source, R.id.tv_event1, "field 'tvEvent1'", TextView.class);
    target.tvEvent2 = Utils.findRequiredViewAsType(source, R.id.tv_event2, "field 'tvEvent2'", TextView.class);
    target.tvEvent3 = Utils.findRequiredViewAsType(source, R.id.tv_event3, "field 'tvEvent3'", TextView.class);
    target.tvEvent4 = Utils.findRequiredViewAsType(source, R.id.tv_event4, "field 'tvEvent4'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // Focus, order and the five order rows all call onClick with the tapped view, so the fragment
    // must tell them apart by id.
    view = Utils.findRequiredView(source, R.id.tv_crowdfunding_focus, "method 'onClick'");
    tvCrowdfundingFocusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_crowdfunding_order, "method 'onClick'");
    tvCrowdfundingOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Rows 0 to 4 are wired the same way, each keeping its view for unbind.
    view = Utils.findRequiredView(source, R.id.rl_order_crowdfunding0, "method 'onClick'");
    rlOrderCrowdfunding0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_order_crowdfunding1, "method 'onClick'");
    rlOrderCrowdfunding1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_order_crowdfunding2, "method 'onClick'");
    rlOrderCrowdfunding2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_order_crowdfunding3, "method 'onClick'");
    rlOrderCrowdfunding3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_order_crowdfunding4, "method 'onClick'");
    rlOrderCrowdfunding4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Feedback shares onViewClicked with the avatar rather than onClick.
    view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'onViewClicked'");
    tvFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are nulled so the fragment holds no views after unbind.
    target.civPhoto = null;
    target.tvEvent0 = null;
    target.tvEvent1 = null;
    target.tvEvent2 = null;
    target.tvEvent3 = null;
    target.tvEvent4 = null;
    target.tvName = null;

    // Each stored view loses its listener, which captures the fragment, and then the reference
    // itself is dropped.
    tvCrowdfundingFocusView.setOnClickListener(null);
    tvCrowdfundingFocusView = null;
    tvCrowdfundingOrderView.setOnClickListener(null);
    tvCrowdfundingOrderView = null;
    rlOrderCrowdfunding0View.setOnClickListener(null);
    rlOrderCrowdfunding0View = null;
    rlOrderCrowdfunding1View.setOnClickListener(null);
    rlOrderCrowdfunding1View = null;
    rlOrderCrowdfunding2View.setOnClickListener(null);
    rlOrderCrowdfunding2View = null;
    rlOrderCrowdfunding3View.setOnClickListener(null);
    rlOrderCrowdfunding3View = null;
    rlOrderCrowdfunding4View.setOnClickListener(null);
    rlOrderCrowdfunding4View = null;
    // The avatar is detached last although it was bound first; no listener depends on another, so
    // the order has no effect.
    civPhotoView.setOnClickListener(null);
    civPhotoView = null;
    tvFeedbackView.setOnClickListener(null);
    tvFeedbackView = null;

    // Clearing target marks this binding as spent.
    this.target = null;
  }
}
