/*
 * ButterKnife.bind in RefundDetailActivity runs this binding. It looks up the five detail text
 * views and the error layout by id and stores them in the activity. It also attaches click
 * listeners to the error layout and the call label, and both listeners forward to the activity's
 * single onClick, which tells the two apart by view id. unbind clears the fields and removes both
 * listeners.
 */
package com.cyrofen.mkshop.order;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity_ViewBinding;
import com.cyrofen.mkshop.widget.EmptyLayout;

public class RefundDetailActivity_ViewBinding<T extends RefundDetailActivity> extends BaseBarActivity_ViewBinding<T> {
    /**
     * These are the two clickable views, kept so unbind can detach their listeners.
     */
    private View errorLayoutView;
    private View callPhoneView;

    @UiThread
    public RefundDetailActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.tvRefundMoney = Utils.findRequiredViewAsType(source, R.id.tv_refund_money, "field 'tvRefundMoney'", TextView.class);
        target.tvRefundTime = Utils.findRequiredViewAsType(source, R.id.tv_refund_time, "field 'tvRefundTime'", TextView.class);
        target.tvRefundReason = Utils.findRequiredViewAsType(source, R.id.tv_refund_reason, "field 'tvRefundReason'", TextView.class);
        target.tvAuditor = Utils.findRequiredViewAsType(source, R.id.tv_auditor, "field 'tvAuditor'", TextView.class);
        target.tvContactPhone = Utils.findRequiredViewAsType(source, R.id.tv_contact_phone, "field 'tvContactPhone'", TextView.class);
        // The error layout is both a field and a click target. It is found once as a plain View,
        // then cast for the field and reused for the listener.
        View view = Utils.findRequiredView(source, R.id.error_layout, "field 'errorLayout' and method 'onClick'");
        target.errorLayout = Utils.castView(view, R.id.error_layout, "field 'errorLayout'", EmptyLayout.class);
        errorLayoutView = view;
        // ButterKnife's debouncing listener ignores rapid repeat clicks. This stops a double tap
        // from firing two retries or building two dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The call label has no field in the activity, so it is used only as a click target.
        view = Utils.findRequiredView(source, R.id.tv_call_phone, "method 'onClick'");
        callPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        target.tvRefundMoney = null;
        target.tvRefundTime = null;
        target.tvRefundReason = null;
        target.tvAuditor = null;
        target.tvContactPhone = null;
        target.errorLayout = null;

        // The listeners are removed so the views no longer hold a reference to the activity after
        // unbind.
        errorLayoutView.setOnClickListener(null);
        errorLayoutView = null;
        callPhoneView.setOnClickListener(null);
        callPhoneView = null;
    }
}
