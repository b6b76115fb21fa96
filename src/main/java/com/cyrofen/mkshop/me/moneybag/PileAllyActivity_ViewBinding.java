/*
 * Does the ButterKnife binding for PileAllyActivity. The constructor puts the back and title
 * TextViews, the title bar, the RecyclerView and the error EmptyLayout into the activity's fields.
 * unbind calls the base binding first and then nulls each of those fields.
 */
package com.cyrofen.mkshop.me.moneybag;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity_ViewBinding;
import com.cyrofen.mkshop.widget.EmptyLayout;

public class PileAllyActivity_ViewBinding<T extends PileAllyActivity> extends BaseBarActivity_ViewBinding<T> {
  @UiThread
  public PileAllyActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'mTvBack'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRlPresentRecordTitle = Utils.findRequiredViewAsType(source, R.id.rl_present_record_title, "field 'mRlPresentRecordTitle'", RelativeLayout.class);
    // mRvPileally is bound here to rv_pileally, the same view that the activity also looks up into
    // mRecyclerView.
    target.mRvPileally = Utils.findRequiredViewAsType(source, R.id.rv_pileally, "field 'mRvPileally'", RecyclerView.class);
    target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'mErrorLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The base unbind runs before this class clears its own fields.
    super.unbind();

    target.mTvBack = null;
    target.mTvTitle = null;
    target.mRlPresentRecordTitle = null;
    target.mRvPileally = null;
    target.mErrorLayout = null;
  }
}
