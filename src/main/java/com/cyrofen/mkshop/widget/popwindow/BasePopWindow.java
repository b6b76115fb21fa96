/*
 * Base for popup menus: inflates a layout as the content, keeps the activity and anchor for
 * subclasses, and makes the popup focusable and dismissible by an outside touch.
 */
package com.cyrofen.mkshop.widget.popwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 弹出菜单：内容来自布局 layoutId，挂在 anchorView 上；点外面可关闭。
 * 子类在 findView 里取控件、在 setListener 里设点击（自身就是点击监听），用 show 显示。
 */
public abstract class BasePopWindow extends PopupWindow implements View.OnClickListener {
    protected Activity mActivity;
    protected View mAnchorView;

    public BasePopWindow(Activity activity, int layoutId, View anchorView, int width, int height) {
        super(LayoutInflater.from(activity).inflate(layoutId, null), width, height);
        mActivity = activity;
        mAnchorView = anchorView;
        setFocusable(true);
        setOutsideTouchable(true);
        // A background is what lets a touch outside dismiss the window.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Called from this constructor, before subclass field initializers run; findView comes
        // first so setListener can use the views it found.
        findView();
        setListener();
    }

    protected View getViewById(int id) {
        return getContentView().findViewById(id);
    }

    protected abstract void findView();

    protected abstract void setListener();

    public abstract void show();
}
