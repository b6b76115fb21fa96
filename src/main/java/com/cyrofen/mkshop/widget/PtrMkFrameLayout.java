/*
 * Extends the pull-to-refresh PtrFrameLayout so that each constructor installs a PtrMkHeader. The
 * header is set as the header view and also registered as a UI handler, so it receives pull and
 * refresh state callbacks.
 */
package com.cyrofen.mkshop.widget;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class PtrMkFrameLayout extends PtrFrameLayout {

    public PtrMkFrameLayout(Context context) {
        super(context);
        init();
    }

    public PtrMkFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PtrMkFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }
    private void init(){
        PtrMkHeader mHeaderView=new PtrMkHeader(getContext());
        setHeaderView(mHeaderView);
        addPtrUIHandler(mHeaderView);
    }
}
