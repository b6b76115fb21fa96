/*
 * Tests playing college videos in the list and opening articles. A tap on a row's play target is
 * gated. Without a user it starts the login route, and with an unverified shop (thrState "2") it
 * shows a dialog and fetches no link. With a verified one ("1") it fetches the video link and
 * starts the player in place. Opening an article starts the web page activity with the article URL
 * and repaints the title in the read color.
 */
package com.cyrofen.mkshop.college;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cyrofen.mkshop.Drive;
import com.cyrofen.mkshop.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.jzvd.JZVideoPlayerStandard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CollegeVideoArticleTest extends Drive {

    @After
    public void logOut() {
        Views.logIn(null);
    }

    /** The college tab's video page, with its first video shown. */
    private static Activity videoPage() throws Exception {
        final Activity main = Views.collegeTab();
        Views.withText(main, "视频").performClick();
        // Waiting for the first video's title makes sure the list has loaded before any row is
        // looked up.
        Views.shows(main, "面部清洁操作演示");
        return main;
    }

    private static View row(Activity main, String title) {
        return Views.row(Views.withText(main, title));
    }

    @Test
    public void aVerifiedShopPlaysAVideoInTheList() throws Exception {
        Views.logIn("1");
        Activity main = videoPage();
        View row = row(main, "面部清洁操作演示");
        row.findViewById(R.id.click_player).performClick();
        final JZVideoPlayerStandard player = (JZVideoPlayerStandard) row.findViewById(R.id.player_list_video);
        // The player only becomes visible after the link request answers, so the checks wait for
        // it.
        Drive.until(() -> player.getVisibility() == View.VISIBLE);
        assertEquals("3001", shop.last("/app/video/getVideoLink.json").get("articleid"));
        assertEquals("https://www.mall.example/upload/college/video3001.mp4", player.url);
        assertTrue(player.playing);
        // While playing, the cover image is hidden.
        assertEquals(View.GONE, row.findViewById(R.id.click_player_image).getVisibility());
    }

    @Test
    public void aVideoAsksToLogInOrToVerifyTheShopFirst() throws Exception {
        Activity main = videoPage();
        row(main, "面部清洁操作演示").findViewById(R.id.click_player).performClick();
        // Without a user the tap starts an intent carrying the login URI; a null intent fails the
        // check instead of throwing.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("cyrofen://login", login == null ? null : login.getDataString());

        Views.logIn("2");
        row(main, "面部清洁操作演示").findViewById(R.id.click_player).performClick();
        assertTrue(Drive.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("哎呀，该视频需要认证才可以浏览"));
        // A null last request shows the link is never fetched for an unverified shop.
        assertEquals(null, shop.last("/app/video/getVideoLink.json"));
    }

    @Test
    public void readingAnArticleOpensItsPageAndMarksItRead() throws Exception {
        final Activity main = Views.collegeTab();
        Views.shows(main, "门店日常陈列的五个小技巧");
        final TextView title = Views.withText(main, "门店日常陈列的五个小技巧");
        // The title starts in mk_text1 and must turn cg_text1 after it is read; both are read as
        // resource colors to compare ints.
        int unread = main.getResources().getColor(R.color.mk_text1);
        int read = main.getResources().getColor(R.color.cg_text1);
        assertEquals(unread, title.getCurrentTextColor());

        Views.row(title).performClick();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.cyrofen.mkshop.base.BaseShowWebActivity", page.getComponent().getClassName());
        assertEquals("https://www.mall.example/college/article.html?articleid=1003", page.getStringExtra("url"));
        // The read color is awaited rather than asserted at once, and the title is looked up
        // afresh each time.
        Drive.until(() -> Views.withText(main, "门店日常陈列的五个小技巧").getCurrentTextColor() == read);
    }
}
