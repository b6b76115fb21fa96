/*
 * Binds tv_edit to MyInterestActivity.tvEdit and routes its clicks to onClick through a debouncing
 * listener, which drops a click that arrives before the previous one has been handled on the main
 * thread. The view is kept in view2131558688 so unbind can remove the listener as well as clear
 * the field.
 */
package com.cyrofen.mkshop.crowdfunding;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.crowdfunding.base.BaseViewPagerActivity_ViewBinding;

public class MyInterestActivity_ViewBinding<T extends MyInterestActivity> extends BaseViewPagerActivity_ViewBinding<T> {
  private View view2131558688;

  @UiThread
  public MyInterestActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onClick'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    view2131558688 = view;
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

    target.tvEdit = null;

    view2131558688.setOnClickListener(null);
    view2131558688 = null;
  }
}
