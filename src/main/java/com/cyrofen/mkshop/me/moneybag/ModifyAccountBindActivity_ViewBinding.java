/*
 * Binds ModifyAccountBindActivity's back view, both input fields and the confirm button from the
 * layout, and routes confirm clicks to onViewClicked. unbind undoes all of it. Each required
 * lookup fails when an id is missing or the view has a different type.
 */
package com.cyrofen.mkshop.me.moneybag;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity_ViewBinding;
import com.cyrofen.mkshop.widget.EditTextWithDel;

public class ModifyAccountBindActivity_ViewBinding<T extends ModifyAccountBindActivity> extends BaseBarActivity_ViewBinding<T> {
    /**
     * Held only so unbind can remove the click listener from the confirm view.
     */
    private View tvConfirmView;

    @UiThread
    public ModifyAccountBindActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
        target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditTextWithDel.class);
        target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditTextWithDel.class);
        View view;
        // The raw view is fetched first because it serves both as the Button field and as the
        // holder of the listener.
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", Button.class);
        tvConfirmView = view;
        // Debounced, so rapid repeat taps on confirm reach onViewClicked only once and do not send
        // duplicate modify requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        target.tvBack = null;
        target.etAccount = null;
        target.etUsername = null;
        target.tvConfirm = null;

        // Clearing the listener releases the anonymous class's reference to the activity.
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
    }
}
