/*
 * Binds the views of CollegeClassificationResultActivity. The constructor finds the back and title
 * TextViews, the result RecyclerView, the EmptyLayout and the refresh layout by id and stores them
 * in the activity's fields, and it routes clicks on the EmptyLayout to onViewClicked. unbind
 * clears those fields and removes the click listener.
 */
package com.cyrofen.mkshop.college.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity_ViewBinding;
import com.cyrofen.mkshop.widget.EmptyLayout;
import com.cyrofen.mkshop.widget.PtrMkFrameLayout;

public class CollegeClassificationResultActivity_ViewBinding<T extends CollegeClassificationResultActivity> extends BaseBarActivity_ViewBinding<T> {
    /**
     * Keeps the error layout view so unbind can detach the click listener set in the constructor.
     */
    private View errorLayoutView;

    @UiThread
    public CollegeClassificationResultActivity_ViewBinding(final T target, View source) {
        super(target, source);
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rvResult = Utils.findRequiredViewAsType(source, R.id.rv_result, "field 'rvResult'", RecyclerView.class);
        // Looked up as a plain View first because it is both stored as a field and given a click
        // listener, then cast to EmptyLayout.
        View view = Utils.findRequiredView(source, R.id.error_layout, "field 'errorLayout' and method 'onViewClicked'");
        target.errorLayout = Utils.castView(view, R.id.error_layout, "field 'errorLayout'", EmptyLayout.class);
        errorLayoutView = view;
        // DebouncingOnClickListener calls doClick, which forwards to onViewClicked and so to
        // refresh.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.ptrRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'ptrRefresh'", PtrMkFrameLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();
        target.tvBack = null;
        target.tvTitle = null;
        target.rvResult = null;
        target.errorLayout = null;
        target.ptrRefresh = null;
        errorLayoutView.setOnClickListener(null);
        errorLayoutView = null;
    }

}
