/*
 * Generated-style ButterKnife binding for FootPrintActivity. The constructor looks up each
 * required view in the layout and assigns it to the activity's fields. Clicks on the edit and
 * tv_del views are routed to the activity's onClick(View). unbind later clears those fields and
 * detaches both listeners.
 */
package com.cyrofen.mkshop.me;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity_ViewBinding;
import com.cyrofen.mkshop.widget.EmptyLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class FootPrintActivity_ViewBinding<T extends FootPrintActivity> extends BaseBarActivity_ViewBinding<T> {
    /**
     * The clickable views are kept here so unbind can remove their listeners; the listeners
     * capture target.
     */
    private View editView;
    private View tvDelView;

    @UiThread
    public FootPrintActivity_ViewBinding(final T target, View source) {
        super(target, source);

        // findRequiredView fails at bind time if the id is absent, with this description naming
        // the field and method that needed it.
        View view = Utils.findRequiredView(source, R.id.edit, "field 'edit' and method 'onClick'");
        target.edit = Utils.castView(view, R.id.edit, "field 'edit'", TextView.class);
        editView = view;
        // The debouncing listener suppresses rapid repeat clicks; the clicked view is passed on so
        // onClick can tell edit from tv_del.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.rvProductHistory = Utils.findRequiredViewAsType(source, R.id.rv_product_history, "field 'rvProductHistory'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_del, "field 'tvDel' and method 'onClick'");
        target.tvDel = Utils.castView(view, R.id.tv_del, "field 'tvDel'", TextView.class);
        tvDelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.ptrRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'ptrRefresh'", PtrFrameLayout.class);
        target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", EmptyLayout.class);
        target.llDelete = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The local copy keeps the target usable for the clearing below, whatever super.unbind
        // does to this.target.
        T target = this.target;

        super.unbind();

        target.edit = null;
        target.rvProductHistory = null;
        target.tvDel = null;
        target.ptrRefresh = null;
        target.errorLayout = null;
        target.llDelete = null;

        // Detaching the listeners drops their captured reference to the activity as well.
        editView.setOnClickListener(null);
        editView = null;
        tvDelView.setOnClickListener(null);
        tvDelView = null;
    }
}
