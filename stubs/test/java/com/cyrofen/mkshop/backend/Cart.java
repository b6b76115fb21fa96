/*
 * Part of the back-end stand-in (see ShopBackend): the goods and the cart. Goods come from
 * backend/catalog/products.json (each entry in the shape of the product detail answer, with its
 * brand name and the skus' spec values and retail prices beside it); the cart starts as
 * backend/catalog/cart.json and is kept in store "cart", one entry per sku. Collected goods are
 * kept in store "collects", coupons taken from the product's coupon list in store "vouchers". The
 * goods of a promotion are the "pdids" of its entries in backend/catalog/marketing.json, the
 * packages a product is sold in are backend/catalog/groups.json under its pdid.
 */
package com.cyrofen.mkshop.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Cart {

    static void register(final ShopBackend backend) {
        backend.on("/osCart/a/cartlist.json", params -> cartModel(cart(backend)));
        backend.on("/osCart/a/cartcounts.json", params -> count(cart(backend)));
        backend.on("/osCart/a/addcarts.json", params -> {
            List<JsonObject> cart = cart(backend);
            synchronized (cart) {
                for (JsonElement element : array(params, "osCarts")) {
                    JsonObject item = element.getAsJsonObject();
                    JsonObject sku = sku(product(item.get("pdid").getAsInt()), item.get("skuid").getAsInt());
                    int number = item.get("cartnumber").getAsInt();
                    if (number < 1) throw new ShopBackend.Failure("1", "请选择数量");
                    JsonObject entry = entry(cart, sku.get("skuid").getAsInt());
                    if (entry == null) {
                        entry = new JsonObject();
                        int cartid = 0;
                        for (JsonObject other : cart) cartid = Math.max(cartid, other.get("cartid").getAsInt());
                        entry.addProperty("cartid", cartid + 1);
                        entry.addProperty("pdid", item.get("pdid").getAsInt());
                        entry.addProperty("skuid", sku.get("skuid").getAsInt());
                        entry.addProperty("cartnumber", 0);
                        entry.addProperty("ischeck", "1");
                        cart.add(entry);
                    }
                    if (entry.get("cartnumber").getAsInt() + number > sku.get("stock").getAsInt()) {
                        throw new ShopBackend.Failure("2", "库存不足");
                    }
                    entry.addProperty("cartnumber", entry.get("cartnumber").getAsInt() + number);
                }
                return count(cart);
            }
        });
        backend.on("/osCart/a/updatenumbercheck.json", params -> {
            List<JsonObject> cart = cart(backend);
            synchronized (cart) {
                for (JsonElement element : array(params, "osCarts")) {
                    JsonObject item = element.getAsJsonObject();
                    JsonObject entry = byCartid(cart, item.get("cartid").getAsInt());
                    if (entry == null) throw new ShopBackend.Failure("1", "购物车中没有这件商品");
                    entry.addProperty("cartnumber", item.get("cartnumber").getAsInt());
                    entry.addProperty("ischeck", item.get("ischeck").getAsString());
                }
                return count(cart);
            }
        });
        backend.on("/osCart/a/del.json", params -> {
            List<JsonObject> cart = cart(backend);
            synchronized (cart) {
                for (String cartid : ShopBackend.param(params, "cartids").split(",")) {
                    JsonObject entry = byCartid(cart, Integer.parseInt(cartid.trim()));
                    if (entry == null) throw new ShopBackend.Failure("1", "购物车中没有这件商品");
                    cart.remove(entry);
                }
                return cartModel(cart);
            }
        });

        backend.on("/glProduct/skus.json", params -> {
            JsonObject product = product(Integer.parseInt(ShopBackend.param(params, "pdid"))).deepCopy();
            JsonObject collect = collect(backend, product.get("pdid").getAsInt());
            product.addProperty("cid", collect == null ? "" : collect.get("cid").getAsString());
            return product;
        });
        backend.on("/opMovementShareAuser/getShareProduct.json", params -> {
            JsonObject product = product(Integer.parseInt(ShopBackend.param(params, "pdid")));
            JsonObject info = new JsonObject();
            info.addProperty("pdid", product.get("pdid").getAsInt());
            info.addProperty("pdname", product.get("pdname").getAsString());
            info.addProperty("pddes", product.get("pddes").getAsString());
            info.addProperty("img1", product.get("img").getAsString());
            info.addProperty("url", "https://pt.shop.example/mkshop/productdetail?pdid=" + product.get("pdid").getAsInt());
            return info;
        });
        backend.on("/opMovementShareAuser/shareCallBack.json", params -> {
            product(Integer.parseInt(ShopBackend.param(params, "pdid")));
            return "";
        });
        backend.on("/glProduct/a/getVoucherByPdid.json", params -> {
            product(Integer.parseInt(ShopBackend.param(params, "pdid")));
            return ShopBackend.data("/catalog/vouchers.json");
        });
        backend.on("/opVoucherUser/a/addVoucherByMidVid.json", params -> {
            String vid = ShopBackend.param(params, "vid");
            boolean known = false;
            for (JsonElement voucher : ShopBackend.data("/catalog/vouchers.json").getAsJsonArray()) {
                known |= voucher.getAsJsonObject().get("vid").getAsString().equals(vid);
            }
            if (!known) throw new ShopBackend.Failure("1", "优惠券不存在");
            synchronized (backend.store) {
                @SuppressWarnings("unchecked")
                List<String> claimed = (List<String>) backend.store.get("vouchers");
                if (claimed == null) backend.store.put("vouchers", claimed = new ArrayList<>());
                if (claimed.contains(vid)) throw new ShopBackend.Failure("2", "您已领取过该优惠券");
                claimed.add(vid);
            }
            return new JsonArray();
        });
        backend.on("/glProduct/a/getPdListByMid.json", params -> {
            String mid = ShopBackend.param(params, "mid");
            List<Integer> pdids = new ArrayList<>();
            for (JsonElement entry : ShopBackend.data("/catalog/marketing.json").getAsJsonArray()) {
                JsonObject promotion = entry.getAsJsonObject();
                if (promotion.get("mid").getAsString().equals(mid) && promotion.has("pdids")) {
                    for (JsonElement pdid : promotion.getAsJsonArray("pdids")) {
                        if (!pdids.contains(pdid.getAsInt())) pdids.add(pdid.getAsInt());
                    }
                }
            }
            int length = Integer.parseInt(ShopBackend.param(params, "length"));
            int from = Integer.parseInt(ShopBackend.param(params, "page")) * length;
            JsonArray page = new JsonArray();
            for (int i = from; i < Math.min(from + length, pdids.size()); i++) {
                JsonObject product = product(pdids.get(i));
                JsonObject item = new JsonObject();
                item.addProperty("pdid", product.get("pdid").getAsInt());
                item.addProperty("pdname", product.get("pdname").getAsString());
                item.addProperty("img1", product.get("img").getAsString());
                item.addProperty("minshprice", product.get("price").getAsDouble());
                item.addProperty("cutflag", product.get("cutflag").getAsString());
                page.add(item);
            }
            return page;
        });
        backend.on("/glProduct/groupsproduct.json", params -> {
            JsonElement groups = ShopBackend.data("/catalog/groups.json").getAsJsonObject().get(ShopBackend.param(params, "pdid"));
            JsonArray page = new JsonArray();
            if (groups != null) {
                int size = Integer.parseInt(ShopBackend.param(params, "pagesize"));
                int from = Integer.parseInt(ShopBackend.param(params, "pagenum")) * size;
                for (int i = from; i < Math.min(from + size, groups.getAsJsonArray().size()); i++) page.add(groups.getAsJsonArray().get(i));
            }
            return page;
        });
        backend.on("/usPdCollection/a/add.json", params -> {
            JsonObject item = new JsonParser().parse(ShopBackend.param(params, "usPdCollection")).getAsJsonObject();
            JsonObject product = product(item.get("pdid").getAsInt());
            List<JsonObject> collects = collects(backend);
            synchronized (collects) {
                JsonObject collect = collect(backend, product.get("pdid").getAsInt());
                if (collect == null) {
                    int cid = 0;
                    for (JsonObject other : collects) cid = Math.max(cid, other.get("cid").getAsInt());
                    collect = new JsonObject();
                    collect.addProperty("cid", cid + 1);
                    collect.addProperty("pdid", product.get("pdid").getAsInt());
                    collect.addProperty("pdname", product.get("pdname").getAsString());
                    collect.addProperty("img1", product.get("img").getAsString());
                    collect.addProperty("brname", product.get("bdname").getAsString());
                    collect.addProperty("stock", product.get("stock").getAsInt());
                    collect.addProperty("salecount", product.get("salecount").getAsInt());
                    collect.addProperty("buystate", product.get("buystate").getAsString());
                    collect.addProperty("istimeby", product.get("istimeby").getAsString());
                    collect.addProperty("minshprice", product.get("price").getAsDouble());
                    collect.addProperty("pdstate", product.get("pdstate").getAsString());
                    collect.addProperty("cutflag", product.get("cutflag").getAsString());
                    collect.addProperty("pdbelongtype", "2");
                    collects.add(collect);
                }
                return collect.get("cid").getAsInt();
            }
        });
        backend.on("/usPdCollection/a/del.json", params -> {
            List<JsonObject> collects = collects(backend);
            synchronized (collects) {
                for (String cid : ShopBackend.param(params, "cid").split(",")) {
                    JsonObject found = null;
                    for (JsonObject collect : collects) {
                        if (collect.get("cid").getAsString().equals(cid.trim())) found = collect;
                    }
                    if (found == null) throw new ShopBackend.Failure("1", "没有这件收藏");
                    collects.remove(found);
                }
                return new ArrayList<>(collects);
            }
        });
    }

    /** The product of the catalog, or a Failure. */
    static JsonObject product(int pdid) throws ShopBackend.Failure {
        for (JsonElement product : ShopBackend.data("/catalog/products.json").getAsJsonArray()) {
            if (product.getAsJsonObject().get("pdid").getAsInt() == pdid) return product.getAsJsonObject();
        }
        throw new ShopBackend.Failure("1", "商品不存在");
    }

    /** The product's skus: the single one, those of the list and those under them. */
    static List<JsonObject> skus(JsonObject product) {
        List<JsonObject> skus = new ArrayList<>();
        if (product.has("skuONE")) skus.add(product.getAsJsonObject("skuONE"));
        for (JsonElement sku : product.getAsJsonArray("skus")) {
            skus.add(sku.getAsJsonObject());
            if (sku.getAsJsonObject().has("skus")) {
                for (JsonElement sub : sku.getAsJsonObject().getAsJsonArray("skus")) skus.add(sub.getAsJsonObject());
            }
        }
        return skus;
    }

    /** The product's sku, whether it is the single one, one of the list or one under those, or a Failure. */
    static JsonObject sku(JsonObject product, int skuid) throws ShopBackend.Failure {
        for (JsonObject sku : skus(product)) {
            if (sku.get("skuid").getAsInt() == skuid) return sku;
        }
        throw new ShopBackend.Failure("1", "商品规格不存在");
    }

    /** A cart row of the sku, in the shape the cart and the order confirmation read. */
    static JsonObject skuRow(JsonObject product, JsonObject sku, int number) {
        JsonObject row = new JsonObject();
        row.addProperty("skuid", sku.get("skuid").getAsInt());
        row.addProperty("pdid", product.get("pdid").getAsInt());
        row.addProperty("pdname", product.get("pdname").getAsString());
        row.addProperty("img1", product.get("img").getAsString());
        row.addProperty("brid", product.get("brid").getAsString());
        row.addProperty("bdid", product.get("brid").getAsString());
        row.addProperty("bdname", product.get("bdname").getAsString());
        row.addProperty("pdtype", product.get("pdtype").getAsString());
        row.addProperty("pdstate", product.get("pdstate").getAsString());
        row.addProperty("psfname", product.get("psfname").getAsString());
        row.addProperty("psvalue", sku.get("psvalue").getAsString());
        if (product.has("psfname2")) {
            row.addProperty("psfname2", product.get("psfname2").getAsString());
            row.addProperty("psvalue2", sku.get("psvalue2").getAsString());
        }
        row.addProperty("shprice", sku.get("price").getAsDouble());
        row.addProperty("bdprice", sku.get("bdprice").getAsDouble());
        row.addProperty("stock", sku.get("stock").getAsInt());
        row.addProperty("moq", sku.get("moq").getAsInt());
        row.addProperty("pdunit", sku.get("unit").getAsString());
        row.add("moqList", sku.get("moqList"));
        row.addProperty("subskuids", "");
        row.addProperty("postage", 0);
        row.addProperty("cartnumber", number);
        return row;
    }

    /**
     * Groups rows (each with its product) by brand, then by product, in the order they come:
     * brands holding products holding skus, each checked when all below it are.
     */
    static JsonArray brands(List<JsonObject[]> rows) {
        Map<String, JsonObject> brands = new LinkedHashMap<>();
        Map<Integer, JsonObject> products = new LinkedHashMap<>();
        for (JsonObject[] pair : rows) {
            JsonObject product = pair[0];
            JsonObject row = pair[1];
            JsonObject brand = brands.get(product.get("brid").getAsString());
            if (brand == null) {
                brand = new JsonObject();
                brand.addProperty("brid", product.get("brid").getAsString());
                brand.addProperty("bdid", product.get("brid").getAsString());
                brand.addProperty("bdname", product.get("bdname").getAsString());
                brand.addProperty("ischeck", "1");
                brand.add("array", new JsonArray());
                brands.put(product.get("brid").getAsString(), brand);
            }
            JsonObject line = products.get(product.get("pdid").getAsInt());
            if (line == null) {
                line = new JsonObject();
                for (String name : new String[]{"pdid", "pdname", "img1", "brid", "bdid", "bdname", "pdtype", "pdstate", "subskuids"}) {
                    line.add(name, row.get(name));
                }
                if (row.has("cartid")) line.add("cartid", row.get("cartid"));
                line.addProperty("istimeby", product.get("istimeby").getAsString());
                line.addProperty("ischeck", "1");
                line.add("array", new JsonArray());
                products.put(product.get("pdid").getAsInt(), line);
                brand.getAsJsonArray("array").add(line);
            }
            line.getAsJsonArray("array").add(row);
            if (!"1".equals(row.has("ischeck") ? row.get("ischeck").getAsString() : "1")) {
                line.addProperty("ischeck", "0");
                brand.addProperty("ischeck", "0");
            }
        }
        JsonArray answer = new JsonArray();
        for (JsonObject brand : brands.values()) answer.add(brand);
        return answer;
    }

    /** The cart as the cart list reads it: goods on sale, then goods no longer on sale. */
    private static JsonObject cartModel(List<JsonObject> cart) throws ShopBackend.Failure {
        List<JsonObject[]> effective = new ArrayList<>();
        List<JsonObject[]> lost = new ArrayList<>();
        synchronized (cart) {
            for (JsonObject entry : cart) {
                JsonObject product = product(entry.get("pdid").getAsInt());
                JsonObject row = skuRow(product, sku(product, entry.get("skuid").getAsInt()), entry.get("cartnumber").getAsInt());
                row.add("cartid", entry.get("cartid"));
                row.add("ischeck", entry.get("ischeck"));
                (onSale(product) ? effective : lost).add(new JsonObject[]{product, row});
            }
        }
        JsonObject model = new JsonObject();
        model.add("effective", brands(effective));
        model.add("loseefficacy", brands(lost));
        return model;
    }

    static boolean onSale(JsonObject product) {
        return "3".equals(product.get("pdstate").getAsString());
    }

    /** The number of the cart's skus still on sale. */
    private static int count(List<JsonObject> cart) throws ShopBackend.Failure {
        int count = 0;
        synchronized (cart) {
            for (JsonObject entry : cart) {
                if (onSale(product(entry.get("pdid").getAsInt()))) count++;
            }
        }
        return count;
    }

    @SuppressWarnings("unchecked")
    static List<JsonObject> cart(ShopBackend backend) {
        synchronized (backend.store) {
            List<JsonObject> cart = (List<JsonObject>) backend.store.get("cart");
            if (cart == null) {
                cart = new ArrayList<>();
                for (JsonElement entry : ShopBackend.data("/catalog/cart.json").getAsJsonArray()) {
                    cart.add(entry.getAsJsonObject());
                }
                backend.store.put("cart", cart);
            }
            return cart;
        }
    }

    static JsonObject byCartid(List<JsonObject> cart, int cartid) {
        for (JsonObject entry : cart) {
            if (entry.get("cartid").getAsInt() == cartid) return entry;
        }
        return null;
    }

    private static JsonObject entry(List<JsonObject> cart, int skuid) {
        for (JsonObject entry : cart) {
            if (entry.get("skuid").getAsInt() == skuid) return entry;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static List<JsonObject> collects(ShopBackend backend) {
        synchronized (backend.store) {
            List<JsonObject> collects = (List<JsonObject>) backend.store.get("collects");
            if (collects == null) {
                collects = new ArrayList<>();
                backend.store.put("collects", collects);
            }
            return collects;
        }
    }

    private static JsonObject collect(ShopBackend backend, int pdid) {
        List<JsonObject> collects = collects(backend);
        synchronized (collects) {
            for (JsonObject collect : collects) {
                if (collect.get("pdid").getAsInt() == pdid) return collect;
            }
        }
        return null;
    }

    static JsonArray array(Map<String, String> params, String name) throws ShopBackend.Failure {
        try {
            return new JsonParser().parse(ShopBackend.param(params, name)).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new ShopBackend.Failure("1", "参数" + name + "有误");
        }
    }
}
