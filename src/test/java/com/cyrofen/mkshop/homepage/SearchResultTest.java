/*
 * Drives the search results screen through its routes and checks both what it lists and what it
 * sends to the search endpoint. Each test opens a route through results, which waits until the
 * adapter holds goods and the list has laid out rows. It then reads the adapter's data and the
 * last recorded parameters for SEARCH from shop. Sorting, screening through the screening screen
 * and its two pickers, paging on scroll, category entries and an empty search are each covered.
 * Screening hands results back between screens with back, so the order of taps, started() and
 * Drive.next() matters.
 */
package com.cyrofen.mkshop.homepage;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.cyrofen.mkshop.Drive;
import com.cyrofen.mkshop.R;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SearchResultTest extends Finding {
    /**
     * Every parameter check reads the latest call recorded by shop.last under this path.
     */
    private static final String SEARCH = "/seProduct/seachproducts.json";

    /** The results of the route, once the first page shows. */
    private Activity results(String route) throws Exception {
        final Activity results = Drive.route(route);
        final RecyclerView list = results.findViewById(R.id.rv_search_result);
        // Shown children are awaited as well as adapter data, because texts and row only read rows
        // that have been laid out.
        Drive.until(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        return results;
    }

    private static SearchResultAdapter goods(Activity results) {
        return (SearchResultAdapter) ((RecyclerView) results.findViewById(R.id.rv_search_result)).getAdapter();
    }

    private static String first(Activity results) {
        return goods(results).getData().get(0).pdname;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void salesAndPriceSortReloadTheList() throws Exception {
        final Activity results = results("cyrofen://searchproducts?keyWord=护理");
        // Read right after the first page, so these are the parameters of the initial load:
        // firistflag is 1 and oflag is empty before any sort is picked.
        Map<String, String> sent = shop.last(SEARCH);
        assertEquals("护理", sent.get("keyword"));
        assertEquals("1", sent.get("firistflag"));
        assertEquals("", sent.get("oflag"));
        assertTrue(Drive.texts(results.findViewById(R.id.rv_search_result)).startsWith("玻尿酸补水面膜\n进货价\n¥29.90\n樱花香氛沐浴露\n"));

        results.findViewById(R.id.tv_screen_sale).performClick();
        // Waits on both the new oflag and the reordered data, since the request can be recorded
        // before its answer refills the adapter; firistflag moves to 2 on this reload.
        Drive.until(() -> "1".equals(shop.last(SEARCH).get("oflag")) && goods(results).getData().get(1).pdname.equals("薄荷清爽沐浴露"));
        assertEquals("2", shop.last(SEARCH).get("firistflag"));
        assertEquals("玻尿酸补水面膜", first(results));

        results.findViewById(R.id.tv_screen_price).performClick();
        // The price control is tapped twice: the first tap sends oflag 3 and the second sends 4,
        // each with a different first product, so it toggles between two orders.
        Drive.until(() -> "3".equals(shop.last(SEARCH).get("oflag")) && first(results).equals("经典护手霜"));
        results.findViewById(R.id.tv_screen_price).performClick();
        Drive.until(() -> "4".equals(shop.last(SEARCH).get("oflag")) && first(results).equals("美白淡斑精华液"));
    }

    @Test
    public void screeningByBrandAttributeAndPriceReloadsTheList() throws Exception {
        final Activity results = results("cyrofen://searchproducts?keyWord=护理");
        results.findViewById(R.id.tv_screening).performClick();
        // The intent is read before Drive.next() shows the screen, and it is kept as the request
        // that back later uses to return the screening result to the results screen.
        Intent screen = started();
        Activity screening = Drive.next();
        // All three fields start with the same text, so joining them lets one assertion cover
        // brand, type and attribute.
        assertEquals("不限不限不限", text(screening, R.id.tv_brand_name) + text(screening, R.id.tv_type_name) + text(screening, R.id.tv_attribute));

        screening.findViewById(R.id.rl_brand_bolting).performClick();
        Intent pick = started();
        Activity brands = Drive.next();
        RecyclerView brandList = brands.findViewById(R.id.rv_bolting);
        assertTrue(Drive.texts(brandList).startsWith("不限\n水润坊\n青草堂\n"));
        // tap rather than performClick, because brand rows react through the list's touch
        // listener; OK then ends the picker, and back delivers its result to screening.
        tap(row(brandList, "雪域"));
        brands.findViewById(R.id.btn_ok).performClick();
        back(brands, screening, pick);
        assertEquals("雪域", text(screening, R.id.tv_brand_name));

        screening.findViewById(R.id.rl_attribute).performClick();
        pick = started();
        Activity attributes = Drive.next();
        ExpandableListView groups = attributes.findViewById(R.id.elv_pa);
        // The expandable list needs some idle time before its group and child rows exist.
        Drive.idle(100);
        assertEquals("功效\n不限\n适用肤质\n不限\n", Drive.texts(groups));
        // Clicking the first group expands it, so its options become children that the loop below
        // can find by their text.
        groups.performItemClick(groups.getChildAt(0), 0, groups.getItemIdAtPosition(0));
        Drive.idle(100);
        for (int i = 0; i < groups.getChildCount(); i++) {
            // Clicks the checkbox of each shown row whose texts start with the option.
            if (Drive.texts(groups.getChildAt(i)).startsWith("美白")) groups.getChildAt(i).findViewById(R.id.cb_name).performClick();
        }
        Drive.idle(100);
        assertTrue(Drive.texts(groups).startsWith("功效\n美白\n"));
        attributes.findViewById(R.id.btn_ok).performClick();
        back(attributes, screening, pick);
        assertEquals("美白", text(screening, R.id.tv_attribute));

        ((TextView) screening.findViewById(R.id.et_price_min)).setText("100");
        screening.findViewById(R.id.tv_ok).performClick();
        back(screening, results, screen);
        // 307 is what the chosen brand is sent as; waiting for it and for the new first product
        // makes sure the reload after back has been answered.
        Drive.until(() -> "307".equals(shop.last(SEARCH).get("brid")) && first(results).equals("美白淡斑精华液"));
        Map<String, String> sent = shop.last(SEARCH);
        assertEquals("美白", sent.get("pavstr"));
        assertEquals("100", sent.get("minamount"));
        assertEquals("护理", sent.get("keyword"));
        // Brand, attribute and minimum price together leave a single product.
        assertEquals(1, goods(results).getData().size());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageUntilAShortOne() throws Exception {
        Activity results = results("cyrofen://searchproducts?keyWord=护理");
        RecyclerView list = results.findViewById(R.id.rv_search_result);
        final SearchResultAdapter adapter = (SearchResultAdapter) list.getAdapter();
        // The first page holds ten goods; scrolling to the last item asks for page 1, which brings
        // four more, fewer than ten.
        assertEquals(10, adapter.getData().size());
        list.scrollToPosition(adapter.getItemCount() - 1);
        Drive.until(() -> adapter.getData().size() == 14);
        assertEquals("1", shop.last(SEARCH).get("page"));
        // A second scroll after that short page shows the end footer instead of loading more.
        list.scrollToPosition(adapter.getItemCount() - 1);
        Drive.idle(100);
        assertTrue(Drive.texts(list).endsWith("没有更多数据了\n"));
    }

    @Test
    public void aCategoryEntryShowsItsTitleAndSearchesItsCategory() throws Exception {
        // A category route shows its title, hides the search box and sends ptid, with no keyword
        // parameter at all.
        Activity results = results("cyrofen://searchproducts?title=面膜&ptid=12");
        assertEquals("面膜", text(results, R.id.tv_title));
        assertEquals(View.GONE, results.findViewById(R.id.et_search).getVisibility());
        assertEquals("12", shop.last(SEARCH).get("ptid"));
        assertNull(shop.last(SEARCH).get("keyword"));
        assertEquals(4, goods(results).getData().size());

        // With ppturl the keyword becomes the title but is sent as an empty keyword, while ppturl
        // is passed through.
        results = results("cyrofen://searchproducts?ppturl=/st&pptype=1&keyWord=身体护理");
        assertEquals("身体护理", text(results, R.id.tv_title));
        assertEquals("/st", shop.last(SEARCH).get("ppturl"));
        assertEquals("", shop.last(SEARCH).get("keyword"));
        assertEquals(6, goods(results).getData().size());
    }

    @Test
    public void aSearchWithNoGoodsSaysSoWithTheWord() throws Exception {
        // Drive.route is used directly, because a search that finds nothing never gets rows and
        // the wait in results would not be met.
        final Activity results = Drive.route("cyrofen://searchproducts?keyWord=香水");
        Drive.until(() -> Drive.texts(results).contains("抱歉，没有找到与“香水”相关的商品。您可以换个词再试试"));
    }
}
