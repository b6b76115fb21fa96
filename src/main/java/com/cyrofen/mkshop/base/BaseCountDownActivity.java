package com.cyrofen.mkshop.base;

import android.os.Bundle;
import android.os.CountDownTimer;

/**
 * 带倒计时的页面（获取验证码、订单剩余时间）：onCreate 时用 createTimeCount 建好 mTimeCount，
 * 由子类在需要时 start；每秒把剩余秒数交给 onSecondTick，结束时调用 onCountDownFinish。
 * 子类在开始时禁用“获取验证码”按钮，在这两个回调里显示秒数并恢复按钮。
 */
public abstract class BaseCountDownActivity extends BaseBarActivity {
    /**
     * Built once in onCreate; may be null if createTimeCount returns null.
     */
    protected TimeCount mTimeCount;

    protected abstract TimeCount createTimeCount();

    protected abstract void onCountDownFinish();

    /** @param second 剩余秒数 */
    protected abstract void onSecondTick(long second);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTimeCount = createTimeCount();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A timer still running would call back into views that are gone.
        if (mTimeCount != null) {
            mTimeCount.cancel();
        }
    }

    /**
     * Inner class, so ticks call this activity's onSecondTick and onCountDownFinish.
     */
    public class TimeCount extends CountDownTimer {

        /**
         * @param millisInFuture    总时长，毫秒
         * @param countDownInterval 计时间隔，毫秒
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction: 59,500 ms left gives 59.
            onSecondTick(millisUntilFinished / 1000);
        }

        @Override
        public void onFinish() {
            onCountDownFinish();
        }
    }
}
