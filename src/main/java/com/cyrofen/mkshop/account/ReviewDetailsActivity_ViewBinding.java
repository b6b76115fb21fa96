/*
 * Connects ReviewDetailsActivity to its layout. The constructor finds each of the activity's bound
 * views by id with the declared type and assigns it. It also puts a debouncing click listener on
 * the next button that calls target.onClick(). unbind() sets every one of those fields back to
 * null and detaches the button's listener; btnNextView exists only for that detach. The field
 * names quoted in the lookups appear in the failure message when a required view is missing or is
 * of another type.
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

public class ReviewDetailsActivity_ViewBinding<T extends ReviewDetailsActivity> extends BaseBarActivity_ViewBinding<T> {
  private View btnNextView;

  @UiThread
  public ReviewDetailsActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // Each lookup must succeed: a missing id or a view of another class stops binding with an
    // error naming the field.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvFinalDecision = Utils.findRequiredViewAsType(source, R.id.tv_final_decision, "field 'tvFinalDecision'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvContactsName = Utils.findRequiredViewAsType(source, R.id.tv_contacts_name, "field 'tvContactsName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'tvInviteCode'", TextView.class);
    target.tvCityAddress = Utils.findRequiredViewAsType(source, R.id.tv_city_address, "field 'tvCityAddress'", TextView.class);
    target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'tvApplyTime'", TextView.class);
    target.tvResultReason = Utils.findRequiredViewAsType(source, R.id.tv_result_reason, "field 'tvResultReason'", TextView.class);
    target.llNotPassReason = Utils.findRequiredViewAsType(source, R.id.ll_not_pass_reason, "field 'llNotPassReason'", LinearLayout.class);
    // Only btn_next gets a listener; the other views are bound as fields only.
    View view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.activityReviewDetails = Utils.findRequiredViewAsType(source, R.id.activity_review_details, "field 'activityReviewDetails'", LinearLayout.class);
    target.llDividerTime = Utils.findRequiredViewAsType(source, R.id.ll_divider_time, "field 'llDividerTime'", LinearLayout.class);
    target.llDividerResult = Utils.findRequiredViewAsType(source, R.id.ll_divider_result, "field 'llDividerResult'", LinearLayout.class);
    target.tvLicense = Utils.findRequiredViewAsType(source, R.id.tv_license, "field 'tvLicense'", TextView.class);
    target.ivLicenseUrl = Utils.findRequiredViewAsType(source, R.id.iv_license_url, "field 'ivLicenseUrl'", ImageView.class);
  }

  @Override
  public void unbind() {
    // target is held in a local before super.unbind(), so the clears below still reach the
    // activity.
    T target = this.target;

    super.unbind();
    target.tvBack = null;
    target.tvFinalDecision = null;
    target.tvCompanyName = null;
    target.tvContactsName = null;
    target.tvPhone = null;
    target.tvInviteCode = null;
    target.tvCityAddress = null;
    target.tvApplyTime = null;
    target.tvResultReason = null;
    target.llNotPassReason = null;
    target.btnNext = null;
    target.tvTitle = null;
    target.activityReviewDetails = null;
    target.llDividerTime = null;
    target.llDividerResult = null;
    target.tvLicense = null;
    target.ivLicenseUrl = null;

    // Removing the listener drops its reference to the activity held through target.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
