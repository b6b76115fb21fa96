/*
 * Binds the activity's list, error layout and refresh frame by id when constructed, after the base
 * class binding, and clears those same three fields on unbind. findRequiredViewAsType fails if an
 * id is absent or its view has another type, so the layout must contain all three.
 */
package com.cyrofen.mkshop.tryactive;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity_ViewBinding;
import com.cyrofen.mkshop.widget.EmptyLayout;
import com.cyrofen.mkshop.widget.PtrMkFrameLayout;

public class TryActivePeopleActivity_ViewBinding<T extends TryActivePeopleActivity> extends BaseBarActivity_ViewBinding<T> {
  @UiThread
  public TryActivePeopleActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", EmptyLayout.class);
    target.ptrRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'ptrRefresh'", PtrMkFrameLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind and used afterwards to null the fields.
    T target = this.target;
    super.unbind();

    target.mRvContent = null;
    target.errorLayout = null;
    target.ptrRefresh = null;
  }
}
