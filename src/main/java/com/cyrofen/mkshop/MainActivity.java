/*
 * Hosts the app's main tab screen and shows two kinds of ads over it. At creation it builds the
 * tabs from MainTab and registers a receiver for the "cartnum" broadcast. It then sends that
 * broadcast at once so the cart badge loads, requests camera and storage permissions, and starts
 * the ad check. A full-screen splash ad, either a cached bitmap or a gif downloaded through
 * AdData's key, counts down with timer. When the countdown ends or the ad is skipped, a
 * server-fetched ad takes over and is shown as an AdFragment dialog. Both ad paths keep their data
 * in ACache and AdData, and onDestroy releases the receiver, subscriptions, Picasso target and
 * timer.
 */
package com.cyrofen.mkshop;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.eme.glideutil.CommonImageLoader;
import com.eme.glideutil.GlideApp;
import com.cyrofen.mkshop.college.fragment.VideoFragment;
import com.cyrofen.mkshop.fragment.AdFragment;
import com.cyrofen.mkshop.main.MainTab;
import com.cyrofen.mkshop.model.AdModel;
import com.cyrofen.mkshop.model.json.AModel;
import com.cyrofen.mkshop.model.json.CModel;
import com.cyrofen.mkshop.model.json.JsonModel;
import com.cyrofen.mkshop.model.json.PModel;
import com.cyrofen.mkshop.net.AccountClient;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.router.RouterUtil;
import com.cyrofen.mkshop.util.ACache;
import com.cyrofen.mkshop.util.AdData;
import com.cyrofen.mkshop.util.AndroidFileUtil;
import com.cyrofen.mkshop.util.AppUtil;
import com.cyrofen.mkshop.util.Charsets;
import com.cyrofen.mkshop.widget.BadgeView;
import com.cyrofen.mkshop.widget.CustomToast;
import com.github.mzule.activityrouter.annotation.Router;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.crashreport.inner.InnerApi;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Makes this activity reachable through the activity router under two route names, which
 * RouterUtil.open calls elsewhere can target.
 */
@Router(value = {"http://cyrofen.com/main", "homepage"})
public class MainActivity extends AppCompatActivity {
    @BindView(R.id.fth_main_tab)
    FragmentTabHost mTabHost;
    @BindView(R.id.rl_ad)
    RelativeLayout rlAd;
    @BindView(R.id.iv_ad)
    ImageView ivAd;
    @BindView(R.id.tv_go)
    TextView tvGo;
    // Badge text view inside the PURCHASES tab indicator, captured in initTabs and written by
    // updateCartNum.
    private TextView tvNum;
    // Splash-ad countdown, created in onCreate and started only once a splash image is on screen;
    // its onFinish runs adHide.
    private CountDownTimer timer;
    private static final String AD = "mk_ad";
    // Fragment tag used both to show the AdFragment dialog and to find it again in hideTAd.
    private static final String TADSHOW = "tad_show";
    private BadgeView mBvNotice;
    private static final String TAG = MainActivity.class.getSimpleName();
    // Notified at the start of adHide, before the splash views are hidden.
    OnAdHideListener mOnAdHideListener;
    // Set through setBackFragment so onBackPressed can ask whether the video is in full screen.
    VideoFragment mVideoFragment;
    // Starts true and is set false on each checkAdShow path that shows no splash ad; the gif path
    // leaves it true even if the download later fails.
    public  boolean ishaveAd = true;
    // Pending cart-count request, unsubscribed in onDestroy.
    Subscription subscription;
    // Pending server ad request from checkTAdShow, unsubscribed in onDestroy.
    Subscription subTad;
    // Held in a field because Picasso keeps only a weak reference to its target; the field also
    // lets onDestroy cancel the load.
    private Target mTAdTarget = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            // Reads back the AdModel that checkTAdShow cached under TAD just before starting this
            // download, then caches the bitmap under its imgkey so a later check can skip the
            // download.
            AdModel adModel = (AdModel) ACache.get(getApplicationContext()).getAsObject(TAD);
            ACache.get(getApplicationContext()).put(adModel.imgkey, bitmap);
            showTAd(adModel);
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {

        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {

        }
    };
    // ACache key under which checkTAdShow stores the latest server ad model.
    public String TAD = "mk_tad";

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the "cartnum" action is registered, so each delivery refreshes the badge from
            // the server.
            if (intent.getAction().equals("cartnum")) {
                updateCartNum();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Runs for the AdData ad time in milliseconds and ticks every second.
        timer = new CountDownTimer(AdData.getAdTime(getApplicationContext()), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The remaining time is truncated to whole seconds, so 2500 ms left shows as 2s.
                tvGo.setText(String.format("%ds | 跳过", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                adHide();
            }
        };
        Beta.checkUpgrade(false, false);
        mTabHost.setup(this, getSupportFragmentManager(), R.id.fl_content);
        // Hiding the tab dividers needs LinearLayout.setShowDividers, which is only present from
        // API 11.
        if (Build.VERSION.SDK_INT > 10) {
            mTabHost.getTabWidget().setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
        }
        initTabs();
        // The receiver is registered before sendShopcart broadcasts, so the first broadcast
        // reaches it and loads the badge count at launch.
        IntentFilter filter = new IntentFilter("cartnum");
        registerReceiver(mReceiver, filter);
        sendShopcart();
        requestPermissions();
        checkAdShow();


    }

    // Chooses the splash path from AdData: a non-gif type shows the cached bitmap at once, and a
    // gif type fetches the file first. When AdData says not to show, it goes straight to the
    // server ad. When the type or bitmap is missing, no ad of either kind is started here.
    private void checkAdShow() {
        Log.e("观光淡出", "saddasdsd");

        if (AdData.isShow(getBaseContext())) {
            if (AdData.getImgType(getBaseContext()) != null) {
                if (!AdData.getImgType(getBaseContext()).equals("gif")) {
                    Bitmap pic = AdData.getData(getBaseContext());
                    if (pic != null) {
                        adShow(pic);
                    } else {
                        ishaveAd=false;

                    }
                } else {
                    getCacheUrl();
                }
            } else {
                ishaveAd=false;

            }
        } else {
            ishaveAd=false;

            checkTAdShow();
        }
    }


    // Resolves the gif's cache key to a local file and then shows the gif full screen and starts
    // the countdown.
    private void getCacheUrl() {
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                // downloadOnly with SIZE_ORIGINAL fetches the raw file into Glide's cache without
                // decoding or resizing it.
                FutureTarget<File> futureTarget = Glide.with(InnerApi.context)
                        .load("https://cdn.shop.example/downurl.json?key=" + AdData.getCacheKey(getBaseContext()))
                        .downloadOnly(com.bumptech.glide.request.target.Target.SIZE_ORIGINAL,
                                com.bumptech.glide.request.target.Target.SIZE_ORIGINAL);
                try {
                    // get() blocks until the download finishes, which is why the work is
                    // subscribed on the io scheduler and its result observed on the main thread.
                    File cacheFile = futureTarget.get();
                    subscriber.onNext(cacheFile.getAbsolutePath());
                } catch (InterruptedException e) {
                    subscriber.onError(e);
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    subscriber.onError(e);
                    e.printStackTrace();
                }


            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // On a download error the overlay stays hidden and the timer never starts, so
                // adHide and the server ad check do not run on this path.
                rlAd.setVisibility(View.GONE);
            }

            @Override
            public void onNext(String s) {
                Log.e("s", s);
                rlAd.setVisibility(View.VISIBLE);
                rlAd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouterUtil.open(getBaseContext(), AdData.getAdUrl(getApplicationContext()));

                    }
                });
                // The gif is decoded from the downloaded file path, so no second copy is written
                // to the disk cache.
                GlideApp.with(getBaseContext()).asGif().diskCacheStrategy(DiskCacheStrategy.NONE).load(s).into(ivAd);
                timer.start();
            }
        });


    }


    // Shows a cached static splash bitmap, routes clicks to the ad's target page and starts the
    // countdown.
    private void adShow(Bitmap ad) {
        rlAd.setVisibility(View.VISIBLE);
        rlAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterUtil.open(getBaseContext(), AdData.getAdUrl(getApplicationContext()));
            }
        });
        ivAd.setImageBitmap(ad);
        timer.start();
    }

    // The listener runs first, then the overlay is hidden. The timer is cancelled because a skip
    // click can arrive before the countdown ends. The server ad check starts only after the splash
    // is gone.
    private void adHide() {
        if (mOnAdHideListener != null) {
            mOnAdHideListener.adHide(this);
        }
        rlAd.setVisibility(View.GONE);
        timer.cancel();
        checkTAdShow();
    }

    @OnClick(R.id.tv_go)
    public void hideAd() {
        adHide();
    }

    // Records the show with AdData.setTadTime before opening the dialog; checkTAdShow only shows
    // the ad while AdData.getTadTime is below showcount.
    private void showTAd(AdModel adModel) {
        AdData.setTadTime(getApplicationContext());
        AdFragment.newInstance(adModel).show(getSupportFragmentManager(), TADSHOW);
    }

    private void hideTAd() {
        AdFragment tadFragment = (AdFragment) getSupportFragmentManager().findFragmentByTag(TADSHOW);
        if (tadFragment != null) {
            // Allowing state loss keeps the dismissal from throwing when it runs from an
            // asynchronous load callback after the activity state has been saved.
            tadFragment.dismissAllowingStateLoss();
        }

    }

    // Fetches the server ad and shows it only when its isShow flag is set, the stored show value
    // is below showcount and imgtype is present. Failures, exceptions and a null imgtype end
    // quietly without showing anything.
    private void checkTAdShow() {

        subTad = AccountClient.getTAd(new OnRequestCallback<AdModel>() {
            @Override
            protected void onResponse(final AdModel data) {
                // Cached before any image load, because mTAdTarget's callback has no other way to
                // get this model.
                ACache.get(getApplicationContext()).put(TAD, data);
                if (data.isShow()) {

                    // For example, with a showcount of 3 the ad keeps showing while the stored
                    // value is 0, 1 or 2.
                    if (AdData.getTadTime(getApplicationContext()) < data.showcount) {
                        if (data.imgtype != null) {
                            if (!data.imgtype.equals("gif")) {
                                // A bitmap already cached under imgkey is shown directly.
                                // Otherwise Picasso downloads it into mTAdTarget, which caches it
                                // and then shows it.
                                Bitmap tadBitmap = ACache.get(getApplicationContext()).getAsBitmap(data.imgkey);
                                if (tadBitmap == null) {
                                    Picasso.with(getApplicationContext()).load("https://cdn.shop.example/downurl.json?key=" + data.imgkey).into(mTAdTarget);
                                } else {
                                    showTAd(data);
                                }


                            } else {
                                // Gifs are preloaded into Glide's disk cache; the dialog opens
                                // only after the resource is ready, and a failed load dismisses
                                // any open dialog.
                                GlideApp.with(getBaseContext()).load("https://cdn.shop.example/downurl.json?key=" + data.imgkey).diskCacheStrategy(DiskCacheStrategy.ALL).into(new SimpleTarget() {
                                    @Override
                                    public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                                        showTAd(data);
                                    }

                                    @Override
                                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                        super.onLoadFailed(errorDrawable);
                                        hideTAd();
                                    }
                                });


                            }
                        }
                    }
                }
            }

            @Override
            protected void onFailed(String code, String message) {

            }

            @Override
            protected void onException(String message) {

            }

            @Override
            protected void onFinish() {

            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void requestPermissions() {
        // RxPermissions emits one Boolean for the whole request, true only when both permissions
        // are granted; a toast is shown otherwise.
        RxPermissions.getInstance(this).request(
                android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (!aBoolean) {
                    CustomToast.showToast(getBaseContext(), "您拒绝了摄像头和存储设备的权限", Toast.LENGTH_SHORT);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Push and analytics sessions are resumed here and paused in onPause so they follow the
        // activity's foreground time.
        JPushInterface.onResume(getBaseContext());
        MobclickAgent.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(getBaseContext());
        MobclickAgent.onPause(this);


    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    // Only a VideoFragment is kept; any other fragment type leaves the stored reference unchanged.
    public void setBackFragment(Fragment fragment) {
        if (fragment instanceof VideoFragment) {
            VideoFragment videoFragment = (VideoFragment) fragment;
            mVideoFragment = videoFragment;
        }
    }

    @Override
    protected void onDestroy() {
        // Releases everything started in onCreate and the ad paths: the receiver, both requests,
        // the Picasso load and the countdown, so that no callback touches views after destroy.
        super.onDestroy();
        unregisterReceiver(mReceiver);
        if (subscription != null) subscription.unsubscribe();
        if (subTad != null) subTad.unsubscribe();
        Picasso.with(this.getApplicationContext()).cancelRequest(mTAdTarget);
        if (timer != null) timer.cancel();

    }

    // Clears the image loader's caches on the io thread; the stream completes without emitting a
    // value, so the empty callbacks do nothing.
    private void cleanDoubleCache() {
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                CommonImageLoader.getInstance().cleanDoubleCache(getBaseContext());
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String s) {

            }
        });
    }

    // Adds one tab for each MainTab value in declaration order, so tab indexes match the enum
    // order used by onNewIntent.
    private void initTabs() {
        MainTab[] tabs = MainTab.values();
        final int size = tabs.length;
        for (int i = 0; i < size; i++) {
            MainTab mainTab = tabs[i];
            // The tag joins the tab's name with this activity's toString(), so tags differ between
            // activity instances.
            TabHost.TabSpec tab = mTabHost.newTabSpec(getString(mainTab.getResName()) + toString());
            View indicator = View.inflate(this, R.layout.tab_indicator, null);
            TextView title = indicator.findViewById(R.id.tab_title);
            ImageView icon = indicator.findViewById(R.id.iv_icon);

            Drawable drawable = this.getResources().getDrawable(mainTab.getResIcon());
            icon.setImageDrawable(drawable);

            title.setText(getString(mainTab.getResName()));
            tab.setIndicator(indicator);
            // The tab content is the enum's fragment class, which FragmentTabHost creates when the
            // tab is first selected.
            mTabHost.addTab(tab, mainTab.getClz(), null);
            // Only the PURCHASES indicator carries the cart badge, so tvNum is captured and styled
            // here as white 10sp text.
            if (mainTab.equals(MainTab.PURCHASES)) {
                tvNum = indicator.findViewById(R.id.tab_mes);
                tvNum.setTextColor(Color.WHITE);
                tvNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            }

        }

    }


    // Turns the server's nested area JSON into a three-level PModel, CModel and AModel tree and
    // writes it as JSON to "add.json" in external storage.
    private void getData() {
        final ArrayList<PModel> lists = new ArrayList<>();
        AccountClient.json(new OnRequestCallback<ArrayList<JsonModel>>() {
            @Override
            protected void onResponse(ArrayList<JsonModel> data) {
                // A null children list gives an empty cities or counties list instead of skipping
                // the entry, so every node keeps its list field set.
                for (int i = 0; i < data.size(); i++) {
                    JsonModel pJsonModel = data.get(i);
                    PModel pM = new PModel();
                    pM.areaId = pJsonModel.areacode;
                    pM.areaName = pJsonModel.areaname;
                    pM.cities = new ArrayList<>();
                    if (pJsonModel.children != null) {
                        for (int m = 0; m < pJsonModel.children.size(); m++) {
                            JsonModel cJsonModel = pJsonModel.children.get(m);
                            CModel cM = new CModel();
                            cM.areaId = cJsonModel.areacode;
                            cM.areaName = cJsonModel.areaname;
                            cM.counties = new ArrayList<>();
                            pM.cities.add(cM);
                            if (cJsonModel.children != null) {
                                for (int n = 0; n < cJsonModel.children.size(); n++) {
                                    JsonModel aJsonModel = cJsonModel.children.get(n);
                                    AModel aM = new AModel();
                                    aM.areaId = aJsonModel.areacode;
                                    aM.areaName = aJsonModel.areaname;
                                    cM.counties.add(aM);
                                }
                            }

                        }
                    }
                    lists.add(pM);
                }
                Gson gson = new Gson();
                File file = AndroidFileUtil.getExternalStorageFile(getBaseContext(), "add.json");
                AndroidFileUtil.writeFile(file, new String(gson.toJson(lists).getBytes(), Charsets.UTF_8));
                Log.e(TAG, "write finish");

            }

            @Override
            protected void onFailed(String code, String message) {

            }

            @Override
            protected void onException(String message) {
                Log.e(TAG, message);

            }

            @Override
            protected void onFinish() {

            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The "type" extra picks the tab index, and a missing extra selects index 0, the first
        // tab.
        int type = intent.getIntExtra("type", 0);
        mTabHost.setCurrentTab(type);
    }

    // Fetches the cart count and shows it on the PURCHASES badge, hiding the badge when the count
    // is 0.
    private void updateCartNum() {

        subscription = AccountClient.cartNum(new OnRequestCallback<Integer>() {
            @Override
            protected void onResponse(Integer data) {
                if (data != 0) {
                    tvNum.setVisibility(View.VISIBLE);
                    // Counts of 10 or more are capped on the badge: 12 shows "9+" and 3 shows "3".
                    if (data >= 10) {
                        tvNum.setText("9+");
                    } else {
                        tvNum.setText(data + "");

                    }

                } else {
                    tvNum.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            protected void onFailed(String code, String message) {

            }

            @Override
            protected void onException(String message) {

            }

            @Override
            protected void onFinish() {

            }
        });
    }

    // Goes through the system broadcast instead of calling updateCartNum directly, so the launch
    // refresh uses the same receiver that other senders of "cartnum" trigger.
    private void sendShopcart() {
        Intent intent = new Intent();
        intent.setAction("cartnum");
        sendBroadcast(intent);

    }

    // Set on the first back press and cleared after 5 seconds by the runnable posted in
    // onBackPressed.
    private boolean isExit = false;
    private Handler handler = new Handler();
    @Override
    public void onBackPressed() {
        // While the video is full screen, back presses are ignored entirely.
        if (mVideoFragment!= null && mVideoFragment.isFullScreen()){
            return;
        }
        // A second press within 5 seconds of the first runs the normal back handling.
        if (isExit) {
            super.onBackPressed();
        } else {
            isExit = true;
            CustomToast.showToast(getBaseContext(), R.string.app_exit, Toast.LENGTH_SHORT);
            // After 5 seconds the launcher icon is switched to AppUtil's logo type and the exit
            // window closes.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    switchIcon(AppUtil.getLogoType(getBaseContext()));
                    isExit = false;
                }
            }, 5000);
        }
    }

    // Only one listener is held; a new call replaces the previous one.
    public void setOnAdHideListener(OnAdHideListener onAdHideListener) {
        mOnAdHideListener = onAdHideListener;
    }

    public interface OnAdHideListener {
        void adHide(Activity activity);
    }

    // Enables exactly one launcher alias for the given logo type and disables the others
    private void switchIcon(int code) {
        String icon_two_anniversary = "com.cyrofen.mkshop.icon_two_anniversary";
        String icon_7_7 = "com.cyrofen.mkshop.icon_7_7";
        String defaultIcon = "com.cyrofen.mkshop.SplashActivity";
        String icon_lancher = "com.cyrofen.mkshop.icon_lancher";
        String icon_9_14 = "com.cyrofen.mkshop.icon_9_14";

        // Code 1 enables the SplashActivity alias, 2 icon_9_14, 3 icon_7_7 and 4
        // icon_two_anniversary; any other code changes nothing.
        switch (code) {
            case 1:
                disableComponent(new ComponentName(getBaseContext(), icon_two_anniversary));
                disableComponent(new ComponentName(getBaseContext(), icon_7_7));
                disableComponent(new ComponentName(getBaseContext(), icon_9_14));
                disableComponent(new ComponentName(getBaseContext(), icon_lancher));
                enableComponent(new ComponentName(getBaseContext(), defaultIcon));
                break;
            case 2:
                disableComponent(new ComponentName(getBaseContext(), icon_two_anniversary));
                disableComponent(new ComponentName(getBaseContext(), icon_7_7));
                enableComponent(new ComponentName(getBaseContext(), icon_9_14));
                disableComponent(new ComponentName(getBaseContext(), icon_lancher));
                disableComponent(new ComponentName(getBaseContext(), defaultIcon));
                break;
            case 3:
                disableComponent(new ComponentName(getBaseContext(), icon_two_anniversary));
                enableComponent(new ComponentName(getBaseContext(), icon_7_7));
                disableComponent(new ComponentName(getBaseContext(), icon_9_14));
                disableComponent(new ComponentName(getBaseContext(), icon_lancher));
                disableComponent(new ComponentName(getBaseContext(), defaultIcon));
                break;
            case 4:
                enableComponent(new ComponentName(getBaseContext(), icon_two_anniversary));
                disableComponent(new ComponentName(getBaseContext(), icon_7_7));
                disableComponent(new ComponentName(getBaseContext(), icon_9_14));
                disableComponent(new ComponentName(getBaseContext(), icon_lancher));
                disableComponent(new ComponentName(getBaseContext(), defaultIcon));
                break;
        }
    }

    private void enableComponent(ComponentName componentName) {
        PackageManager pm = getPackageManager();
        // DONT_KILL_APP keeps the running process alive while the launcher entry changes.
        pm.setComponentEnabledSetting(componentName,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);

    }

    private void disableComponent(ComponentName componentName) {
        getPackageManager().setComponentEnabledSetting(componentName,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
    }

}
