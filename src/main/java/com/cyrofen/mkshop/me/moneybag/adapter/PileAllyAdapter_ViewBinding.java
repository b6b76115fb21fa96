/*
 * Butter Knife binding for PileAllyAdapter. The constructor finds the phone and shop-name
 * TextViews in a source view and stores them in the adapter's fields, and unbind sets those fields
 * back to null.
 */
package com.cyrofen.mkshop.me.moneybag.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;

public class PileAllyAdapter_ViewBinding<T extends PileAllyAdapter> implements Unbinder {
    protected T target;

    @UiThread
    public PileAllyAdapter_ViewBinding(T target, View source) {
        this.target = target;

        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
        target.mTvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mTvShopName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // unbind works only once; a second call finds target null and throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvPhone = null;
        target.mTvShopName = null;

        this.target = null;
    }
}
