package com.dreamiii.bottomsheet;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog fragment shown as a sheet at the bottom of the screen. Subclasses give the content in
 * getCustomView (usually through setCustomView), wire it in setListener, and may move the window
 * in dialogPosition.
 */
public abstract class BottomSheetFragment extends DialogFragment {
    private LayoutInflater mInflater;
    private ViewGroup mContainer;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the dialog's title bar, so the content fills the sheet.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept so setCustomView, called from getCustomView, can inflate with them; outside
        // onCreateView it falls back to the context.
        mInflater = inflater;
        mContainer = container;
        View view = getCustomView();
        setListener(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is placed after super.onStart, when the dialog window exists.
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            // A transparent background lets the content's own background and shape show instead of
            // the dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogPosition(window);
        }
    }

    /** Inflates the given layout as the sheet's content. */
    protected View setCustomView(int layoutId) {
        LayoutInflater inflater = mInflater != null ? mInflater : LayoutInflater.from(getContext());
        // The container only supplies layout params; the fragment attaches the view itself.
        return inflater.inflate(layoutId, mContainer, false);
    }

    protected abstract View getCustomView();

    protected abstract void setListener(View view);

    /** Places the window at the bottom, full width. */
    protected void dialogPosition(Window dialogWindow) {
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Full width; the height is left as the window had it.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
    }
}
