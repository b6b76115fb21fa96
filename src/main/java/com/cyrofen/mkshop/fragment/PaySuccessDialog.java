/*
 * Shows a centered popup after payment with a gift image, a hint and buttons, all driven by a
 * PaySuccessModel carried in the fragment arguments. newInstance stores the model in the arguments
 * and the share callback in a static field, and onCreate reads the model back. getCustomView binds
 * the views, and initView picks the visible buttons and the hint from the login status and the
 * model's flags. onClick then opens the auth route or the model's URL, hands the model to the
 * share callback, or dismisses.
 */
package com.cyrofen.mkshop.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dreamiii.bottomsheet.BottomSheetFragment;
import com.eme.glideutil.GlideApp;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.model.GlobalModel;
import com.cyrofen.mkshop.model.PaySuccessModel;
import com.cyrofen.mkshop.router.RouterUtil;

public class PaySuccessDialog extends BottomSheetFragment implements View.OnClickListener {

    /**
     * Bundle key written by newInstance and read back in onCreate.
     */
    private static final String PAY_SUCCESS = "pay_success";
    public ImageView mIvgift;
    public TextView mTvgift;
    public TextView mTvHint;
    public TextView mBtnAuth;
    public TextView mBtnShare;
    public TextView mBtnDetail;
    public ImageView mIvClose;
    public PaySuccessModel mPaySuccessModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on newInstance having set the arguments; without them getArguments() is null and
        // this throws.
        mPaySuccessModel = (PaySuccessModel) getArguments().getSerializable(PAY_SUCCESS);
    }

    @Override
    protected View getCustomView() {
        View view = setCustomView(R.layout.fragment_pay_success);
        mIvgift = (ImageView) view.findViewById(R.id.iv_gift);
        mTvgift = (TextView) view.findViewById(R.id.tv_gift);
        mTvHint = (TextView) view.findViewById(R.id.tv_hint);
        mBtnAuth = (TextView) view.findViewById(R.id.btn_auth);
        mBtnShare = (TextView) view.findViewById(R.id.btn_share);
        mBtnDetail = (TextView) view.findViewById(R.id.btn_detail);
        mIvClose = (ImageView) view.findViewById(R.id.iv_close);

        // Runs after every field above is bound, because initView reads them all.
        initView();
        return view;
    }

    private void initView() {

        GlideApp.with(getContext()).load(R.mipmap.pay_success_gift).into(mIvgift);
        // The auth button hides when the login status is "1" or "-1", or when isauth is anything
        // but "1". When isshare is not "1" in this branch, neither the share button nor the hint
        // is touched, so both keep their layout defaults.
        if (GlobalModel.loginStatus(getContext()).equals("1") ||
                GlobalModel.loginStatus(getContext()).equals("-1") ||
                !mPaySuccessModel.isauth.equals("1")) {
            mBtnAuth.setVisibility(View.GONE);
            if (mPaySuccessModel.isshare.equals("1")) {
                mBtnAuth.setVisibility(View.GONE);
                mBtnShare.setVisibility(View.VISIBLE);
                mTvHint.setText(
                        "分享好友，认证通过即可领取！\n" +
                                "礼包无限叠加\n"
                );
            }
        } else {
            // Verification is still open here, and isshare chooses between a hint naming both ways
            // to claim and a hint naming verification only.
            mBtnAuth.setVisibility(View.VISIBLE);
            if (mPaySuccessModel.isshare.equals("1")) {
                mBtnShare.setVisibility(View.VISIBLE);
                mTvHint.setText(
                        "认证审核通过，即可领取！\n" +
                                "分享好友，认证通过也即可领取哦~\n" +
                                "礼包无限叠加"
                );
            } else {
                mBtnShare.setVisibility(View.GONE);
                mTvHint.setText("认证审核通过，即可领取！");
            }
        }

        mBtnAuth.setOnClickListener(this);
        mBtnShare.setOnClickListener(this);
        mBtnDetail.setOnClickListener(this);
        mIvClose.setOnClickListener(this);


    }

    @Override
    protected void setListener(View view) {
    }

    /**
     * The callback lives in a static field, not the arguments, so every instance shares it and the
     * latest call replaces it.
     */
    public static PaySuccessDialog newInstance(PaySuccessModel paySuccessModel, CallBackValue callBackValue) {
        PaySuccessDialog fragment = new PaySuccessDialog();
        sCallBackValue = callBackValue;
        Bundle args = new Bundle();
        args.putSerializable(PAY_SUCCESS, paySuccessModel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                // Close uses the state-loss variant and does not throw after the host saved its
                // state; auth and detail use plain dismiss.
                dismissAllowingStateLoss();
                break;
            case R.id.btn_auth:
                dismiss();
                RouterUtil.open(v.getContext(), "cyrofen://authinfo");
                break;
            case R.id.btn_share:
                // Share keeps the dialog open.
                if (sCallBackValue != null) {
                    sCallBackValue.sendMessage(mPaySuccessModel);
                }
                break;
            case R.id.btn_detail:
                dismiss();
                RouterUtil.open(getContext(),mPaySuccessModel.murl);
                break;
        }
    }

    public static CallBackValue sCallBackValue;

    public interface CallBackValue {
        void sendMessage(PaySuccessModel paySuccessModel);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    @Override
    protected void dialogPosition(Window dialogWindow) {
        // Resets the y offset to 0 so the centered window is not shifted.
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.y = 0;
        dialogWindow.setAttributes(lp);
    }
}
