/*
 * Wires FeedBackDetailActivity's annotated fields to the views under a source view, and clears
 * them again in unbind. Each id is looked up and type-checked through ButterKnife's Utils, which
 * throws with the quoted field text if the view is absent or of another type. The error layout is
 * both a field and a click target. Its debounced listener calls the activity's onClick, and the
 * view is kept so that unbind can remove the listener.
 */
package com.cyrofen.mkshop.me.MyMessage;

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

public class FeedBackDetailActivity_ViewBinding<T extends FeedBackDetailActivity> extends BaseBarActivity_ViewBinding<T> {
    private View errorLayoutView;

    @UiThread
    public FeedBackDetailActivity_ViewBinding(T target, View source) {
        super(target, source);
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
        target.tvFeedbackContent = Utils.findRequiredViewAsType(source, R.id.tv_feedback_content, "field 'tvFeedbackContent'", TextView.class);
        target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
        target.llUploadProof = Utils.findRequiredViewAsType(source, R.id.ll_upload_proof, "field 'llUploadProof'", LinearLayout.class);
        // One lookup serves both the field and the click binding, which is why the description
        // names both.
        View view = Utils.findRequiredView(source, R.id.error_layout, "field 'errorLayout' and method 'onClick'");
        target.errorLayout = Utils.castView(view, R.id.error_layout, "field 'errorLayout'", EmptyLayout.class);
        errorLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
        target.tvStateMessage = Utils.findRequiredViewAsType(source, R.id.tv_state_message, "field 'tvStateMessage'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvState1 = Utils.findRequiredViewAsType(source, R.id.tv_state1, "field 'tvState1'", TextView.class);
        target.tvStateMessage1 = Utils.findRequiredViewAsType(source, R.id.tv_state_message1, "field 'tvStateMessage1'", TextView.class);
        target.tvTime1 = Utils.findRequiredViewAsType(source, R.id.tv_time1, "field 'tvTime1'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copied into a local before super.unbind so the clears below still reach the activity.
        T target = this.target;
        super.unbind();

        target.tvBack = null;
        target.tvFeedbackContent = null;
        target.rvImg = null;
        target.llUploadProof = null;
        target.errorLayout = null;
        target.tvState = null;
        target.tvStateMessage = null;
        target.tvTime = null;
        target.tvState1 = null;
        target.tvStateMessage1 = null;
        target.tvTime1 = null;

        // Removing the listener means a late click cannot call onClick on an activity whose fields
        // are now null.
        errorLayoutView.setOnClickListener(null);
        errorLayoutView = null;
    }
}
