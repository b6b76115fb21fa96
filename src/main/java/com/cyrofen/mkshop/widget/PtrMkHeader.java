/*
 * A pull-to-refresh header for the cube ptr library: three orange round dots above a status text.
 * While the header is pulled in the prepare state, onUIPositionChange scales the dots with the
 * pull percentage and switches the text between pull and release prompts. onUIRefreshBegin sets
 * the dots to full size and starts looping alpha animators, which onUIRefreshComplete and
 * onUIReset stop. mAnimators holds the running animators so stopAnimation can cancel them and
 * restore full alpha; startAnimation calls it first so old animators are cancelled before new ones
 * start.
 */
package com.cyrofen.mkshop.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrofen.mkshop.R;

import java.util.ArrayList;
import java.util.List;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * 下拉刷新的头部：三个圆点随下拉距离长大，刷新中依次闪烁；下面的文字提示下拉、释放、刷新中和刷新完成。
 */
public class PtrMkHeader extends FrameLayout implements PtrUIHandler {
    @BindView(R.id.ivFirst)
    ImageView ivFirst;
    @BindView(R.id.ivSecond)
    ImageView ivSecond;
    @BindView(R.id.ivThird)
    ImageView ivThird;
    @BindView(R.id.tvMsg)
    TextView tvMsg;

    /**
     * Filled only by startAnimation and emptied by stopAnimation; it holds three entries while
     * refreshing.
     */
    private List<ObjectAnimator> mAnimators = new ArrayList<>();

    public PtrMkHeader(Context context) {
        this(context, null);
    }

    public PtrMkHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.ptr_mk_header, this);
        // The dot and text fields stay null until this binding, so the dot loop below must come
        // after it.
        ButterKnife.bind(this, view);
        for (ImageView dot : getDots()) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(getResources().getColor(R.color.mk_orange));
            dot.setImageDrawable(drawable);
        }
    }

    private ImageView[] getDots() {
        return new ImageView[]{ivFirst, ivSecond, ivThird};
    }

    private void setDotScale(float scale) {
        for (ImageView dot : getDots()) {
            dot.setScaleX(scale);
            dot.setScaleY(scale);
        }
    }

    private void startAnimation() {
        stopAnimation();
        ImageView[] dots = getDots();
        for (int i = 0; i < dots.length; i++) {
            // Alpha runs from 1 to 0.2 over 400 ms and back, repeating until cancelled; the three
            // starts are delayed by 0, 150 and 300 ms.
            ObjectAnimator animator = ObjectAnimator.ofFloat(dots[i], "alpha", 1f, 0.2f);
            animator.setDuration(400);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            // Each dot starts a little later than the one before, so they blink in turn.
            animator.setStartDelay(i * 150);
            animator.start();
            mAnimators.add(animator);
        }
    }

    private void stopAnimation() {
        for (ObjectAnimator animator : mAnimators) {
            animator.cancel();
        }
        mAnimators.clear();
        for (ImageView dot : getDots()) {
            dot.setAlpha(1f);
        }
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        stopAnimation();
        // Scale 0 hides the dots until the next pull grows them again.
        setDotScale(0f);
        tvMsg.setText(R.string.cube_ptr_pull_down_to_refresh);
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        tvMsg.setText(R.string.cube_ptr_pull_down_to_refresh);
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        setDotScale(1f);
        tvMsg.setText(R.string.cube_ptr_refreshing);
        startAnimation();
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        stopAnimation();
        tvMsg.setText(R.string.cube_ptr_refresh_complete);
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        if (status == PtrFrameLayout.PTR_STATUS_PREPARE) {
            // The dots reach full size once the whole header has been pulled into view.
            setDotScale(Math.min(1f, ptrIndicator.getCurrentPercent()));
            if (isUnderTouch) {
                // The text changes only while the finger is down, so after release it keeps the
                // last prompt.
                tvMsg.setText(ptrIndicator.isOverOffsetToRefresh()
                        ? R.string.cube_ptr_release_to_refresh : R.string.cube_ptr_pull_down_to_refresh);
            }
        }
    }
}
