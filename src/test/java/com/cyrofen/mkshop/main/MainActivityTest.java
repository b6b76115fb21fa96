/*
 * Drives MainActivity. It covers the five bottom tabs, the splash ad built from AdData settings
 * and an image cached in ACache under the ad's key, and its countdown and skip. The outer panel ad
 * is only asked for once the splash ends and stops after its count of showings. Other tests cover
 * the "type" extra choosing a tab on a new intent, leaving on two back presses within a window,
 * and the launcher component chosen from the stored logo. `storeSplashAd` must run before the
 * route for the splash to show.
 */
package com.cyrofen.mkshop.main;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.cyrofen.mkshop.Drive;
import com.cyrofen.mkshop.MainActivity;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.util.ACache;
import com.cyrofen.mkshop.util.AdData;
import com.cyrofen.mkshop.util.AppUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class MainActivityTest extends Drive {
    /**
     * Application context used for the stored ad data, the cache and preferences.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** The splash ad as the start stores it: its settings, and its image cached under its key. */
    private void storeSplashAd() {
        // The ad is stored as shown for 3000 ms. Its image is cached under the same key, which is
        // where the screen looks for it.
        AdData.saveData(app, true, "ad-2026-12", "cyrofen://productdetail?pdid=2001", 3000, "jpg");
        ACache.get(app).put("ad-2026-12", Bitmap.createBitmap(75, 133, Bitmap.Config.ARGB_8888));
    }

    private static Fragment outerAd(MainActivity main) {
        // The outer panel ad is a fragment added under the tag "tad_show".
        return main.getSupportFragmentManager().findFragmentByTag("tad_show");
    }

    @Test
    public void theTabsShowWithNamesAndIconsUnderTheStoredSplashAdWhichCountsDownUntilSkipped() {
        storeSplashAd();
        MainActivity main = (MainActivity) Drive.route("cyrofen://homepage");
        // Robolectric's tab host holds the tabs' indicators itself.
        ViewGroup tabs = main.findViewById(R.id.fth_main_tab);
        assertEquals("首页\n分类\n商学院\n进货单\n我的\n", Drive.texts(tabs));
        // Counts the tabs whose icon view holds a drawable, so a tab missing its icon fails the
        // count of 5.
        int icons = 0;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            ImageView icon = tabs.getChildAt(i).findViewById(R.id.iv_icon);
            if (icon != null && icon.getDrawable() != null) icons++;
        }
        assertEquals(5, icons);

        View ad = main.findViewById(R.id.rl_ad);
        TextView skip = main.findViewById(R.id.tv_go);
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertNotNull(((ImageView) main.findViewById(R.id.iv_ad)).getDrawable());
        // The first tick comes a moment after the 3 s start: it shows the whole seconds left.
        assertTrue(skip.getText().toString().matches("[23]s \\| 跳过"));
        // The first character is the whole seconds left. For example, "3s | 跳过" gives 3, so after
        // one more second the text must read "2s | 跳过".
        int left = skip.getText().charAt(0) - '0';
        Drive.idle(1000);
        assertEquals((left - 1) + "s | 跳过", skip.getText().toString());
        skip.performClick();
        Drive.idle(100);
        assertEquals(View.GONE, ad.getVisibility());
    }

    @Test
    public void theSplashAdHidesWhenItsTimeEndsAndOnlyThenTheOuterAdIsAsked() throws Exception {
        storeSplashAd();
        MainActivity main = (MainActivity) Drive.route("cyrofen://homepage");
        // Real time passes, then queued work runs. No outer panel request has reached the backend
        // while the splash still shows.
        Thread.sleep(300);
        Drive.idle(100);
        assertNull(shop.last("/appConfig/getOutPannel.json"));
        // Running out the 3000 ms hides the splash, and only after that does the outer panel
        // request arrive.
        Drive.idle(3000);
        assertEquals(View.GONE, main.findViewById(R.id.rl_ad).getVisibility());
        Drive.until(() -> shop.last("/appConfig/getOutPannel.json") != null);
    }

    @Test
    public void withoutAStoredAdTheTabsShowAtOnceAndTheOuterAdIsAsked() throws Exception {
        MainActivity main = (MainActivity) Drive.route("cyrofen://homepage");
        assertEquals(View.GONE, main.findViewById(R.id.rl_ad).getVisibility());
        // Without a stored ad the activity's ad flag stays false and the tabs show at once.
        assertFalse(main.ishaveAd);
        Drive.until(() -> shop.last("/appConfig/getOutPannel.json") != null);
    }

    @Test
    public void theOuterPanelAdShowsItsCachedImageUntilClosedAndCountsTheShowing() throws Exception {
        // Caches the panel's image under its key, so the panel has something to show once the
        // backend answers.
        ACache.get(app).put("tad-2026-12", Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888));
        MainActivity main = (MainActivity) Drive.route("cyrofen://homepage");
        Drive.until(() -> outerAd(main) != null && outerAd(main).getView() != null);
        View dialog = outerAd(main).getView();
        assertNotNull(((ImageView) dialog.findViewById(R.id.iv_ad)).getDrawable());
        // Showing the panel counts one showing.
        assertEquals(1, AdData.getTadTime(app));
        dialog.findViewById(R.id.iv_close).performClick();
        Drive.idle(100);
        assertNull(outerAd(main));
    }

    @Test
    public void theOuterPanelAdStopsOnceShownItsCountOfTimesToday() throws Exception {
        ACache.get(app).put("tad-2026-12", Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888));
        // Two showings are already counted before the start.
        AdData.setTadTime(app);
        AdData.setTadTime(app);
        MainActivity main = (MainActivity) Drive.route("cyrofen://homepage");
        Drive.until(() -> shop.last("/appConfig/getOutPannel.json") != null);
        // Gives the panel's answer time to be handled, so a missing panel means it was withheld
        // rather than late.
        Thread.sleep(200);
        Drive.idle(100);
        assertNull(outerAd(main));
        // No new showing is counted when the panel is withheld.
        assertEquals(2, AdData.getTadTime(app));
    }

    @Test
    public void theTypeExtraPicksTheTabAndItsAbsenceTheFirst() {
        MainActivity main = (MainActivity) Drive.route("cyrofen://homepage");
        FragmentTabHost tabs = main.findViewById(R.id.fth_main_tab);
        // A new intent with "type" 3 switches to tab 3, the purchases tab. A new intent without
        // the extra goes back to tab 0.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main,
                new Intent(app, MainActivity.class).putExtra("type", 3));
        Drive.idle(100);
        assertEquals(3, tabs.getCurrentTab());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(tabs.getCurrentTabTag()) instanceof PurchasesFragment);
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, new Intent(app, MainActivity.class));
        Drive.idle(100);
        assertEquals(0, tabs.getCurrentTab());
    }

    @Test
    public void backTwiceLeaves() {
        MainActivity main = (MainActivity) Drive.route("cyrofen://homepage");
        main.onBackPressed();
        // The first back press only shows the exit toast.
        assertEquals(app.getString(R.string.app_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void fiveSecondsAfterABackItStaysAndTheLauncherIconFollowsTheStoredLogo() {
        // Stores logo choice 2 before the start, which decides which launcher component is
        // enabled.
        AppUtil.saveAppLogo(app, 2);
        MainActivity main = (MainActivity) Drive.route("cyrofen://homepage");
        main.onBackPressed();
        // After 5 s the first press no longer counts, so the second press shows the toast again
        // instead of finishing.
        Drive.idle(5000);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        PackageManager packages = app.getPackageManager();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                packages.getComponentEnabledSetting(new ComponentName(app, "com.cyrofen.mkshop.icon_9_14")));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                packages.getComponentEnabledSetting(new ComponentName(app, "com.cyrofen.mkshop.SplashActivity")));
    }
}
