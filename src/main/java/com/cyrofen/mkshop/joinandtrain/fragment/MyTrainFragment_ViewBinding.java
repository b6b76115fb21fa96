/*
 * Binds the training "my" page the same way as the join page: it stores the avatar, name, follow
 * and order views on the fragment and routes clicks from the avatar, follow, order and feedback
 * views to onViewClicked. unbind clears the fields, detaches the four listeners through the
 * references kept here, and can run only once.
 */
package com.cyrofen.mkshop.joinandtrain.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyrofen.mkshop.R;
import de.hdodenhof.circleimageview.CircleImageView;

public class MyTrainFragment_ViewBinding<T extends MyTrainFragment> implements Unbinder {
  /**
   * Nulled at the end of unbind, which makes any later unbind throw IllegalStateException.
   */
  protected T target;

  private View civPhotoView;
  private View tvJoinandtrainFocusView;
  private View tvJoinandtrainOrderView;
  private View tvFeedbackView;

  @UiThread
  public MyTrainFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if civ_photo is missing or is not a CircleImageView; the message names both the field
    // and the click method tied to it.
    view = Utils.findRequiredView(source, R.id.civ_photo, "field 'civPhoto' and method 'onViewClicked'");
    target.civPhoto = Utils.castView(view, R.id.civ_photo, "field 'civPhoto'", CircleImageView.class);
    civPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvName is display-only, so it has no listener to clear later.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_joinandtrain_focus, "field 'tvJoinandtrainFocus' and method 'onViewClicked'");
    target.tvJoinandtrainFocus = Utils.castView(view, R.id.tv_joinandtrain_focus, "field 'tvJoinandtrainFocus'", TextView.class);
    tvJoinandtrainFocusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_joinandtrain_order, "field 'tvJoinandtrainOrder' and method 'onViewClicked'");
    target.tvJoinandtrainOrder = Utils.castView(view, R.id.tv_joinandtrain_order, "field 'tvJoinandtrainOrder'", TextView.class);
    tvJoinandtrainOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The feedback view has a click handler but no fragment field, which is why only
    // tvFeedbackView tracks it.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.civPhoto = null;
    target.tvName = null;
    target.tvJoinandtrainFocus = null;
    target.tvJoinandtrainOrder = null;

    // Removing each listener breaks the view-to-fragment link that the anonymous listeners hold.
    civPhotoView.setOnClickListener(null);
    civPhotoView = null;
    tvJoinandtrainFocusView.setOnClickListener(null);
    tvJoinandtrainFocusView = null;
    tvJoinandtrainOrderView.setOnClickListener(null);
    tvJoinandtrainOrderView = null;
    tvFeedbackView.setOnClickListener(null);
    tvFeedbackView = null;

    this.target = null;
  }
}
