/*
 * Binds the views of CollageClassificationActivity. The constructor looks up the RecyclerView, the
 * back TextView and the EmptyLayout by id in the given source view and stores them in the
 * activity's fields, and unbind clears those fields again.
 */
package com.cyrofen.mkshop.college.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity_ViewBinding;
import com.cyrofen.mkshop.widget.EmptyLayout;

public class CollageClassificationActivity_ViewBinding<T extends CollageClassificationActivity> extends BaseBarActivity_ViewBinding<T> {

    @UiThread
    public CollageClassificationActivity_ViewBinding(T target, View source) {
        super(target, source);
        target.rvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rvType'", RecyclerView.class);
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
        target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", EmptyLayout.class);
    }

    @Override
    public void unbind() {
        // Keeps a local reference to the activity so its view fields can still be nulled after
        // super.unbind() runs.
        T target = this.target;
        super.unbind();
        target.rvType = null;
        target.tvBack = null;
        target.errorLayout = null;
    }

}
