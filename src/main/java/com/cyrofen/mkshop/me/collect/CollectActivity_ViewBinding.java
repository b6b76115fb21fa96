/*
 * Extends the base bar binding to attach CollectActivity's indicator, pager and edit label,
 * routing debounced edit-label clicks to onClick.
 */
package com.cyrofen.mkshop.me.collect;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity_ViewBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CollectActivity_ViewBinding<T extends CollectActivity> extends BaseBarActivity_ViewBinding<T> {
  private View tvEditView;

  @UiThread
  public CollectActivity_ViewBinding(final T target, View source) {
    // The base class binds its own views first, then the lookups below bind this activity's views.
    super(target, source);

    View view;
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.vpCollect = Utils.findRequiredViewAsType(source, R.id.vp_collect, "field 'vpCollect'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onClick'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local before super.unbind runs, so the fields below can still be cleared
    // afterward.
    T target = (T) this.target;
    super.unbind();

    target.magicIndicator = null;
    target.vpCollect = null;
    target.tvEdit = null;

    // Removing the listener drops the view's reference to the activity.
    tvEditView.setOnClickListener(null);
    tvEditView = null;
  }
}
