/*
 * Connects ComplaintDetailActivity's annotated fields to views in an inflated hierarchy, and
 * disconnects them later. The constructor looks up each id under the source view, checks the
 * view's type and writes it into the matching field of the target. If an id is missing or a view
 * has the wrong type, ButterKnife's Utils throws with the quoted field description. The error
 * layout also gets a debounced click listener that calls the activity's onClick. Its view is kept
 * in errorLayoutView so that unbind can remove the listener after clearing every field.
 */
package com.cyrofen.mkshop.me.MyMessage;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity_ViewBinding;
import com.cyrofen.mkshop.widget.EmptyLayout;

public class ComplaintDetailActivity_ViewBinding<T extends ComplaintDetailActivity> extends BaseBarActivity_ViewBinding<T> {
    /**
     * Held only so that unbind can detach the click listener from the same view it was set on.
     */
    private View errorLayoutView;

    @UiThread
    public ComplaintDetailActivity_ViewBinding(T target, View source) {
        // The base binding runs first, before any of this class's fields are assigned.
        super(target, source);
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvComplaintStatus = Utils.findRequiredViewAsType(source, R.id.tv_complaint_status, "field 'tvComplaintStatus'", TextView.class);
        target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
        target.tvBdname = Utils.findRequiredViewAsType(source, R.id.tv_bdname, "field 'tvBdname'", TextView.class);
        target.ivOrderImg = Utils.findRequiredViewAsType(source, R.id.iv_order_img, "field 'ivOrderImg'", ImageView.class);
        target.tvPdname = Utils.findRequiredViewAsType(source, R.id.tv_pdname, "field 'tvPdname'", TextView.class);
        target.tvSku = Utils.findRequiredViewAsType(source, R.id.tv_sku, "field 'tvSku'", TextView.class);
        target.tvComplaintType = Utils.findRequiredViewAsType(source, R.id.tv_complaint_type, "field 'tvComplaintType'", TextView.class);
        target.tvSuggest = Utils.findRequiredViewAsType(source, R.id.tv_suggest, "field 'tvSuggest'", TextView.class);
        // The view is looked up once and serves both as the errorLayout field and as the click
        // source, which is why the description used in any error names both.
        View view = Utils.findRequiredView(source, R.id.error_layout, "field 'errorLayout' and method 'onClick'");
        target.errorLayout = Utils.castView(view, R.id.error_layout, "field 'errorLayout'", EmptyLayout.class);
        errorLayoutView = view;
        // DebouncingOnClickListener ignores clicks that come in quick succession, so rapid taps on
        // the error layout do not each call onClick and start a request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.activityComplaintDetail = Utils.findRequiredViewAsType(source, R.id.activity_complaint_detail, "field 'activityComplaintDetail'", LinearLayout.class);
        target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
        target.llUploadProof = Utils.findRequiredViewAsType(source, R.id.ll_upload_proof, "field 'llUploadProof'", LinearLayout.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
        target.tvStateMessage = Utils.findRequiredViewAsType(source, R.id.tv_state_message, "field 'tvStateMessage'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvState1 = Utils.findRequiredViewAsType(source, R.id.tv_state1, "field 'tvState1'", TextView.class);
        target.tvStateMessage1 = Utils.findRequiredViewAsType(source, R.id.tv_state_message1, "field 'tvStateMessage1'", TextView.class);
        target.tvTime1 = Utils.findRequiredViewAsType(source, R.id.tv_time1, "field 'tvTime1'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is copied into a local before super.unbind runs, and all the field clears
        // below go through that local.
        T target = this.target;
        super.unbind();

        // After unbind, every bound field is null, so any code that reaches these fields
        // afterwards must not assume the views are still present.
        target.tvBack = null;
        target.tvTitle = null;
        target.tvComplaintStatus = null;
        target.tvOrderNum = null;
        target.tvBdname = null;
        target.ivOrderImg = null;
        target.tvPdname = null;
        target.tvSku = null;
        target.tvComplaintType = null;
        target.tvSuggest = null;
        target.errorLayout = null;
        target.activityComplaintDetail = null;
        target.rvImg = null;
        target.llUploadProof = null;
        target.tvState = null;
        target.tvStateMessage = null;
        target.tvTime = null;
        target.tvState1 = null;
        target.tvStateMessage1 = null;
        target.tvTime1 = null;

        // The listener is removed from the view before the reference to that view is dropped.
        errorLayoutView.setOnClickListener(null);
        errorLayoutView = null;
    }
}
