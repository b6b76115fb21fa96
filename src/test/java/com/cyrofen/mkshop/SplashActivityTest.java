/*
 * Drives the app's start from the splash screen into the guide or the home screen. Each test seeds
 * the "setting" preferences, launches, idles so that delayed steps can run, and waits with
 * Drive.until for the results of network calls. The assertions read the logo fade, the screen
 * opened next, the requests recorded in shop.last, and the ad, logo type and area tree that each
 * start stores.
 */
package com.cyrofen.mkshop;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrofen.mkshop.model.GlobalModel;
import com.cyrofen.mkshop.util.AdData;
import com.cyrofen.mkshop.util.AndroidFileUtil;
import com.cyrofen.mkshop.util.AppUtil;
import com.dreamiii.network.ServiceGenerator;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SplashActivityTest extends Drive {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * The preferences the app reads at start: tests seed isfirst, username and password here
     * before launching, and the guide test reads isfirst back after the welcome tap.
     */
    private SharedPreferences setting() {
        return app.getSharedPreferences("setting", Context.MODE_PRIVATE);
    }

    @Test
    public void firstStartFadesInTheLogoThenShowsTheGuideWhoseLastPageStartsTheApp() throws Exception {
        // Paused so that the fade does not complete at once: its alpha is still below 1 after 300
        // and reaches 1 after 1300 in all.
        ShadowChoreographer.setPaused(true);
        Activity splash = Drive.launch();
        View logo = splash.findViewById(R.id.iv_logo);
        Drive.idle(300);
        assertTrue(logo.getAlpha() < 1f);
        Drive.idle(1000);
        assertEquals(1f, logo.getAlpha(), 0.01f);
        // Nothing was seeded, so this counts as a first start; once the fade ends the splash
        // finishes and the guide opens next.
        assertTrue(splash.isFinishing());

        ShadowChoreographer.setPaused(false);
        Activity guide = Drive.next();
        Drive.idle(100);
        ViewPager pages = (ViewPager) guide.findViewById(R.id.vp_guide);
        // Four pages, indexes 0 to 3; the guide's own bt_welcome stays gone, and the visible one
        // belongs to the last page's fragment.
        assertEquals(4, pages.getAdapter().getCount());
        assertEquals(View.GONE, guide.findViewById(R.id.bt_welcome).getVisibility());
        pages.setCurrentItem(3, false);
        Drive.idle(100);
        View welcome = null;
        // Picks the page fragment whose background argument is 3, the last page; if none matches,
        // welcome stays null and the next assertion throws a NullPointerException.
        for (android.support.v4.app.Fragment page : ((GuideActivity) guide).getSupportFragmentManager().getFragments()) {
            if (page.getArguments().getInt("background") == 3) welcome = page.getView().findViewById(R.id.bt_welcome);
        }
        assertEquals(View.VISIBLE, welcome.getVisibility());
        welcome.performClick();
        // The welcome tap stores isfirst as false, which lets later starts skip the guide.
        assertFalse(setting().getBoolean("isfirst", true));
        assertTrue(guide.isFinishing());
    }

    @Test
    public void laterStartWithoutUserGoesHomeWithoutLoggingIn() throws Exception {
        // Not a first start and no saved username, so the start must go home without any
        // /login.json request.
        setting().edit().putBoolean("isfirst", false).apply();
        Activity splash = Drive.launch();
        Drive.idle(1100);
        assertTrue(splash.isFinishing());
        assertNull(shop.last("/login.json"));
    }

    @Test
    public void laterStartLogsInWithTheSavedPassword() throws Exception {
        setting().edit().putBoolean("isfirst", false).putString("username", "13800000001")
                .putString("password", "e14fcd72fc01736928c70c08a0328de5").apply();
        final Activity splash = Drive.launch();
        Drive.idle(1100);
        Drive.until(splash::isFinishing);
        assertEquals("101", GlobalModel.getInstance().getUserModel(app).userid);
        assertEquals("13800000001", shop.last("/login.json").get("username"));
    }

    @Test
    public void laterStartWithAWrongPasswordShowsTheMessage() throws Exception {
        setting().edit().putBoolean("isfirst", false).putString("username", "13800000001")
                .putString("password", "wrong").apply();
        final Activity splash = Drive.launch();
        Drive.idle(1100);
        Drive.until(splash::isFinishing);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(GlobalModel.getInstance().getUserModel(app));
    }

    @Test
    public void laterStartWithAFailedCallShowsTheInternetError() throws Exception {
        setting().edit().putBoolean("isfirst", false).putString("username", "13800000001")
                .putString("password", "x").apply();
        // Port 1 on the local host normally has no listener, so the login call fails and the
        // generic internet_error string is shown instead of a backend message.
        ServiceGenerator.changeApiBaseUrl("http://127.0.0.1:1");
        final Activity splash = Drive.launch();
        Drive.idle(1100);
        Drive.until(splash::isFinishing);
        assertEquals(app.getString(R.string.internet_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void everyStartStoresTheAdTheLogoTypeAndANewerAreaTree() throws Exception {
        Drive.launch();
        // Waits until the start's calls have stored all three values: ad version 3, an ad link and
        // logo type 2.
        Drive.until(() -> AppUtil.getAddVersion(app) == 3 && AdData.getAdUrl(app) != null && AppUtil.getLogoType(app) == 2);
        assertTrue(AdData.isShow(app));
        assertEquals("cyrofen://productdetail?pdid=2001", AdData.getAdUrl(app));
        assertEquals("ad-2026-12", AdData.getCacheKey(app));
        assertEquals(3000, AdData.getAdTime(app));
        final File city = AndroidFileUtil.getInternalStorageFile(app, "city.json");
        Drive.until(city::exists);
        assertTrue(new String(java.nio.file.Files.readAllBytes(city.toPath()), "UTF-8").contains("浦东新区"));

        // The stored version is now the stand-in's: the next start leaves city.json alone.
        city.delete();
        Drive.launch();
        // The second start sends the stored version "3" to getAreasVersion.json; the short idle
        // then gives any download time to rewrite the deleted file, and it must not.
        Drive.until(() -> "3".equals(shop.last("/getAreasVersion.json").get("version")));
        Drive.idle(100);
        assertFalse(city.exists());
    }

    @Test
    public void theAdOneStartStoresShowsOverTheTabsAtTheNextWithItsCountdownUntilSkipped() throws Exception {
        setting().edit().putBoolean("isfirst", false).apply();
        Drive.launch();
        Drive.idle(1100);
        Drive.next();
        // The first start stores the ad; AdData.getData turning non-null marks it as ready for the
        // next start.
        Drive.until(() -> AdData.getData(app) != null);

        Drive.launch();
        Drive.idle(1100);
        Activity main = Drive.next();
        View ad = main.findViewById(R.id.rl_ad);
        assertEquals(View.VISIBLE, ad.getVisibility());
        // The stand-in's image, 75 × 133.
        assertEquals(133, ((BitmapDrawable) ((ImageView) main.findViewById(R.id.iv_ad)).getDrawable()).getBitmap().getHeight());
        TextView skip = main.findViewById(R.id.tv_go);
        // The countdown starts from the ad time of 3000, so the label reads 3s or, a tick later,
        // 2s, followed by the skip word.
        assertTrue(skip.getText().toString().matches("[23]s \\| 跳过"));
        skip.performClick();
        assertEquals(View.GONE, ad.getVisibility());
    }
}
