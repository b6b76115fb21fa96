/*
 * Serves as the Tinker entry application. Its constructor names MyApplicationLike as the delegate
 * that receives the real application lifecycle, along with Tinker's loader class. It also carries
 * the server base addresses and timeout values. Its initBugly method sets Bugly's upgrade options
 * and sends any non-null upgrade report to UpdateActivity.
 */
package com.cyrofen.mkshop;

import android.content.Context;
import android.content.Intent;

import com.cyrofen.mkshop.me.AboutActivity;
import com.cyrofen.mkshop.update.UpdateActivity;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.tencent.bugly.beta.upgrade.UpgradeListener;
import com.tencent.bugly.proguard.aa;
import com.tencent.tinker.loader.app.TinkerApplication;

public class MyApplication extends TinkerApplication {
    /**
     * 调试开关
     */
    public final static boolean DEBUG = false;
    /**
     * 正式主地址
     */
    public static  final String BASE = "https://3.mall.example";

    public static final String URLADDRESS = "https://3.mall.example";
    /**
     * 正式图片主地址
     */
    public static final String IMAGEURLADDRESS = "https://3.mall.example";
    /**
     * 支付地址
     */
    public static final String PAY = "https://pay.mall.example";

    public static final String VUEURL = "https://pt.mall.example/shop";

    public static final  String COLLEGE_DOWNLOAD_FILE = "https://www.mall.example";

    public static final String COLLEGE_BASE = "https://www.mall.example";

    public  static  final  String KEY = "";
    public  static final String COLLEGE_KEY = "";
    private static Context _context;
    private static final int READWRITETIMEOUT = 15;
    private static final int CONNECTTIMEOUT = 15;

    /**
     * Every Beta field is assigned before the Bugly.init call at the end, so these options are
     * already in place when initialisation starts.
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
                    intent.setClass(getApplicationContext(), UpdateActivity.class);
                    // The start comes from the application context rather than an activity, and
                    // Android requires FLAG_ACTIVITY_NEW_TASK for that case.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }

            @Override
            public boolean onUpgrade(aa aa, int i, String s) {
                // This second overload returns false and does nothing else.
                return false;
            }
        };
        Bugly.init(context, appid, isDeBug);

    }

   public MyApplication() {
       // The arguments are, in order: the Tinker flags, the delegate class that receives the
       // application lifecycle, the loader class, and false for the load-verify flag.
       super(7,
               "com.cyrofen.mkshop.MyApplicationLike",
               "com.tencent.tinker.loader.TinkerLoader",
               false);
   }
}
