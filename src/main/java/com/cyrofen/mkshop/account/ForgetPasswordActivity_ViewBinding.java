/*
 * Connects the activity's five view fields to views in the inflated layout by resource id. Clicks
 * on the obtain-code text and the next button are routed to the activity's onClick through
 * debouncing listeners. unbind reverses this by clearing the fields and detaching both listeners.
 */
package com.cyrofen.mkshop.account;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity_ViewBinding;
import com.cyrofen.mkshop.widget.EditTextWithDel;

public class ForgetPasswordActivity_ViewBinding<T extends ForgetPasswordActivity> extends BaseBarActivity_ViewBinding<T> {

    /**
     * Keeps the clickable views so unbind can remove their listeners after the activity's own
     * fields have been nulled.
     */
    private View view2131558630;

    private View view2131558764;


    @UiThread
    public ForgetPasswordActivity_ViewBinding(T target, View source) {

        super(target, source);

        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);

        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditTextWithDel.class);

        target.etAuthCode = Utils.findRequiredViewAsType(source, R.id.et_auth_code, "field 'etAuthCode'", EditTextWithDel.class);

        // The view is found once and then used both for the field cast and for the click listener,
        // so the field and the listener always refer to the same view.
        View view = Utils.findRequiredView(source, R.id.tv_obtain_auth_code, "field 'tvObtainAuthCode' and method 'onClick'");

        target.tvObtainAuthCode = Utils.castView(view, R.id.tv_obtain_auth_code, "field 'tvObtainAuthCode'", TextView.class);

        view2131558630 = view;

        // DebouncingOnClickListener forwards to doClick, which hands the clicked view to the
        // activity's single onClick that switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");

        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);


        view2131558764 = view;

        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {

        // Casts the stored target before super.unbind, and the fields are cleared on this local
        // reference afterwards.
        ForgetPasswordActivity target = (ForgetPasswordActivity) this.target;

        super.unbind();

        target.tvBack = null;

        target.etPhone = null;

        target.etAuthCode = null;

        target.tvObtainAuthCode = null;

        target.btnNext = null;

        // Detaches the listener before dropping the reference, so the view no longer calls back
        // into the unbound activity.
        view2131558630.setOnClickListener(null);

        view2131558630 = null;
        view2131558764.setOnClickListener(null);

        view2131558764 = null;
    }
}
