/* Stand-in for the CircleProgress library: a ring filled to value out of 100, with the value in its centre. */
package com.littlejie.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Max is fixed at 100, and attrs reach only View, so none of the library view's own XML settings
 * (such as its max value, colors or sizes) apply here; a 3dp stroke and 12sp text are used
 * instead.
 */
public class CircleProgress extends View {
    private static final float MAX_VALUE = 100f;

    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int[] mGradientColors = {Color.GREEN, Color.YELLOW, Color.RED};
    private boolean mIsSweepGradient = true;
    private float mValue;

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, context.getResources().getDisplayMetrics()));
    }

    public void setGradientColors(int[] gradientColors) {
        mGradientColors = gradientColors;
        invalidate();
    }

    public void setmIsSweepGradient(boolean isSweepGradient) {
        mIsSweepGradient = isSweepGradient;
        invalidate();
    }

    public void setValue(float value) {
        mValue = Math.max(0, Math.min(value, MAX_VALUE));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = mArcPaint.getStrokeWidth() / 2;
        mRect.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        mArcPaint.setShader(null);
        mArcPaint.setColor(Color.argb(80, Color.red(mGradientColors[0]), Color.green(mGradientColors[0]), Color.blue(mGradientColors[0])));
        canvas.drawArc(mRect, 0, 360, false, mArcPaint);
        if (mIsSweepGradient) {
            mArcPaint.setShader(new SweepGradient(mRect.centerX(), mRect.centerY(), mGradientColors, null));
        } else {
            mArcPaint.setColor(mGradientColors[0]);
        }
        canvas.drawArc(mRect, -90, 360 * mValue / MAX_VALUE, false, mArcPaint);
        mTextPaint.setColor(mGradientColors[0]);
        float baseline = mRect.centerY() - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
        canvas.drawText(Math.round(mValue) + "%", mRect.centerX(), baseline, mTextPaint);
    }
}
