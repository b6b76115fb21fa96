package com.cyrofen.mkshop.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.net.ShoppingClient;
import com.cyrofen.mkshop.widget.CustomToast;

import rx.Subscription;

/**
 * 从屏幕底部弹出、与屏幕同宽的对话框（选规格等），可把选好的商品加入购物车。
 */
public class BottomDialogFragment extends DialogFragment {
    /** 由子类从参数读出，决定显示哪些按钮 */
    protected int type;
    /** 子类的根视图 */
    protected View view;
    private Subscription mSubscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // A plain background replaces the dialog frame and its insets, so the content spans the
        // full width.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }

    protected void close() {
        // An add-to-cart answer may close the dialog after the screen has saved its state.
        dismissAllowingStateLoss();
    }

    /**
     * 加入购物车；成功后通知购物车数量已变（"cartnum" 广播）并关闭对话框。
     *
     * @param info 购物车条目列表的 JSON
     */
    protected void addShopCart(String info) {
        mSubscription = ShoppingClient.addShopcart(info, new OnRequestCallback<Integer>() {
            @Override
            protected void onResponse(Integer data) {
                CustomToast.showToastCenter(getContext(), "加入购物车成功", Toast.LENGTH_SHORT);
                getContext().sendBroadcast(new Intent("cartnum"));
                close();
            }

            @Override
            protected void onFailed(String code, String message) {
                CustomToast.showToastCenter(getContext(), message, Toast.LENGTH_SHORT);
            }

            @Override
            protected void onException(String message) {
                CustomToast.showToastCenter(getContext(), R.string.internet_error, Toast.LENGTH_SHORT);
            }

            @Override
            protected void onFinish() {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The answer of a request still running would reach a dialog that is gone.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }
}
