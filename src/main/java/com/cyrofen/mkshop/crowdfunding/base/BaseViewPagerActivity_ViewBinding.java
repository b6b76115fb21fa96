/*
 * Extends the parent binding with this activity's indicator and pager, which the constructor
 * requires in the layout. In unbind the target is read into a local before super.unbind(), so both
 * fields can still be cleared after the parent's own cleanup.
 */
package com.cyrofen.mkshop.crowdfunding.base;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity_ViewBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class BaseViewPagerActivity_ViewBinding<T extends BaseViewPagerActivity> extends BaseBarActivity_ViewBinding<T> {
  @UiThread
  public BaseViewPagerActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.magicIndicator = null;
    target.mViewPager = null;
  }
}
