/*
 * Binds the scan screen's views into a ScanActivity. The constructor finds the flash-light icon
 * and label and stores them in the activity's fields. It sends taps on the photo text and on the
 * light-switch row to the activity's single onClick(View), which can tell the two apart by the
 * view it receives. unbind() clears those fields and detaches both listeners.
 */
package com.cyrofen.mkshop.account;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity_ViewBinding;

public class ScanActivity_ViewBinding<T extends ScanActivity> extends BaseBarActivity_ViewBinding<T> {
  /**
   * Kept only so unbind() can detach the listener, since the activity holds no field for this
   * view.
   */
  private View viewTvPhoto;

  private View viewLlLightSwitch;

  @UiThread
  public ScanActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws with this description if the id is missing or the view is not
    // an ImageView.
    target.ivFlashLight = Utils.findRequiredViewAsType(source, R.id.iv_flash_light, "field 'ivFlashLight'", ImageView.class);
    target.tvFlashLight = Utils.findRequiredViewAsType(source, R.id.tv_flash_light, "field 'tvFlashLight'", TextView.class);
    viewTvPhoto = Utils.findRequiredView(source, R.id.tv_photo, "method 'onClick'");
    // DebouncingOnClickListener turns a rapid double tap into a single doClick call.
    viewTvPhoto.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewLlLightSwitch = Utils.findRequiredView(source, R.id.ll_light_switch, "method 'onClick'");
    viewLlLightSwitch.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Target is copied to a local first so it is still at hand whatever super.unbind() does to its
    // own field.
    T target = this.target;

    super.unbind();
    target.ivFlashLight = null;
    target.tvFlashLight = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    viewTvPhoto.setOnClickListener(null);
    viewTvPhoto = null;
    viewLlLightSwitch.setOnClickListener(null);
    viewLlLightSwitch = null;
  }
}
