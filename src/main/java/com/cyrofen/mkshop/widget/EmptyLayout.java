/*
 * A placeholder showing a spinner and a message for page states, chosen by setErrorType. The
 * constructor builds both children in code and starts in the loading state. setErrorType hides the
 * whole layout for HIDE_LAYOUT, shows the spinner only for NETWORK_LOADING, and picks the message
 * text from the type. A click anywhere on the layout goes to the listener given to
 * setOnLayoutClickListener.
 */
package com.cyrofen.mkshop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyrofen.mkshop.R;

/**
 * 页面状态：网络错误、加载中、无数据、隐藏，以及未登录、试采、未认证、认证未通过的提示。
 * 点击整个布局由 setOnLayoutClickListener 处理（一般是重新加载）。
 */
public class EmptyLayout extends LinearLayout {
    public static final int NETWORK_ERROR = 1;
    public static final int NETWORK_LOADING = 2;
    public static final int NODATA = 3;
    public static final int HIDE_LAYOUT = 4;

    private ProgressBar mLoading;
    private TextView mMessage;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(getResources().getColor(R.color.white));
        mLoading = new ProgressBar(context);
        mMessage = new TextView(context);
        mMessage.setGravity(Gravity.CENTER);
        mMessage.setTextColor(getResources().getColor(R.color.mk_text2));
        addView(mLoading);
        addView(mMessage);
        setErrorType(NETWORK_LOADING);
    }

    public void setOnLayoutClickListener(OnClickListener listener) {
        setOnClickListener(listener);
    }

    public void setErrorType(int type) {
        // Visibility is set before the switch, so HIDE_LAYOUT and any unlisted type such as 5 keep
        // the previous message text; with 5 the layout stays visible with that old text.
        setVisibility(type == HIDE_LAYOUT ? GONE : VISIBLE);
        mLoading.setVisibility(type == NETWORK_LOADING ? VISIBLE : GONE);
        switch (type) {
            case NETWORK_ERROR:
                mMessage.setText(R.string.empty_network_error);
                break;
            case NETWORK_LOADING:
                mMessage.setText(R.string.empty_loading);
                break;
            case NODATA:
                mMessage.setText(R.string.empty_no_data);
                break;
            // Types 6 to 9 have no named constants and are passed as raw numbers; none of them
            // shows the spinner.
            case 6://未登录
                mMessage.setText(R.string.empty_not_login);
                break;
            case 7://试采
                mMessage.setText(R.string.mk_loginstatus_4);
                break;
            case 8://未认证
                mMessage.setText(R.string.mk_loginstatus_1);
                break;
            case 9://认证未通过
                mMessage.setText(R.string.mk_loginstatus_3);
                break;
            default:
                break;
        }
    }
}
