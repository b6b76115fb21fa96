/*
 * Connects RefundListActivity's tvBack, rvRefundList, errorLayout and ptrRefresh fields to their
 * views inside source. Clicks on the error layout call onViewClicked with no arguments. unbind
 * nulls all four fields and removes that click listener.
 */
package com.cyrofen.mkshop.refund;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity_ViewBinding;
import com.cyrofen.mkshop.widget.EmptyLayout;
import com.cyrofen.mkshop.widget.PtrMkFrameLayout;

public class RefundListActivity_ViewBinding<T extends RefundListActivity> extends BaseBarActivity_ViewBinding<T> {
    /**
     * Kept so unbind can clear the error layout's click listener after the field is nulled.
     */
    private View errorLayoutView;

    @UiThread
    public RefundListActivity_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
        target.rvRefundList = Utils.findRequiredViewAsType(source, R.id.rv_refund_list, "field 'rvRefundList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.error_layout, "field 'errorLayout' and method 'onViewClicked'");
        target.errorLayout = Utils.castView(view, R.id.error_layout, "field 'errorLayout'", EmptyLayout.class);
        errorLayoutView = view;
        // onViewClicked takes no view here, so the clicked view p0 is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.ptrRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'ptrRefresh'", PtrMkFrameLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();
        target.tvBack = null;
        target.rvRefundList = null;
        target.errorLayout = null;
        target.ptrRefresh = null;

        // Removes the listener through the kept view, since target.errorLayout has already been
        // set to null.
        errorLayoutView.setOnClickListener(null);
        errorLayoutView = null;
    }
}
