/*
 * Looks up nine TextViews of PresentRecordDetailsActivity in the source view by id and assigns
 * them to the activity's fields. unbind nulls the same nine fields. No click listeners are set, so
 * only field assignment happens here.
 */
package com.cyrofen.mkshop.me.moneybag;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity_ViewBinding;

public class PresentRecordDetailsActivity_ViewBinding<T extends PresentRecordDetailsActivity> extends BaseBarActivity_ViewBinding<T> {
  @UiThread
  public PresentRecordDetailsActivity_ViewBinding(T target, View source) {
    // The base binding runs first with the same target and source, before this class's own
    // lookups.
    super(target, source);

    // Each lookup throws if the id is missing from the layout or the view is not a TextView. The
    // quoted field name appears in that exception's message, so an id renamed in the layout fails
    // at bind time instead of leaving a null field.
    target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'mTvBack'", TextView.class);
    target.mTvPresentRecordRefamount = Utils.findRequiredViewAsType(source, R.id.tv_present_record_refamount, "field 'mTvPresentRecordRefamount'", TextView.class);
    target.mTvPresentRecordWdamount = Utils.findRequiredViewAsType(source, R.id.tv_present_record_wdamount, "field 'mTvPresentRecordWdamount'", TextView.class);
    target.mTvPresentRecordWdfees = Utils.findRequiredViewAsType(source, R.id.tv_present_record_wdfees, "field 'mTvPresentRecordWdfees'", TextView.class);
    target.mTvPresentRecordTxid = Utils.findRequiredViewAsType(source, R.id.tv_present_record_txid, "field 'mTvPresentRecordTxid'", TextView.class);
    target.mTvPresentRecordAwfdate = Utils.findRequiredViewAsType(source, R.id.tv_present_record_awfdate, "field 'mTvPresentRecordAwfdate'", TextView.class);
    target.mTvPresentRecordAgaliaccount = Utils.findRequiredViewAsType(source, R.id.tv_present_record_agaliaccount, "field 'mTvPresentRecordAgaliaccount'", TextView.class);
    target.mTvPresentRecordAwfstate = Utils.findRequiredViewAsType(source, R.id.tv_present_record_awfstate, "field 'mTvPresentRecordAwfstate'", TextView.class);
    target.mTvPresentRecordSuccessdate = Utils.findRequiredViewAsType(source, R.id.tv_present_record_successdate, "field 'mTvPresentRecordSuccessdate'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is held in a local before super.unbind and used for every assignment below.
    T target = this.target;
    super.unbind();

    // After this, any access to these fields in the activity sees null, so setData must not run
    // after unbind.
    target.mTvBack = null;
    target.mTvPresentRecordRefamount = null;
    target.mTvPresentRecordWdamount = null;
    target.mTvPresentRecordWdfees = null;
    target.mTvPresentRecordTxid = null;
    target.mTvPresentRecordAwfdate = null;
    target.mTvPresentRecordAgaliaccount = null;
    target.mTvPresentRecordAwfstate = null;
    target.mTvPresentRecordSuccessdate = null;
  }
}
