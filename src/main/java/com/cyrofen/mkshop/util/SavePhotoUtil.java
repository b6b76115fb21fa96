package com.cyrofen.mkshop.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;
import android.widget.Toast;

import com.cyrofen.mkshop.MyApplicationLike;
import com.cyrofen.mkshop.net.AccountClient;
import com.cyrofen.mkshop.widget.CustomToast;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves pictures from web pages to the phone's gallery (the public Pictures folder).
 */
public class SavePhotoUtil {

    /**
     * Picasso keeps only a weak reference to its target, so the target is held here until the
     * download ends.
     */
    private static Target mSaveTarget;

    /**
     * Downloads the stored picture with this key and saves it; a toast says when it is saved.
     */
    public static void downloadPhoto(final Context context, String key) {
        mSaveTarget = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                // Picasso calls back on the main thread, so the toast needs no thread switch; the
                // file is also written on that thread.
                if (saveBitmapFile(bitmap)) {
                    CustomToast.showToastCenter(context, "图片保存成功", Toast.LENGTH_SHORT);
                } else {
                    CustomToast.showToastCenter(context, "图片保存失败", Toast.LENGTH_SHORT);
                }
                // Dropping the reference lets the target, and the context it holds, be collected
                // once the download is done.
                mSaveTarget = null;
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                // A failed download shows no toast, and the reference is dropped all the same.
                mSaveTarget = null;
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        };
        // into is given the field, not a local, so the strong reference lasts for the whole load.
        Picasso.with(context).load(AccountClient.QINIUPIC + key).into(mSaveTarget);
    }

    /**
     * A picture sent by a page as Base64 text.
     */
    public static Bitmap base64ToBitmap(String base64) {
        // Base64.decode throws IllegalArgumentException on bad input, and decodeByteArray gives
        // null when the bytes are not an image.
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Writes the bitmap as a JPEG named by the current time into the public Pictures folder and
     * tells the media scanner, so the gallery shows it; false when the file could not be written.
     */
    public static boolean saveBitmapFile(Bitmap bitmap) {
        // Without storage permission, opening the file throws, which makes this return false.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The millisecond time keeps names apart, e.g. "1584230400000.jpg".
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The application context is used, so no Context parameter is needed.
        Context context = MyApplicationLike.context();
        // Without this scan the file exists, but the gallery does not list it until the next media
        // scan.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return true;
    }
}
