/*
 * Checks the main screen's classification tab: a category list beside a goods list. Tapping a
 * category expands its sub-categories and reloads goods through the product-by-type call, which
 * carries that category's ppturl. Goods then page on scrolling until a short page arrives, and a
 * failed call shows an error layout that retries on tap. `openTab` picks tab 1 and returns the
 * fragment's view, and `tap` clicks category rows by their exact text.
 */
package com.cyrofen.mkshop.main;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;

import com.cyrofen.mkshop.Drive;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.main.adapter.ProductAdapter;
import com.dreamiii.network.ServiceGenerator;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ClassificationTest extends Drive {

    /** The main screen with its classification tab picked, and the tab's view. */
    private View openTab() {
        Activity main = Drive.route("cyrofen://homepage");
        ((FragmentTabHost) main.findViewById(R.id.fth_main_tab)).setCurrentTab(1);
        Drive.idle(100);
        for (Fragment fragment : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ClassificationFragment) return fragment.getView();
        }
        // Thrown when no ClassificationFragment is attached after the tab switch.
        throw new AssertionError("no classification tab");
    }

    /** Taps the row of the list that shows the text. */
    private static void tap(ExpandableListView list, String text) {
        // Only rows currently laid out are scanned, so a category scrolled out of view can't be
        // tapped.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // A row matches only when its whole text equals the given text, so a parent whose row
            // also shows other texts won't match.
            if (Drive.texts(row).equals(text + "\n")) {
                // The child index is converted to the adapter position by adding the first visible
                // position, as performItemClick needs.
                int position = list.getFirstVisiblePosition() + i;
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    @Test
    public void categoriesShowAndATapLoadsTheSubCategoriesAndTheirGoods() throws Exception {
        View tab = openTab();
        final ExpandableListView types = tab.findViewById(R.id.elv_type);
        final RecyclerView goods = tab.findViewById(R.id.rv_content);
        Drive.until(() -> types.getCount() > 0 && goods.getAdapter().getItemCount() > 0);
        Drive.idle(100);
        assertEquals("面部护理\n洁面\n面膜\n精华\n身体护理\n彩妆\n", Drive.texts(types));
        assertTrue(Drive.texts(goods).startsWith("玻尿酸补水面膜\n水润坊\n进货价\n¥29.90\n加入进货单\n"));

        tap(types, "身体护理");
        // Waits for both the request for the tapped category and its goods, since the list updates
        // after the response.
        Drive.until(() -> "/st".equals(shop.last("/seProduct/productlistbypftype.json").get("ppturl"))
                && Drive.texts(goods).startsWith("樱花香氛沐浴露"));
        Drive.idle(100);
        assertEquals("面部护理\n身体护理\n沐浴露\n身体乳\n洗发水\n护手霜\n彩妆\n", Drive.texts(types));
        // A new category restarts paging at page "0".
        assertEquals("0", shop.last("/seProduct/productlistbypftype.json").get("page"));
        assertEquals(6, ((ProductAdapter) goods.getAdapter()).getData().size());

        tap(types, "护手霜");
        Drive.until(() -> Drive.texts(goods).startsWith("经典护手霜"));
        // A sub-category's ppturl extends its parent's path.
        assertEquals("/st/hs", shop.last("/seProduct/productlistbypftype.json").get("ppturl"));
    }

    @Test
    public void goodsLoadPageByPageUntilAShortPage() throws Exception {
        View tab = openTab();
        final RecyclerView goods = tab.findViewById(R.id.rv_content);
        final ProductAdapter adapter = (ProductAdapter) goods.getAdapter();
        // The first page holds 10 goods, and scrolling to the last item loads the next.
        Drive.until(() -> adapter.getData().size() == 10);
        goods.scrollToPosition(adapter.getItemCount() - 1);
        // The second page brings 5 more, 15 in all, requested as page "1" with length "10".
        Drive.until(() -> adapter.getData().size() == 15);
        assertEquals("1", shop.last("/seProduct/productlistbypftype.json").get("page"));
        assertEquals("10", shop.last("/seProduct/productlistbypftype.json").get("length"));
        goods.scrollToPosition(adapter.getItemCount() - 1);
        Drive.idle(100);
        // A page of 5 is shorter than the length of 10, so paging stops and the next scroll shows
        // the no-more-data footer.
        assertTrue(Drive.texts(goods).contains("没有更多数据了"));
    }

    @Test
    public void aFailedCategoryCallShowsTheErrorAndATapRetries() throws Exception {
        // Points the API at an address where connecting fails, so the category call errors.
        ServiceGenerator.changeApiBaseUrl("http://127.0.0.1:1");
        View tab = openTab();
        final View error = tab.findViewById(R.id.error_layout);
        final ExpandableListView types = tab.findViewById(R.id.elv_type);
        Drive.until(() -> Drive.texts(error).contains("网络不给力"));

        ServiceGenerator.changeApiBaseUrl(shop.url());
        // With the base URL restored, tapping the error layout repeats the call and hides the
        // layout.
        error.performClick();
        Drive.until(() -> types.getCount() > 0);
        assertEquals(View.GONE, error.getVisibility());
        assertTrue(Drive.texts(types).startsWith("面部护理\n"));
    }
}
