package com.cyrofen.mkshop.college;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrofen.mkshop.Drive;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.model.GlobalModel;
import com.cyrofen.mkshop.model.UserModel;

import org.robolectric.RuntimeEnvironment;

/** Finding what the college screens show. */
class Views {

    /** The main screen opened by its route, on the college tab. */
    static Activity collegeTab() {
        // Tab index 2 of the main tab host is the college tab.
        Activity main = Drive.route("cyrofen://homepage");
        ((FragmentTabHost) main.findViewById(R.id.fth_main_tab)).setCurrentTab(2);
        // Lets the tab's fragment attach and start its loads before callers look at its views.
        Drive.idle(100);
        return main;
    }

    /** The first visible text view under the root showing exactly this text, or null. */
    static TextView withText(View root, String text) {
        // Hidden subtrees are skipped, so text under a GONE or INVISIBLE view counts as absent. A
        // match needs the whole text to be equal, not just to contain it.
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static TextView withText(Activity activity, String text) {
        return withText(activity.getWindow().getDecorView(), text);
    }

    /** Runs the main looper, with its frames, until the screen shows the text; returns its view. */
    static TextView shows(final Activity activity, final String text) throws Exception {
        // Idling inside the condition runs posted results and frames on every poll. Without it,
        // the screen might never change while waiting.
        Drive.until(() -> {
            Drive.idle(20);
            return withText(activity, text) != null;
        });
        // Looks the view up again after the wait and returns the first match.
        return withText(activity, text);
    }

    /** Stores a logged-in user of this state as the app stores it after a login ("1" is verified); null logs out. */
    static void logIn(String thrState) {
        Context app = RuntimeEnvironment.getApplication();
        UserModel user = null;
        if (thrState != null) {
            user = new UserModel();
            user.userid = "101";
            user.thrState = thrState;
        }
        // Sets the user model and the saved user name together, and a null state clears both. The
        // user id is always "101".
        GlobalModel.getInstance().setUserModel(app, user);
        app.getSharedPreferences(GlobalModel.SETTING, Context.MODE_PRIVATE).edit()
                .putString(GlobalModel.USERNAME, thrState == null ? null : "13800000001").apply();
    }

    /** The list row holding the view. */
    static View row(View view) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        // The view must sit inside a RecyclerView. The loop climbs until the parent is one and
        // returns that child.
        return view;
    }

    /** Taps the list where the view is, as a finger would, and waits out the double-tap time. */
    static void tap(RecyclerView list, View view) {
        int[] at = new int[2];
        int[] origin = new int[2];
        view.getLocationOnScreen(at);
        list.getLocationOnScreen(origin);
        // Event coordinates are relative to the list, at the view's centre. For a view at (40,
        // 300) sized 100×60 in a list at (0, 200): x = 90, y = 130.
        float x = at[0] - origin[0] + view.getWidth() / 2f;
        float y = at[1] - origin[1] + view.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, make a tap that the list's touch
        // handling treats as a click.
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        Drive.idle(400);
    }
}
