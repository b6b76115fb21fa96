/*
 * Butter Knife view binding for BoltingActivity. The constructor looks up each required view in
 * the layout, casts it and stores it in the activity's fields. Taps on the reset and OK buttons
 * are sent to the activity's onClick through a debouncing listener. unbind undoes this: it clears
 * the fields and removes both click listeners.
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

public class BoltingActivity_ViewBinding<T extends BoltingActivity> extends BaseBarActivity_ViewBinding<T> {
    /**
     * Kept so unbind can remove the click listeners it set on these two views.
     */
    private View btnResetView;
    private View btnOkView;

    @UiThread
    public BoltingActivity_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        // findRequiredView throws IllegalStateException if the id is absent; the text names the
        // field and method in that message.
        view = Utils.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'onClick'");
        target.btnReset = Utils.castView(view, R.id.btn_reset, "field 'btnReset'", TextView.class);
        btnResetView = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
        // main-thread pass, so a double tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
        target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", TextView.class);
        btnOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
        target.rvBolting = Utils.findRequiredViewAsType(source, R.id.rv_bolting, "field 'rvBolting'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // Taken into a local before super.unbind() runs the base class's own cleanup, so this
        // class's fields can still be cleared afterward.
        T target = this.target;

        super.unbind();

        target.btnReset = null;
        target.btnOk = null;
        target.tvTitle = null;
        target.tvBack = null;
        target.rvBolting = null;

        // Detaching the listeners drops the views' references to the activity through the
        // anonymous listener classes.
        btnResetView.setOnClickListener(null);
        btnResetView = null;
        btnOkView.setOnClickListener(null);
        btnOkView = null;
    }
}
