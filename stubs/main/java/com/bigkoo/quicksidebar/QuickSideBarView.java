/* Stand-in for the QuickSideBar library: a vertical A-Z and # index that reports the letter under the finger. */
package com.bigkoo.quicksidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.bigkoo.quicksidebar.listener.OnQuickSideBarTouchListener;

import java.util.ArrayList;
import java.util.List;

public class QuickSideBarView extends View {
    private final List<String> mLetters = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnQuickSideBarTouchListener mListener;
    private int mChoose = -1;

    public QuickSideBarView(Context context) {
        this(context, null);
    }

    public QuickSideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (char c = 'A'; c <= 'Z'; c++) {
            mLetters.add(String.valueOf(c));
        }
        mLetters.add("#");
        mPaint.setTextAlign(Paint.Align.CENTER);
        // Letters are a fixed A to Z plus # and the text a fixed 12sp, grey or black when chosen;
        // attrs only reach super here, whereas the library's view reads its colours and sizes from
        // XML attributes and offers setLetters.
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, context.getResources().getDisplayMetrics()));
    }

    public void setOnQuickSideBarTouchListener(OnQuickSideBarTouchListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = getHeight() / (float) mLetters.size();
        for (int i = 0; i < mLetters.size(); i++) {
            mPaint.setColor(i == mChoose ? Color.BLACK : Color.GRAY);
            float baseline = itemHeight * i + itemHeight / 2 - (mPaint.descent() + mPaint.ascent()) / 2;
            canvas.drawText(mLetters.get(i), getWidth() / 2f, baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float y = event.getY();
        int index = (int) (y / getHeight() * mLetters.size());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (event.getAction() == MotionEvent.ACTION_DOWN && mListener != null) {
                    mListener.onLetterTouching(true);
                }
                if (index != mChoose && index >= 0 && index < mLetters.size()) {
                    mChoose = index;
                    if (mListener != null) {
                        mListener.onLetterChanged(mLetters.get(index), index, y);
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mChoose = -1;
                invalidate();
                if (mListener != null) {
                    mListener.onLetterTouching(false);
                }
                return true;
            default:
                return true;
        }
    }
}
