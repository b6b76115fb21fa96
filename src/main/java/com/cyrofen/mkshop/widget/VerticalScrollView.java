/*
 * A one-line rotating headline ticker built on ViewFlipper. setDatas replaces the children with
 * one single-line, ellipsized TextView per item, and startTurning starts flipping with SCROLLTIME
 * as the interval, so SCROLLTIME must be set before that call to take effect. On each flip the
 * current line slides up out of view while the next slides in from below, both over 500 ms.
 */
package com.cyrofen.mkshop.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.model.hpimprove.ToutiaoModel;

import java.util.List;

/**
 * 头条：一行显示一条标题（dec），每隔 SCROLLTIME 毫秒向上滚出、下一条从下方滚入，循环显示。
 */
public class VerticalScrollView extends ViewFlipper {
    /** 每条停留的时间，毫秒；在 startTurning 前设置 */
    public int SCROLLTIME = 3000;
    private static final int ANIM_DURATION = 500;

    public VerticalScrollView(Context context) {
        this(context, null);
    }

    public VerticalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The Y values are fractions of the view's own height: in from 1, one full height below,
        // to 0; out from 0 to -1, one height above.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private Animation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIM_DURATION);
        return animation;
    }

    public void setDatas(List<ToutiaoModel> datas) {
        // An empty list leaves no children, so nothing is shown.
        removeAllViews();
        for (ToutiaoModel data : datas) {
            TextView textView = new TextView(getContext());
            textView.setText(data.dec);
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            textView.setTextColor(getResources().getColor(R.color.mk_text1));
            addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void startTurning() {
        setFlipInterval(SCROLLTIME);
        startFlipping();
    }

    public boolean isTruning() {
        return isFlipping();
    }
}
