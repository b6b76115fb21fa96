/*
 * Binds FeedBackActivity's views and click handlers for ButterKnife: the constructor looks up each
 * required view by id and stores it in the target's fields, and unbind clears those fields and
 * detaches the listeners.
 */
package com.cyrofen.mkshop.me;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity_ViewBinding;

public class FeedBackActivity_ViewBinding<T extends FeedBackActivity> extends BaseBarActivity_ViewBinding<T> {
  /**
   * The clickable views are kept so unbind can remove their listeners after the target's fields
   * are cleared.
   */
  private View btCommitView;
  private View tvAddPhotosView;

  @UiThread
  public FeedBackActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // The findRequired lookups throw when an id is missing or the view has another type, so the
    // layout must contain every id bound here.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCellphone = Utils.findRequiredViewAsType(source, R.id.tv_cellphone, "field 'tvCellphone'", TextView.class);
    View view;
    // bt_commit is routed to the no-argument onClick, which submits, while tv_add_photos below
    // goes to onClick(View); both listeners are debounced.
    view = Utils.findRequiredView(source, R.id.bt_commit, "field 'btCommit' and method 'onClick'");
    target.btCommit = Utils.castView(view, R.id.bt_commit, "field 'btCommit'", Button.class);
    btCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.etFeedback = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'etFeedback'", EditText.class);
    target.rvPhotos = Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'rvPhotos'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_photos, "field 'tvAddPhotos' and method 'onClick'");
    target.tvAddPhotos = Utils.castView(view, R.id.tv_add_photos, "field 'tvAddPhotos'", ImageView.class);
    tvAddPhotosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is captured before the base unbind runs, because its fields are cleared
    // afterwards.
    T target = this.target;
    super.unbind();

    target.tvName = null;
    target.tvCellphone = null;
    target.btCommit = null;
    target.etFeedback = null;
    target.rvPhotos = null;
    target.tvAddPhotos = null;

    btCommitView.setOnClickListener(null);
    btCommitView = null;
    tvAddPhotosView.setOnClickListener(null);
    tvAddPhotosView = null;
  }
}
