package com.eme.glideutil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Loads images with Glide: into a view, or as a bitmap for a listener. Screens that show images
 * call addGlideRequests when their view is made and removeGlideRequests when it goes; an
 * activity's requests are resumed by the first and paused when the last one goes.
 */
public class CommonImageLoader {
    private static CommonImageLoader instance;
    /**
     * Weak keys let a destroyed activity be collected along with its count. The value is how many
     * screens of that activity currently use images.
     */
    private final Map<FragmentActivity, Integer> users = new WeakHashMap<>();

    public static synchronized CommonImageLoader getInstance() {
        if (instance == null) {
            instance = new CommonImageLoader();
        }
        return instance;
    }

    public interface getImageListener {
        void onSuccess(Bitmap bitmap);

        void onError(Drawable errorDrawable);
    }

    public void displayImage(String url, ImageView imageView) {
        // Glide.with(imageView) ties the request to the lifecycle of the fragment or activity
        // holding the view.
        Glide.with(imageView).load(url).into(imageView);
    }

    public void loadImage(Context context, String url, final getImageListener listener) {
        Glide.with(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                listener.onSuccess(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                listener.onError(errorDrawable);
            }
        });
    }

    public void addGlideRequests(FragmentActivity activity) {
        Integer count = users.get(activity);
        // For example, two fragments adding gives 2. The first removal leaves 1 and requests keep
        // running; the second drops the entry and pauses.
        users.put(activity, count == null ? 1 : count + 1);
        Glide.with(activity).resumeRequests();
    }

    public void removeGlideRequests(FragmentActivity activity) {
        Integer count = users.get(activity);
        // A removal without a matching add (no entry) still drops to the pause branch.
        if (count == null || count <= 1) {
            users.remove(activity);
            if (!activity.isFinishing()) {
                Glide.with(activity).pauseRequests();
            }
        } else {
            users.put(activity, count - 1);
        }
    }

    /** Clears Glide's disk cache (call off the main thread) and its memory cache. */
    public void cleanDoubleCache(Context context) {
        final Glide glide = Glide.get(context);
        // clearDiskCache blocks and must not run on the main thread. clearMemory must run there,
        // hence the post.
        glide.clearDiskCache();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                glide.clearMemory();
            }
        });
    }
}
