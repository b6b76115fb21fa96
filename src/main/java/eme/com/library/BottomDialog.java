/*
 * Collects items from a menu resource in inflateMenu, then builds the whole view again on each
 * show from those items and the builder settings. Settings apply only to show calls made after
 * them. Items are laid out in rows of perRow weighted cells, each item a row of icon and title or
 * a column of them. A tap on an item calls the listener but leaves the dialog open; only the
 * cancel line closes it from inside.
 */
package eme.com.library;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog at the bottom of the screen listing the items of a menu resource, as a list (LINEAR)
 * or as a grid of setRow items per row (GRID), with an optional cancel line. A tap on an item
 * calls the OnItemClickListener; the dialog stays open until dissmiss() or cancel.
 */
public class BottomDialog {
    /**
     * LINEAR and HORIZONTAL share 0, and GRID and VERTICAL share 1. They go into separate fields,
     * so each pair is only meaningful for its own setter.
     */
    public static final int LINEAR = 0;
    public static final int GRID = 1;
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private final Context context;
    private final Dialog dialog;
    private final List<Item> items = new ArrayList<>();
    private OnItemClickListener listener;
    private int layout = LINEAR;
    private int orientation = HORIZONTAL;
    private int row = 4;
    /**
     * 0 means no background is set on the root.
     */
    private int background;
    private String cancel;

    public BottomDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        // A window feature must be requested before any content is set, and show sets content, so
        // it is requested here.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /** LINEAR or GRID. */
    public BottomDialog layout(int layout) {
        this.layout = layout;
        return this;
    }

    /** HORIZONTAL: icon left of the title; VERTICAL: icon above the title. */
    public BottomDialog orientation(int orientation) {
        this.orientation = orientation;
        return this;
    }

    /** Background color resource. */
    public BottomDialog background(int colorRes) {
        this.background = colorRes;
        return this;
    }

    /** Text of a last line that closes the dialog. */
    public BottomDialog cancel(String text) {
        this.cancel = text;
        return this;
    }

    /** Items per row in GRID layout. */
    public BottomDialog setRow(int row) {
        this.row = row;
        return this;
    }

    public BottomDialog inflateMenu(int menuRes, OnItemClickListener listener) {
        // Each call replaces the listener and appends its items, so inflating two menus lists both
        // under the last listener.
        this.listener = listener;
        // The PopupMenu is used only for an empty Menu to inflate into; its anchor view is never
        // shown.
        Menu menu = new PopupMenu(context, new View(context)).getMenu();
        new MenuInflater(context).inflate(menuRes, menu);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem menuItem = menu.getItem(i);
            CharSequence title = menuItem.getTitle();
            // A null title becomes ""; the icon may stay null and is then left out.
            items.add(new Item(menuItem.getItemId(), title == null ? "" : title.toString(), menuItem.getIcon()));
        }
        return this;
    }

    public void show() {
        // Rebuilt on each show, so a setting changed between shows takes effect.
        dialog.setContentView(createView());
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(Utils.getScreenWidth(context), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    public void dissmiss() {
        dialog.dismiss();
    }

    private View createView() {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        if (background != 0) {
            root.setBackgroundColor(context.getResources().getColor(background));
        }
        // LINEAR puts one item per line. GRID clamps row to at least 1, so the modulo below never
        // divides by zero.
        int perRow = layout == GRID ? Math.max(row, 1) : 1;
        LinearLayout line = null;
        for (int i = 0; i < items.size(); i++) {
            // i = 0 always starts a line, so line is set before the first addView.
            if (i % perRow == 0) {
                line = new LinearLayout(context);
                line.setOrientation(LinearLayout.HORIZONTAL);
                // Each line's weight sum is perRow, even when it is not full. Example: 6 items
                // with row 4 give a line of 4 and a line of 2, and the last two items stay a
                // quarter of the width each instead of half.
                line.setWeightSum(perRow);
                root.addView(line, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            line.addView(createItemView(items.get(i)),
                    new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        if (cancel != null) {
            TextView cancelView = new TextView(context);
            cancelView.setText(cancel);
            cancelView.setGravity(Gravity.CENTER);
            cancelView.setPadding(0, dp(12), 0, dp(12));
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only this line closes the dialog; item taps do not.
                    dialog.dismiss();
                }
            });
            root.addView(cancelView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return root;
    }

    private View createItemView(final Item item) {
        LinearLayout view = new LinearLayout(context);
        // VERTICAL puts the icon above the title and centers both; otherwise the icon sits to the
        // left, centered vertically.
        view.setOrientation(orientation == VERTICAL ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        view.setGravity(orientation == VERTICAL ? Gravity.CENTER : Gravity.CENTER_VERTICAL);
        view.setPadding(dp(12), dp(12), dp(12), dp(12));
        if (item.getIcon() != null) {
            ImageView icon = new ImageView(context);
            icon.setImageDrawable(item.getIcon());
            view.addView(icon, new LinearLayout.LayoutParams(dp(48), dp(48)));
        }
        TextView title = new TextView(context);
        title.setText(item.getTitle());
        title.setGravity(Gravity.CENTER);
        title.setPadding(dp(8), dp(4), dp(8), 0);
        view.addView(title);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is null if inflateMenu was given null or never called, and the tap
                // then does nothing.
                if (listener != null) {
                    listener.click(item);
                }
            }
        });
        return view;
    }

    private int dp(int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
