/*
 * ButterKnife view binding for NewestPutawayActivity. The constructor looks up each required view
 * by id in source, checks its type and assigns it to the target's fields, then wires a debounced
 * click on the error layout to target.onClick(). unbind runs the superclass unbind, nulls those
 * fields and removes the click listener, so the activity no longer references the views.
 */
package com.cyrofen.mkshop.homepage;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity_ViewBinding;
import com.cyrofen.mkshop.widget.EmptyLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class NewestPutawayActivity_ViewBinding<T extends NewestPutawayActivity> extends BaseBarActivity_ViewBinding<T> {
    /**
     * Kept so unbind can remove the listener from the same view it was set on.
     */
    private View errorLayoutView;

    @UiThread
    public NewestPutawayActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
        target.rvHomepage = Utils.findRequiredViewAsType(source, R.id.rv_homepage, "field 'rvHomepage'", RecyclerView.class);
        target.ptrRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'ptrRefresh'", PtrFrameLayout.class);
        // The error layout is bound as both a field and a click source, so it is found once and
        // then cast separately.
        View view = Utils.findRequiredView(source, R.id.error_layout, "field 'errorLayout' and method 'onClick'");
        target.errorLayout = Utils.castView(view, R.id.error_layout, "field 'errorLayout'", EmptyLayout.class);
        errorLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        // Read into a local before super.unbind so the fields below can still be cleared through
        // it.
        T target = this.target;
        super.unbind();

        target.tvBack = null;
        target.rvHomepage = null;
        target.ptrRefresh = null;
        target.errorLayout = null;
        target.tvTitle = null;

        errorLayoutView.setOnClickListener(null);
        errorLayoutView = null;
    }
}
