/*
 * Tests the college search: a typed word, the result list with its type labels, and the history
 * kept between visits and cleared on demand. It also covers hot words, empty input and the
 * verification gate on video results. The search helper fills et_search and fires
 * IME_ACTION_SEARCH, which is the path the keyboard takes. Some tests log a user in through
 * Views.logIn, so logOut runs after each test to leave no user for the next one.
 */
package com.cyrofen.mkshop.college;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.cyrofen.mkshop.Drive;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.college.activity.CollegeClassificationResultActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class CollegeSearchTest extends Drive {

    @After
    public void logOut() {
        // Passing null clears the stored user and the saved user name, so a login made by one test
        // cannot carry into the next.
        Views.logIn(null);
    }

    private static void search(Activity screen, String text) {
        EditText field = (EditText) screen.findViewById(R.id.et_search);
        field.setText(text);
        // Firing the search action directly starts the screen's search without a soft keyboard;
        // the text must already be set.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void aSearchFromTheCollegeTabShowsResultsByTypeAndIsKeptInTheHistory() throws Exception {
        Activity main = Views.collegeTab();
        main.findViewById(R.id.search_button).performClick();
        final Activity searching = Drive.next();
        Views.shows(searching, "补水");
        // With no earlier search the history section stays hidden; the search below is what makes
        // it appear later.
        assertEquals(View.GONE, searching.findViewById(R.id.ll_history).getVisibility());

        search(searching, "门店");
        final Activity results = Drive.next();
        Views.shows(results, "[课件]");
        assertEquals("门店", shop.last("/app/module/getArticlesBySearch.json").get("searchtext"));
        String shown = Drive.texts(results);
        assertTrue(shown, shown.contains("门店销售技巧培训讲义") && shown.contains("门店日常陈列的五个小技巧"));
        // Splitting on the article label with limit -1 keeps trailing empty parts, so the piece
        // count minus one counts the labels: two article results give three pieces and a count of
        // 2.
        assertEquals(2, shown.split("\\[文章\\]", -1).length - 1);

        // Reopening the search screen by its route must now show the word just searched in its
        // history.
        Activity again = Drive.route("cyrofen://college_search");
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_history).getVisibility());
        assertNotNull(Views.withText(again.findViewById(R.id.tcl_history), "门店"));
        again.findViewById(R.id.tv_clear_histry).performClick();
        // The idle lets the clearing work run before the history is checked as hidden and empty.
        Drive.idle(100);
        assertEquals(View.GONE, again.findViewById(R.id.ll_history).getVisibility());
        assertEquals(0, ((android.view.ViewGroup) again.findViewById(R.id.tcl_history)).getChildCount());
    }

    @Test
    public void aHotWordFindsTheArticlesOfItsModule() throws Exception {
        Activity searching = Drive.route("cyrofen://college_search");
        Views.shows(searching, "门店管理").performClick();
        Activity results = Drive.next();
        Views.shows(results, "门店日常陈列的五个小技巧");
        assertEquals("门店管理", shop.last("/app/module/getArticlesBySearch.json").get("searchtext"));
    }

    @Test
    public void aResultPageOpenedWithoutAWordSearchesWhatIsTypedThere() throws Exception {
        // An empty ids and no searchstr open the results with no word, so the search happens on
        // this same screen and no new activity starts.
        Activity results = Drive.route("cyrofen://xysearchresult?ids=");
        search(results, "门店");
        Views.shows(results, "门店日常陈列的五个小技巧");
    }

    @Test
    public void anEmptySearchOnlySaysSo() throws Exception {
        Activity searching = Drive.route("cyrofen://college_search");
        search(searching, "");
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        // A blank word only shows a toast and starts no results screen.
        assertNull(Drive.next());
    }

    @Test
    public void aVideoResultOpensItsCategoryOnlyForAVerifiedShop() throws Exception {
        // thrState "2" is an unverified shop, so tapping a video result opens a dialog instead of
        // a screen.
        Views.logIn("2");
        final Activity results = Drive.route("cyrofen://xysearchresult?searchstr=补水&ids=");
        Views.shows(results, "补水导入仪器使用教学");
        RecyclerView list = (RecyclerView) results.findViewById(R.id.rv_search_result);
        // Views.tap sends a real down and up to the list rather than calling performClick, then
        // idles past the double-tap time.
        Views.tap(list, Views.withText(results, "补水导入仪器使用教学"));
        assertTrue(Drive.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("哎呀，该视频需要认证才可以浏览"));
        assertNull(Drive.next());

        // Now verified, the same tap on the same screen must open the category list with the
        // tapped video's id 3002.
        Views.logIn("1");
        Views.tap(list, Views.withText(results, "补水导入仪器使用教学"));
        final Activity videos = Drive.next();
        assertTrue(videos instanceof CollegeClassificationResultActivity);
        Views.shows(videos, "补水导入仪器使用教学");
        assertEquals("3002", shop.last("/app/video/getArticlesBymoduleid.json").get("articleid"));
    }
}
