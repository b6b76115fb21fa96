package com.cyrofen.mkshop.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The installed version and the upgrade on offer.
 */
public class UpdateUtil {

    /**
     * The installed versionName, e.g. "1.0.24"; empty if the package cannot be read.
     */
    public static String getAppVersionName(Context context) {
        try {
            // versionName is null when the manifest sets none.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Emits the upgrade Beta has found, or null when none is offered, then completes; the result
     * is delivered on the main thread.
     */
    public static Subscription update(Subscriber<UpgradeInfo> subscriber) {
        return Observable.create(new Observable.OnSubscribe<UpgradeInfo>() {
            @Override
            public void call(Subscriber<? super UpgradeInfo> s) {
                // RxJava 1 allows a null onNext, so the subscriber must handle a null item when no
                // upgrade is offered.
                s.onNext(Beta.getUpgradeInfo());
                s.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
