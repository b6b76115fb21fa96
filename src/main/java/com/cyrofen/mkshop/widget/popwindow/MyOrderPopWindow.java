/*
 * Shows a popup menu of three order entries tied to an anchor view. The base class receives the
 * layout and the anchor, and findView and setListener wire the three rows to onClick. The
 * crowdfunding row shows a centered toast, and the train and join rows route to their order
 * screens. The popup is dismissed after any of these clicks.
 */
package com.cyrofen.mkshop.widget.popwindow;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.widget.CustomToast;
import com.github.mzule.activityrouter.router.Routers;

public class MyOrderPopWindow extends BasePopWindow {
    private LinearLayout llCrowfunding,llTrain,llJoin;

    public MyOrderPopWindow(Activity activity, View view) {
        super(activity, R.layout.mk_myorder_popupwindow, view, ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void findView() {
        llCrowfunding= (LinearLayout) getViewById(R.id.ll_crowfunding);
        llTrain= (LinearLayout) getViewById(R.id.ll_train);
        llJoin= (LinearLayout) getViewById(R.id.ll_join);
    }

    @Override
    protected void setListener() {
        llCrowfunding.setOnClickListener(this);
        llTrain.setOnClickListener(this);
        llJoin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_crowfunding:
                CustomToast.showToastCenter(mActivity,"暂未开放，敬请期待",Toast.LENGTH_SHORT);
                break;
            case R.id.ll_train:
                Routers.open(mActivity, "cyrofen://joinandtrainorder/train");
                break;
            case R.id.ll_join:
                Routers.open(mActivity, "cyrofen://joinandtrainorder/join");
                break;
        }
        dismiss();
    }

    @Override
    public void show() {
        int w = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        int h = mActivity.getWindowManager().getDefaultDisplay().getHeight();
        // Width is half the screen width minus 100 px, so a 1080 px screen gives 440.
        setWidth(w/2-100);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The x offset centers the popup under the anchor: a 200 px anchor and a 440 px popup give
        // (200 - 440) / 2 = -120.
        showAsDropDown(mAnchorView, (mAnchorView.getWidth() - getWidth()) / 2, 0);
    }

    public void showAtDropDownCenter(View parent) {
        // A parent that is GONE has no on-screen position to measure, so the popup is placed at
        // 0,0 instead.
        if (parent.getVisibility() == View.GONE) {
            showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
        } else {
            int[] location = new int[2];
            parent.getLocationOnScreen(location);
            // Aligns the popup's right edge with the parent's right edge and its top with the
            // parent's bottom.
            showAtLocation(parent, Gravity.NO_GRAVITY, location[0] + parent.getWidth() - getWidth(), location[1] + parent.getHeight());
        }
    }
}
