/*
 * Binds the brand library screen's back label, brand list, letter side bar and error layout into
 * the activity and forwards clicks on the error layout to errorClick. unbind nulls those four
 * fields after the base binding unbinds, then removes the error layout's listener.
 */
package com.cyrofen.mkshop.brand;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.quicksidebar.QuickSideBarView;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity_ViewBinding;
import com.cyrofen.mkshop.widget.EmptyLayout;

public class BrandLibraryActivity_ViewBinding<T extends BrandLibraryActivity> extends BaseBarActivity_ViewBinding<T> {

    @UiThread
    public BrandLibraryActivity_ViewBinding(final T target, View source) {
        super(target, source);
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
        target.rvBrand = Utils.findRequiredViewAsType(source, R.id.rv_brand, "field 'rvBrand'", RecyclerView.class);
        target.quickSideBarView = Utils.findRequiredViewAsType(source, R.id.quickSideBarView, "field 'quickSideBarView'", QuickSideBarView.class);
        // Looked up as a plain View so the same reference is cast into errorLayout and kept for
        // unbind. A missing id throws with the given description.
        View view = Utils.findRequiredView(source, R.id.error_layout, "field 'errorLayout' and method 'errorClick'");
        target.errorLayout = Utils.castView(view, R.id.error_layout, "field 'errorLayout'", EmptyLayout.class);
        errorLayoutView = view;
        // Debounced, so repeated taps before the next frame run errorClick only once and start
        // only one retry request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.errorClick();
            }
        });
    }

    @Override
    public void unbind() {
        // Kept in a local before super.unbind() so the fields below are still cleared even if the
        // base class drops this.target.
        T target = this.target;
        super.unbind();

        target.tvBack = null;
        target.rvBrand = null;
        target.quickSideBarView = null;
        target.errorLayout = null;

        // Detached through the kept reference because errorLayout was just nulled. This
        // dereference requires unbind to run only once.
        errorLayoutView.setOnClickListener(null);
        errorLayoutView = null;
    }

    private View errorLayoutView;
}
