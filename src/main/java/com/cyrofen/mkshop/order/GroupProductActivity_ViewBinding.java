/*
 * Binds GroupProductActivity's annotated views and its click handler. After the base class binds
 * its own views, the constructor looks up all eleven fields by id and routes taps on the error
 * layout to target.onClick(). unbind nulls those fields and detaches the listener it installed, so
 * the activity's views and callback are released together.
 */
package com.cyrofen.mkshop.order;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity_ViewBinding;
import com.cyrofen.mkshop.widget.EmptyLayout;

public class GroupProductActivity_ViewBinding<T extends GroupProductActivity> extends BaseBarActivity_ViewBinding<T> {
  /**
   * Kept so unbind can remove the listener from the same view it was attached to.
   */
  private View errorLayoutView;

  @UiThread
  public GroupProductActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivImgLogo = Utils.findRequiredViewAsType(source, R.id.iv_img_logo, "field 'ivImgLogo'", ImageView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvFlag = Utils.findRequiredViewAsType(source, R.id.tv_flag, "field 'tvFlag'", TextView.class);
    target.tvProductMod = Utils.findRequiredViewAsType(source, R.id.tv_product_mod, "field 'tvProductMod'", TextView.class);
    target.tvInprice = Utils.findRequiredViewAsType(source, R.id.tv_inprice, "field 'tvInprice'", TextView.class);
    target.rvGroupProduct = Utils.findRequiredViewAsType(source, R.id.rv_group_product, "field 'rvGroupProduct'", RecyclerView.class);
    target.activityGroupProduct = Utils.findRequiredViewAsType(source, R.id.activity_group_product, "field 'activityGroupProduct'", LinearLayout.class);
    // The error layout is fetched as a plain View first because it is both the errorLayout field
    // and the click source; castView then checks that it is an EmptyLayout.
    View view = Utils.findRequiredView(source, R.id.error_layout, "field 'errorLayout' and method 'onClick'");
    target.errorLayout = Utils.castView(view, R.id.error_layout, "field 'errorLayout'", EmptyLayout.class);
    errorLayoutView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap triggers one retry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.tvBack = null;
    target.tvTitle = null;
    target.ivImgLogo = null;
    target.tvProductName = null;
    target.tvFlag = null;
    target.tvProductMod = null;
    target.tvInprice = null;
    target.rvGroupProduct = null;
    target.activityGroupProduct = null;
    target.errorLayout = null;
    target.tvNum = null;

    // The listener is cleared before the reference is dropped, so the view no longer holds a
    // callback into the unbound activity.
    errorLayoutView.setOnClickListener(null);
    errorLayoutView = null;
  }
}
