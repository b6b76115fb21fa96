/*
 * Binds and releases the two views of TryActiveMyFragment: the constructor looks up each id in the
 * given view and assigns it to the fragment's field, failing if the id is missing or of another
 * type. unbind nulls both fields and then the target, so a second unbind throws.
 */
package com.cyrofen.mkshop.tryactive.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TryActiveMyFragment_ViewBinding<T extends TryActiveMyFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TryActiveMyFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_base, "field 'mViewPager'", ViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.magicIndicator = null;

    this.target = null;
  }
}
