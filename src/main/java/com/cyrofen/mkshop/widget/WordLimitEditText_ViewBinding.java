/*
 * Fills the two view fields of a WordLimitEditText by id from a source view, and clears them again
 * on unbind so the widget no longer holds its child views.
 */
package com.cyrofen.mkshop.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;

public class WordLimitEditText_ViewBinding<T extends WordLimitEditText> implements Unbinder {
    protected T target;

    @UiThread
    public WordLimitEditText_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is absent or the view has
        // another type.
        target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    }

    @Override
    @CallSuper 
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvPrompt = null;
        target.etContent = null;

        this.target = null;
    }
}
