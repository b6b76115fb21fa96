/*
 * Binds SubmitInformationActivity's views and click handlers: the constructor finds each view by
 * id in source, casts it and assigns it to the target's field, and wraps the three clickable views
 * in debounced listeners that call target.onClick. unbind reverses this by clearing the fields and
 * removing the listeners.
 */
package com.cyrofen.mkshop.account;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity_ViewBinding;
import com.cyrofen.mkshop.widget.EditTextWithDel;

public class SubmitInformationActivity_ViewBinding<T extends SubmitInformationActivity> extends BaseBarActivity_ViewBinding<T> {
  /**
   * References to the clickable views are kept only so unbind can detach their listeners.
   */
  private View tvAddressView;
  private View btnCommitView;
  private View ivSubmitBusinessLicenseView;

  /**
   * A view missing from source or of the wrong type makes the required lookup fail here, at bind
   * time, with the quoted field description in the error message.
   */
  @UiThread
  public SubmitInformationActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", EditTextWithDel.class);
    target.etContactsName = Utils.findRequiredViewAsType(source, R.id.et_contacts_name, "field 'etContactsName'", EditTextWithDel.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onClick'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    tvAddressView = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one it has handled, so a
    // double tap on a bound view does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etBusinessCode = Utils.findRequiredViewAsType(source, R.id.et_business_code, "field 'etBusinessCode'", EditTextWithDel.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_submit_business_license, "field 'ivSubmitBusinessLicense' and method 'onClick'");
    target.ivSubmitBusinessLicense = Utils.castView(view, R.id.iv_submit_business_license, "field 'ivSubmitBusinessLicense'", ImageView.class);
    ivSubmitBusinessLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.activitySubmitInformation = Utils.findRequiredViewAsType(source, R.id.activity_submit_information, "field 'activitySubmitInformation'", LinearLayout.class);
    target.tvLicense = Utils.findRequiredViewAsType(source, R.id.tv_license, "field 'tvLicense'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before super.unbind(), so the fields can still be cleared
    // after the base class finishes its own unbinding.
    T target = this.target;

    super.unbind();

    target.tvBack = null;
    target.etCompanyName = null;
    target.etContactsName = null;
    target.tvAddress = null;
    target.etBusinessCode = null;
    target.btnCommit = null;
    target.tvTitle = null;
    target.ivSubmitBusinessLicense = null;
    target.activitySubmitInformation = null;
    target.tvLicense = null;

    // Removing the listeners drops their references to the target activity.
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    ivSubmitBusinessLicenseView.setOnClickListener(null);
    ivSubmitBusinessLicenseView = null;
  }
}
