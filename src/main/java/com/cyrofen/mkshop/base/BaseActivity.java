/*
 * Common base for the app's activities: it collects request subscriptions so they are all
 * cancelled when the activity is destroyed, and offers a login check that sends a logged-out user
 * to the login route or asks an unverified user to go to verification.
 */
package com.cyrofen.mkshop.base;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.model.GlobalModel;
import com.cyrofen.mkshop.router.RouterUtil;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseActivity extends AppCompatActivity {
    protected final String TAG = getClass().getSimpleName();
    /**
     * 用来取消网络请求
     */
    private CompositeSubscription mSubscription = new CompositeSubscription();
    private NormalAlertDialog loginStatusDialog;

    public void addCancelRequest(Subscription subscription) {
        // Null is ignored, so a caller may pass a subscription it did not create.
        if (subscription != null)
            mSubscription.add(subscription);
    }

    /**
     * 检查用户能否浏览该类型（doctype）的资料：已认证返回 true；未登录去登录；否则提示去认证
     */
    protected boolean checkLoginStatusDialog(String doctype) {
        // Status "1" passes, "-1" goes to login, and every other value, including ones not listed
        // here, gets the verification dialog.
        String loginStatus = GlobalModel.loginStatus(this);
        if (loginStatus.equals("1")) {
            return true;
        }
        if (loginStatus.equals("-1")) {
            RouterUtil.open(this, "cyrofen://login");
            return false;
        }
        // The dialog is kept in a field because its own click listener has to dismiss it; doctype
        // "4" picks the video wording, anything else the document wording.
        loginStatusDialog = new NormalAlertDialog.Builder(this).setWidth(0.68f).setHeight(0.16f)
                .setTitleVisible(false)
                .setContentText("4".equals(doctype) ? "哎呀，该视频需要认证才可以浏览" : "哎呀，该文档需要认证才可以浏览")
                .setContentTextColor(R.color.mk_text2).setLeftButtonText("再想想")
                .setLeftButtonTextColor(R.color.mk_text3).setRightButtonText("去认证")
                .setRightButtonTextColor(R.color.mk_orange).setOnclickListener(new DialogOnClickListener() {
                    @Override
                    public void clickLeftButton(View view) {
                        loginStatusDialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(View view) {
                        loginStatusDialog.dismiss();
                        RouterUtil.open(BaseActivity.this, "cyrofen://authinfo");
                    }
                }).build();
        loginStatusDialog.show();
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing the composite cancels every added request; in RxJava 1 a subscription
        // added after this is unsubscribed at once.
        mSubscription.unsubscribe();
    }
}
