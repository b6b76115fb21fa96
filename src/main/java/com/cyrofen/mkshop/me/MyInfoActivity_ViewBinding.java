/*
 * Wires MyInfoActivity's seven view fields to the inflated layout and routes clicks on its three
 * rows to the single onViewClicked handler, which tells them apart by view id. The clickable rows
 * are also held here so unbind can remove their listeners before clearing the activity's fields.
 */
package com.cyrofen.mkshop.me;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity_ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyInfoActivity_ViewBinding<T extends MyInfoActivity> extends BaseBarActivity_ViewBinding<T> {
    private View photoView;
    private View shnameView;
    private View shmobileView;

    @UiThread
    public MyInfoActivity_ViewBinding(final T target, View view) {
        super(target, view);
        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type; the quoted text names the field in that error.
        target.mCivPhoto = Utils.findRequiredViewAsType(view, R.id.civ_photo, "field 'mCivPhoto'", CircleImageView.class);

        View view1 = Utils.findRequiredView(view, R.id.rl_photo, "field 'mRlPhoto' and method 'onViewClicked'");
        target.mRlPhoto = Utils.castView(view1, R.id.rl_photo, "field 'mRlPhoto'", RelativeLayout.class);
        photoView = view1;
        // Each row gets its own debouncing listener, and each passes the clicked view on so the
        // handler's id switch picks the action.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvShopId = Utils.findRequiredViewAsType(view, R.id.tv_shop_id, "field 'mTvShopId'", TextView.class);
        target.mTvShname = Utils.findRequiredViewAsType(view, R.id.tv_shname, "field 'mTvShname'", TextView.class);
        View view2 = Utils.findRequiredView(view, R.id.rl_shname, "field 'mRlShname' and method 'onViewClicked'");
        target.mRlShname = Utils.castView(view2, R.id.rl_shname, "field 'mRlShname'", RelativeLayout.class);
        shnameView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvShmobile = Utils.findRequiredViewAsType(view, R.id.tv_shmobile, "field 'mTvShmobile'", TextView.class);
        View view3 = Utils.findRequiredView(view, R.id.rl_shmobile, "field 'mRlShmobile' and method 'onViewClicked'");
        target.mRlShmobile = Utils.castView(view3, R.id.rl_shmobile, "field 'mRlShmobile'", RelativeLayout.class);
        shmobileView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Read into a local before super.unbind() runs, so the clearing below still reaches the
        // activity.
        T target = this.target;
        super.unbind();
        target.mCivPhoto = null;
        target.mRlPhoto = null;
        target.mTvShopId = null;
        target.mTvShname = null;
        target.mRlShname = null;
        target.mTvShmobile = null;
        target.mRlShmobile = null;
        // Listeners are detached first, so late clicks can no longer reach an activity whose view
        // fields are now null.
        photoView.setOnClickListener(null);
        photoView = null;
        shnameView.setOnClickListener(null);
        shnameView = null;
        shmobileView.setOnClickListener(null);
        shmobileView = null;
    }
}
