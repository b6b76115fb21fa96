/*
 * Connects InformationApproveActivity to its layout. The constructor looks up each view by
 * resource id inside source and stores it in the activity's matching field. For every clickable
 * view it also keeps a private reference and attaches a listener that forwards the click to the
 * activity's single onViewClicked method. unbind later clears the activity's fields, then removes
 * each listener using those private references. The base class binding runs first in both
 * directions, so it handles the fields it declares before this class touches the activity-specific
 * ones.
 */
package com.cyrofen.mkshop.account;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity_ViewBinding;
import com.cyrofen.mkshop.widget.EditTextWithDel;

public class InformationApproveActivity_ViewBinding<T extends InformationApproveActivity> extends BaseBarActivity_ViewBinding<T> {
  /**
   * Each of these private View fields holds a view that received a click listener, so unbind can
   * detach it. They are separate from the activity's own fields because unbind nulls those first.
   * tv_look_sample1 has no activity field at all, so this object keeps the only reference to it.
   */
  private View tvMkAddressNameView;

  private View tvBusinessAreaView;

  private View tvBusinessAgeView;

  private View tvBossBirthView;

  private View btnCommitView;

  private View tvLookSampleView;

  private View ivPhoto1View;

  private View ivPhoto2View;

  private View ivPhoto3View;

  private View ivPhoto4View;

  private View ivPhoto5View;

  private View ivPhoto6View;

  private View tvLookSample1View;

  /**
   * Must run on the UI thread. Views are read from source, not from the activity, so source must
   * already contain the inflated layout. Utils.findRequiredView and findRequiredViewAsType throw
   * if an id is missing or has the wrong type. The quoted description becomes part of that error
   * message.
   */
  @UiThread
  public InformationApproveActivity_ViewBinding(final T target, View source) {
    // The base class binds its own views first and keeps target, which unbind reads back as
    // this.target.
    super(target, source);

    // A scratch variable reused for each clickable view. The view is looked up once, cast into the
    // activity's typed field, kept in a private field, and then given its listener.
    View view;
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", EditTextWithDel.class);
    target.etContactsName = Utils.findRequiredViewAsType(source, R.id.et_contacts_name, "field 'etContactsName'", EditTextWithDel.class);
    view = Utils.findRequiredView(source, R.id.tv_mk_address_name, "field 'tvMkAddressName' and method 'onViewClicked'");
    target.tvMkAddressName = Utils.castView(view, R.id.tv_mk_address_name, "field 'tvMkAddressName'", TextView.class);
    tvMkAddressNameView = view;
    // Every listener calls the same target.onViewClicked, passing the clicked view. The activity
    // must therefore tell the views apart, for example by id. DebouncingOnClickListener passes the
    // click on through doClick and can drop a second click that arrives in quick succession. This
    // guards against double taps on buttons such as btn_commit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two radio groups and their yes/no buttons get no listeners. Their checked state is only
    // available later through the activity's fields.
    target.rbNo1 = Utils.findRequiredViewAsType(source, R.id.rb_no1, "field 'rbNo1'", AppCompatRadioButton.class);
    target.rbYes1 = Utils.findRequiredViewAsType(source, R.id.rb_yes1, "field 'rbYes1'", AppCompatRadioButton.class);
    target.rgBill = Utils.findRequiredViewAsType(source, R.id.rg_bill, "field 'rgBill'", RadioGroup.class);
    target.rbNo2 = Utils.findRequiredViewAsType(source, R.id.rb_no2, "field 'rbNo2'", AppCompatRadioButton.class);
    target.rbYes2 = Utils.findRequiredViewAsType(source, R.id.rb_yes2, "field 'rbYes2'", AppCompatRadioButton.class);
    target.rgBill2 = Utils.findRequiredViewAsType(source, R.id.rg_bill2, "field 'rgBill2'", RadioGroup.class);
    target.etDoorplate = Utils.findRequiredViewAsType(source, R.id.et_doorplate, "field 'etDoorplate'", EditTextWithDel.class);
    view = Utils.findRequiredView(source, R.id.tv_business_area, "field 'tvBusinessArea' and method 'onViewClicked'");
    target.tvBusinessArea = Utils.castView(view, R.id.tv_business_area, "field 'tvBusinessArea'", TextView.class);
    tvBusinessAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_business_age, "field 'tvBusinessAge' and method 'onViewClicked'");
    target.tvBusinessAge = Utils.castView(view, R.id.tv_business_age, "field 'tvBusinessAge'", TextView.class);
    tvBusinessAgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etOperatingItems = Utils.findRequiredViewAsType(source, R.id.et_operating_items, "field 'etOperatingItems'", EditTextWithDel.class);
    target.etOperatingBrand = Utils.findRequiredViewAsType(source, R.id.et_operating_brand, "field 'etOperatingBrand'", EditTextWithDel.class);
    target.etNumberOfBed = Utils.findRequiredViewAsType(source, R.id.et_number_of_bed, "field 'etNumberOfBed'", EditTextWithDel.class);
    target.etNumberOfStaff = Utils.findRequiredViewAsType(source, R.id.et_number_of_staff, "field 'etNumberOfStaff'", EditTextWithDel.class);
    view = Utils.findRequiredView(source, R.id.tv_boss_birth, "field 'tvBossBirth' and method 'onViewClicked'");
    target.tvBossBirth = Utils.castView(view, R.id.tv_boss_birth, "field 'tvBossBirth'", TextView.class);
    tvBossBirthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The commit button uses the same shared handler as the picker-style text views and the photo
    // slots. Adding a new clickable view needs its own private field, a listener here, and a
    // matching reset in unbind.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_look_sample, "field 'tvLookSample' and method 'onViewClicked'");
    target.tvLookSample = Utils.castView(view, R.id.tv_look_sample, "field 'tvLookSample'", TextView.class);
    tvLookSampleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title, the licence and ID card containers, and the edit fields are bound without
    // listeners. They only need the activity field, so unbind just sets them to null.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_photo1, "field 'ivPhoto1' and method 'onViewClicked'");
    target.ivPhoto1 = Utils.castView(view, R.id.iv_photo1, "field 'ivPhoto1'", ImageView.class);
    ivPhoto1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBusinessLicense = Utils.findRequiredViewAsType(source, R.id.ll_business_license, "field 'llBusinessLicense'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_photo2, "field 'ivPhoto2' and method 'onViewClicked'");
    target.ivPhoto2 = Utils.castView(view, R.id.iv_photo2, "field 'ivPhoto2'", ImageView.class);
    ivPhoto2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo3, "field 'ivPhoto3' and method 'onViewClicked'");
    target.ivPhoto3 = Utils.castView(view, R.id.iv_photo3, "field 'ivPhoto3'", ImageView.class);
    ivPhoto3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo4, "field 'ivPhoto4' and method 'onViewClicked'");
    target.ivPhoto4 = Utils.castView(view, R.id.iv_photo4, "field 'ivPhoto4'", ImageView.class);
    ivPhoto4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llIdcard = Utils.findRequiredViewAsType(source, R.id.ll_idcard, "field 'llIdcard'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_photo5, "field 'ivPhoto5' and method 'onViewClicked'");
    target.ivPhoto5 = Utils.castView(view, R.id.iv_photo5, "field 'ivPhoto5'", ImageView.class);
    ivPhoto5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo6, "field 'ivPhoto6' and method 'onViewClicked'");
    target.ivPhoto6 = Utils.castView(view, R.id.iv_photo6, "field 'ivPhoto6'", ImageView.class);
    ivPhoto6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view is looked up only to attach a listener. Its description names a method but no
    // field, and nothing is assigned on the activity.
    view = Utils.findRequiredView(source, R.id.tv_look_sample1, "method 'onViewClicked'");
    tvLookSample1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Calling this clears the bindings. After that, the activity's fields are null and these views
   * no longer call back into it. Because the private fields are dereferenced without checks,
   * calling unbind a second time would throw a NullPointerException.
   */
  @Override
  public void unbind() {
    // Target is copied into a local before super.unbind(), so the activity fields below are
    // cleared through a reference taken before the base class runs its own unbind.
    T target = this.target;

    super.unbind();

    // These resets mirror the assignments made in the constructor, one for each activity field set
    // there. Any field added to the constructor must also be nulled here, or the activity keeps
    // holding that view.
    target.tvBack = null;
    target.etCompanyName = null;
    target.etContactsName = null;
    target.tvMkAddressName = null;
    target.rbNo1 = null;
    target.rbYes1 = null;
    target.rgBill = null;
    target.rbNo2 = null;
    target.rbYes2 = null;
    target.rgBill2 = null;
    target.etDoorplate = null;
    target.tvBusinessArea = null;
    target.tvBusinessAge = null;
    target.etOperatingItems = null;
    target.etOperatingBrand = null;
    target.etNumberOfBed = null;
    target.etNumberOfStaff = null;
    target.tvBossBirth = null;
    target.btnCommit = null;
    target.tvLookSample = null;
    target.tvTitle = null;
    target.ivPhoto1 = null;
    target.llBusinessLicense = null;
    target.ivPhoto2 = null;
    target.ivPhoto3 = null;
    target.ivPhoto4 = null;
    target.llIdcard = null;
    target.ivPhoto5 = null;
    target.ivPhoto6 = null;

    // Each anonymous listener captures target, so leaving it set would keep the activity reachable
    // from any view that outlives it. Removing the listener first and then clearing the private
    // field drops both references. The order here matches the listeners created in the
    // constructor, one pair per clickable view, with tv_look_sample1 last.
    tvMkAddressNameView.setOnClickListener(null);
    tvMkAddressNameView = null;
    tvBusinessAreaView.setOnClickListener(null);
    tvBusinessAreaView = null;
    tvBusinessAgeView.setOnClickListener(null);
    tvBusinessAgeView = null;
    tvBossBirthView.setOnClickListener(null);
    tvBossBirthView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    tvLookSampleView.setOnClickListener(null);
    tvLookSampleView = null;
    ivPhoto1View.setOnClickListener(null);
    ivPhoto1View = null;
    ivPhoto2View.setOnClickListener(null);
    ivPhoto2View = null;
    ivPhoto3View.setOnClickListener(null);
    ivPhoto3View = null;
    ivPhoto4View.setOnClickListener(null);
    ivPhoto4View = null;
    ivPhoto5View.setOnClickListener(null);
    ivPhoto5View = null;
    ivPhoto6View.setOnClickListener(null);
    ivPhoto6View = null;
    tvLookSample1View.setOnClickListener(null);
    tvLookSample1View = null;
  }
}
