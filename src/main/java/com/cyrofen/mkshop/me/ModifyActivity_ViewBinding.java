/*
 * ButterKnife binding for ModifyActivity. It assigns the title and the input field to the
 * activity. A click on tv_save is routed to the activity's no-argument onClick(). unbind nulls the
 * fields and detaches the save listener.
 */
package com.cyrofen.mkshop.me;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity_ViewBinding;
import com.cyrofen.mkshop.widget.EditTextWithDel;

public class ModifyActivity_ViewBinding<T extends ModifyActivity> extends BaseBarActivity_ViewBinding<T> {
    private View tvSaveView;

    @UiThread
    public ModifyActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etwdName = Utils.findRequiredViewAsType(source, R.id.etwd_name, "field 'etwdName'", EditTextWithDel.class);
        // tv_save is bound only for its click, so it is kept here rather than in an activity
        // field.
        View view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
        tvSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The clicked view is not passed on, because the activity's onClick takes none.
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        target.tvTitle = null;
        target.etwdName = null;

        // Detaching removes the listener's captured reference to the activity.
        tvSaveView.setOnClickListener(null);
        tvSaveView = null;
    }
}
