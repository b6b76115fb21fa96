/*
 * Wires CollegeFragment's indicator and pager fields and routes taps on the search and
 * classification buttons to its onViewClicked; unbind undoes all of it. The constructor throws if
 * any of the four views is missing from the layout.
 */
package com.cyrofen.mkshop.college.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cyrofen.mkshop.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

public class CollegeFragment_ViewBinding<T extends CollegeFragment> implements Unbinder {
  protected T target;

  /**
   * Held only so that unbind can remove their click listeners.
   */
  private View searchButtonView;
  private View classificationButtonView;

  @UiThread
  public CollegeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_base, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.search_button, "method 'onViewClicked'");
    searchButtonView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has run the reset it
    // posts after the first. Both buttons call the same onViewClicked, so the fragment must tell
    // them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.classification_button, "method 'onViewClicked'");
    classificationButtonView = view;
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
    // A second unbind throws, since target is cleared at the end. Nulling fields and listeners
    // leaves no link between the views and the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.magicIndicator = null;
    target.mViewPager = null;

    searchButtonView.setOnClickListener(null);
    searchButtonView = null;
    classificationButtonView.setOnClickListener(null);
    classificationButtonView = null;

    this.target = null;
  }
}
