/*
 * Wires the register screen's views into a RegiserActivity. The constructor looks up each view in
 * source by id, stores it in the activity's field, and attaches click listeners to the three
 * clickable views; unbind() reverses all of this. The obtain-auth-code text and the next button
 * both forward to target.onClick with the clicked view, so the activity must tell them apart by
 * id. The help text instead calls target.callHelp(). The three private View fields hold the
 * clickable views only so unbind() can detach their listeners.
 */
package com.cyrofen.mkshop.account;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity_ViewBinding;
import com.cyrofen.mkshop.widget.EditTextWithDel;

public class RegiserActivity_ViewBinding<T extends RegiserActivity> extends BaseBarActivity_ViewBinding<T> {
    private View tvObtainAuthCodeView;
    private View btnNextView;
    private View tvCallHelpView;

    @UiThread
    public RegiserActivity_ViewBinding(final T target, View source) {
        super(target, source);

        // findRequiredViewAsType stops binding with an error naming the quoted field if the id is
        // missing from the layout or the view is not of the given class, so layout and field types
        // must agree.
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditTextWithDel.class);
        target.etAuthCode = Utils.findRequiredViewAsType(source, R.id.et_auth_code, "field 'etAuthCode'", EditTextWithDel.class);
        // The view is fetched untyped first because the same view serves both as the typed field
        // and as the listener host kept in tvObtainAuthCodeView.
        View view = Utils.findRequiredView(source, R.id.tv_obtain_auth_code, "field 'tvObtainAuthCode' and method 'onClick'");
        target.tvObtainAuthCode = Utils.castView(view, R.id.tv_obtain_auth_code, "field 'tvObtainAuthCode'", TextView.class);
        tvObtainAuthCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.etInviteCode = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'etInviteCode'", EditTextWithDel.class);
        target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
        target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
        btnNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The help view has no field on the activity; it is kept here only so its listener can be
        // removed in unbind().
        view = Utils.findRequiredView(source, R.id.tv_call_help, "method 'callHelp'");

        tvCallHelpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.callHelp();
            }
        });
    }

    @Override
    public void unbind() {
        // target is held in a local before super.unbind(), so the clears below still reach the
        // activity whatever the base unbind does to the stored target.
        T target = this.target;
        super.unbind();
        target.tvBack = null;
        target.etPhone = null;
        target.etAuthCode = null;
        target.tvObtainAuthCode = null;
        target.etInviteCode = null;
        target.cb = null;
        target.tvProtocol = null;
        target.btnNext = null;

        // Detaching each listener drops the anonymous listener's reference to the activity through
        // target.
        tvObtainAuthCodeView.setOnClickListener(null);
        tvObtainAuthCodeView = null;
        btnNextView.setOnClickListener(null);
        btnNextView = null;
        tvCallHelpView.setOnClickListener(null);
        tvCallHelpView = null;
    }
}
