/*
 * Binds the two views of BaseWebActivity into its fields after the parent binding has run, and
 * clears them again on unbind. findRequiredViewAsType throws if a view is missing from the layout
 * or has the wrong type.
 */
package com.cyrofen.mkshop.base;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.widget.EmptyLayout;
import com.elvilio.jsbridge.WVJBWebView;

public class BaseWebActivity_ViewBinding<T extends BaseWebActivity> extends BaseBarActivity_ViewBinding<T> {
    @UiThread
    public BaseWebActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.wvBase = Utils.findRequiredViewAsType(source, R.id.wv_base, "field 'wvBase'", WVJBWebView.class);
        target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", EmptyLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        // The parent unbind runs first, and then this class's own fields are set to null.
        super.unbind();

        target.wvBase = null;
        target.errorLayout = null;
    }
}
