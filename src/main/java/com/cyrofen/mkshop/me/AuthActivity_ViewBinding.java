/*
 * Connects AuthActivity to its layout. The constructor finds each required view under source,
 * casts it into the activity's field and attaches click handlers to seven views. Six of them call
 * onViewClicked, and the commit button calls commit. unbind then nulls every field and detaches
 * all seven listeners, so the views and the activity can be released. The binding must be created
 * on the UI thread, and unbind may run only once.
 */
package com.cyrofen.mkshop.me;

import android.support.annotation.UiThread;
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

public class AuthActivity_ViewBinding<T extends AuthActivity> extends BaseBarActivity_ViewBinding<T> {
  /**
   * These seven View fields each keep one clicked view so unbind can detach its listener. The
   * sample icon is kept only here, in view2131558599.
   */
  private View view2131558589;

  private View view2131558616;

  private View view2131558594;

  private View view2131558596;

  private View view2131558597;

  private View view2131558598;

  private View view2131558599;

  @UiThread
  public AuthActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // findRequiredViewAsType casts to the given class. The quoted text names the field in Butter
    // Knife's error when the id is missing or the view has another type, so a layout without a
    // matching view fails at bind time, not on first use.
    target.mRgBill = Utils.findRequiredViewAsType(source, R.id.rg_bill, "field 'mRgBill'", RadioGroup.class);
    target.mLlBusinessLicense = Utils.findRequiredViewAsType(source, R.id.ll_business_license, "field 'mLlBusinessLicense'", LinearLayout.class);
    target.mLlIdcard = Utils.findRequiredViewAsType(source, R.id.ll_idcard, "field 'mLlIdcard'", LinearLayout.class);
    target.llRegInfo = Utils.findRequiredViewAsType(source, R.id.ll_reginfo, "field 'llRegInfo'", LinearLayout.class);
    target.llAuthInfo = Utils.findRequiredViewAsType(source, R.id.ll_authinfo, "field 'llAuthInfo'", LinearLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.mEtCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'mEtCompanyName'", EditTextWithDel.class);
    target.mEtContactsName = Utils.findRequiredViewAsType(source, R.id.et_contacts_name, "field 'mEtContactsName'", EditTextWithDel.class);
    // From here the local view is reused for each clickable view. Each one is looked up once, cast
    // into its field, kept in its listener field, then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.mk_address_name, "field 'mMkAddressName' and method 'onViewClicked'");
    target.mMkAddressName = Utils.castView(view, R.id.mk_address_name, "field 'mMkAddressName'", TextView.class);
    view2131558589 = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one is
    // handled, so a quick double tap reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Unlike the other clickable views, the commit button calls commit() with no argument, so it
    // never passes through onViewClicked's id dispatch.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtCommit' and method 'commit'");
    target.mBtCommit = Utils.castView(view, R.id.btn_commit, "field 'mBtCommit'", Button.class);
    view2131558616 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
    // The four photo views share onViewClicked with the address view and the sample icon, so that
    // handler has to distinguish them by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.iv_photo1, "field 'mIvPhoto1' and method 'onViewClicked'");
    target.mIvPhoto1 = Utils.castView(view, R.id.iv_photo1, "field 'mIvPhoto1'", ImageView.class);
    view2131558594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo2, "field 'mIvPhoto2' and method 'onViewClicked'");
    target.mIvPhoto2 = Utils.castView(view, R.id.iv_photo2, "field 'mIvPhoto2'", ImageView.class);
    view2131558596 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo3, "field 'mIvPhoto3' and method 'onViewClicked'");
    target.mIvPhoto3 = Utils.castView(view, R.id.iv_photo3, "field 'mIvPhoto3'", ImageView.class);
    view2131558597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo4, "field 'mIvPhoto4' and method 'onViewClicked'");
    target.mIvPhoto4 = Utils.castView(view, R.id.iv_photo4, "field 'mIvPhoto4'", ImageView.class);
    view2131558598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mTvCompanyName'", TextView.class);
    target.mTvContactsName = Utils.findRequiredViewAsType(source, R.id.tv_contacts_name, "field 'mTvContactsName'", TextView.class);
    target.mTvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'mTvAddressName'", TextView.class);
    target.mIvAuth1 = Utils.findRequiredViewAsType(source, R.id.iv_auth_1, "field 'mIvAuth1'", ImageView.class);
    target.mIvAuth2 = Utils.findRequiredViewAsType(source, R.id.iv_auth_2, "field 'mIvAuth2'", ImageView.class);
    target.mIvAuth3 = Utils.findRequiredViewAsType(source, R.id.iv_auth_3, "field 'mIvAuth3'", ImageView.class);
    target.mTvAuthType = Utils.findRequiredViewAsType(source, R.id.tv_auth_type, "field 'mTvAuthType'", TextView.class);
    target.mLlAuthReason = Utils.findRequiredViewAsType(source, R.id.ll_auth_reason, "field 'mLlAuthReason'", LinearLayout.class);
    target.mTvAuthTime = Utils.findRequiredViewAsType(source, R.id.tv_auth_time, "field 'mTvAuthTime'", TextView.class);
    target.mTvAuthStatus = Utils.findRequiredViewAsType(source, R.id.tv_auth_status, "field 'mTvAuthStatus'", TextView.class);
    target.mTvAuthRefuse = Utils.findRequiredViewAsType(source, R.id.tv_auth_refuse, "field 'mTvAuthRefuse'", TextView.class);
    target.mLlNotPassReason = Utils.findRequiredViewAsType(source, R.id.ll_not_pass_reason, "field 'mLlNotPassReason'", LinearLayout.class);
    // mLLAuthTip is bound with TextView.class, so the view with id ll_auth_tip has to be a
    // TextView or a subclass, or binding throws.
    target.mLLAuthTip = Utils.findRequiredViewAsType(source, R.id.ll_auth_tip, "field 'mLLAuthTip'", TextView.class);
    // The sample icon gets no field in the activity. It is looked up only to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.iv_look_sample, "method 'onViewClicked'");
    view2131558599 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied to a local before super.unbind(), so the fields below can still be cleared
    // however the superclass treats its own reference.
    T target = this.target;
    super.unbind();

    target.mRgBill = null;
    target.mLlBusinessLicense = null;
    target.mLlIdcard = null;
    target.llRegInfo = null;
    target.llAuthInfo = null;
    target.tvStatus = null;
    target.mEtCompanyName = null;
    target.mEtContactsName = null;
    target.mMkAddressName = null;
    target.mBtCommit = null;
    target.mIvPhoto1 = null;
    target.mIvPhoto2 = null;
    target.mIvPhoto3 = null;
    target.mIvPhoto4 = null;
    target.mTvCompanyName = null;
    target.mTvContactsName = null;
    target.mTvAddressName = null;
    target.mIvAuth1 = null;
    target.mIvAuth2 = null;
    target.mIvAuth3 = null;
    target.mTvAuthType = null;
    target.mLlAuthReason = null;
    target.mTvAuthTime = null;
    target.mTvAuthStatus = null;
    target.mTvAuthRefuse = null;
    target.mLlNotPassReason = null;
    target.mLLAuthTip = null;

    // Each kept view loses its listener and is then released. Calling unbind again would throw a
    // NullPointerException on these null fields.
    view2131558589.setOnClickListener(null);
    view2131558589 = null;
    view2131558616.setOnClickListener(null);
    view2131558616 = null;
    view2131558594.setOnClickListener(null);
    view2131558594 = null;
    view2131558596.setOnClickListener(null);
    view2131558596 = null;
    view2131558597.setOnClickListener(null);
    view2131558597 = null;
    view2131558598.setOnClickListener(null);
    view2131558598 = null;
    view2131558599.setOnClickListener(null);
    view2131558599 = null;
  }
}
