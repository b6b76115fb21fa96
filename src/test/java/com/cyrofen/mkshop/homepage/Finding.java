package com.cyrofen.mkshop.homepage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.cyrofen.mkshop.Drive;
import com.cyrofen.mkshop.backend.ShopBackend;
import com.cyrofen.mkshop.model.GlobalModel;
import com.cyrofen.mkshop.model.UserModel;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** Tests of finding goods: taps on list rows, results handed back, and a logged-in user when one is needed. */
public abstract class Finding extends Drive {
    protected final Context app = RuntimeEnvironment.getApplication();

    /** Stores the stand-in's first user as the app does after a login. */
    protected void logIn() {
        // logIn always stores the first entry of /users.json; checks for userid 101 rely on that
        // order.
        JsonObject entry = ShopBackend.data("/users.json").getAsJsonArray().get(0).getAsJsonObject();
        GlobalModel.getInstance().setUserModel(app, new Gson().fromJson(entry.get("user"), UserModel.class));
        // The username is written to the same preferences the app reads, besides setting the
        // model.
        app.getSharedPreferences(GlobalModel.SETTING, Context.MODE_PRIVATE).edit()
                .putString(GlobalModel.USERNAME, entry.get("username").getAsString()).apply();
    }

    /** The user and the collections live in memory: the next test starts without them. */
    @After
    public void forget() {
        // Runs queued work first, so a late answer lands before the reset and not after it.
        Drive.idle(0);
        GlobalModel.getInstance().setUserModel(app, null);
        // Collections are kept under this key; removing it gives each test the starting collect
        // count again.
        shop.store.remove("brandCollections");
    }

    /** The shown row of the list whose texts hold the text. */
    protected static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Drive.texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        // Only laid-out children are searched, so a row must be scrolled into view first.
        throw new AssertionError("no row " + text + " in\n" + Drive.texts(list));
    }

    /** Taps the view inside a list, as a finger would, so that the list's touch listeners get it. */
    protected static void tap(View view) {
        // Waits past the double-tap timeout so this tap is not joined with the previous one into a
        // double tap.
        Drive.idle(ViewConfiguration.getDoubleTapTimeout() + 100);
        View list = view;
        while (!(list instanceof RecyclerView)) list = (View) list.getParent();
        int[] at = new int[2];
        int[] origin = new int[2];
        view.getLocationOnScreen(at);
        list.getLocationOnScreen(origin);
        // Centre of the view in the list's coordinates: a 100x40 view at screen (30, 250) in a
        // list at (0, 200) is tapped at (80, 70).
        float x = at[0] - origin[0] + view.getWidth() / 2f;
        float y = at[1] - origin[1] + view.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        // Up comes 50 ms after down, well under the long-press timeout, so the pair counts as a
        // tap.
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        Drive.idle(100);
    }

    /** The intent of the screen the app started last, left for Drive.next() to show. */
    protected static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    /** Hands the finished screen's result to the screen that started it, as the system does. */
    protected static void back(Activity finished, Activity starter, Intent request) {
        shadowOf(starter).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        Drive.idle(100);
    }
}
