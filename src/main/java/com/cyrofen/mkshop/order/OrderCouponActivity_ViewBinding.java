/*
 * Connects OrderCouponActivity's annotated fields to its views. The constructor looks up the list
 * and title views in the given root, and unbind clears them again after the parent binding has
 * done its own unbinding.
 */
package com.cyrofen.mkshop.order;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity_ViewBinding;

public class OrderCouponActivity_ViewBinding<T extends OrderCouponActivity> extends BaseBarActivity_ViewBinding<T> {
    @UiThread
    public OrderCouponActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.mRvCoupons = Utils.findRequiredViewAsType(source, R.id.rv_coupons, "field 'mRvCoupons'", RecyclerView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        // Kept in a local before super.unbind() so the two fields can still be cleared whatever
        // the parent does with this.target.
        T target = this.target;

        super.unbind();

        target.mRvCoupons = null;
        target.tvTitle = null;
    }
}
