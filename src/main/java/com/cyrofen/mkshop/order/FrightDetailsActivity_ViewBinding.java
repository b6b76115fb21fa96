/*
 * Binds the four views FrightDetailsActivity annotates after the base class binds its own, and
 * sets them back to null in unbind.
 */
package com.cyrofen.mkshop.order;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity_ViewBinding;
import com.cyrofen.mkshop.widget.EmptyLayout;

public class FrightDetailsActivity_ViewBinding<T extends FrightDetailsActivity> extends BaseBarActivity_ViewBinding<T> {
  @UiThread
  public FrightDetailsActivity_ViewBinding(T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws an exception naming the field if the id is missing from the
    // layout or the view has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.rvFrightDetails = Utils.findRequiredViewAsType(source, R.id.rv_fright_details, "field 'rvFrightDetails'", RecyclerView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local first because super.unbind() clears the stored reference
    // before these fields are nulled.
    T target = this.target;

    super.unbind();

    target.tvTitle = null;
    target.tvBack = null;
    target.rvFrightDetails = null;
    target.errorLayout = null;
  }
}
