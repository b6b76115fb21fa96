/* Stand-in for the CountdownView library: a text view showing the remaining time (HH:MM:SS, with days when configured), ticking on the main Handler. */
package cn.iwgang.countdownview;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Keeps an end time on the elapsedRealtime clock and reposts one Runnable on the main Handler,
 * which rewrites the spanned text each time the shown value drops and calls the end listener once
 * it reaches zero; start and dynamicShow repaint at once, and stop only removes the pending tick,
 * leaving the text as it is.
 */
public class CountdownView extends TextView {
    private static final long DAY = 24 * 60 * 60 * 1000L;
    private static final long HOUR = 60 * 60 * 1000L;
    private static final long MINUTE = 60 * 1000L;
    private static final long SECOND = 1000L;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnCountdownEndListener mOnCountdownEndListener;
    private long mEndTime;

    private boolean mShowDay;
    private boolean mShowHour = true;
    private boolean mShowMinute = true;
    private boolean mShowSecond = true;
    private boolean mShowMillisecond;
    private Float mTimeTextSize;
    private Integer mTimeTextColor;
    private boolean mTimeTextBold;
    private Float mSuffixTextSize;
    private Integer mSuffixTextColor;
    private boolean mSuffixTextBold;
    private String mSuffixDay;
    private String mSuffixHour;
    private String mSuffixMinute;
    private String mSuffixSecond;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            long remain = mEndTime - SystemClock.elapsedRealtime();
            if (remain <= 0) {
                show(0);
                if (mOnCountdownEndListener != null) {
                    mOnCountdownEndListener.onEnd(CountdownView.this);
                }
                return;
            }
            show(remain);
            // Next run is just past the moment the shown value drops, e.g. 1.5 s left runs again in 501 ms.
            long interval = mShowMillisecond ? 10 : SECOND;
            mHandler.postDelayed(this, remain % interval + 1);
        }
    };

    public CountdownView(Context context) {
        super(context);
        show(0);
    }

    /**
     * The AttributeSet goes only to TextView, so countdown settings written in the layout are not
     * read here, unlike the library, which takes them from XML attributes; this view's look
     * changes only through dynamicShow.
     */
    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        show(0);
    }

    /** Counts down from millisecond; a value of zero or less just shows zero. */
    public void start(long millisecond) {
        stop();
        if (millisecond <= 0) {
            show(0);
            return;
        }
        mEndTime = SystemClock.elapsedRealtime() + millisecond;
        mTick.run();
    }

    public void stop() {
        mHandler.removeCallbacks(mTick);
    }

    public void setOnCountdownEndListener(OnCountdownEndListener onCountdownEndListener) {
        mOnCountdownEndListener = onCountdownEndListener;
    }

    public void dynamicShow(DynamicConfig config) {
        if (config.showDay != null) mShowDay = config.showDay;
        if (config.showHour != null) mShowHour = config.showHour;
        if (config.showMinute != null) mShowMinute = config.showMinute;
        if (config.showSecond != null) mShowSecond = config.showSecond;
        if (config.showMillisecond != null) mShowMillisecond = config.showMillisecond;
        if (config.timeTextSize != null) mTimeTextSize = config.timeTextSize;
        if (config.timeTextColor != null) mTimeTextColor = config.timeTextColor;
        if (config.timeTextBold != null) mTimeTextBold = config.timeTextBold;
        if (config.suffixTextSize != null) mSuffixTextSize = config.suffixTextSize;
        if (config.suffixTextColor != null) mSuffixTextColor = config.suffixTextColor;
        if (config.suffixTextBold != null) mSuffixTextBold = config.suffixTextBold;
        if (config.suffixDay != null) mSuffixDay = config.suffixDay;
        if (config.suffixHour != null) mSuffixHour = config.suffixHour;
        if (config.suffixMinute != null) mSuffixMinute = config.suffixMinute;
        if (config.suffixSecond != null) mSuffixSecond = config.suffixSecond;
        long remain = mEndTime - SystemClock.elapsedRealtime();
        show(remain > 0 ? remain : 0);
    }

    /**
     * Writes each shown unit followed by its suffix. A unit that is not shown folds into the next
     * shown one, e.g. 2 days 3 hours with days hidden shows 51 hours. Without a configured suffix
     * units are separated by ":".
     */
    private void show(long remain) {
        boolean[] shown = {mShowDay, mShowHour, mShowMinute, mShowSecond, mShowMillisecond};
        long[] units = {DAY, HOUR, MINUTE, SECOND, 1};
        String[] suffixes = {mSuffixDay, mSuffixHour, mSuffixMinute, mSuffixSecond, null};
        int last = -1;
        for (int i = 0; i < shown.length; i++) {
            if (shown[i]) last = i;
        }
        SpannableStringBuilder text = new SpannableStringBuilder();
        long rest = remain;
        for (int i = 0; i < shown.length; i++) {
            if (!shown[i]) {
                continue;
            }
            long value = rest / units[i];
            rest = rest % units[i];
            String digits = i == 4 ? String.format("%03d", value) : (i == 0 ? String.valueOf(value) : String.format("%02d", value));
            append(text, digits, mTimeTextSize, mTimeTextColor, mTimeTextBold);
            String suffix = suffixes[i] != null ? suffixes[i] : (i == last ? "" : ":");
            append(text, suffix, mSuffixTextSize, mSuffixTextColor, mSuffixTextBold);
        }
        setText(text);
    }

    private void append(SpannableStringBuilder text, String part, Float size, Integer color, boolean bold) {
        if (part.isEmpty()) {
            return;
        }
        int start = text.length();
        text.append(part);
        int end = text.length();
        if (size != null) {
            int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
            text.setSpan(new AbsoluteSizeSpan(px), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (color != null) {
            text.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (bold) {
            text.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }
}
