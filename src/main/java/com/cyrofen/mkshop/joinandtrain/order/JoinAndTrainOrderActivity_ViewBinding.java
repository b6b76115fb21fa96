/*
 * Finds the title, tab indicator and pager views by id and assigns them to
 * JoinAndTrainOrderActivity's fields, after the base bar binding has run. unbind calls the base
 * unbind and then nulls the same three fields through a local reference taken first.
 */
package com.cyrofen.mkshop.joinandtrain.order;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity_ViewBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class JoinAndTrainOrderActivity_ViewBinding<T extends JoinAndTrainOrderActivity> extends BaseBarActivity_ViewBinding<T> {
  @UiThread
  public JoinAndTrainOrderActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.vpOrderType = Utils.findRequiredViewAsType(source, R.id.vp_order_type, "field 'vpOrderType'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.tvTitle = null;
    target.magicIndicator = null;
    target.vpOrderType = null;
  }
}
