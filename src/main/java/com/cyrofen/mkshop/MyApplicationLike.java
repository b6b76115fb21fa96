/*
 * Carries the app's startup work as the delegate that MyApplication names to Tinker.
 * onBaseContextAttached installs MultiDex and then installs Tinker through Bugly. onCreate stores
 * the application in a static field and sets up analytics, Bugly, MobSDK, a Picasso singleton on a
 * long-caching OkHttp client, LitePal, the shared ServiceGenerator settings, JPush and the X5 web
 * engine. The static context() method returns the stored application, so callers get null until
 * onCreate has run.
 */
package com.cyrofen.mkshop;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.support.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.dreamiii.network.ServiceGenerator;
import com.cyrofen.mkshop.me.AboutActivity;
import com.cyrofen.mkshop.update.UpdateActivity;
import com.cyrofen.mkshop.util.UUIDUtil;
import com.cyrofen.mkshop.util.UpdateUtil;
import com.mob.MobSDK;
import com.squareup.okhttp.Cache;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.picasso.OkHttpDownloader;
import com.squareup.picasso.Picasso;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.tencent.bugly.beta.upgrade.UpgradeListener;
import com.tencent.bugly.proguard.aa;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.tinker.loader.app.DefaultApplicationLike;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.io.IOException;

import org.litepal.LitePal;

public class MyApplicationLike extends DefaultApplicationLike {
    public static final String TAG = "Tinker.SampleApplicationLike";
    public MyApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
                           long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent,
                           Resources[] resources, ClassLoader[] classLoader, AssetManager[] assetManager) {

        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime,
                tinkerResultIntent, resources, classLoader, assetManager);
    }

    /**
     * Does the same Bugly setup as MyApplication and is called from onCreate with the application
     * and DEBUG. Because this class is not a Context, the listener reaches the application through
     * getApplication().
     */
    public void initBugly(Context context, String appid, boolean isDeBug){
        //设置可以展示升级提示的Activity
        Beta.canShowUpgradeActs.add(AboutActivity.class);
        //控制是否启动策略后检查更新
        Beta.autoCheckUpgrade = false;
        //设置开屏延迟时间，单位毫秒
        Beta.initDelay = 1 * 1000;
        //设置通知栏大图标，largeIconId为项目中的图片资源
        Beta.largeIconId = R.mipmap.ic_launcher;
        //设置状态栏小图标，smallIconId为项目中的图片资源id
        Beta.smallIconId = R.mipmap.ic_launcher;

        Beta.upgradeListener = new UpgradeListener() {
            @Override
            public void onUpgrade(int i, UpgradeInfo upgradeInfo, boolean b, boolean b1) {
                if (upgradeInfo != null){
                    Intent intent = new Intent();
                    intent.setClass(getApplication(), UpdateActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The start comes from the application rather than an activity, so
                    // FLAG_ACTIVITY_NEW_TASK is required.
                    getApplication().startActivity(intent);
                }
            }

            @Override
            public boolean onUpgrade(aa aa, int i, String s) {
                return false;
            }

        };
        Bugly.init(context, appid, isDeBug);
    }
    /**
     * Forwards the callback to the Application; the framework method it calls exists from API 14
     * on, as the annotation marks.
     */
    @TargetApi(14)
    public void registerActivityLifecycleCallback(Application.ActivityLifecycleCallbacks callback) {
        getApplication().registerActivityLifecycleCallbacks(callback);
    }
    /**
     * 调试开关 true为开发环境  false 为正式环境
     */
    public final static boolean DEBUG = false;
    /**
     * 正式主地址
     */
    public static final String BASE = "https://3.mall.example";

    public static final String URLADDRESS = "https://3.mall.example";
    /**
     * 正式图片主地址
     */
    public static final String IMAGEURLADDRESS = "https://3.mall.example";
    /**
     * 支付地址
     */
    public static final String PAY = "https://pay.mall.example";
    /*
    大学key
     */
    public static final String COLLEGE_KEY = "";
    /*
    大学正式服
     */
    public static final String COLLEGE_BASE = "https://www.mall.example";

    public static final  String COLLEGE_DOWNLOAD_FILE = "https://www.mall.example";

    public  static  final  String KEY = "";

    /**
     * Set once in onCreate and read by context().
     */
    private static Context _context;

    private static final int READWRITETIMEOUT = 15;
    private static final int CONNECTTIMEOUT = 15;

    @Override
    public void onCreate() {
        super.onCreate();
        // The application is stored before any SDK is initialised, so context() returns it for
        // everything that runs afterwards; before this line context() returns null.
        _context = getApplication();
        //umeng
        if (DEBUG) {
            UMConfigure.init(getApplication(), 1, getApplication().getString(R.string.umengkeysTest));

        } else {
            UMConfigure.init(getApplication(), 1, getApplication().getString(R.string.umengkeyrelease));

        }
        //错误统计
        initBugly(getApplication(), "YOUR_BUGLY_APP_ID", DEBUG);
        //关闭日志
        UMConfigure.setLogEnabled(false);
        //加密
        UMConfigure.setEncryptEnabled(true);
        //统计场景类型
        MobclickAgent.setScenarioType(getApplication(), MobclickAgent.EScenarioType.E_UM_NORMAL);
        MobSDK.init(getApplication());
        // This client is handed only to Picasso's downloader below.
        OkHttpClient okHttpClient = new OkHttpClient();
        // The "mkshop.hosts" setting sends the images to the services' host too (see ServiceGenerator).
        okHttpClient.interceptors().add(new Interceptor() {

            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // This interceptor runs before the cache, so each request is cached and fetched
                // under the URL that ServiceGenerator.hostsUrl returns, not the one Picasso asked
                // for.
                return chain.proceed(request.newBuilder().url(ServiceGenerator.hostsUrl(request.urlString())).build());
            }
        });
        okHttpClient.networkInterceptors().add(new Interceptor() {

            @Override
            public Response intercept(Chain chain) throws IOException{
                // Every response fetched from the network gets its Cache-Control replaced with
                // max-age 31536000 seconds (365 × 86400). The cache therefore treats stored images
                // as fresh for a year, whatever the server sent.
                Response originalResponse = chain.proceed(chain.request());
                return originalResponse.newBuilder()
                        .header("Cache-Control", "max-age=31536000")
                        .build();
            }
        });
        // The cache lives in the app's cache directory with a size limit of Integer.MAX_VALUE
        // bytes, about 2 GB.
        okHttpClient.setCache(new Cache(getApplication().getCacheDir(), Integer.MAX_VALUE));
        OkHttpDownloader okHttpDownloader = new OkHttpDownloader(okHttpClient);
        Picasso.Builder builder = new Picasso.Builder(getApplication());
        builder.downloader(okHttpDownloader);
        Picasso picasso = builder.build();
        picasso.setIndicatorsEnabled(false);
        picasso.setLoggingEnabled(false);
        // This must be set before any code calls Picasso.with(); otherwise a default instance
        // already exists and Picasso throws IllegalStateException.
        Picasso.setSingletonInstance(picasso);
        LitePal.initialize(getApplication());

        // The application is handed to ServiceGenerator first, then the debug flag, the base URL
        // and the shared settings. READWRITETIMEOUT covers read and write and CONNECTTIMEOUT
        // covers connect (15 each), plus device id, platform and app version headers.
        ServiceGenerator.init(getApplication());
        ServiceGenerator.debug(DEBUG);
        ServiceGenerator.changeApiBaseUrl(URLADDRESS);
        ServiceGenerator.getInstance()
                .setReadTimeout(READWRITETIMEOUT)
                .setWriteTimeout(READWRITETIMEOUT)
                .setConnectTimeout(CONNECTTIMEOUT)
                .setHeader("devid", UUIDUtil.getUUID(getApplication()))
                .setHeader("apptype", "Android")
                .setHeader("appversion", UpdateUtil.getAppVersionName(getApplication()))
                .openCookieStore()
                .setCertificates();
        ServiceGenerator.addLogging();
        JPushInterface.setDebugMode(false);    // 发布时关闭日志
        JPushInterface.init(getApplication());
        //X5内核初始化接口
        QbSdk.initX5Environment(getApplication(), null);
    }

    @TargetApi(14)
    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        // you must install multiDex whatever tinker is installed!
        MultiDex.install(base);
        // MultiDex.install comes first so that classes from secondary dex files can load before
        // Tinker is installed through Bugly.
        Beta.installTinker(this);
    }

    /**
     * 获取全局上下文
     * @return 当前app实例
     */
    public static synchronized MyApplication context() {
        // Returns whatever onCreate stored, cast to MyApplication; it is null until onCreate has
        // run.
        return (MyApplication) _context;
    }
}
