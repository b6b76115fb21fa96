package com.cyrofen.mkshop.util;

import android.content.Context;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * Reads and writes the app's own files: text (city.json) and serialized objects (the signed-in
 * user and shop). Failures are printed and give null, so callers fall back to their defaults.
 */
public class AndroidFileUtil {

    /**
     * A file in the app's private files directory.
     */
    public static File getInternalStorageFile(Context context, String name) {
        // Files here are private to the app and are removed when it is uninstalled.
        return new File(context.getFilesDir(), name);
    }

    /**
     * A file in the app's directory on external storage.
     */
    public static File getExternalStorageFile(Context context, String name) {
        // When shared storage is not mounted, getExternalFilesDir gives null, and the result is
        // then just the bare relative name.
        return new File(context.getExternalFilesDir(null), name);
    }

    /**
     * Replaces the file's content with the text, in UTF-8.
     */
    public static void writeFile(File file, String content) {
        Writer writer = null;
        try {
            // The fixed UTF-8 keeps text such as city.json readable the same way whatever the
            // device's default charset is.
            writer = new OutputStreamWriter(new FileOutputStream(file), Charsets.UTF_8);
            writer.write(content);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing also flushes the writer's buffer; without it the text might never reach the
            // file.
            close(writer);
        }
    }

    /**
     * An open stream on the file, or null when the file does not exist; the caller closes it.
     */
    public static InputStream readFile(File file) {
        try {
            // FileNotFoundException is also thrown for a directory or an unreadable file, so those
            // give null too.
            return new FileInputStream(file);
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    /**
     * Replaces the file's content with the serialized object; a null object is written as null.
     */
    public static void writeObject(File file, Object object) {
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(file));
            out.writeObject(object);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // A value that is not serializable fails with NotSerializableException, an
            // IOException, which is only printed.
            close(out);
        }
    }

    /**
     * The object stored by writeObject, or null when the file is missing or cannot be read.
     */
    public static Object readObject(File file) {
        // Checked first so that an absent file, as before the first save, gives null quietly
        // instead of a printed FileNotFoundException.
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(file));
            // Data saved under a class that has changed incompatibly fails with
            // InvalidClassException, an IOException, and so reads as null.
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        } finally {
            close(in);
        }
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
