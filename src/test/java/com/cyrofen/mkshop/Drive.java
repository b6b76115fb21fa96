package com.cyrofen.mkshop;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrofen.mkshop.backend.ShopBackend;
import com.dreamiii.network.ServiceGenerator;
import com.github.mzule.activityrouter.router.Routers;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app as a person would: the back-end stand-in, the launcher or a route, the screens
 * that open one another, and what they show. Tests extend it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Drive {
    /**
     * This is started once per JVM and shared by every test. connect() clears what it received
     * before each one.
     */
    private static ShopBackend backend;
    protected ShopBackend shop;

    /**
     * ButterKnife lets a click through only once the re-enabling post of the click before it has
     * run; the end of an earlier test may drop that post.
     */
    @Before
    public void connectApp() throws IOException, ReflectiveOperationException {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, hence the null target.
        enabled.setBoolean(null, true);
        shop = connect();
    }

    /**
     * Each test makes a new application, whose start sets the Picasso singleton again; and the
     * main looper runs what is posted, such as ButterKnife's re-enabling of clicks, and an answer
     * still on its way, which would otherwise land in the next test's start.
     */
    @After
    public void forgetPicasso() throws ReflectiveOperationException, InterruptedException {
        // The sleep lets answers from other threads post to the main looper, and the second idle
        // runs them.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        java.lang.reflect.Field singleton = com.squareup.picasso.Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        // Picasso refuses to set a singleton while one exists, so it is cleared for the next
        // test's application.
        singleton.set(null, null);
    }

    /** Starts the back-end stand-in once and points the app at it, as the start does. */
    public static ShopBackend connect() throws IOException {
        if (backend == null) {
            backend = new ShopBackend().start();
            System.setProperty("mkshop.hosts", "true");
        }
        backend.received.clear();
        // The base URL is set on every connect, not only the first.
        ServiceGenerator.changeApiBaseUrl(backend.url());
        return backend;
    }

    /** The launcher activity, started as the home screen starts it. */
    public static Activity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return show(intent);
    }

    /** Opens a route as a link would, and shows the screen it starts, or null. */
    public static Activity route(String url) {
        Routers.open(RuntimeEnvironment.getApplication(), url);
        return next();
    }

    /**
     * Shows the screen the app started next, or null when it starts none within two seconds (an
     * answer from the back end may still be on its way).
     */
    public static Activity next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Each pass sleeps and then idles the looper, because back-end answers come on other
        // threads and post to it.
        for (long end = System.currentTimeMillis() + 2000; intent == null && System.currentTimeMillis() < end; ) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return intent == null ? null : show(intent);
    }

    @SuppressWarnings("unchecked")
    private static Activity show(Intent intent) {
        try {
            // The intent must name its component; an implicit intent would throw here.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup() takes the activity through create, start and resume, so its views exist when
            // this returns.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper, with its timers, for the given time. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /**
     * Runs the main looper until the condition holds (answers come from other threads), or fails;
     * then a moment more, so that an answer the back end has just sent is shown too.
     */
    public static void until(Callable<Boolean> condition) throws Exception {
        // The condition is checked before each idle, with a 10-second limit.
        for (long end = System.currentTimeMillis() + 10000; !condition.call(); Thread.sleep(10)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
        }
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the visible text views under the view, one a line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // An INVISIBLE or GONE view hides its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return "";
        // Empty text views add no line. Output is depth-first, in child order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    public static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }
}
