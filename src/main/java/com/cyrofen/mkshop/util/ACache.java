package com.cyrofen.mkshop.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;

/**
 * A small cache of bitmaps and serializable objects, one file per key in the "ACache" folder of
 * the app's cache directory, so entries survive a restart until the system clears the cache.
 */
public class ACache {
    /**
     * This folder name under getCacheDir() is how stored entries are found again; renaming it
     * loses every entry already written.
     */
    private static final String DIR = "ACache";

    private File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    /**
     * The folder is made before any write, since FileOutputStream fails when it is missing. Each
     * call builds a new instance over the same folder.
     */
    public static ACache get(Context context) {
        File dir = new File(context.getCacheDir(), DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new ACache(dir);
    }

    /**
     * Stores the bitmap as PNG under the key, replacing any earlier entry.
     */
    public void put(String key, Bitmap value) {
        FileOutputStream out = null;
        try {
            // Opening the stream empties any earlier entry before the new picture is written.
            out = new FileOutputStream(file(key));
            value.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs on every path, including when the stream never opened and out is still null.
            close(out);
        }
    }

    /**
     * The bitmap stored under the key, or null when there is none.
     */
    public Bitmap getAsBitmap(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        // decodeFile gives null for a file that is not a decodable image.
        return BitmapFactory.decodeFile(file.getPath());
    }

    /**
     * Stores the object serialized under the key, replacing any earlier entry.
     */
    public void put(String key, Serializable value) {
        AndroidFileUtil.writeObject(file(key), value);
    }

    /**
     * The object stored under the key, or null when there is none or it cannot be read.
     */
    public Object getAsObject(String key) {
        return AndroidFileUtil.readObject(file(key));
    }

    /**
     * Keys are hashed into file names, so keys holding "/" or other path characters still map to
     * one file in the cache folder.
     */
    private File file(String key) {
        // For example, the key "a" is stored in a file named "97"; a negative hash keeps its minus
        // sign in the name.
        return new File(cacheDir, String.valueOf(key.hashCode()));
    }

    private static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
