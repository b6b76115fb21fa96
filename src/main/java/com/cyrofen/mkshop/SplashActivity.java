/*
 * Runs the launch screen: onCreate starts a one-second logo fade and fires requests that refresh
 * the stored area list, the ad settings and the logo type. When the fade ends, selectGo picks the
 * next screen from the setting preferences: the guide on first launch, an automatic login when a
 * username is saved, or the home page otherwise. The ad, logo and login requests are passed to
 * addCancelRequest, and each route to another screen is followed by finish().
 */
package com.cyrofen.mkshop;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.cyrofen.mkshop.base.BaseActivity;
import com.cyrofen.mkshop.model.AdModel;
import com.cyrofen.mkshop.model.GlobalModel;
import com.cyrofen.mkshop.model.NewAreaModel;
import com.cyrofen.mkshop.model.UserModel;
import com.cyrofen.mkshop.model.json.AModel;
import com.cyrofen.mkshop.model.json.CModel;
import com.cyrofen.mkshop.model.json.JsonModel;
import com.cyrofen.mkshop.model.json.PModel;
import com.cyrofen.mkshop.net.AccountClient;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.router.RouterUtil;
import com.cyrofen.mkshop.util.AdData;
import com.cyrofen.mkshop.util.AndroidFileUtil;
import com.cyrofen.mkshop.util.AppUtil;
import com.cyrofen.mkshop.util.Charsets;
import com.cyrofen.mkshop.widget.CustomToast;
import com.github.mzule.activityrouter.router.Routers;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Set;

import rx.Subscription;

public class SplashActivity extends BaseActivity {
    private static final String TAG = SplashActivity.class.getSimpleName();
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    ObjectAnimator objectAnimator;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        splashAnimation();
        // selectGo runs when the fade ends and does not wait for these three requests, so the
        // screen can change before they complete.
        updateAddress();
        requestAd();
        requestAppLogo();
    }
    private void requestAppLogo(){
        Subscription subscription = AccountClient.getAppLogo(new OnRequestCallback<String>() {
            @Override
            protected void onResponse(String logotype) {
                Log.e("logotype", logotype);
                // The reply is parsed as an int before saving; a non-numeric reply makes
                // Integer.parseInt throw NumberFormatException.
                AppUtil.saveAppLogo(getBaseContext(), Integer.parseInt(logotype));
            }

            @Override
            protected void onFailed(String code, String msg) {

            }

            @Override
            protected void onException(String msg) {

            }

            @Override
            protected void onFinish() {

            }
        });
        addCancelRequest(subscription);
    }
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void requestAd(){
        Subscription subscription = AccountClient.getAd(new OnRequestCallback<AdModel>() {
            @Override
            protected void onResponse(AdModel model) {
                // countdowntime is multiplied by 1000 before saving, so 5 is stored as 5000.
                // downAdPic is called only after this save.
                AdData.saveData(
                        getApplicationContext(),
                        model.isShow(),
                        model.imgkey,
                        model.url,
                        model.countdowntime * 1000,
                        model.imgtype
                );
                AdData.downAdPic(getApplicationContext());
            }

            @Override
            protected void onFailed(String code, String msg) {

            }

            @Override
            protected void onException(String msg) {

            }

            @Override
            protected void onFinish() {

            }
        });
        addCancelRequest(subscription);
    }
    private void splashAnimation(){
        // Fades the logo's alpha from 0.3 to 1 over 1000 ms; the end of this animation is what
        // triggers navigation.
        objectAnimator = ObjectAnimator.ofFloat(ivLogo, "alpha", 0.3f, 1f)
                .setDuration(1000);
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                selectGo();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        objectAnimator.start();
    }
    private void selectGo(){
        // Mode 0 is Context.MODE_PRIVATE. isfirst defaults to true, so a device that never stored
        // it opens the guide.
        SharedPreferences sp = getSharedPreferences("setting", 0);
        boolean isFirst = sp.getBoolean("isfirst", true);
        if (!isFirst) {
            // A stored username starts an automatic login with the stored password, which is
            // passed as null if none was saved. When no username is stored, the app goes straight
            // to the home page.
            if (sp.getString("username",null) != null) {
                // 登录
                String username = sp.getString("username", null);
                String password = sp.getString("password", null);
                login(username,password);
            }else {
                // 进入主页面
                goMain();
            }
        } else {
            // 引导页
            Routers.open(getBaseContext(), "cyrofen://guide");
            // finish() removes the splash so that Back from the next screen does not return to it.
            finish();
        }
    }
    private void goMain(){
        Routers.open(getBaseContext(), "cyrofen://homepage");
        finish();
    }
    private void login(String username, String password) {
        Subscription subscription = AccountClient.login(username, password, new OnRequestCallback<UserModel>() {
            @Override
            protected void onResponse(UserModel data) {
                // The push alias is the user id prefixed with user, for example id 42 gives
                // user42. The callback only logs its second argument.
                JPushInterface.setAlias(getBaseContext(), "user" + data.userid, new TagAliasCallback() {
                    @Override
                    public void gotResult(int code, String deviceId, Set<String> set) {

                        Log.e("tag", deviceId);
                    }
                });
                // The user is stored in GlobalModel before the home page opens.
                GlobalModel.getInstance().setUserModel(getBaseContext(), data);
                RouterUtil.open(getBaseContext(), "cyrofen://homepage");
                finish();
            }

            @Override
            protected void onFailed(String code, String msg) {
                // A rejected login shows the server's message and opens the login screen.
                CustomToast.showToastCenter(getBaseContext(), msg,  Toast.LENGTH_SHORT);
                Routers.open(getBaseContext(), "cyrofen://login");
                finish();
            }

            @Override
            protected void onException(String msg) {
                // A network error still opens the home page, without storing a user in
                // GlobalModel.
                CustomToast.showToastCenter(getBaseContext(), R.string.internet_error,  Toast.LENGTH_SHORT);
                RouterUtil.open(getBaseContext(), "cyrofen://homepage");
                finish();
            }

            @Override
            protected void onFinish() {

            }
        });
        addCancelRequest(subscription);
    }
    /**
     * Builds the same province, city and county tree as updateAddress, but from
     * AccountClient.json, and writes it to city.json.
     */
    private void getData(){

        // Declared final so the anonymous callback can add to it.
        final ArrayList<PModel> lists = new ArrayList<>();
        AccountClient.json(new OnRequestCallback<ArrayList<JsonModel>>() {
            @Override
            protected void onResponse(ArrayList<JsonModel> data) {

                for (int i = 0; i < data.size(); i++){
                    JsonModel pJsonModel = data.get(i);
                    PModel pM = new PModel();
                    pM.areaId = pJsonModel.areacode;
                    pM.areaName = pJsonModel.areaname;
                    pM.cities = new ArrayList<CModel>();
                    // Null children leave an empty list, so every PModel gets a non-null cities
                    // list and every CModel a non-null counties list.
                    if (pJsonModel.children != null) {
                        for (int m = 0; m < pJsonModel.children.size(); m++){
                            JsonModel cJsonModel = pJsonModel.children.get(m);
                            CModel cM = new CModel();
                            cM.areaId = cJsonModel.areacode;
                            cM.areaName = cJsonModel.areaname;
                            cM.counties = new ArrayList<AModel>();
                            pM.cities.add(cM);
                            if (cJsonModel.children != null) {
                                for (int n = 0; n < cJsonModel.children.size(); n++){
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
                File file = AndroidFileUtil.getInternalStorageFile(
                        getApplicationContext(),
                        "city.json"
                );
                // The JSON is encoded with the default charset and decoded as UTF-8. Android's
                // default charset is UTF-8, so the text is unchanged.
                AndroidFileUtil.writeFile(file, new String(gson.toJson(lists).getBytes(), Charsets.UTF_8));
                Log.e(TAG,  "write finish");

            }

            @Override
            protected void onFailed(String code, String msg) {

            }

            @Override
            protected void onException(String msg) {
                // Only exceptions are logged here; a failed reply is ignored.
                Log.e(TAG, msg);
            }

            @Override
            protected void onFinish() {

            }
        });

    }
    /**
     * Fetches the area list for the stored version and rewrites city.json. The reply's version is
     * saved first. Each province JsonModel then becomes a PModel, its children become CModels and
     * theirs become AModels. For example, a province with two cities of three counties each yields
     * one PModel holding two CModels of three AModels.
     */
    private void updateAddress(){
        final ArrayList<PModel> lists = new ArrayList<>();
        int version = AppUtil.getAddVersion(getApplicationContext());
        AccountClient.newJson(version, new OnRequestCallback<NewAreaModel>() {
            @Override
            protected void onResponse(NewAreaModel newAreaModel) {
                AppUtil.saveAddVersion(getApplicationContext(), newAreaModel.version);
                ArrayList<JsonModel> data = newAreaModel.areas;
                for (int i = 0; i < data.size(); i++){
                    JsonModel pJsonModel = data.get(i);
                    PModel pM = new PModel();
                    pM.areaId = pJsonModel.areacode;
                    pM.areaName = pJsonModel.areaname;
                    pM.cities = new ArrayList<CModel>();
                    if (pJsonModel.children != null) {
                        for (int m = 0; m < pJsonModel.children.size(); m++){
                            JsonModel cJsonModel = pJsonModel.children.get(m);
                            CModel cM = new CModel();
                            cM.areaId = cJsonModel.areacode;
                            cM.areaName = cJsonModel.areaname;
                            cM.counties = new ArrayList<AModel>();
                            pM.cities.add(cM);
                            if (cJsonModel.children != null) {
                                for (int n = 0; n < cJsonModel.children.size(); n++){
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
                File file = AndroidFileUtil.getInternalStorageFile(
                        getApplicationContext(),
                        "city.json"
                );
                // Writes the whole converted list to city.json.
                AndroidFileUtil.writeFile(file, new String(gson.toJson(lists).getBytes(), Charsets.UTF_8));
                Log.e(TAG,  "write finish");
            }

            @Override
            protected void onFailed(String code, String msg) {
                // A failed or thrown request only logs, so city.json and the stored version stay
                // as they were.
                Log.e(TAG, msg);
            }

            @Override
            protected void onException(String msg) {
                Log.e(TAG, msg);
            }

            @Override
            protected void onFinish() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
