package com.cyrofen.mkshop.order;

import android.app.Dialog;
import android.content.Context;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.TextView;

import com.cyrofen.mkshop.Drive;
import com.cyrofen.mkshop.backend.ShopBackend;
import com.cyrofen.mkshop.model.GlobalModel;
import com.cyrofen.mkshop.model.UserModel;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import cn.qqtheme.framework.widget.WheelView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The stand-in's first user (shop 3001), logged in as the app stores it, with the orders and
 * after-sales of the data files (what earlier tests changed is dropped). The screen is tall enough
 * for a whole order.
 */
@Config(qualifiers = "w360dp-h1600dp")
public abstract class OrderOwner extends Drive {
    protected final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void logIn() {
        // Only these four keys are reset. Other entries, such as "files", keep what earlier tests
        // put there.
        for (String key : new String[]{"orders", "sales", "evaluations", "complaints"}) {
            shop.store.remove(key);
        }
        // The first entry's "user" becomes the model, and its username and password go where the
        // app keeps a login.
        JsonObject entry = ShopBackend.data("/users.json").getAsJsonArray().get(0).getAsJsonObject();
        GlobalModel.getInstance().setUserModel(app, new Gson().fromJson(entry.get("user"), UserModel.class));
        app.getSharedPreferences(GlobalModel.SETTING, Context.MODE_PRIVATE).edit()
                .putString(GlobalModel.USERNAME, entry.get("username").getAsString())
                .putString(GlobalModel.PASSWORD, entry.get("password").getAsString()).apply();
    }

    @After
    public void logOut() {
        // This clears only the model; the stored username and password stay.
        GlobalModel.getInstance().setUserModel(app, null);
    }

    /** The visible view with exactly this text under the root, or null. */
    protected static TextView withText(View root, String text) {
        // A hidden view and everything under it are skipped, so text on a hidden page is never
        // matched.
        if (root.getVisibility() != View.VISIBLE) return null;
        // The whole text must match: "退款" does not match "退款成功>".
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            // The search is depth-first in child order, so the first match in layout order wins.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The row of a list under the root whose texts contain the text, or null. */
    protected static View rowWith(View root, String text) {
        // Only rows the list has laid out are its children; rows scrolled out of view are not
        // searched.
        if (root instanceof RecyclerView) {
            for (int i = 0; i < ((RecyclerView) root).getChildCount(); i++) {
                View row = ((RecyclerView) root).getChildAt(i);
                if (Drive.texts(row).contains(text)) return row;
            }
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = rowWith(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the view as a finger would; inside a list the list's touch listeners get the tap. */
    protected static void tap(View view) {
        // This looks for the nearest enclosing RecyclerView, if there is one.
        ViewParent parent = view.getParent();
        while (parent != null && !(parent instanceof RecyclerView)) parent = parent.getParent();
        if (parent == null) {
            // Outside a list the finger lands on the innermost view that takes clicks.
            View clicked = view;
            while (!clicked.isClickable() && clicked.getParent() instanceof View) clicked = (View) clicked.getParent();
            // If no ancestor is clickable, the topmost view is clicked.
            clicked.performClick();
        } else {
            // A tap soon after the last one would be taken as a double tap.
            Drive.idle(ViewConfiguration.getDoubleTapTimeout() + 50);
            int[] at = new int[2];
            int[] origin = new int[2];
            view.getLocationOnScreen(at);
            ((View) parent).getLocationOnScreen(origin);
            // Coordinates are relative to the list, aiming at the view's centre. A view at x 40,
            // with the list at 10 and width 100, gives 40 - 10 + 50 = 80.
            float x = at[0] - origin[0] + view.getWidth() / 2f;
            float y = at[1] - origin[1] + view.getHeight() / 2f;
            // Down and up are 50 ms apart, well short of a long press, so they count as one tap.
            long time = SystemClock.uptimeMillis();
            ((View) parent).dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
            ((View) parent).dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        }
        // This lets the click's handlers, and any screen they start, run before the caller looks.
        Drive.idle(100);
    }

    /** Taps the shown view with this text under the root. */
    protected static void tap(View root, String text) {
        TextView view = withText(root, text);
        // The failure message lists every text under the root, to show what was there instead.
        if (view == null) throw new AssertionError("no \"" + text + "\" in\n" + Drive.texts(root));
        tap(view);
    }

    /** Taps the button with this text in the dialog shown last. */
    protected static void tapInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.getWindow().getDecorView(), text);
    }

    /** Picks the item at the index in the wheel picker shown last. */
    protected static void pick(int index) {
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The index is set on the first wheel found in the dialog, then confirmed with the
        // picker's button.
        wheel(picker).setValue(index);
        tap(picker, "确定");
    }

    private static WheelView wheel(View view) {
        if (view instanceof WheelView) return (WheelView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WheelView found = wheel(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The link of the screen the app started next (waiting for it), without showing the screen. */
    protected static String opened() throws Exception {
        Drive.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // getNextStartedActivity takes the intent off the queue, so that screen is never shown and
        // the next call waits for a later one.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString();
    }
}
