/*
 * Adds a clear icon at the right end of an edit field that shows only while there is text and
 * empties the field when tapped. A text watcher calls updateDelDrawable after every change to put
 * the icon in or take it out of the right compound-drawable slot. onTouchEvent checks that slot
 * first, so taps count only while the icon is shown.
 */
package com.cyrofen.mkshop.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 带删除按钮的输入框：有文字时右侧显示删除图标，点击图标清空文字。
 */
public class EditTextWithDel extends AppCompatEditText {
    private Drawable mDelDrawable;

    public EditTextWithDel(Context context) {
        this(context, null);
    }

    public EditTextWithDel(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDelDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        // The icon is a square as wide as the text size in pixels, so 42 px text gives a 42×42
        // icon.
        int size = (int) getTextSize();
        mDelDrawable.setBounds(0, 0, size, size);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateDelDrawable();
            }
        });
        // Also run once here, because text set from the layout arrives in the super constructor
        // before the watcher exists.
        updateDelDrawable();
    }

    private void updateDelDrawable() {
        // The left, top and bottom drawables set in the layout are kept.
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], length() > 0 ? mDelDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A tap that ends on the icon, which sits inside the right padding, clears the text.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] == mDelDrawable
                && event.getX() >= getWidth() - getPaddingRight() - mDelDrawable.getBounds().width()) {
            setText("");
        }
        // The event still reaches the base class, so the tap also focuses the field and moves the
        // cursor.
        return super.onTouchEvent(event);
    }
}
