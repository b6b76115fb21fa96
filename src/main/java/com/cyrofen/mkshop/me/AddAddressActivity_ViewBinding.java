/*
 * Connects AddAddressActivity's fields to the views in its layout and forwards taps, so that
 * tv_save calls onClick and et_pca calls onViewClicked, each through a DebouncingOnClickListener.
 * The constructor lets the base binding run first and then looks up each required view; a missing
 * id or a wrong widget type throws during binding. unbind clears every bound field and removes the
 * two click listeners, so the views no longer reach the activity.
 */
package com.cyrofen.mkshop.me;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity_ViewBinding;

public class AddAddressActivity_ViewBinding<T extends AddAddressActivity> extends BaseBarActivity_ViewBinding<T> {
  private View tvSaveView;

  private View etPcaView;

  @UiThread
  public AddAddressActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    // The view is kept in a field so unbind can remove its listener later.
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_pca, "field 'etPca' and method 'onViewClicked'");
    target.etPca = Utils.castView(view, R.id.et_pca, "field 'etPca'", TextView.class);
    etPcaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.etAddressDetail = Utils.findRequiredViewAsType(source, R.id.et_address_detail, "field 'etAddressDetail'", EditText.class);
    target.cbDefault = Utils.findRequiredViewAsType(source, R.id.cb_default, "field 'cbDefault'", CheckBox.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.activityAddAddress = Utils.findRequiredViewAsType(source, R.id.activity_add_address, "field 'activityAddAddress'", LinearLayout.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
  }

  @Override
  public void unbind() {
    // target is read before super.unbind(), because the base unbind may clear the shared
    // reference.
    T target = this.target;
    super.unbind();

    target.tvSave = null;
    target.etName = null;
    target.etPhone = null;
    target.etPca = null;
    target.etAddressDetail = null;
    target.cbDefault = null;
    target.tvTitle = null;
    target.activityAddAddress = null;
    target.tvBack = null;

    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    etPcaView.setOnClickListener(null);
    etPcaView = null;
  }
}
