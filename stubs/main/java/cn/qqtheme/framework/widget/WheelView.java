/* Stand-in for the wheel-picker library's wheel: a NumberPicker over a list of labels. */
package cn.qqtheme.framework.widget;

import android.content.Context;
import android.graphics.Color;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends NumberPicker {
    private List<String> items = new ArrayList<>();
    private OnItemSelectedListener onItemSelectedListener;

    public WheelView(Context context) {
        super(context);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        super.setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                notifySelected();
            }
        });
    }

    /** Shows the labels and selects the given index (clamped to the list). */
    public void setItems(List<String> items, int index) {
        this.items = items;
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(items.size() - 1, 0));
        setDisplayedValues(items.isEmpty() ? new String[]{""} : items.toArray(new String[0]));
        setWrapSelectorWheel(false);
        setValue(index);
    }

    /** Selected index, or -1 when the wheel has no items. */
    public int getSelectedIndex() {
        return items.isEmpty() ? -1 : getValue();
    }

    /** Setting the value in code notifies like a scroll does, so dependent wheels follow. */
    @Override
    public void setValue(int value) {
        super.setValue(value);
        notifySelected();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    private void notifySelected() {
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(getSelectedIndex());
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    /** Divider line style. */
    public static class LineConfig {
        private int color = Color.LTGRAY;

        public void setColor(int color) {
            this.color = color;
        }

        public int getColor() {
            return color;
        }
    }
}
