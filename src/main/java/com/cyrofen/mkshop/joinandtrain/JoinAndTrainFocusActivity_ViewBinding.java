/*
 * Binds the views of the focus-list screen onto fields of the target activity, and connects two
 * clickable text views to its onViewClicked handler; unbind undoes all of it. The constructor
 * first lets the base binding handle the shared bar views. It then looks up each view by id in
 * source, casts it to the field's type and stores it on the target. The two click targets are also
 * kept in this object's fields so that unbind can later detach their listeners.
 */
package com.cyrofen.mkshop.joinandtrain;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity_ViewBinding;
import com.cyrofen.mkshop.widget.EmptyLayout;
import com.cyrofen.mkshop.widget.PtrMkFrameLayout;

public class JoinAndTrainFocusActivity_ViewBinding<T extends JoinAndTrainFocusActivity> extends BaseBarActivity_ViewBinding<T> {
  private View tvEditView;

  private View tvCancelFocusView;

  @UiThread
  public JoinAndTrainFocusActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // ButterKnife's findRequiredView throws when the id is missing from source. The description
    // names both the field and the handler so the error points at them, and the raw View is kept
    // for unbind.
    View view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    tvEditView = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvFocus = Utils.findRequiredViewAsType(source, R.id.rv_focus, "field 'rvFocus'", RecyclerView.class);
    target.ptrRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'ptrRefresh'", PtrMkFrameLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", EmptyLayout.class);
    // Both click targets call the same onViewClicked. The View passed in is the only thing that
    // tells the two sources apart.
    view = Utils.findRequiredView(source, R.id.tv_cancel_focus, "field 'tvCancelFocus' and method 'onViewClicked'");
    target.tvCancelFocus = Utils.castView(view, R.id.tv_cancel_focus, "field 'tvCancelFocus'", TextView.class);
    tvCancelFocusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llDelete = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Captures the target in a local before super.unbind(), so the nulling below works on this
    // instance whatever the base does with its own reference.
    T target = this.target;
    super.unbind();

    target.tvBack = null;
    target.tvTitle = null;
    target.tvEdit = null;
    target.rvFocus = null;
    target.ptrRefresh = null;
    target.errorLayout = null;
    target.tvCancelFocus = null;
    target.llDelete = null;

    // Clearing the listeners drops the anonymous listeners' hold on the target, so the views no
    // longer keep the activity reachable.
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    tvCancelFocusView.setOnClickListener(null);
    tvCancelFocusView = null;
  }
}
