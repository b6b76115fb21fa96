package com.cyrofen.mkshop.router;

import android.content.Context;

import com.github.mzule.activityrouter.router.Routers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Opens any link the server or a page hands over: what the router serves opens there, and any
 * other web address opens in the base_show_web page.
 */
public class RouterUtil {

    /**
     * Returns true only if a page opened. Links the router knows win, even http ones. Other
     * http(s) links go to the web page, and anything else returns false.
     */
    public static boolean open(Context context, String url) {
        // A web address is encoded whole into the url parameter, so its own query survives, e.g.
        // "https://a.example/p?x=1&y=2" opens "cyrofen://base_show_web?url=https%3A%2F%2F...".
        if (Routers.open(context, url)) {
            return true;
        }
        if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
            try {
                return Routers.open(context, "cyrofen://" + AppRouter.BASEWEB + "url=" + URLEncoder.encode(url, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is always supported by Java, so this branch is not expected to run.
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }
}
