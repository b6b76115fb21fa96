/*
 * Stand-in for the gallery photo-picker library: there is no gallery here, so a request starts
 * nothing. The Uris a test offered with offer(...) come back to the activity's onActivityResult
 * as RESULT_OK; without an offer the request comes back RESULT_CANCELED.
 */
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {
    private static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    private static List<Uri> offered;

    private final Activity activity;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(this, mimeTypes);
    }

    public static List<Uri> obtainResult(Intent data) {
        return data.getParcelableArrayListExtra(EXTRA_RESULT_SELECTION);
    }

    /** Test hook: the next request is answered with these Uris, as if the user picked them. */
    public static void offer(List<Uri> uris) {
        offered = uris;
    }

    void deliver(int requestCode, int maxSelectable) {
        int resultCode = Activity.RESULT_CANCELED;
        Intent data = null;
        if (offered != null) {
            ArrayList<Uri> picked = new ArrayList<>(offered.subList(0, Math.min(maxSelectable, offered.size())));
            data = new Intent().putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, picked);
            resultCode = Activity.RESULT_OK;
            offered = null;
        }
        final int code = resultCode;
        final Intent result = data;
        // Matisse would open its picker; this calls onActivityResult by reflection in a later
        // main-thread message, never inside forResult.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    Method method = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                    method.setAccessible(true);
                    method.invoke(activity, requestCode, code, result);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(e.getCause());
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }
}
