/*
 * ButterKnife.bind in PictureShowActivity runs this binding. It finds the back label, the pager
 * and the counter by id in the inflated layout and stores them in the activity's fields. The
 * lookup fails at bind time if any of them is missing or has the wrong type. unbind runs the base
 * unbind first and then clears those fields.
 */
package com.cyrofen.mkshop.order;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity_ViewBinding;

public class PictureShowActivity_ViewBinding<T extends PictureShowActivity> extends BaseBarActivity_ViewBinding<T> {

    @UiThread
    public PictureShowActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
        target.vpPictures = Utils.findRequiredViewAsType(source, R.id.vp_pictures, "field 'vpPictures'", ViewPager.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is kept in a local variable so the activity's fields can still be cleared
        // after the base unbind has run.
        T target = this.target;

        super.unbind();

        target.tvBack = null;
        target.vpPictures = null;
        target.tvNumber = null;
    }
}
