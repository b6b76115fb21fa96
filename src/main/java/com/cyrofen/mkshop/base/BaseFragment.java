/*
 * Base fragment that ties each view's lifetime to request cleanup, shows and hides a shared
 * loading dialog, gates actions on the stored login status, and offsets toolbars below the status
 * bar. The onCreateView and onDestroyView calls bracket one cycle: a new subscription container
 * and image-loader registration on entry, and their release on exit. Subclasses build their view
 * in onNewCreateView and register pending requests through addCancelRequest while the view exists.
 */
package com.cyrofen.mkshop.base;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.eme.glideutil.CommonImageLoader;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.fragment.LoadingFragment;
import com.cyrofen.mkshop.model.GlobalModel;
import com.cyrofen.mkshop.router.RouterUtil;
import com.cyrofen.mkshop.widget.banner.StatusBarUtil;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseFragment extends Fragment {
    /**
     * Tag shared by the show and hide methods so both find the same loading dialog in the child
     * fragment manager.
     */
    private static final String LOADING = "loading";
    protected NormalAlertDialog checkLoginStatusDialog;
    /**
     * 用来取消网络请求
     */
    private CompositeSubscription mSubscription;

    protected abstract View onNewCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new container is made on every view creation because the previous one was unsubscribed
        // in onDestroyView. It is created before onNewCreateView so subclasses can register
        // requests during view creation.
        mSubscription = new CompositeSubscription();
        CommonImageLoader.getInstance().addGlideRequests(getActivity());
        return onNewCreateView(inflater, container, savedInstanceState);
    }


    public abstract void doSomething(boolean isUserVisible);

    /**
     * Null subscriptions are ignored. Before the first onCreateView the container is still null,
     * so this must only be called once a view has been created.
     */
    public void addCancelRequest(Subscription subscription) {
        if (subscription != null)
            mSubscription.add(subscription);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels every request registered since the matching onCreateView.
        mSubscription.unsubscribe();
        CommonImageLoader.getInstance().removeGlideRequests(getActivity());
    }

    protected void showLoadingFragment() {
        LoadingFragment loadingFragment = (LoadingFragment) getChildFragmentManager().findFragmentByTag(LOADING);
        // The show transaction can throw IllegalStateException, for example after the state has
        // been saved; the dialog is then simply not shown.
        try {
            if (loadingFragment == null) {
                LoadingFragment.newInstance().show(getChildFragmentManager(), LOADING);
            } else if (!loadingFragment.isAdded()) {
                loadingFragment.show(getChildFragmentManager(), LOADING);
            }
        } catch (IllegalStateException e) {
        }
    }

    protected void hideLoadingFragment() {
        LoadingFragment loadingFragment = (LoadingFragment) getChildFragmentManager().findFragmentByTag(LOADING);
        if (loadingFragment != null) {
            // Allowing state loss lets the dialog be hidden even after the state has been saved.
            loadingFragment.dismissAllowingStateLoss();
        }
    }

    /** 检查用户登录状态
    * @param isShowDialog 为 true 时不弹出对话框 */
    protected boolean checkLoginStatusDialog(boolean isShowDialog) {
        // These defaults stay in effect for status "4" and for any status not listed, so both
        // buttons read "取消".
        String dialogContent = "", dialogLeft = "取消", dialogRight = "取消";

        boolean checkResult = true;
        String has_auth = GlobalModel.loginStatus(getContext());
        switch (has_auth) {
            case "1"://已登陆且已认证
                // Fully authorised users pass with true no matter what the flag is.
                return checkResult;
            case "2":
            case "3":
                dialogContent = getResources().getString(R.string.mk_loginstatus_1);
                dialogLeft = "试采一下";
                dialogRight = "认证详情";
                break;
            case "4":
                dialogContent = getResources().getString(R.string.mk_loginstatus_2);
                break;
            case "5":
            case "6":
                dialogContent = getResources().getString(R.string.mk_loginstatus_3);
                dialogLeft = "试采一下";
                dialogRight = "认证详情";
                break;
            case "-1"://未登陆
                RouterUtil.open(getContext(),"cyrofen://login");
                // Guests are routed to login and get false no matter what the flag is.
                return !checkResult;
            case "7"://试采
                dialogContent = getResources().getString(R.string.mk_loginstatus_4);
                dialogLeft = "试采一下";
                dialogRight = "我要认证";

                break;
        }
        // Example: status "4" with the flag false shows mk_loginstatus_2 and returns false. With
        // the flag true, every status except "1" and "-1" returns true without a dialog.
        if (!isShowDialog) {
            LoginStatusDialog(dialogContent, dialogLeft, dialogRight,"0");
            return !checkResult;
        }
        return checkResult;

    }
    /** 检查用户登录状态 */
    protected boolean checkLoginStatusDialog() {
        //判断是否登录和认证，未登录、未认证/已登录末认证/认证失败弹框
        return checkLoginStatusDialog(false);
    }
    /** 显示登录状态对话框 */
    private void LoginStatusDialog(String dialogContent, String dialogLeft, String dialogRight,final String type) {
        // The dialog is kept in a field so the click handlers can dismiss it. Each call replaces
        // the reference with a new dialog.
        checkLoginStatusDialog = new NormalAlertDialog.Builder(getActivity()).setWidth(0.68f).setHeight(0.16f)
                .setTitleVisible(false).setContentText(dialogContent)
                .setContentTextColor(R.color.mk_text2).setLeftButtonText(dialogLeft)
                .setLeftButtonTextColor(R.color.mk_text3).setRightButtonText(dialogRight)
                .setRightButtonTextColor(R.color.mk_orange).setOnclickListener(new DialogOnClickListener() {
                    @Override
                    public void clickLeftButton(View view) {//去试采
                        checkLoginStatusDialog.dismiss();
                        if (type=="1"){
                            RouterUtil.open(getContext(), "cyrofen://homepagecustom?tid=737&title=试采专区");
                        }
                    }
                    @Override
                    public void clickRightButton(View view) {//去认证
                        checkLoginStatusDialog.dismiss();
                        // Whatever the label says, the right button always dismisses the dialog
                        // and then routes to the authentication info page.
                        RouterUtil.open(getContext(), "cyrofen://authinfo");
                    }
                }).build();
        checkLoginStatusDialog.show();
    }

    /**
     * On API 21 and above, this pushes the view down by the status-bar height; on older versions
     * it does nothing. The existing params must be FrameLayout params or the cast fails. Missing
     * params are replaced by match-parent params.
     */
    public void setTopMarginForStatus(View toolbar){
        if (Build.VERSION.SDK_INT >= 21){
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) toolbar.getLayoutParams();
            if (params==null){
                params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            }
            params.topMargin = StatusBarUtil.getStatusBarHeight(getContext());
            toolbar.setLayoutParams(params);
        }
    }
}
