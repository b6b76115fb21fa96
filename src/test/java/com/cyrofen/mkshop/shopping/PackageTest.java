/*
 * Checks a product's packages page: the combined product, its price and sub-products, and adding
 * it to the cart through the spec dialog. The test finds the page's MatchCouboFragment, clicks its
 * cart button and waits for the dialog the page adds under the "skushow" tag, then confirms there.
 * The shop then records one cart addition that carries the package and its sub-products.
 */
package com.cyrofen.mkshop.shopping;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.cyrofen.mkshop.Drive;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.order.MatchCoubo.MatchCouboFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertTrue;

public class PackageTest extends Shopper {

    @Test
    public void theProductsPackagesShowAndOneGoesIntoTheCart() throws Exception {
        final Activity packages = Drive.route("cyrofen://productgroups?pdid=2001");
        Drive.until(() -> Drive.texts(packages).contains("护肤三件套"));
        Drive.idle(100);
        String texts = Drive.texts(packages);
        for (String text : new String[]{"组合商品", "¥148.00", "1件起批", "共有以下3个子商品", "玻尿酸补水面膜", "规格:10片装", "¥139.00",
                "氨基酸洁面乳", "保湿喷雾", "买", "赠"}) {
            assertTrue(text + " in\n" + texts, texts.contains(text));
        }

        Fragment page = null;
        for (Fragment fragment : ((FragmentActivity) packages).getSupportFragmentManager().getFragments()) {
            // The loop keeps the last package page found among the activity's fragments.
            if (fragment instanceof MatchCouboFragment) page = fragment;
        }
        page.getView().findViewById(R.id.tv_add_shopcart).performClick();
        Drive.idle(100);
        final Fragment shown = page;
        // The dialog is a child fragment of the page, so it is looked up in the page's child
        // manager rather than the activity's.
        Drive.until(() -> shown.getChildFragmentManager().findFragmentByTag("skushow") != null);
        Drive.idle(100);
        View dialog = ((DialogFragment) page.getChildFragmentManager().findFragmentByTag("skushow")).getView();
        assertTrue(Drive.texts(dialog).contains("¥148.00"));
        dialog.findViewById(R.id.tv_add2shopcart).performClick();
        Drive.until(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        String added = shop.last("/osCart/a/addcarts.json").get("osCarts");
        // The package goes in as one cart line of pdid 2006, and its sub-products' skuids are
        // listed in subskuids.
        assertTrue(added, added.contains("\"pdid\":2006,\"skuid\":30061,\"cartnumber\":1") && added.contains("\"subskuids\":\"30011:0,30031:0,30071:1\""));
    }
}
