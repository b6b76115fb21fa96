/*
 * Finds the fragment's views in a source hierarchy and stores them in the target's fields, wiring
 * three of them to the target's onClick. unbind later clears those fields and listeners, and may
 * run only once, since a second call finds target null and throws.
 */
package com.cyrofen.mkshop.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.widget.EmptyLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class ClassificationFragment_ViewBinding<T extends ClassificationFragment> implements Unbinder {
  protected T target;

  /**
   * Keeps the error layout so unbind can detach its listener; the next two fields do the same for
   * the search text and message icon.
   */
  private View view2131558573;

  private View view2131559164;

  private View view2131559166;

  @UiThread
  public ClassificationFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws here, so a layout mismatch fails at binding
    // rather than as a later null field.
    target.rvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rvType'", RecyclerView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    // This view needs both a field and a click handler, so it is found as a plain View, cast for
    // the field, and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.error_layout, "field 'errorLayout' and method 'onClick'");
    target.errorLayout = Utils.castView(view, R.id.error_layout, "field 'errorLayout'", EmptyLayout.class);
    view2131558573 = view;
    // All three listeners forward the clicked view to the same target.onClick, which must tell
    // them apart by view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.elvType = Utils.findRequiredViewAsType(source, R.id.elv_type, "field 'elvType'", ExpandableListView.class);
    target.ptrRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'ptrRefresh'", PtrFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    view2131559164 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'ivMessage' and method 'onClick'");
    target.ivMessage = Utils.castView(view, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    view2131559166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDot = Utils.findRequiredViewAsType(source, R.id.tv_dot, "field 'tvDot'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvType = null;
    target.rvContent = null;
    target.errorLayout = null;
    target.elvType = null;
    target.ptrRefresh = null;
    target.tvSearch = null;
    target.ivMessage = null;
    target.tvDot = null;

    // Removing the listeners stops these views from holding anonymous listeners that reference the
    // target.
    view2131558573.setOnClickListener(null);
    view2131558573 = null;
    view2131559164.setOnClickListener(null);
    view2131559164 = null;
    view2131559166.setOnClickListener(null);
    view2131559166 = null;

    // Clearing target makes any further unbind call hit the check above.
    this.target = null;
  }
}
