/* Stand-in for the Tinker hot-fix loader: no patches are loaded; it only hands the app's lifecycle to its ApplicationLike delegate. */
package com.tencent.tinker.loader.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.SystemClock;

public class TinkerApplication extends Application {
    private final int tinkerFlags;
    private final String delegateClassName;
    private final boolean tinkerLoadVerifyFlag;
    private DefaultApplicationLike delegate;

    /**
     * loaderClassName is ignored here; the library uses it to load its patch loader.
     */
    protected TinkerApplication(int tinkerFlags, String delegateClassName, String loaderClassName,
                                boolean tinkerLoadVerifyFlag) {
        this.tinkerFlags = tinkerFlags;
        this.delegateClassName = delegateClassName;
        this.tinkerLoadVerifyFlag = tinkerLoadVerifyFlag;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        try {
            delegate = (DefaultApplicationLike) Class.forName(delegateClassName, false, getClass().getClassLoader())
                    .getConstructor(Application.class, int.class, boolean.class, long.class, long.class,
                            Intent.class, Resources[].class, ClassLoader[].class, AssetManager[].class)
                    .newInstance(this, tinkerFlags, tinkerLoadVerifyFlag, SystemClock.elapsedRealtime(),
                            System.currentTimeMillis(), new Intent(), new Resources[1], new ClassLoader[1],
                            new AssetManager[1]);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        delegate.onBaseContextAttached(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Only attachBaseContext and onCreate reach the delegate here; the library also forwards
        // calls such as onTerminate, onLowMemory and onConfigurationChanged.
        delegate.onCreate();
    }
}
