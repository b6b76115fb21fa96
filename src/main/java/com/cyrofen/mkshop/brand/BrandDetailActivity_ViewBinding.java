/*
 * Binds the brand detail screen's views into the activity's fields and sends clicks on four of
 * them to the activity's onClick(View). The constructor looks up each view by id in source, and a
 * missing required id throws. The four clickable views are also kept in private fields so unbind
 * can take their listeners off later. unbind first lets the base binding unbind, then nulls every
 * bound field on the target, then clears the kept listeners, so it depends on the constructor
 * having run to the end.
 */
package com.cyrofen.mkshop.brand;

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

public class BrandDetailActivity_ViewBinding<T extends BrandDetailActivity> extends BaseBarActivity_ViewBinding<T> {

    @UiThread
    public BrandDetailActivity_ViewBinding(final T target, View source) {
        super(target, source);
        target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
        target.mIvPublicity = Utils.findRequiredViewAsType(source, R.id.iv_publicity, "field 'mIvPublicity'", ImageView.class);
        target.mTvBrname = Utils.findRequiredViewAsType(source, R.id.tv_brname, "field 'mTvBrname'", TextView.class);
        target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
        target.mRvNew = Utils.findRequiredViewAsType(source, R.id.rv_new, "field 'mRvNew'", RecyclerView.class);
        // Found as a plain View first so one reference can be cast into the field, kept for unbind
        // and given a listener. The error layout, collect label, show-more icon and more label all
        // take this path.
        View view = Utils.findRequiredView(source, R.id.error_layout, "field 'mErrorLayout' and method 'onClick'");
        target.mErrorLayout = Utils.castView(view, R.id.error_layout, "field 'mErrorLayout'", EmptyLayout.class);
        errorLayoutView = view;
        // The debouncing listener ignores further clicks until the next main-thread frame after
        // one is handled, so a quick double tap reaches onClick once. Each listener passes the
        // clicked view on, so the activity has to tell the four apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_collect, "field 'mTvCollect' and method 'onClick'");
        target.mTvCollect = Utils.castView(view, R.id.tv_collect, "field 'mTvCollect'", TextView.class);
        tvCollectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvCollectNum = Utils.findRequiredViewAsType(source, R.id.tv_collect_num, "field 'mTvCollectNum'", TextView.class);
        target.mTvBrandInfo = Utils.findRequiredViewAsType(source, R.id.tv_brand_info, "field 'mTvBrandInfo'", TextView.class);
        target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'mTv1'", TextView.class);
        target.mTv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'mTv2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_showmore, "field 'mIvShowmore' and method 'onClick'");
        target.mIvShowmore = Utils.castView(view, R.id.iv_showmore, "field 'mIvShowmore'", ImageView.class);
        ivShowmoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_brand_empty, "field 'llContent'", LinearLayout.class);
        target.mTvT1 = Utils.findRequiredViewAsType(source, R.id.tv_t1, "field 'mTvT1'", TextView.class);
        // Returned as View without a cast, so these two fields hold plain Views rather than a text
        // type.
        target.mTvD2 = Utils.findRequiredView(source, R.id.tv_d2, "field 'mTvD2'");
        target.mTvD1 = Utils.findRequiredView(source, R.id.tv_d1, "field 'mTvD1'");
        target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_more, "field 'mTvMore' and method 'onClick'");
        target.mTvMore = Utils.castView(view, R.id.tv_more, "field 'mTvMore'", TextView.class);
        tvMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Kept in a local before super.unbind() so the nulling below still reaches the activity
        // even if the base class clears this.target.
        T target = this.target;
        super.unbind();

        // After this every bound field is null, so code that touches a view after unbind fails at
        // once instead of working on a detached layout.
        target.mIvLogo = null;
        target.mIvPublicity = null;
        target.mTvBrname = null;
        target.mTvCount = null;
        target.mRvNew = null;
        target.mErrorLayout = null;
        target.mTvCollect = null;
        target.mTvCollectNum = null;
        target.mTvBrandInfo = null;
        target.mTv1 = null;
        target.mTv2 = null;
        target.mIvShowmore = null;
        target.llContent = null;
        target.mTvT1 = null;
        target.mTvD2 = null;
        target.mTvD1 = null;
        target.mTvEmpty = null;
        target.mTvMore = null;

        // Listeners come off through the kept references because the target's fields were just
        // nulled. unbind must run at most once, since these references are null after the first
        // call.
        errorLayoutView.setOnClickListener(null);
        errorLayoutView = null;
        tvCollectView.setOnClickListener(null);
        tvCollectView = null;
        ivShowmoreView.setOnClickListener(null);
        ivShowmoreView = null;
        tvMoreView.setOnClickListener(null);
        tvMoreView = null;
    }

    /**
     * Held only so unbind can detach the click listeners set in the constructor.
     */
    private View errorLayoutView;
    private View tvCollectView;
    private View ivShowmoreView;
    private View tvMoreView;
}
