/*
 * ButterKnife binding for PtflPageActivity. The constructor finds each required view by id in
 * source, checks its type and assigns it to the activity's fields. unbind nulls those fields after
 * the superclass unbinds. The error layout's click is handled by the activity through
 * setOnLayoutClickListener, so no listener is bound or removed here.
 */
package com.cyrofen.mkshop.homepage;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity_ViewBinding;
import com.cyrofen.mkshop.widget.EmptyLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class PtflPageActivity_ViewBinding<T extends PtflPageActivity> extends BaseBarActivity_ViewBinding<T> {
    @UiThread
    public PtflPageActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.ptrRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'ptrRefresh'", PtrFrameLayout.class);
        target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", EmptyLayout.class);
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        // Read into a local before super.unbind so the fields can still be cleared through it
        // afterwards.
        T target = this.target;
        super.unbind();

        target.ptrRefresh = null;
        target.errorLayout = null;
        target.rvContent = null;
        target.tvTitle = null;
    }
}
