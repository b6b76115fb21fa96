/*
 * Extends the base bar binding to attach MyMessageActivity's back text, indicator and pager fields
 * to views under source, and to null them on unbind. The base constructor runs first so that its
 * own bindings are in place.
 */
package com.cyrofen.mkshop.me.MyMessage;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity_ViewBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyMessageActivity_ViewBinding<T extends MyMessageActivity> extends BaseBarActivity_ViewBinding<T> {
  @UiThread
  public MyMessageActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.vpMessageType = Utils.findRequiredViewAsType(source, R.id.vp_message_type, "field 'vpMessageType'", ViewPager.class);
  }

  @Override
  public void unbind() {
    // target is read before super.unbind(), so the three fields below are cleared on that
    // reference whatever the base class does to the inherited field.
    T target = this.target;

    super.unbind();

    target.tvBack = null;
    target.magicIndicator = null;
    target.vpMessageType = null;
  }
}
