/*
 * ButterKnife binding for HelpAndCustomerActivity. It assigns the back text view, error overlay,
 * title and WebView to the activity's fields. A click on tv_back is routed to the activity's
 * no-argument onClick(). unbind nulls those fields and detaches the listener.
 */
package com.cyrofen.mkshop.me;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity_ViewBinding;
import com.cyrofen.mkshop.widget.EmptyLayout;
import com.elvilio.jsbridge.WVJBWebView;

public class HelpAndCustomerActivity_ViewBinding<T extends HelpAndCustomerActivity> extends BaseBarActivity_ViewBinding<T> {
    /**
     * Kept so unbind can detach the listener, which captures target.
     */
    private View tvBackView;

    @UiThread
    public HelpAndCustomerActivity_ViewBinding(final T target, View source) {
        super(target, source);

        View view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
        target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
        tvBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The activity's onClick takes no view, so the clicked view is not passed on.
                target.onClick();
            }
        });
        target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", EmptyLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.wvBase = Utils.findRequiredViewAsType(source, R.id.wv_base, "field 'wvBase'", WVJBWebView.class);
    }

    @Override
    public void unbind() {
        // The local copy keeps the target usable for the clearing below, whatever super.unbind
        // does to this.target.
        T target = this.target;

        super.unbind();

        target.tvBack = null;
        target.errorLayout = null;
        target.tvTitle = null;
        target.wvBase = null;

        // Detaching removes the listener's captured reference to the activity.
        tvBackView.setOnClickListener(null);
        tvBackView = null;
    }
}
