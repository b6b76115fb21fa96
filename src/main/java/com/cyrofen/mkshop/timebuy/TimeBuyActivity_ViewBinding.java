/*
 * Connects TimeBuyActivity's bound fields to views in its layout. The constructor looks up each id
 * in the source view as a required view of the given type and stores it in the activity. unbind
 * sets the same fields back to null after the base class has unbound its own.
 */
package com.cyrofen.mkshop.timebuy;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity_ViewBinding;
import com.cyrofen.mkshop.widget.EmptyLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class TimeBuyActivity_ViewBinding<T extends TimeBuyActivity> extends BaseBarActivity_ViewBinding<T> {
  @UiThread
  public TimeBuyActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Each lookup names its field in the message, so a missing or wrongly typed view in
    // activity_time_buy can be traced to that field.
    target.rvTimeLine = Utils.findRequiredViewAsType(source, R.id.rv_time_line, "field 'rvTimeLine'", RecyclerView.class);
    target.cvTimer = Utils.findRequiredViewAsType(source, R.id.cv_timer, "field 'cvTimer'", CountdownView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvProductTimeBuy = Utils.findRequiredViewAsType(source, R.id.rv_product_timebuy, "field 'rvProductTimeBuy'", RecyclerView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.ptrRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'ptrRefresh'", PtrClassicFrameLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    // target is held in a local before super.unbind() so the clears below do not depend on what
    // the base call does to this.target.
    T target = this.target;
    super.unbind();

    target.rvTimeLine = null;
    target.cvTimer = null;
    target.tvTitle = null;
    target.rvProductTimeBuy = null;
    target.tvStart = null;
    target.tvHint = null;
    target.ptrRefresh = null;
    target.errorLayout = null;
  }
}
