package com.cyrofen.mkshop.me;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyrofen.mkshop.Drive;
import com.cyrofen.mkshop.backend.ShopBackend;
import com.cyrofen.mkshop.model.GlobalModel;
import com.cyrofen.mkshop.model.UserModel;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/** Tests of the Me screens, with the stand-in's user stored as the app stores it after a login. */
public abstract class LoggedIn extends Drive {
    protected final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void logIn() {
        // The first entry of the shop's users.json is the logged-in user.
        JsonObject entry = ShopBackend.data("/users.json").getAsJsonArray().get(0).getAsJsonObject();
        // The user is stored both in the app's model and in the shop's store, so the app and the
        // shop agree on who is logged in.
        GlobalModel.getInstance().setUserModel(app, new Gson().fromJson(entry.get("user"), UserModel.class));
        shop.store.put("user", entry.get("user"));
        // The saved name and password are what the app reads as a stored login.
        app.getSharedPreferences(GlobalModel.SETTING, Context.MODE_PRIVATE).edit()
                .putString(GlobalModel.USERNAME, entry.get("username").getAsString())
                .putString(GlobalModel.PASSWORD, entry.get("password").getAsString()).apply();
    }

    /**
     * The user lives in memory too: the next test starts logged out, and the stand-in's lists
     * changed here start again from their data files. The main looper runs what the last click
     * left (a click blocks the next one until then).
     */
    @After
    public void logOut() {
        // Runs what is already posted before the user is cleared.
        Drive.idle(0);
        GlobalModel.getInstance().setUserModel(app, null);
        for (String changed : new String[]{"user", "users", "addresses", "collects", "vouchers", "me.footprints", "me.messages", "me.feedbacks"}) {
            shop.store.remove(changed);
        }
    }

    /** The screen the app starts next, once an answer from the stand-in has started it. */
    protected static Activity nextScreen() throws Exception {
        final Activity[] next = new Activity[1];
        // The one-element array carries the screen that was found out of the lambda.
        Drive.until(() -> (next[0] = Drive.next()) != null);
        return next[0];
    }

    /** The text of the text view with the id on the screen. */
    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The text of the text view with the id under the view (a list row, say). */
    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Clicks the view and runs what the click posts (a click blocks the next one until then). */
    protected static void click(View view) {
        view.performClick();
        Drive.idle(0);
    }

    /** The number of data rows the list's adapter holds (not its header, empty or load-more rows). */
    protected static int rows(RecyclerView list) {
        // Assumes every list tested has a BaseQuickAdapter; a list with no adapter counts as no
        // rows.
        return list.getAdapter() == null ? 0 : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** The view of the list's row at the position, scrolled to when it is not laid out yet. */
    protected static View row(RecyclerView list, int position) {
        // A row off screen has no view holder until the list scrolls to it and lays it out. If it
        // is still missing after that, the last line throws.
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.scrollToPosition(position);
            Drive.idle(100);
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the view inside a list row, as a finger would: the list's touch listeners get it. */
    protected static void tap(View view) {
        ViewParent parent = view.getParent();
        while (!(parent instanceof RecyclerView)) parent = parent.getParent();
        RecyclerView list = (RecyclerView) parent;
        int[] at = new int[2];
        int[] origin = new int[2];
        view.getLocationOnScreen(at);
        list.getLocationOnScreen(origin);
        // The tap point is the view's centre in the list's coordinates. For example, a view at
        // screen x 120 and 40 wide, in a list at x 20, gives 120 - 20 + 20 = 120.
        float x = at[0] - origin[0] + view.getWidth() / 2f;
        float y = at[1] - origin[1] + view.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        // Down and up come 50 ms apart at the same point, so the list reads them as a tap.
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        Drive.idle(100);
    }

    /** The visible text view under the view (a dialog's decor view, say) that shows the text. */
    protected static View byText(View view, String text) {
        // Hidden subtrees are skipped, so a hidden view with the same text is never returned.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = byText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
