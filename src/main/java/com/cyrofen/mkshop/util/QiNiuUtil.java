package com.cyrofen.mkshop.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.cyrofen.mkshop.exception.ServerException;
import com.cyrofen.mkshop.model.ResponseModel;
import com.cyrofen.mkshop.model.ShopModel;
import com.cyrofen.mkshop.model.UserModel;
import com.cyrofen.mkshop.net.AccountClient;
import com.cyrofen.mkshop.net.AccountService;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.dreamiii.network.ServiceGenerator;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.GsonBuilder;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

import okhttp3.HttpUrl;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Uploads picked pictures to the file store: a token is fetched from the server, the file is put
 * with it, and the key the store gives back is what the app keeps; pictures are read back through
 * AccountClient.QINIUPIC + key.
 */
public class QiNiuUtil {

    /**
     * Created on first use inside the synchronized uploadManager(), and only used outside the
     * fixed-zone setting.
     */
    private static UploadManager uploadManager;

    /**
     * The file path of a picked picture: a file Uri gives its path, a content Uri the file the
     * media store has for it (null when it has none).
     */
    public static String getRealFilePath(Context context, Uri uri) {
        // Content Uris need the media store to find a file; file and other Uris carry the path
        // directly.
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return getRealPathFromURI(context, uri);
        }
        return uri.getPath();
    }

    /**
     * Asks the content resolver for the file behind the Uri; a Uri it cannot answer for gives
     * the Uri's own path.
     */
    public static String getRealPathFromURI(Context context, Uri uri) {
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        }
        try {
            if (cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws IllegalArgumentException if the provider does not
                // return the DATA column.
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
            return null;
        } finally {
            // The cursor is closed on every path, including both returns.
            cursor.close();
        }
    }

    /**
     * Uploads the file and emits its key on the main thread, then completes. key names the stored
     * file; null lets the store name it by content. A refused token arrives in onError as a
     * ServerException, a failed upload as a RuntimeException with the store's error.
     */
    public static Subscription getTokenUpload(String path, String key, Subscriber<String> subscriber) {
        // The blocking syncPut runs on a new thread for each call, while the subscriber's
        // callbacks run on the main thread.
        return upload(path, key)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Uploads the picture as the user's photo: its address goes into userModel.glShop.userface
     * and is saved to the server with the shop's spid and completeness, like the other shop edits,
     * and the server's answer reaches the callback.
     */
    public static Subscription uploadPhoto(String path, String key, final UserModel userModel, OnRequestCallback<String> callback) {
        return upload(path, key)
                .flatMap(new Func1<String, Observable<ResponseModel<String>>>() {
                    @Override
                    public Observable<ResponseModel<String>> call(String fileKey) {
                        // This runs before updateShop answers, so userModel already holds the new
                        // address even if the update then fails.
                        userModel.glShop.userface = AccountClient.QINIUPIC + fileKey;
                        // Fields left null are omitted by Gson's defaults, so the JSON carries
                        // only what is set below plus any non-null defaults.
                        ShopModel shopModel = new ShopModel();
                        shopModel.spid = userModel.glShop.spid;
                        shopModel.perfect = userModel.glShop.getPercentage() + "";
                        shopModel.userface = userModel.glShop.userface;
                        // userid is left out of the JSON, as in every other shop update.
                        String glShop = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
                            @Override
                            public boolean shouldSkipField(FieldAttributes f) {
                                // The match is by name alone, so a userid field in any nested
                                // class is dropped as well.
                                return f.getName().equals("userid");
                            }

                            @Override
                            public boolean shouldSkipClass(Class<?> clazz) {
                                return false;
                            }
                        }).create().toJson(shopModel);
                        return ServiceGenerator.createService(AccountService.class).updateShop(glShop);
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    private static Observable<String> upload(final String path, final String key) {
        return ServiceGenerator.createService(AccountService.class)
                .getQiNiuToken()
                .map(new Func1<ResponseModel<String>, String>() {
                    @Override
                    public String call(ResponseModel<String> response) {
                        // "0" means success. The code is compared as text, so a null code also
                        // counts as a refusal.
                        if (!"0".equals(response.code)) {
                            // Thrown inside map, this ends the stream through onError rather than
                            // crashing the thread.
                            throw new ServerException(response.code, response.message);
                        }
                        // syncPut blocks, which is fine here: this runs on the request's own thread.
                        ResponseInfo info = uploadManager().syncPut(path, key, response.data, null);
                        if (!info.isOK()) {
                            throw new RuntimeException(info.error);
                        }
                        // optString gives "" when the store's reply has no key, so an empty key
                        // can be emitted.
                        return info.response.optString("key");
                    }
                });
    }

    /**
     * Synchronized because each upload runs on its own new thread, and two could otherwise both
     * find uploadManager null and create one each.
     */
    private static synchronized UploadManager uploadManager() {
        // The run's setting that sends the code's absolute addresses to the API's host (see
        // ServiceGenerator) sends uploads there too: a fixed zone of that host, so no zone query.
        if ("true".equals(System.getProperty(ServiceGenerator.HOSTS_PROPERTY))) {
            HttpUrl base = ServiceGenerator.getApiBaseUrl();
            // A new manager is built on every call in this mode. It uses plain HTTP to that host
            // and port, e.g. host "api" and port 8080 give "api:8080".
            return new UploadManager(new Configuration.Builder().useHttps(false)
                    .zone(new FixedZone(new String[]{base.host() + ":" + base.port()})).build());
        }
        // In the normal setting, one manager is created once and reused.
        if (uploadManager == null) {
            uploadManager = new UploadManager();
        }
        return uploadManager;
    }
}
