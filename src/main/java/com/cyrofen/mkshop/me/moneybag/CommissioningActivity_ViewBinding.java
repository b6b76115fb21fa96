/*
 * Connects CommissioningActivity's five annotated fields to views in its layout and clears them
 * again in unbind. Each lookup fails when the id is missing or the view has another type. The
 * activity's pull-to-refresh frame and second RecyclerView reference are not bound here; its
 * initView looks them up.
 */
package com.cyrofen.mkshop.me.moneybag;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity_ViewBinding;
import com.cyrofen.mkshop.widget.EmptyLayout;

public class CommissioningActivity_ViewBinding<T extends CommissioningActivity> extends BaseBarActivity_ViewBinding<T> {
    @UiThread
    public CommissioningActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'mTvBack'", TextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mRlPresentRecordTitle = Utils.findRequiredViewAsType(source, R.id.rl_present_record_title, "field 'mRlPresentRecordTitle'", RelativeLayout.class);
        target.mRvCommission = Utils.findRequiredViewAsType(source, R.id.rv_commission, "field 'mRvCommission'", RecyclerView.class);
        target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'mErrorLayout'", EmptyLayout.class);
    }

    @Override
    public void unbind() {
        // Captured before super.unbind so the fields below can still be cleared through this local
        // afterwards.
        T target = this.target;

        super.unbind();

        target.mTvBack = null;
        target.mTvTitle = null;
        target.mRlPresentRecordTitle = null;
        target.mRvCommission = null;
        target.mErrorLayout = null;
    }
}
