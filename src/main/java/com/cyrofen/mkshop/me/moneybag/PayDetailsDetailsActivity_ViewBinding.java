/*
 * Does the ButterKnife binding for PayDetailsDetailsActivity. The constructor looks up ten
 * required views in the source view and assigns each one to the matching field on the target.
 * unbind lets the base binding release its own state first and then nulls each of those ten
 * fields. The constructor and unbind must name the same fields, so any field added to or removed
 * from the activity has to change in both places.
 */
package com.cyrofen.mkshop.me.moneybag;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity_ViewBinding;

/**
 * T is restricted to PayDetailsDetailsActivity, so the fields assigned here must stay visible to
 * this package rather than private.
 */
public class PayDetailsDetailsActivity_ViewBinding<T extends PayDetailsDetailsActivity> extends BaseBarActivity_ViewBinding<T> {
  @UiThread
  public PayDetailsDetailsActivity_ViewBinding(T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type. The quoted field name shows up in that error message.
    target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'mTvBack'", TextView.class);
    target.mTvPayDetailsDetailsInamount = Utils.findRequiredViewAsType(source, R.id.tv_pay_details_details_inamount, "field 'mTvPayDetailsDetailsInamount'", TextView.class);
    target.mTvPayDetailsDetailsInamountLeftText = Utils.findRequiredViewAsType(source, R.id.tv_pay_details_details_inamount_lefttext, "field 'mTvPayDetailsDetailsInamountLeftText'", TextView.class);
    target.mTvPayDetailsDetailsSiftype = Utils.findRequiredViewAsType(source, R.id.tv_pay_details_details_siftype, "field 'mTvPayDetailsDetailsSiftype'", TextView.class);
    target.mTvPayDetailsDetailsSifdate = Utils.findRequiredViewAsType(source, R.id.tv_pay_details_details_sifdate, "field 'mTvPayDetailsDetailsSifdate'", TextView.class);
    target.mTvPayDetailsDetailsSifid = Utils.findRequiredViewAsType(source, R.id.tv_pay_details_details_sifid, "field 'mTvPayDetailsDetailsSifid'", TextView.class);
    target.mTvPayDetailsDetailsOrderno = Utils.findRequiredViewAsType(source, R.id.tv_pay_details_details_orderno, "field 'mTvPayDetailsDetailsOrderno'", TextView.class);
    target.mTvPayDetailsDetailsAgaliaccount = Utils.findRequiredViewAsType(source, R.id.tv_pay_details_details_agaliaccount, "field 'mTvPayDetailsDetailsAgaliaccount'", TextView.class);
    target.mRlPayDetailsDetailsAgaliaccount = Utils.findRequiredViewAsType(source, R.id.rl_pay_details_details_agaliaccount, "field 'mRlPayDetailsDetailsAgaliaccount'", RelativeLayout.class);
    target.mTvPayDetailsDetailsPdamount = Utils.findRequiredViewAsType(source, R.id.tv_pay_details_details_pdamount, "field 'mTvPayDetailsDetailsPdamount'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The parent unbind runs first, and only then are the subclass's fields cleared.
    super.unbind();

    // Nulling the fields lets the activity drop its view references once it is unbound, so nothing
    // here should be used after unbind.
    target.mTvBack = null;
    target.mTvPayDetailsDetailsInamount = null;
    target.mTvPayDetailsDetailsInamountLeftText = null;
    target.mTvPayDetailsDetailsSiftype = null;
    target.mTvPayDetailsDetailsSifdate = null;
    target.mTvPayDetailsDetailsSifid = null;
    target.mTvPayDetailsDetailsOrderno = null;
    target.mTvPayDetailsDetailsAgaliaccount = null;
    target.mRlPayDetailsDetailsAgaliaccount = null;
    target.mTvPayDetailsDetailsPdamount = null;
  }
}
