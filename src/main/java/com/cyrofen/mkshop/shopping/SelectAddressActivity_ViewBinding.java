/*
 * Binds SelectAddressActivity's views. The constructor first lets the base binding bind its own
 * views. It then looks up each required view in source and stores it in the matching activity
 * field. It routes clicks on the manager text, error layout and add button to the activity's
 * onClick through DebouncingOnClickListener. Those three views are also kept in the
 * view2131559053, view2131558573 and view2131558572 fields, so unbind can detach their listeners
 * after clearing the activity's fields.
 */
package com.cyrofen.mkshop.shopping;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity_ViewBinding;
import com.cyrofen.mkshop.widget.EmptyLayout;

public class SelectAddressActivity_ViewBinding<T extends SelectAddressActivity> extends BaseBarActivity_ViewBinding<T> {
    private View view2131559053;
    private View view2131558573;
    private View view2131558572;

    @UiThread
    public SelectAddressActivity_ViewBinding(T target, View source) {
        super(target, source);

        // findRequiredViewAsType fails with the quoted field description if the id is missing from
        // source or the view has another type.
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_manager, "field 'tvManager' and method 'onClick'");
        target.tvManager = Utils.castView(view, R.id.tv_manager, "field 'tvManager'", TextView.class);
        view2131559053 = view;
        // DebouncingOnClickListener suppresses repeat clicks arriving in quick succession before
        // passing one on to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rvAddress = Utils.findRequiredViewAsType(source, R.id.rv_address, "field 'rvAddress'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.error_layout, "field 'errorLayout' and method 'onClick'");
        target.errorLayout = Utils.castView(view, R.id.error_layout, "field 'errorLayout'", EmptyLayout.class);
        view2131558573 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onClick'");
        target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", Button.class);
        view2131558572 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

    }

    @Override
    public void unbind() {
        // The local copy keeps the activity reachable for the lines below, whatever super.unbind
        // does to this.target.
        T target = this.target;

        super.unbind();
        target.tvBack = null;
        target.tvManager = null;
        target.rvAddress = null;
        target.errorLayout = null;
        target.tvAdd = null;


        // Removing the listeners stops these views from holding references back to the activity
        // after unbinding.
        view2131559053.setOnClickListener(null);
        view2131559053 = null;
        view2131558573.setOnClickListener(null);
        view2131558573 = null;
        view2131558572.setOnClickListener(null);
        view2131558572 = null;
    }
}
