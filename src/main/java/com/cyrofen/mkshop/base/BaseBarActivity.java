/*
 * Base for pages whose title bar is the ActionBar: it turns on the up arrow and routes it to
 * back(), which subclasses may override. It also shares a tag-keyed loading dialog fragment, a
 * dial-confirmation dialog and a login-status check that either passes, sends the user to login,
 * or shows a dialog pointing to the verification page.
 */
package com.cyrofen.mkshop.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.fragment.LoadingFragment;
import com.cyrofen.mkshop.model.GlobalModel;
import com.cyrofen.mkshop.router.RouterUtil;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;

/**
 * 带返回标题栏的页面：标题栏即 ActionBar，显示页面的 label，左侧返回。
 */
public abstract class BaseBarActivity extends BaseActivity {
    /**
     * Fragment tag used to find an already shown loading fragment, so show and hide reach the same
     * instance.
     */
    private static final String LOADING = "loading";
    protected NormalAlertDialog checkLoginStatusDialog;
    private NormalAlertDialog callPhoneDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Themes without an ActionBar return null here, so the up arrow is set only when one
        // exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            back();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** 标题栏返回 */
    protected void back() {
        finish();
    }

    protected void showLoadingFragment() {
        // Reusing the tagged fragment avoids stacking a second spinner when show is called twice.
        LoadingFragment loadingFragment = (LoadingFragment) getSupportFragmentManager().findFragmentByTag(LOADING);
        // DialogFragment.show throws IllegalStateException once the activity state is saved; that
        // case is swallowed and no spinner appears.
        try {
            if (loadingFragment == null) {
                LoadingFragment.newInstance().show(getSupportFragmentManager(), LOADING);
            } else if (!loadingFragment.isAdded()) {
                loadingFragment.show(getSupportFragmentManager(), LOADING);
            }
        } catch (IllegalStateException e) {
        }
    }

    protected void hideLoadingFragment() {
        LoadingFragment loadingFragment = (LoadingFragment) getSupportFragmentManager().findFragmentByTag(LOADING);
        if (loadingFragment != null) {
            // dismissAllowingStateLoss lets hiding work even after the state is saved, where a
            // plain dismiss would throw.
            loadingFragment.dismissAllowingStateLoss();
        }
    }

    /** 拨打电话对话框 */
    protected NormalAlertDialog showCallPhoneDialog(final String phone) {
        // The dialog is built but not shown; the caller calls show on the returned instance.
        callPhoneDialog = new NormalAlertDialog.Builder(this).setWidth(0.68f).setHeight(0.16f)
                .setTitleVisible(false).setContentText(phone)
                .setContentTextColor(R.color.mk_text2).setLeftButtonText("取消")
                .setLeftButtonTextColor(R.color.mk_text3).setRightButtonText("呼叫")
                .setRightButtonTextColor(R.color.mk_orange).setOnclickListener(new DialogOnClickListener() {
                    @Override
                    public void clickLeftButton(View view) {
                        callPhoneDialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(View view) {
                        callPhoneDialog.dismiss();
                        // ACTION_DIAL only opens the dialer with the number filled in; the user
                        // still places the call.
                        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                    }
                }).build();
        return callPhoneDialog;
    }

    /** 检查用户登录状态
     * @param isShowDialog 为 true 时不弹出对话框 */
    protected boolean checkLoginStatusDialog(boolean isShowDialog) {
        // These defaults remain for any status outside the cases below: empty text and both
        // buttons labelled with the same cancel text.
        String dialogContent = "", dialogLeft = "取消", dialogRight = "取消";
        switch (GlobalModel.loginStatus(this)) {
            case "1"://已登陆且已认证
                return true;
            case "2":
            case "3":
                dialogContent = getString(R.string.mk_loginstatus_1);
                dialogLeft = "试采一下";
                dialogRight = "认证详情";
                break;
            // Status "4" changes only the text and keeps the default button labels.
            case "4":
                dialogContent = getString(R.string.mk_loginstatus_2);
                break;
            case "5":
            case "6":
                dialogContent = getString(R.string.mk_loginstatus_3);
                dialogLeft = "试采一下";
                dialogRight = "认证详情";
                break;
            case "-1"://未登陆
                RouterUtil.open(this, "cyrofen://login");
                return false;
            case "7"://试采
                dialogContent = getString(R.string.mk_loginstatus_4);
                dialogLeft = "试采一下";
                dialogRight = "我要认证";
                break;
        }
        // With isShowDialog true, every status except "-1" returns true here without a dialog;
        // e.g. status "7" returns true, while with false it shows the trial dialog and returns
        // false.
        if (isShowDialog) {
            return true;
        }
        // Kept in a protected field so the listener, and subclasses, can dismiss it.
        checkLoginStatusDialog = new NormalAlertDialog.Builder(this).setWidth(0.68f).setHeight(0.16f)
                .setTitleVisible(false).setContentText(dialogContent)
                .setContentTextColor(R.color.mk_text2).setLeftButtonText(dialogLeft)
                .setLeftButtonTextColor(R.color.mk_text3).setRightButtonText(dialogRight)
                .setRightButtonTextColor(R.color.mk_orange).setOnclickListener(new DialogOnClickListener() {
                    @Override
                    public void clickLeftButton(View view) {//去试采
                        checkLoginStatusDialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(View view) {//去认证
                        checkLoginStatusDialog.dismiss();
                        RouterUtil.open(BaseBarActivity.this, "cyrofen://authinfo");
                    }
                }).build();
        checkLoginStatusDialog.show();
        return false;
    }

    /** 检查用户登录状态 */
    protected boolean checkLoginStatusDialog() {
        // Default form: shows the dialog for any status other than "1" and "-1".
        return checkLoginStatusDialog(false);
    }
}
