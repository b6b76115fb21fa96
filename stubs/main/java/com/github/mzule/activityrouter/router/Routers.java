/* Stand-in for the ActivityRouter library: opens the manifest's activity whose @Router pattern matches a URL. */
package com.github.mzule.activityrouter.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.github.mzule.activityrouter.annotation.Router;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Routers {
    /** Extra holding the url the activity was opened with. */
    public static final String KEY_RAW_URL = "com.github.mzule.activityrouter.router.KeyRawUrl";
    private static List<Object[]> routes; // {Class<?> activity, Router annotation, String pattern}

    /** Starts the activity the url routes to; false when no pattern matches. */
    public static boolean open(Context context, String url) {
        Intent intent = resolve(context, url);
        if (intent == null) {
            return false;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    public static boolean openForResult(Activity activity, String url, int requestCode) {
        Intent intent = resolve(activity, url);
        if (intent == null) {
            return false;
        }
        activity.startActivityForResult(intent, requestCode);
        return true;
    }

    /** The intent for the url, or null when no pattern matches; the pattern with most literal query values wins. */
    public static Intent resolve(Context context, String url) {
        if (url == null) {
            return null;
        }
        Object[] target = null;
        Map<String, String> targetValues = null;
        int best = -1;
        for (Object[] route : routes(context)) {
            Map<String, String> values = new LinkedHashMap<>();
            int score = match((String) route[2], url, values);
            if (score > best) {
                best = score;
                target = route;
                targetValues = values;
            }
        }
        if (target == null) {
            return null;
        }
        Intent intent = new Intent(context, (Class<?>) target[0]);
        intent.setData(Uri.parse(url));
        for (Map.Entry<String, String> entry : targetValues.entrySet()) {
            put(intent, (Router) target[1], entry.getKey(), entry.getValue());
        }
        intent.putExtra(KEY_RAW_URL, url);
        return intent;
    }

    /**
     * Routes come from the annotations of the activities declared in the manifest, read once and
     * cached; the library takes them instead from mapping classes its annotation processor
     * generates at build time.
     */
    private static synchronized List<Object[]> routes(Context context) {
        if (routes == null) {
            List<Object[]> list = new ArrayList<>();
            try {
                ActivityInfo[] activities = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
                if (activities != null) {
                    for (ActivityInfo info : activities) {
                        Class<?> type = Class.forName(info.name, false, Routers.class.getClassLoader());
                        Router router = type.getAnnotation(Router.class);
                        if (router != null) {
                            for (String pattern : router.value()) {
                                list.add(new Object[]{type, router, pattern});
                            }
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
                throw new RuntimeException(e);
            }
            routes = list;
        }
        return routes;
    }

    /** Fills values and returns the number of literal query values matched, or -1 when the url does not match. */
    private static int match(String pattern, String url, Map<String, String> values) {
        // A pattern that names no scheme matches the link's host and path, whatever its scheme.
        String full = pattern.contains("://") || !url.contains("://") ? pattern : url.substring(0, url.indexOf("://") + 3) + pattern;
        String[] patternParts = full.split("\\?", 2);
        String[] urlParts = url.split("\\?", 2);
        String[] patternPath = patternParts[0].split("/", -1);
        String[] urlPath = urlParts[0].split("/", -1);
        if (patternPath.length != urlPath.length) {
            return -1;
        }
        for (int i = 0; i < patternPath.length; i++) {
            if (patternPath[i].startsWith(":")) {
                values.put(patternPath[i].substring(1), Uri.decode(urlPath[i]));
            } else if (!patternPath[i].equals(urlPath[i])) {
                return -1;
            }
        }
        Map<String, String> query = parseQuery(urlParts.length > 1 ? urlParts[1] : "");
        Map<String, String> allowed = new LinkedHashMap<>();
        int score = 0;
        for (String part : (patternParts.length > 1 ? patternParts[1] : "").split("&")) {
            if (part.isEmpty()) {
                continue;
            }
            String[] pair = part.split("=", 2);
            if (pair[0].startsWith(":")) {
                allowed.put(pair[0].substring(1), pair.length > 1 ? pair[1] : null);
            } else {
                if (!pair[1].equals(query.get(pair[0]))) {
                    return -1;
                }
                allowed.put(pair[0], null);
                score++;
            }
        }
        for (String key : query.keySet()) {
            if (!allowed.containsKey(key)) {
                return -1;
            }
        }
        for (Map.Entry<String, String> entry : allowed.entrySet()) {
            if (entry.getValue() != null && !query.containsKey(entry.getKey())) {
                values.put(entry.getKey(), entry.getValue());
            }
        }
        values.putAll(query);
        return score;
    }

    private static Map<String, String> parseQuery(String query) {
        Map<String, String> map = new LinkedHashMap<>();
        for (String part : query.split("&")) {
            if (part.isEmpty()) {
                continue;
            }
            String[] pair = part.split("=", 2);
            try {
                map.put(pair[0], pair.length > 1 ? URLDecoder.decode(pair[1], "UTF-8") : "");
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException(e);
            }
        }
        return map;
    }

    private static void put(Intent intent, Router router, String key, String value) {
        if (Arrays.asList(router.stringParams()).contains(key)) {
            intent.putExtra(key, value);
        } else if (Arrays.asList(router.intParams()).contains(key)) {
            intent.putExtra(key, Integer.parseInt(value));
        } else if (Arrays.asList(router.longParams()).contains(key)) {
            intent.putExtra(key, Long.parseLong(value));
        } else if (Arrays.asList(router.booleanParams()).contains(key)) {
            intent.putExtra(key, Boolean.parseBoolean(value));
        } else if (Arrays.asList(router.doubleParams()).contains(key)) {
            intent.putExtra(key, Double.parseDouble(value));
        } else {
            intent.putExtra(key, value);
        }
    }
}
