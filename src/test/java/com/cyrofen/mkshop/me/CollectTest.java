/*
 * Covers the collection screen, with its goods and brand pages, and the footprint screen. The
 * first case seeds two goods and one brand by calling ShoppingClient directly. It uses Stored
 * callbacks that only record that a call finished, then removes items in edit mode and checks what
 * remains. The second case clears stored footprints and opens two product details through
 * ProductDetailTest. The footprint list then holds three data rows: a day entry followed by the
 * two goods.
 */
package com.cyrofen.mkshop.me;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cyrofen.mkshop.Drive;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.net.ShoppingClient;
import com.cyrofen.mkshop.shopping.ProductDetailTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CollectTest extends LoggedIn {

    /** A call made for what it stores at the stand-in; the answer is not looked at. */
    private static class Stored<T> extends OnRequestCallback<T> {
        boolean done;

        @Override
        protected void onFailed(String code, String message) {
        }

        @Override
        protected void onException(String message) {
        }

        @Override
        protected void onFinish() {
            done = true;
        }

        @Override
        protected void onResponse(T result) {
        }
    }

    @Test
    public void listsCollectedGoodsAndBrandsAndRemovesThem() throws Exception {
        final Stored<Integer> goods = new Stored<>();
        final Stored<Integer> more = new Stored<>();
        final Stored<Integer> brand = new Stored<>();
        ShoppingClient.goodCollectAdd("{\"userid\":\"101\",\"pdid\":\"2001\"}", goods);
        // The second goods call is sent only after the first has finished, while the brand call is
        // sent right after it without waiting.
        Drive.until(() -> goods.done);
        ShoppingClient.goodCollectAdd("{\"userid\":\"101\",\"pdid\":\"2002\"}", more);
        ShoppingClient.brandCollect("{\"userid\":\"101\",\"brid\":\"303\"}", brand);
        Drive.until(() -> goods.done && more.done && brand.done);

        final Activity collect = Drive.route("cyrofen://collect");
        final RecyclerView products = (RecyclerView) collect.findViewById(R.id.rv_product);
        // Each seeded goods collection shows as one row.
        Drive.until(() -> rows(products) == 2);
        Drive.idle(100);
        assertEquals("玻尿酸补水面膜", text(row(products, 0), R.id.tv_product_name));
        assertEquals("雅诗美妆旗舰店", text(row(products, 0), R.id.tv_shop_name));
        assertEquals("烟酰胺亮肤精华", text(row(products, 1), R.id.tv_product_name));

        // Entering edit mode changes the edit button's text, checked here.
        click(collect.findViewById(R.id.tv_edit));
        assertEquals("完成", ((TextView) collect.findViewById(R.id.tv_edit)).getText().toString());
        tap(row(products, 0).findViewById(R.id.cb_default));
        // Checking row 0 and cancelling removes that product, so the remaining one moves up to row
        // 0.
        click(collect.findViewById(R.id.tv_cancel_collect));
        Drive.until(() -> rows(products) == 1);
        Drive.idle(100);
        assertEquals("烟酰胺亮肤精华", text(row(products, 0), R.id.tv_product_name));

        ((ViewPager) collect.findViewById(R.id.vp_collect)).setCurrentItem(1, false);
        // The brand list is looked up after the pager is switched to its second page without
        // animation.
        final RecyclerView brands = (RecyclerView) collect.findViewById(R.id.rv_brand);
        Drive.until(() -> rows(brands) == 1);
        Drive.idle(100);
        assertEquals("安然", text(row(brands, 0), R.id.tv_brand_name));
        tap(row(brands, 0).findViewById(R.id.cb_default));
        click(collect.findViewById(R.id.tv_cancel_brand_collect));
        // The test waits first for the brand delete request, then for the empty-list text to
        // appear.
        Drive.until(() -> shop.last("/usBdCollection/a/del.json") != null);
        Drive.until(() -> Drive.texts(collect).contains("您还未收藏品牌"));
    }

    @Test
    public void theGoodsWhoseDetailWasOpenedAreTodaysFootprintAndTheChosenAreRemoved() throws Exception {
        // Removing the stored footprints means only the two details opened below can appear.
        shop.store.remove("me.footprints");
        ProductDetailTest.detail(2001);
        ProductDetailTest.detail(2002);
        final Activity footprint = Drive.route("cyrofen://foot_print");
        final RecyclerView list = (RecyclerView) footprint.findViewById(R.id.rv_product_history);
        Drive.until(() -> rows(list) == 3);
        Drive.idle(100);
        // Row 0 is the day entry, not a product, which is why the goods sit at rows 1 and 2.
        assertEquals("今天", text(row(list, 0), R.id.tv_time));
        assertEquals("烟酰胺亮肤精华", text(row(list, 1), R.id.tv_product_name));
        assertEquals("玻尿酸补水面膜", text(row(list, 2), R.id.tv_product_name));

        click(footprint.findViewById(R.id.edit));
        Drive.idle(100);
        // This uses click, not tap; the check box is clicked directly after edit mode has been
        // laid out.
        click(row(list, 2).findViewById(R.id.cb_default));
        Drive.idle(100);
        // Once one row is checked, the delete button is enabled.
        assertTrue(footprint.findViewById(R.id.tv_del).isEnabled());
        click(footprint.findViewById(R.id.tv_del));
        Drive.until(() -> rows(list) == 2);
        // The checked product is gone, leaving the day entry and one product.
        assertFalse(Drive.texts(footprint).contains("玻尿酸补水面膜"));
    }
}
