/*
 * Gives points along a quadratic Bézier curve from start to end, bent toward one fixed control
 * point.
 */
package com.cyrofen.mkshop.widget;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/**
 * 沿二阶贝塞尔曲线从起点移到终点，曲线被控制点拉弯（加入购物车的抛物线动画）。
 */
public class PointFTypeEvaluator implements TypeEvaluator<PointF> {
    private PointF mControlPoint;

    public PointFTypeEvaluator(PointF controlPoint) {
        mControlPoint = controlPoint;
    }

    @Override
    public PointF evaluate(float fraction, PointF startValue, PointF endValue) {
        // B(t) = (1-t)^2 * P0 + 2t(1-t) * C + t^2 * P1
        float t = fraction;
        float u = 1 - t;
        PointF point = new PointF();
        // At fraction 0.5 the weights are 0.25, 0.5 and 0.25; with start (0,0), control (100,0)
        // and end (100,100) this gives (75,25).
        point.x = u * u * startValue.x + 2 * t * u * mControlPoint.x + t * t * endValue.x;
        point.y = u * u * startValue.y + 2 * t * u * mControlPoint.y + t * t * endValue.y;
        return point;
    }
}
