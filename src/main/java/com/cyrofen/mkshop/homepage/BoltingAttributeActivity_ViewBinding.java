/*
 * Finds the expandable list and the reset and OK buttons in the activity's view, stores the list
 * on the activity and routes both button clicks to its onClick. unbind undoes this after the
 * parent binding's own unbind.
 */
package com.cyrofen.mkshop.homepage;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity_ViewBinding;

public class BoltingAttributeActivity_ViewBinding<T extends BoltingAttributeActivity> extends BaseBarActivity_ViewBinding<T> {
  /**
   * The buttons are kept here rather than on the activity, so unbind can detach their listeners.
   */
  private View btnResetView;
  private View btnOkView;

  @UiThread
  public BoltingAttributeActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.elvPa = Utils.findRequiredViewAsType(source, R.id.elv_pa, "field 'elvPa'", ExpandableListView.class);
    view = Utils.findRequiredView(source, R.id.btn_reset, "method 'onClick'");
    btnResetView = view;
    // Butter Knife's DebouncingOnClickListener drops clicks that arrive in quick succession, so a
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.elvPa = null;

    btnResetView.setOnClickListener(null);
    btnResetView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
