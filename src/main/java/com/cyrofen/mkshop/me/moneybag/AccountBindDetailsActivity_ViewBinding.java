/*
 * Connects AccountBindDetailsActivity's annotated fields to views in its inflated layout and
 * attaches the submit click handler. unbind clears all of them again. The constructor looks up
 * each id in source and fails when a required view is absent or has another type. unbind reverses
 * that work after the base class has released its own bindings.
 */
package com.cyrofen.mkshop.me.moneybag;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity_ViewBinding;

public class AccountBindDetailsActivity_ViewBinding<T extends AccountBindDetailsActivity> extends BaseBarActivity_ViewBinding<T> {
    /**
     * Kept so unbind can detach the click listener from the same view it was attached to.
     */
    private View btSubmitView;

    @UiThread
    public AccountBindDetailsActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'mTvBack'", TextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mIvMoneyStateImage = Utils.findRequiredViewAsType(source, R.id.iv_money_state_image, "field 'mIvMoneyStateImage'", ImageView.class);
        target.mIvMoneyStateText = Utils.findRequiredViewAsType(source, R.id.iv_money_state_text, "field 'mIvMoneyStateText'", TextView.class);
        target.mTvAgaliaccount = Utils.findRequiredViewAsType(source, R.id.tv_agaliaccount, "field 'mTvAgaliaccount'", TextView.class);
        target.mTvAgaliname = Utils.findRequiredViewAsType(source, R.id.tv_agaliname, "field 'mTvAgaliname'", TextView.class);
        View view;
        // findRequiredView plus castView is used instead of findRequiredViewAsType because the raw
        // view is also needed for the listener and for btSubmitView.
        view = Utils.findRequiredView(source, R.id.bt_submit, "field 'mBtSubmit' and method 'onViewClicked'");
        target.mBtSubmit = Utils.castView(view, R.id.bt_submit, "field 'mBtSubmit'", Button.class);
        btSubmitView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on submit
        // reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mLlMoneyBindSuccess = Utils.findRequiredViewAsType(source, R.id.ll_money_bind_success, "field 'mLlMoneyBindSuccess'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The target is captured into a local before super.unbind runs, so the fields below can
        // still be cleared through it.
        T target = this.target;

        super.unbind();

        target.mTvBack = null;
        target.mTvTitle = null;
        target.mIvMoneyStateImage = null;
        target.mIvMoneyStateText = null;
        target.mTvAgaliaccount = null;
        target.mTvAgaliname = null;
        target.mBtSubmit = null;
        target.mLlMoneyBindSuccess = null;

        // Removing the listener drops the anonymous class's reference to target, so the button no
        // longer reaches the activity after unbind.
        btSubmitView.setOnClickListener(null);
        btSubmitView = null;
    }
}
