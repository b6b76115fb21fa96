/* Stand-in for the AndroidTagView library: one clickable tag of a TagContainerLayout. */
package co.lujun.androidtagview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Draws one tag as a single-line, rounded grey pill with fixed padding, text size and colours.
 */
public class TagView extends TextView {

    public TagView(Context context, String text) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        int h = (int) (10 * density);
        int v = (int) (5 * density);
        setPadding(h, v, h, v);
        setGravity(Gravity.CENTER);
        setSingleLine();
        setTextSize(13);
        setTextColor(Color.DKGRAY);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#F2F2F2"));
        background.setCornerRadius(15 * density);
        background.setStroke(Math.max(1, (int) (0.5f * density)), Color.parseColor("#DDDDDD"));
        setBackground(background);
        setText(text);
    }

    public interface OnTagClickListener {
        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);

        void onTagCrossClick(int position);
    }
}
