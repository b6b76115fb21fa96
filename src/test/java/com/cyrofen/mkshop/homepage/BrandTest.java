/*
 * Tests the brand library and the brand page. It covers the alphabetic library with its side
 * index, a brand's counts and goods, collecting and uncollecting, and the more-goods search. It
 * also covers logged-out and unknown-brand cases. brand routes to a brand by id and waits until
 * its name is filled; calling it again reopens the page to confirm the collect state the server
 * kept. ADD is the collect request path, and a null last request there proves no collect was sent.
 */
package com.cyrofen.mkshop.homepage;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.cyrofen.mkshop.Drive;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.brand.BrandDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class BrandTest extends Finding {
    private static final String ADD = "/usBdCollection/a/add.json";

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The brand's page, once its answer shows. */
    private static Activity brand(String brid) throws Exception {
        final Activity brand = Drive.route("cyrofen://brandpage?brid=" + brid);
        // The name field is empty until the answer arrives, so a non-empty name marks the page as
        // loaded.
        Drive.until(() -> text(brand, R.id.tv_brname).length() > 0);
        return brand;
    }

    @Test
    public void theLibraryOpensABrandWithItsGoodsWhichTheUserCollects() throws Exception {
        logIn();
        Activity library = Drive.route("cyrofen://brandlibrary");
        final RecyclerView brands = library.findViewById(R.id.rv_brand);
        Drive.until(() -> brands.getChildCount() > 0);
        assertTrue(Drive.texts(brands).startsWith("A\n安然\nC\n晨露\nH\n花间集\n"));
        View index = library.findViewById(R.id.quickSideBarView);
        long now = SystemClock.uptimeMillis();
        // y is 23.5/27 of the index height, the middle of the 24th of 27 equal slots; the touch
        // must scroll the list so its last entries show.
        index.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, index.getHeight() * 23.5f / 27, 0));
        Drive.idle(100);
        assertTrue(Drive.texts(brands).endsWith("X\n雪域\n"));

        row(brands, "雪域").performClick();
        final Activity brand = Drive.next();
        assertTrue(brand instanceof BrandDetailActivity);
        Drive.until(() -> text(brand, R.id.tv_brname).equals("雪域"));
        assertEquals("2", text(brand, R.id.tv_count));
        assertEquals("16人已收藏", text(brand, R.id.tv_collect_num));
        // Each goods row gives name, price label, price and profit rate.
        assertEquals("烟酰胺亮肤面膜\n活动价\n¥60.00\n利:53%\n美白淡斑精华液\n进货价\n¥128.00\n利:52%\n",
                Drive.texts(brand.findViewById(R.id.rv_new)));

        brand.findViewById(R.id.tv_collect).performClick();
        Drive.until(() -> text(brand, R.id.tv_collect).equals("已收藏"));
        // Collecting raises the count by one, from 16 to 17.
        assertEquals("17人已收藏", text(brand, R.id.tv_collect_num));
        // The request sends the collection as one JSON string holding user 101 and brand 307.
        assertEquals("{\"userid\":\"101\",\"brid\":\"307\"}", shop.last(ADD).get("usBdCollection"));
        // Reopening the brand checks that the collect state came back from the backend and was not
        // only drawn on the screen.
        assertEquals("已收藏", text(brand("307"), R.id.tv_collect));

        Drive.idle(1000);
        brand.findViewById(R.id.tv_collect).performClick();
        Drive.until(() -> text(brand, R.id.tv_collect).equals("收藏"));
        assertEquals("16人已收藏", text(brand, R.id.tv_collect_num));
        assertEquals("收藏", text(brand("307"), R.id.tv_collect));

        brand.findViewById(R.id.tv_more).performClick();
        final Activity goods = Drive.next();
        // More goods opens a search filtered by brand 307, awaited until both of its goods are in
        // the result adapter.
        Drive.until(() -> "307".equals(shop.last("/seProduct/seachproducts.json").get("brid"))
                && ((SearchResultAdapter) ((RecyclerView) goods.findViewById(R.id.rv_search_result)).getAdapter()).getData().size() == 2);
        assertEquals("雪域", text(goods, R.id.tv_title));
    }

    @Test
    public void collectingWithoutAUserAsksForTheLogin() throws Exception {
        Activity brand = brand("301");
        brand.findViewById(R.id.tv_collect).performClick();
        // Without a user the collect click starts the login route and sends no collect.
        assertEquals("cyrofen://login", started().getDataString());
        assertNull(shop.last(ADD));
    }

    @Test
    public void anUnknownBrandSaysSo() throws Exception {
        Drive.route("cyrofen://brandpage?brid=999");
        // Brand 999 is unknown; the error shows as a toast once the answer arrives.
        Drive.until(() -> "品牌不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anUnknownBrandTakesNoCollectOrMoreGoods() throws Exception {
        logIn();
        Activity brand = Drive.route("cyrofen://brandpage?brid=999");
        Drive.until(() -> "品牌不存在".equals(ShadowToast.getTextOfLatestToast()));
        // On an unknown brand neither collect nor more goods acts: no request is sent and no
        // screen opens.
        brand.findViewById(R.id.tv_collect).performClick();
        Drive.idle(100);
        brand.findViewById(R.id.tv_more).performClick();
        assertNull(shop.last(ADD));
        assertNull(Drive.next());
    }
}
