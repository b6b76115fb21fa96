/*
 * Keeps the count only as the EditText's text and reads it back with getNum. The buttons work out
 * the next value, then either clamp it with showNum and warn, or write it with step. The text
 * watcher checks every write that is not flagged by mSetting, including steps. Bounds are checked
 * in a fixed order: max value, then inventory, then min. Writes made through showNum set mSetting,
 * so the watcher skips them and listeners do not hear them twice.
 */
package com.eme.numberpickerlibrary;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A count picker: a minus button, the number in an EditText and a plus button. The count stays
 * within [min, inventory]; a step or an entry past a bound puts the bound in the field and calls
 * the matching warning; an entry calls editListener, a step calls editListener and then
 * subListener or addListener.
 * Counts set with setCurrentNum call no listener.
 */
public class NumberPickerView extends LinearLayout {
    /**
     * Its text is the only place the count is stored.
     */
    public EditText mNumText;
    private TextView mSubButton;
    private TextView mAddButton;
    private int mMinDefaultNum = 0;
    /**
     * No method here changes it, so only counts that overflow int go past it.
     */
    private int mMaxValue = Integer.MAX_VALUE;
    private int mInventory = Integer.MAX_VALUE;
    /**
     * True only while showNum writes; afterTextChanged runs inside setText and returns early on
     * it.
     */
    private boolean mSetting;
    private OnClickInputListener mOnClickInputListener;

    public interface OnClickInputListener {
        void onWarningForInventory(int inventory);

        void onWarningMinInput(int minValue);

        void onWarningMaxInput(int maxValue);

        void subListener(int num);

        void addListener(int num);

        void editListener(int num);
    }

    public NumberPickerView(Context context) {
        this(context, null);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int size = dp(32);

        mSubButton = button("-");
        addView(mSubButton, new LayoutParams(size, size));

        mNumText = new EditText(context);
        mNumText.setInputType(InputType.TYPE_CLASS_NUMBER);
        mNumText.setGravity(Gravity.CENTER);
        mNumText.setSingleLine(true);
        mNumText.setPadding(0, 0, 0, 0);
        mNumText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Uses the min at construction time, which is 0; setMinDefaultNum does not update this
        // text.
        mNumText.setText(String.valueOf(mMinDefaultNum));
        addView(mNumText, new LayoutParams(dp(48), size));

        mAddButton = button("+");
        addView(mAddButton, new LayoutParams(size, size));

        mSubButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // getNum falls back to the min for empty or unparsable text. Example: an empty
                // field with min 1 gives 1 - 1 = 0 < 1, so the field shows 1 and a min warning is
                // sent.
                int num = getNum() - 1;
                if (num < mMinDefaultNum) {
                    showNum(mMinDefaultNum);
                    if (mOnClickInputListener != null) mOnClickInputListener.onWarningMinInput(mMinDefaultNum);
                } else {
                    // step's setText runs the watcher, which calls editListener(num) before
                    // subListener runs.
                    step(num);
                    if (mOnClickInputListener != null) mOnClickInputListener.subListener(num);
                }
            }
        });
        mAddButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Widened to long so that Integer.MAX_VALUE + 1 does not wrap to a negative value.
                // It becomes 2147483648, which is over mMaxValue and gets the max warning.
                long num = (long) getNum() + 1;
                if (!checkUpper(num)) {
                    // checkUpper returned false, so num is within both int bounds and the cast
                    // keeps it.
                    step((int) num);
                    if (mOnClickInputListener != null) mOnClickInputListener.addListener((int) num);
                }
            }
        });
        mNumText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is allowed while typing; getNum later reads it as the min.
                if (mSetting || s.length() == 0) {
                    return;
                }
                long num;
                try {
                    num = Long.parseLong(s.toString());
                } catch (NumberFormatException e) {
                    // TYPE_CLASS_NUMBER gives digits only, so a failed parse means a number too
                    // long for long. Example: "99999999999999999999" becomes Long.MAX_VALUE, so
                    // the field shows mMaxValue and the max warning is sent.
                    num = Long.MAX_VALUE;
                }
                if (checkUpper(num)) {
                    return;
                }
                // Checked after the upper bounds. Example: with min 1, typing "0" shows 1 and
                // sends the min warning instead of editListener.
                if (num < mMinDefaultNum) {
                    showNum(mMinDefaultNum);
                    if (mOnClickInputListener != null) mOnClickInputListener.onWarningMinInput(mMinDefaultNum);
                } else if (mOnClickInputListener != null) {
                    // num is at most mMaxValue, an int, so the cast keeps the value.
                    mOnClickInputListener.editListener((int) num);
                }
            }
        });
    }

    /** Largest count the stock allows. */
    public NumberPickerView setCurrentInventory(int inventory) {
        // The current text is not checked again; the next step or edit applies the new bound.
        mInventory = inventory;
        return this;
    }

    /** Smallest count. */
    public NumberPickerView setMinDefaultNum(int minDefaultNum) {
        mMinDefaultNum = minDefaultNum;
        return this;
    }

    /**
     * The value is shown as given, with no bound check.
     */
    public NumberPickerView setCurrentNum(int currentNum) {
        showNum(currentNum);
        return this;
    }

    public NumberPickerView setmOnClickInputListener(OnClickInputListener onClickInputListener) {
        mOnClickInputListener = onClickInputListener;
        return this;
    }

    /** Puts the bound in the field and warns when num is past the max value or the inventory. */
    private boolean checkUpper(long num) {
        // Max is tested before inventory, so when both are exceeded only the max warning is sent.
        if (num > mMaxValue) {
            showNum(mMaxValue);
            if (mOnClickInputListener != null) mOnClickInputListener.onWarningMaxInput(mMaxValue);
            return true;
        }
        if (num > mInventory) {
            showNum(mInventory);
            if (mOnClickInputListener != null) mOnClickInputListener.onWarningForInventory(mInventory);
            return true;
        }
        return false;
    }

    private int getNum() {
        try {
            return Integer.parseInt(mNumText.getText().toString());
        } catch (NumberFormatException e) {
            return mMinDefaultNum;
        }
    }

    /** A step of the buttons: the field changes as if typed, so editListener hears it too. */
    private void step(int num) {
        mNumText.setText(String.valueOf(num));
        // Keeps the cursor after the last digit.
        mNumText.setSelection(mNumText.getText().length());
    }

    private void showNum(int num) {
        // afterTextChanged runs during setText, so the flag is already set when it checks and is
        // cleared only afterwards.
        mSetting = true;
        mNumText.setText(String.valueOf(num));
        mNumText.setSelection(mNumText.getText().length());
        mSetting = false;
    }

    private TextView button(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return view;
    }

    private int dp(int value) {
        // Rounds to the nearest pixel. Example: at density 1.33125, 32 dp gives 42.6 + 0.5 = 43.1,
        // which becomes 43 px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
