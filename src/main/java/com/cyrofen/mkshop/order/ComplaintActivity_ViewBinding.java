/*
 * Binds the complaint screen's views into the activity's fields and routes clicks on the type row,
 * the add-photo button and the commit button to the activity's onClick. Each clickable view is
 * also kept in its own field so that unbind can detach its listener. unbind first lets the base
 * binding release its part, then nulls the activity's eight view fields and the three listeners.
 */
package com.cyrofen.mkshop.order;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity_ViewBinding;

public class ComplaintActivity_ViewBinding<T extends ComplaintActivity> extends BaseBarActivity_ViewBinding<T> {
    private View rlComplaintTypeView;
    private View tvAddPhotosView;
    private View tvCommitEvaluateView;

    @UiThread
    public ComplaintActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
        target.tvComplaintType = Utils.findRequiredViewAsType(source, R.id.tv_complaint_type, "field 'tvComplaintType'", TextView.class);
        target.ivFlexDown = Utils.findRequiredViewAsType(source, R.id.iv_flex_down, "field 'ivFlexDown'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.rl_complaint_type, "field 'rlComplaintType' and method 'onClick'");
        target.rlComplaintType = Utils.castView(view, R.id.rl_complaint_type, "field 'rlComplaintType'", RelativeLayout.class);
        rlComplaintTypeView = view;
        // DebouncingOnClickListener drops further clicks until its reset runs on the next
        // main-thread pass, and that state is shared by all debounced views, so one rapid double
        // tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.tvComplaintContent = Utils.findRequiredViewAsType(source, R.id.tv_complaint_content, "field 'tvComplaintContent'", EditText.class);
        target.rvPhotos = Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'rvPhotos'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_add_photos, "field 'tvAddPhotos' and method 'onClick'");
        target.tvAddPhotos = Utils.castView(view, R.id.tv_add_photos, "field 'tvAddPhotos'", ImageView.class);
        tvAddPhotosView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_commit_evaluate, "field 'tvCommitEvaluate' and method 'onClick'");
        target.tvCommitEvaluate = Utils.castView(view, R.id.tv_commit_evaluate, "field 'tvCommitEvaluate'", TextView.class);
        tvCommitEvaluateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // target is read into a local first so it can still be used after super.unbind() runs.
        T target = this.target;

        super.unbind();

        target.tvBack = null;
        target.tvComplaintType = null;
        target.ivFlexDown = null;
        target.rlComplaintType = null;
        target.tvComplaintContent = null;
        target.rvPhotos = null;
        target.tvAddPhotos = null;
        target.tvCommitEvaluate = null;

        // Clearing the listeners drops the views' references to the anonymous listeners, which
        // hold the activity.
        rlComplaintTypeView.setOnClickListener(null);
        rlComplaintTypeView = null;
        tvAddPhotosView.setOnClickListener(null);
        tvAddPhotosView = null;
        tvCommitEvaluateView.setOnClickListener(null);
        tvCommitEvaluateView = null;
    }
}
