/*
 * Checks the standalone cart screen: how the product page opens it, the minimum-quantity check
 * before checkout, and what it shows without a login. cartScreen builds the activity directly
 * through its create, start and resume steps and idles briefly so the first cart request can
 * answer.
 */
package com.cyrofen.mkshop.shopping;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.cyrofen.mkshop.Drive;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.model.GlobalModel;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class CartScreenTest extends Shopper {

    private static Activity cartScreen() throws Exception {
        Activity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        Drive.idle(100);
        return cart;
    }

    @Test
    public void theProductsCartButtonOpensTheCartScreen() throws Exception {
        Activity detail = ProductDetailTest.detail(2001);
        detail.findViewById(R.id.tv_shopcart).performClick();
        final Activity cart = Drive.next();
        assertTrue(cart instanceof ShoppingCartActivity);
        Drive.until(() -> Drive.texts(cart).contains("烟酰胺亮肤精华"));
        String texts = Drive.texts(cart);
        // The totals match the cart tab's: the six checked boxes come to 454.00.
        assertTrue(texts, texts.contains("玻尿酸补水面膜") && texts.contains("合计:¥454.00") && texts.contains("结算(6)"));
        cart.findViewById(R.id.tv_back).performClick();
        assertTrue(cart.isFinishing());
    }

    @Test
    public void checkoutBelowTheMinimumIsRefused() throws Exception {
        List<JsonObject> one = new ArrayList<>();
        // A single row of one box, below the two-box minimum that the cart shows for this product.
        one.add(new JsonParser().parse("{\"cartid\":1,\"pdid\":2001,\"skuid\":30011,\"cartnumber\":1,\"ischeck\":\"1\"}").getAsJsonObject());
        shop.store.put("cart", one);
        final Activity cart = cartScreen();
        Drive.until(() -> Drive.texts(cart).contains("结算(1)"));
        cart.findViewById(R.id.tv_op).performClick();
        assertEquals("至少选择2盒", ShadowToast.getTextOfLatestToast());
        // The refusal starts no next screen.
        assertNull(Drive.next());
    }

    @Test
    public void withoutLoginTheCartAsksForIt() throws Exception {
        // Both the user in memory and the saved user name are cleared, so nothing is left to log
        // back in with.
        GlobalModel.getInstance().setUserModel(app, null);
        app.getSharedPreferences(GlobalModel.SETTING, Context.MODE_PRIVATE).edit().clear().apply();
        Activity cart = cartScreen();
        assertTrue(Drive.texts(cart).contains(app.getString(R.string.empty_not_login)));
        // Without a login the screen shows its prompt and never requests the cart.
        assertNull(shop.last("/osCart/a/cartlist.json"));
    }
}
