/*
 * Looks up the three views of LogisticsDetailActivity by id and stores them in its fields after
 * the base binding has run; unbind clears them again.
 */
package com.cyrofen.mkshop.order;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity_ViewBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

@SuppressWarnings("unchecked")
public class LogisticsDetailActivity_ViewBinding<T extends LogisticsDetailActivity> extends BaseBarActivity_ViewBinding<T>  {

    @UiThread
    public LogisticsDetailActivity_ViewBinding(T target, View source) {
        super(target, source);
        // Each lookup throws, naming the field, if the id is missing from the layout or the view
        // has a different type.
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.vpOrderType = Utils.findRequiredViewAsType(source, R.id.vp_order_type, "field 'vpOrderType'", ViewPager.class);
    }

    @Override
    public void unbind() {
        // target is read before super.unbind() so that these fields can still be cleared
        // afterward.
        T target = (T) this.target;
        super.unbind();
        target.tvBack = null;
        target.magicIndicator = null;
        target.vpOrderType = null;
    }
}
