/* Stand-in for the wheel-picker library: one-wheel option picker dialog. */
package cn.qqtheme.framework.picker;

import android.app.Activity;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import cn.qqtheme.framework.widget.WheelView;

/**
 * Shows one wheel over the given items and, on submit, passes the chosen index and item to the
 * listener, reporting nothing when the list is empty.
 */
public class OptionPicker extends BasePicker {
    private final List<String> items;
    private int selectedIndex;
    private OnOptionPickListener onOptionPickListener;
    private WheelView wheel;

    public OptionPicker(Activity activity, String[] items) {
        this(activity, Arrays.asList(items));
    }

    public OptionPicker(Activity activity, List<String> items) {
        super(activity);
        this.items = items;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public void setOnItemPickListener(OnOptionPickListener listener) {
        onOptionPickListener = listener;
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        onOptionPickListener = listener;
    }

    @Override
    protected List<WheelView> makeWheels() {
        wheel = new WheelView(activity);
        wheel.setItems(items, selectedIndex);
        return Collections.singletonList(wheel);
    }

    @Override
    protected void onSubmit() {
        int index = wheel.getSelectedIndex();
        if (onOptionPickListener != null && index >= 0) {
            onOptionPickListener.onOptionPicked(index, items.get(index));
        }
    }

    public interface OnOptionPickListener {
        void onOptionPicked(int index, String item);
    }
}
