package com.cyrofen.mkshop;

import android.app.Activity;

import org.junit.Test;

/**
 * The program's start: `mvn -B test -Dtest=AppStart` launches the launcher activity against the
 * back-end stand-in (or `-Droute=cyrofen://…` opens that route, as a link would), follows the
 * screens the app opens, and prints where it lands.
 */
public class AppStart extends Drive {

    @Test
    public void start() throws Exception {
        String route = System.getProperty("route");
        Activity screen = route == null || route.isEmpty() ? Drive.launch() : Drive.route(route);
        for (int i = 0; i < 100 && screen != null; i++) {
            Drive.idle(100);
            Thread.sleep(20);
            Activity next = Drive.next();
            if (next != null) screen = next;
        }
        System.out.println("== " + (screen == null ? "no screen opened" : screen.getClass().getName()));
        if (screen != null) System.out.print(Drive.texts(screen));
    }
}
