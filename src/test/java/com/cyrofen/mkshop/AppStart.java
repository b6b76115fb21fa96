package com.cyrofen.mkshop;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start: `mvn -B test -Dtest=AppStart` grants the permissions the manifest asks for
 * (the user answers the permission dialog yes), launches the launcher activity against the
 * back-end stand-in (or `-Droute=cyrofen://…` opens that route, as a link would), follows the
 * screens the app opens until no new one has opened for three rounds, and prints where it lands.
 */
public class AppStart extends Drive {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Every permission the manifest requests is granted before launch, so the first screen's
        // checks find them granted.
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        String route = System.getProperty("route");
        Activity screen = route == null || route.isEmpty() ? Drive.launch() : Drive.route(route);
        // quiet counts rounds in a row with no new screen, and a new screen resets it to 0. Each
        // round idles one second, and next() then waits up to two more.
        for (int quiet = 0; quiet < 3 && screen != null; ) {
            Drive.idle(1000);
            Activity next = Drive.next();
            quiet = next == null ? quiet + 1 : 0;
            if (next != null) screen = next;
        }
        System.out.println("== " + (screen == null ? "no screen opened" : screen.getClass().getName()));
        if (screen != null) System.out.print(Drive.texts(screen));
    }
}
