/*
 * Connects RefundLeasebackDetailActivity's errorLayout and rvProgress fields to their views inside
 * source, and sends error-layout clicks to onViewClicked with the clicked view. unbind clears both
 * fields and removes that click listener.
 */
package com.cyrofen.mkshop.refund;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity_ViewBinding;
import com.cyrofen.mkshop.widget.EmptyLayout;

public class RefundLeasebackDetailActivity_ViewBinding<T extends RefundLeasebackDetailActivity> extends BaseBarActivity_ViewBinding<T> {
    /**
     * Kept so unbind can remove the listener set on the error layout.
     */
    private View errorLayoutView;

    @UiThread
    public RefundLeasebackDetailActivity_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        view = Utils.findRequiredView(source, R.id.error_layout, "field 'errorLayout' and method 'onViewClicked'");
        target.errorLayout = Utils.castView(view, R.id.error_layout, "field 'errorLayout'", EmptyLayout.class);
        errorLayoutView = view;
        // The clicked view is passed through because onViewClicked chooses its action by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvProgress = Utils.findRequiredViewAsType(source, R.id.rv_progress, "field 'rvProgress'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        // The base bindings are released first, then this class's fields and listener.
        super.unbind();
        target.errorLayout = null;
        target.rvProgress = null;

        errorLayoutView.setOnClickListener(null);
        errorLayoutView = null;
    }
}
