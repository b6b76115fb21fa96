package com.cyrofen.mkshop.joinandtrain;

import android.content.Context;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.cyrofen.mkshop.Drive;
import com.cyrofen.mkshop.backend.ShopBackend;
import com.cyrofen.mkshop.model.GlobalModel;
import com.cyrofen.mkshop.model.UserModel;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The stand-in's first user (shop 美丽小店), logged in as the app stores it, looking at join
 * projects and training courses: no follows yet, the service orders of the data file, the pay
 * stand-ins answering unpaid. The screen is tall enough for a whole list.
 */
@Config(qualifiers = "w360dp-h1600dp")
public abstract class Member extends Drive {
    protected final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void logIn() {
        // Clears follows, orders and both id counters, so each test starts from the data file and
        // counts ids afresh.
        for (String key : new String[]{"join.follows", "join.orders", "join.cidseq", "join.orderseq"}) {
            shop.store.remove(key);
        }
        // Payment answers unpaid unless a test says otherwise.
        PayTask.setPaidForTest(false);
        JsonObject entry = ShopBackend.data("/users.json").getAsJsonArray().get(0).getAsJsonObject();
        // Stores the user model plus the saved name and password, as a real login leaves them.
        GlobalModel.getInstance().setUserModel(app, new Gson().fromJson(entry.get("user"), UserModel.class));
        app.getSharedPreferences(GlobalModel.SETTING, Context.MODE_PRIVATE).edit()
                .putString(GlobalModel.USERNAME, entry.get("username").getAsString())
                .putString(GlobalModel.PASSWORD, entry.get("password").getAsString()).apply();
    }

    /** Runs what the last click left (a click blocks the next one until then); the next test starts logged out and unpaid. */
    @After
    public void logOut() {
        Drive.idle(0);
        GlobalModel.getInstance().setUserModel(app, null);
        PayTask.setPaidForTest(false);
    }

    /** Clicks the view as a finger would (inside a list the list's touch listeners get it), and runs what the click posts. */
    protected static void click(View view) {
        ViewParent parent = view.getParent();
        while (parent != null && !(parent instanceof RecyclerView)) parent = parent.getParent();
        if (parent == null) {
            view.performClick();
        } else {
            int[] at = new int[2];
            int[] origin = new int[2];
            view.getLocationOnScreen(at);
            ((View) parent).getLocationOnScreen(origin);
            // Finds the view's centre relative to the list. A 100×50 view at screen (40, 300) in a
            // list at (0, 200) gives x = 90, y = 125.
            float x = at[0] - origin[0] + view.getWidth() / 2f;
            float y = at[1] - origin[1] + view.getHeight() / 2f;
            long time = SystemClock.uptimeMillis();
            ((View) parent).dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
            ((View) parent).dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
            Drive.idle(300); // a tap soon after it, nearby, would be a double tap
        }
        // Runs whatever the click posted, on either path.
        Drive.idle(100);
    }

    /** Clicks the shown text view with this text under the root. */
    protected static void click(View root, String text) {
        TextView view = withText(root, text);
        // A failure lists the texts that are there.
        if (view == null) throw new AssertionError("no \"" + text + "\" in\n" + Drive.texts(root));
        click(view);
    }

    private static TextView withText(View root, String text) {
        // Only shown views match, and the first one in depth-first order wins.
        if (root.isShown() && root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts of the list's row at the position. */
    protected static String row(RecyclerView list, int position) {
        // Throws when the row is not laid out. The tall screen lets whole lists lay out.
        return Drive.texts(list.findViewHolderForAdapterPosition(position).itemView);
    }
}
