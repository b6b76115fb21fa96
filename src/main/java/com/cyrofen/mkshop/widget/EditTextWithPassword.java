/*
 * A password field with an eye icon in the right compound-drawable slot that switches between
 * hidden and plain text. setPasswordShown keeps the flag, the transformation method and the icon's
 * alpha in step. The constructor starts hidden, and each finished tap on the icon flips the state.
 */
package com.cyrofen.mkshop.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 密码输入框：默认隐藏密码，点击右侧的眼睛图标在显示和隐藏之间切换（隐藏时图标变淡）。
 */
public class EditTextWithPassword extends AppCompatEditText {
    private Drawable mEyeDrawable;
    private boolean isPasswordShown;

    public EditTextWithPassword(Context context) {
        this(context, null);
    }

    public EditTextWithPassword(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Mutated so the alpha change does not reach other users of the same system drawable.
        mEyeDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_view).mutate();
        int size = (int) getTextSize();
        // The icon is a square of the text size, so the tappable width checked in onTouchEvent
        // equals the text size.
        mEyeDrawable.setBounds(0, 0, size, size);
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], mEyeDrawable, drawables[3]);
        setPasswordShown(false);
    }

    private void setPasswordShown(boolean shown) {
        isPasswordShown = shown;
        setTransformationMethod(shown ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        // 255 is fully opaque; 100 of 255 dims the icon to about 40% while the text is hidden.
        mEyeDrawable.setAlpha(shown ? 255 : 100);
        // Changing the transformation moves the cursor to the start; it is put back at the end.
        setSelection(length());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the horizontal position is checked, so a tap anywhere in that right strip toggles,
        // whatever its height.
        if (event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - mEyeDrawable.getBounds().width()) {
            setPasswordShown(!isPasswordShown);
        }
        return super.onTouchEvent(event);
    }
}
