/*
 * Opens the home preview activity from a route whose url parameter names the preview page. It
 * checks that the home sections show on a light grey background with the search keyword and that
 * the index call is sent without a tid. A failed load shows the reload bar and hides the main page
 * until a reload succeeds.
 */
package com.cyrofen.mkshop.main;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.cyrofen.mkshop.Drive;
import com.cyrofen.mkshop.R;
import com.dreamiii.network.ServiceGenerator;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@Config(qualifiers = "w360dp-h1600dp")
public class PreHomePageTest extends Drive {
    /**
     * The preview URL is percent-encoded so its own query survives inside the route's query.
     */
    private static final String ROUTE = "cyrofen://prehomepage?url=https%3A%2F%2Fwww.mall.example%2Fapp%2Fpreview.html%3Ftid%3D700";

    @Test
    public void thePreviewShowsTheHomePagesSectionsOnItsBackground() throws Exception {
        Activity preview = Drive.route(ROUTE);
        assertTrue(preview instanceof PreHomePageActivity);
        View sections = preview.findViewById(R.id.rv_homepage);
        // The bottom text marks the whole section list as bound.
        Drive.until(() -> Drive.texts(sections).endsWith("已经到底啦\n"));
        assertTrue(Drive.texts(sections).startsWith("品牌馆\n新品上架\n试采专区\n商学院\n免费试用\n招商加盟\n专业培训\n冬季补水季：精选面膜限时特惠\n玻尿酸补水面膜 10片装\n"));
        // The index request carries no tid, although the preview URL has one.
        assertFalse(shop.last("/appConfig/index.json").containsKey("tid"));
        // The section list's background must be a plain ColorDrawable, else the cast fails.
        assertEquals(Color.parseColor("#f5f5f5"), ((ColorDrawable) sections.getBackground()).getColor());
        assertEquals("玻尿酸面膜", ((TextView) preview.findViewById(R.id.tv_search)).getText().toString());
    }

    @Test
    public void aFailedLoadShowsTheReloadBarWhichLoadsAgain() throws Exception {
        // An address where connecting fails makes the first load error.
        ServiceGenerator.changeApiBaseUrl("http://127.0.0.1:1");
        Activity preview = Drive.route(ROUTE);
        TextView reload = preview.findViewById(R.id.tv_refresh_nav);
        Drive.until(() -> reload.getVisibility() == View.VISIBLE);
        assertEquals("点击重新加载", reload.getText().toString());
        // The main page stays hidden while the reload bar shows.
        assertEquals(View.GONE, preview.findViewById(R.id.main_page).getVisibility());

        ServiceGenerator.changeApiBaseUrl(shop.url());
        // With the backend restored, the reload hides the bar and shows the main page again.
        reload.performClick();
        Drive.until(() -> reload.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, preview.findViewById(R.id.main_page).getVisibility());
        Drive.until(() -> Drive.texts(preview.findViewById(R.id.rv_homepage)).contains("品牌馆"));
    }
}
