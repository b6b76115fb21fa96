/*
 * Keeps the splash ad's settings and a per-day display counter in two SharedPreferences files.
 * saveData writes the show flag, image cache key, target link, display time and image type
 * together, and the getters read them back with defaults. downAdPic uses that key both in the
 * download request and as the ACache key for a Picasso-loaded bitmap, so saveData must run before
 * it for any download to happen. setTadTime and getTadTime count displays under today's date key.
 */
package com.cyrofen.mkshop.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.eme.glideutil.GlideApp;
import com.cyrofen.mkshop.MyApplicationLike;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 描述：广告位
 */
public class AdData {

    private static final String TADSP = "tad_sp";
    public static final String AD = "MK_AD";
    private static final String IMGTYPE = "IMGTYPE";
    public static final String ISSHOW = "IS_SHOW";
    public static final String DATA = "ADNAME";
    public static final String ADTIME = "ADTIME";
    public static final String ADURL = "ADURL";


    /**
     * 保存数据
     *
     * @param isShow 是否展示
     * @param data   数据
     */
    public static void saveData(Context con, boolean isShow, String data, String adUrl, int adTime,String imgType) {
        // Mode 0 is Context.MODE_PRIVATE; all five values go through one editor, so a single apply
        // writes them together and replaces the previous ad's values.
        SharedPreferences ad = con.getSharedPreferences(AD, 0);
        SharedPreferences.Editor edit = ad.edit();
        edit.putBoolean(ISSHOW, isShow);
        edit.putString(DATA, data);
        edit.putString(ADURL, adUrl);
        edit.putInt(ADTIME, adTime);
        edit.putString(IMGTYPE,imgType);
        edit.apply();
    }

    /**
     * 获取广告时间
     */

    public static int getAdTime(Context con) {
        SharedPreferences ad = con.getSharedPreferences(AD, 0);
        // Falls back to 3 when no ad has been saved yet.
        return ad.getInt(ADTIME, 3);
    }

    /**
     * 是否显示
     */
    public static boolean isShow(Context con) {
        SharedPreferences ad = con.getSharedPreferences(AD, 0);
        // Defaults to false, which keeps downAdPic from doing anything before the first saveData.
        return ad.getBoolean(ISSHOW, false);

    }

    /**
     * 获取数据
     */
    public static Bitmap getData(Context con) {
        SharedPreferences ad = con.getSharedPreferences(AD, 0);
        String keyName = ad.getString(DATA, null);
        // Without a saved key there is nothing to look up, so null is returned without opening the
        // cache; downAdPic reads null as "not cached yet".
        if (keyName != null) {
            ACache aCache = ACache.get(con);
            return aCache.getAsBitmap(keyName);
        } else {
            return null;
        }
    }

    /**
     * 获取广告缓存key
     */
    public static String getCacheKey(Context con) {
        SharedPreferences ad = con.getSharedPreferences(AD, 0);
        return ad.getString(DATA, null);
    }


    /**
     * 获取广告跳转的url
     */
    public static String getAdUrl(Context con) {
        SharedPreferences ad = con.getSharedPreferences(AD, 0);
        return ad.getString(ADURL, null);

    }

    /**
     * 获取广告格式
     */
    public static String getImgType(Context con){
        SharedPreferences ad = con.getSharedPreferences(AD, 0);
        return ad.getString(IMGTYPE, null);
    }

    /**
     * 图片适合系统的加载框架，如果想要gif效果，改用glide
     */
    public static void downAdPic(Context con) {
        // Downloads only when the ad is enabled and no bitmap is cached under the saved key, so
        // calls after a successful Picasso load do nothing.
        if (isShow(con) && getData(con) == null) {
                if ("gif".equals(getImgType(con))){
                    // Glide keeps the gif in its own disk cache; this empty callback puts nothing
                    // into ACache.
                    GlideApp.with(con).load("https://ads.shop.example/downurl.json?key=" + getCacheKey(con)).diskCacheStrategy(DiskCacheStrategy.ALL).into(new SimpleTarget() {
                        @Override
                        public void onResourceReady(Object resource, Transition transition) {

                        }
                    });
                }else{

                    Picasso.with(con).load("https://ads.shop.example/downurl.json?key=" + getCacheKey(con))
                            .into(mAdImageTarget);
                }

        }

    }


    /**
     * 广告页画面
     */

    private static Target mAdImageTarget = new Target() {

        // Picasso holds targets only weakly, so this one lives in a static field to survive until
        // the load ends; it reads the cache key again at completion and uses the application
        // context because the static target holds none.
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            ACache aCache = ACache.get(MyApplicationLike.context());
            aCache.put(getCacheKey(MyApplicationLike.context()), bitmap);
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {

        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {

        }
    };

    /**
     * 记录显示的次数
     */

    public static void setTadTime(Context con) {
        // The key is today's date in device local time; the first call of a day finds 0 and clears
        // the file, dropping earlier days' counts, then stores 1, and the second call that day
        // stores 2.
        SharedPreferences tadSp = con.getSharedPreferences(TADSP, 0);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar clearTime = Calendar.getInstance();
        String time = sdf.format(clearTime.getTime());
        int i = tadSp.getInt(time, 0);
        if (i == 0) {
            tadSp.edit().clear().apply();
        }
        i++;
        SharedPreferences.Editor edit = tadSp.edit();
        edit.putInt(time, i);
        edit.apply();

    }

    /**
     * 获得当前显示广告的次数
     */

    public static int getTadTime(Context con) {
        // Reads without clearing, so on a new day this returns 0 until setTadTime runs.
        SharedPreferences tadSp = con.getSharedPreferences(TADSP, 0);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar clearTime = Calendar.getInstance();
        String time = sdf.format(clearTime.getTime());
        return tadSp.getInt(time, 0);

    }

}
