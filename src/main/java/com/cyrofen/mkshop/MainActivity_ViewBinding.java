/*
 * Binds MainActivity's tab host, ad overlay, ad image and skip button from the inflated layout and
 * routes skip clicks to hideAd. unbind clears those fields and the listener.
 */
package com.cyrofen.mkshop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
    protected T target;

    private View tvGoView;

    @UiThread
    public MainActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mTabHost = Utils.findRequiredViewAsType(source, R.id.fth_main_tab, "field 'mTabHost'", FragmentTabHost.class);
        target.rlAd = Utils.findRequiredViewAsType(source, R.id.rl_ad, "field 'rlAd'", RelativeLayout.class);
        target.ivAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'ivAd'", ImageView.class);
        // One lookup serves both the tvGo field and its click handler; the view is kept in
        // tvGoView so unbind can detach the listener.
        View view = Utils.findRequiredView(source, R.id.tv_go, "field 'tvGo' and method 'hideAd'");
        target.tvGo = Utils.castView(view, R.id.tv_go, "field 'tvGo'", TextView.class);
        tvGoView = view;
        // The debouncing listener drops rapid repeated clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.hideAd();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTabHost = null;
        target.rlAd = null;
        target.ivAd = null;
        target.tvGo = null;

        tvGoView.setOnClickListener(null);
        tvGoView = null;

        this.target = null;
    }
}
