/* Stand-in for the wheel-picker library: year / month / day picker dialog within a date range. */
package cn.qqtheme.framework.picker;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import cn.qqtheme.framework.widget.WheelView;

/**
 * Builds year, month and day wheels inside the set range: picking a year refills the months, and
 * picking a month refills the days, trimmed at the range ends. Submitting reports the year as text
 * and the month and day as two-digit strings.
 */
public class DatePicker extends BasePicker {
    /** The only mode: year, month and day wheels. */
    public static final int YEAR_MONTH_DAY = 0;

    private int startYear = 1900, startMonth = 1, startDay = 1;
    private int endYear = 2100, endMonth = 12, endDay = 31;
    private String yearLabel = "", monthLabel = "", dayLabel = "";
    private OnYearMonthDayPickListener onYearMonthDayPickListener;
    private final List<Integer> years = new ArrayList<>();
    private final List<Integer> months = new ArrayList<>();
    private final List<Integer> days = new ArrayList<>();
    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;

    /**
     * The mode argument is ignored and all three wheels always show, unlike the library's
     * DatePicker, where the mode chooses which wheels appear.
     */
    public DatePicker(Activity activity, int mode) {
        super(activity);
    }

    public void setRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    public void setRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    public void setLabel(String year, String month, String day) {
        yearLabel = year;
        monthLabel = month;
        dayLabel = day;
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        onYearMonthDayPickListener = listener;
    }

    @Override
    protected List<WheelView> makeWheels() {
        yearWheel = new WheelView(activity);
        monthWheel = new WheelView(activity);
        dayWheel = new WheelView(activity);
        yearWheel.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                int year = years.get(index);
                fill(months, year == startYear ? startMonth : 1, year == endYear ? endMonth : 12);
                monthWheel.setItems(labels(months, monthLabel), 0);
            }
        });
        monthWheel.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                int year = years.get(yearWheel.getSelectedIndex());
                int month = months.get(index);
                Calendar calendar = Calendar.getInstance();
                calendar.clear();
                calendar.set(year, month - 1, 1);
                int last = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                if (year == endYear && month == endMonth) {
                    last = Math.min(last, endDay);
                }
                fill(days, year == startYear && month == startMonth ? startDay : 1, last);
                dayWheel.setItems(labels(days, dayLabel), 0);
            }
        });
        fill(years, startYear, endYear);
        yearWheel.setItems(labels(years, yearLabel), 0);
        return Arrays.asList(yearWheel, monthWheel, dayWheel);
    }

    @Override
    protected void onSubmit() {
        if (onYearMonthDayPickListener != null) {
            onYearMonthDayPickListener.onDatePicked(
                    String.valueOf(years.get(yearWheel.getSelectedIndex())),
                    String.format(Locale.US, "%02d", months.get(monthWheel.getSelectedIndex())),
                    String.format(Locale.US, "%02d", days.get(dayWheel.getSelectedIndex())));
        }
    }

    private static void fill(List<Integer> values, int from, int to) {
        values.clear();
        for (int i = from; i <= to; i++) {
            values.add(i);
        }
    }

    private static List<String> labels(List<Integer> values, String label) {
        List<String> labels = new ArrayList<>();
        for (int value : values) {
            labels.add(value + label);
        }
        return labels;
    }

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }
}
