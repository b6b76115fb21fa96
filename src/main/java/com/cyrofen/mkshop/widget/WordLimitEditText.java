/*
 * Combines a text field with a counter label showing how many characters were typed out of a
 * 50-character cap. The constructors inflate the layout into this view, bind the two child views,
 * draw the first count and attach a watcher. After each edit, the watcher trims any overflow and
 * refreshes the counter.
 */
package com.cyrofen.mkshop.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrofen.mkshop.R;

public class WordLimitEditText extends RelativeLayout{
    @BindView(R.id.tv_prompt)
    TextView tvPrompt;
    @BindView(R.id.et_content)
    EditText etContent;
    /**
     * Character cap shared by the trimming loop and the counter text.
     */
    private int MaxNum = 50;


    public WordLimitEditText(Context context) {
        this(context, null);
    }

    public WordLimitEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WordLimitEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.word_limit_edittext,this);
        // Inflation must come before binding, and binding before setLeftCount, because the bound
        // fields stay null until ButterKnife.bind fills them.
        ButterKnife.bind(this);
        setLeftCount();
        etContent.addTextChangedListener(mTextWatcher);
    }


    private void setLeftCount() {
        // The expression reduces to the typed count, so 12 typed characters show as 12/50.
        tvPrompt.setText(MaxNum - (MaxNum - getInputCount()) + "/" + MaxNum);
    }

    private long getInputCount() {
        return etContent.getText().length();
    }


    private TextWatcher mTextWatcher = new TextWatcher() {
        private int editStart;
        private int editEnd;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // 先去掉监听器，否则会出现栈溢出
            editStart = etContent.getSelectionStart();
            editEnd = etContent.getSelectionEnd();
            etContent.removeTextChangedListener(mTextWatcher);
            // Each pass removes the character just before the cursor and moves the cursor back
            // one. With 52 characters and the cursor at 52, it deletes index 51, then index 50,
            // leaving 50.
            while (s.toString().length() > MaxNum) { // 当输入字符个数超过限制的大小时，进行截断操作
                s.delete(editStart - 1, editEnd);
                editStart--;
                editEnd--;
            }
            etContent.addTextChangedListener(mTextWatcher);// etContent的内容改变之后会重新回调这个方法
            // Runs after trimming, so the label reflects the shortened text.
            setLeftCount();
        }
    };
}
