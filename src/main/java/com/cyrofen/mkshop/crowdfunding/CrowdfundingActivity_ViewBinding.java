/*
 * Binds the tab host and the title TextView of CrowdfundingActivity after the base bar bindings,
 * and clears them on unbind; findRequiredViewAsType fails with the quoted field description when a
 * view is missing or has the wrong type.
 */
package com.cyrofen.mkshop.crowdfunding;

import android.support.annotation.UiThread;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity_ViewBinding;

public class CrowdfundingActivity_ViewBinding<T extends CrowdfundingActivity> extends BaseBarActivity_ViewBinding<T> {
  @UiThread
  public CrowdfundingActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mTabHost = Utils.findRequiredViewAsType(source, R.id.fth_main_tab, "field 'mTabHost'", FragmentTabHost.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    // Taken into a local first so the fields below are cleared on the same activity whatever
    // super.unbind() does to this.target.
    T target = this.target;

    super.unbind();

    target.mTabHost = null;
    target.tvTitle = null;
  }
}
