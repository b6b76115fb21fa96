/* Stand-in for the wheel-picker library: shared dialog of the pickers, a top bar with 取消/确定 over a row of wheels. */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import cn.qqtheme.framework.widget.WheelView;

/**
 * Builds a new bottom-anchored, full-width Dialog on every show: 取消 only dismisses it, 确定
 * dismisses it and then calls onSubmit, and the subclass's wheels sit in equal-width columns.
 */
public abstract class BasePicker {
    protected final Activity activity;
    private int topBackgroundColor = Color.WHITE;
    private int cancelTextColor = Color.BLACK;
    private int submitTextColor = Color.BLACK;
    private int textColorFocus = Color.BLACK;
    private WheelView.LineConfig lineConfig = new WheelView.LineConfig();
    private boolean lineVisible = true;
    private int animationStyle;
    private DialogInterface.OnDismissListener onDismissListener;

    protected BasePicker(Activity activity) {
        this.activity = activity;
    }

    public void setTopBackgroundColor(int color) {
        topBackgroundColor = color;
    }

    public void setCancelTextColor(int color) {
        cancelTextColor = color;
    }

    public void setSubmitTextColor(int color) {
        submitTextColor = color;
    }

    /** The wheels show the focused colour; the normal colour has no place on a NumberPicker. */
    public void setTextColor(int textColorFocus, int textColorNormal) {
        this.textColorFocus = textColorFocus;
    }

    public void setLineConfig(WheelView.LineConfig config) {
        lineConfig = config;
    }

    public void setLineVisible(boolean visible) {
        lineVisible = visible;
    }

    public void setLineColor(int color) {
        lineConfig.setColor(color);
    }

    public void setAnimationStyle(int styleRes) {
        animationStyle = styleRes;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        onDismissListener = listener;
    }

    public void show() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout top = new LinearLayout(activity);
        top.setBackgroundColor(topBackgroundColor);
        TextView cancel = barButton("取消", cancelTextColor, Gravity.START);
        TextView submit = barButton("确定", submitTextColor, Gravity.END);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onSubmit();
            }
        });
        top.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        top.addView(submit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(top);

        // These line settings draw one 1-pixel rule under the top bar; in the library they style
        // the wheels' divider lines.
        if (lineVisible) {
            View line = new View(activity);
            line.setBackgroundColor(lineConfig.getColor());
            root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }

        LinearLayout wheels = new LinearLayout(activity);
        for (WheelView wheel : makeWheels()) {
            // NumberPicker.setTextColor exists only from API 29, so older devices keep the theme's
            // colour; the library's wheels take the focused colour on every version.
            if (Build.VERSION.SDK_INT >= 29) {
                wheel.setTextColor(textColorFocus);
            }
            wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(wheels);

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (animationStyle != 0) {
            window.setWindowAnimations(animationStyle);
        }
        dialog.setOnDismissListener(onDismissListener);
        dialog.show();
    }

    private TextView barButton(String text, int color, int gravity) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextColor(color);
        view.setGravity(gravity);
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    /** Builds the wheels, already holding their first selection. */
    protected abstract List<WheelView> makeWheels();

    /** Hands the selected items to the listener. */
    protected abstract void onSubmit();
}
