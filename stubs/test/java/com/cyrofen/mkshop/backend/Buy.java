/*
 * Part of the back-end stand-in (see ShopBackend): checking an order out and paying it. The
 * goods come from the catalog (see Cart); the shop's addresses start as
 * backend/glShopAddress/a/list.json and are kept in store "addresses"; promotions and coupons
 * are backend/catalog/marketing.json, their gifts backend/catalog/gifts.json. A brand's postage is
 * the freight of its goods (see Orders). A created order is appended to store "orders" (see Orders),
 * one per brand, in the shape of the order list, with its share of the discounts; paying marks the
 * orders of the payment paid, and answers the gift of a product that carries one.
 */
package com.cyrofen.mkshop.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Buy {

    static void register(final ShopBackend backend) {
        backend.on("/glShopAddress/a/list.json", params -> new ArrayList<>(addresses(backend)));

        backend.on("/osOrder/a/cofirmorder.json", params -> {
            boolean fromCart = "1".equals(params.get("iscart"));
            List<JsonObject[]> rows = new ArrayList<>();
            List<JsonObject> cart = Cart.cart(backend);
            for (JsonElement element : Cart.array(params, "osCarts")) {
                JsonObject item = element.getAsJsonObject();
                int number = item.get("cartnumber").getAsInt();
                if (fromCart) {
                    JsonObject entry = Cart.byCartid(cart, item.get("cartid").getAsInt());
                    if (entry == null) throw new ShopBackend.Failure("1", "购物车中没有这件商品");
                    item = entry;
                }
                JsonObject product = Cart.product(item.get("pdid").getAsInt());
                JsonObject sku = Cart.sku(product, item.get("skuid").getAsInt());
                if (!Cart.onSale(product)) throw new ShopBackend.Failure("2", product.get("pdname").getAsString() + "已下架");
                int moq = sku.getAsJsonArray("moqList").get(0).getAsJsonObject().get("moq").getAsInt();
                if (number < moq && !"1".equals(string(item, "ismixd"))) {
                    throw new ShopBackend.Failure("3", product.get("pdname").getAsString() + "最少购买" + moq + sku.get("unit").getAsString());
                }
                JsonObject row = Cart.skuRow(product, sku, number);
                if (fromCart) row.add("cartid", item.get("cartid"));
                row.addProperty("shprice", price(sku, number));
                row.addProperty("skunum", number);
                row.addProperty("skutotalprice", money(number * price(sku, number)));
                row.addProperty("skupostage", 0);
                rows.add(new JsonObject[]{product, row});
            }
            if (rows.isEmpty()) throw new ShopBackend.Failure("1", "请选择商品");

            JsonArray brands = Cart.brands(rows);
            int finalnum = 0;
            double finalprice = 0;
            double postage = 0;
            double retail = 0;
            for (JsonElement element : brands) {
                JsonObject brand = element.getAsJsonObject();
                int editnum = 0;
                double subtotal = 0;
                JsonArray carts = new JsonArray();
                for (JsonElement line : brand.getAsJsonArray("array")) {
                    for (JsonElement skuRow : line.getAsJsonObject().getAsJsonArray("array")) {
                        JsonObject row = skuRow.getAsJsonObject();
                        editnum += row.get("skunum").getAsInt();
                        subtotal += row.get("skutotalprice").getAsDouble();
                        retail += row.get("skunum").getAsInt() * row.get("bdprice").getAsDouble();
                        carts.add(row);
                    }
                }
                double brandPostage = postage(carts);
                brand.addProperty("editnum", editnum);
                brand.addProperty("subtotal", money(subtotal));
                brand.addProperty("postage", brandPostage);
                brand.addProperty("pdsendtype", "2");
                brand.addProperty("comment", "");
                finalnum += editnum;
                finalprice += subtotal;
                postage += brandPostage;
            }
            JsonObject model = new JsonObject();
            model.add("effective", brands);
            model.addProperty("finalnum", finalnum);
            model.addProperty("finalprice", money(finalprice));
            model.addProperty("postage", postage);
            model.addProperty("finalposttag", postage);
            model.addProperty("finaltotalprice", money(finalprice + postage));
            model.addProperty("profitrate", Math.round((retail - finalprice) / finalprice * 100) + "%");
            model.addProperty("issueaninvoice", "1");
            model.add("myvoucherlist", marketing(rows));
            model.add("giftPdInfo", new JsonArray());
            JsonObject address = null;
            for (JsonObject candidate : addresses(backend)) {
                if ("0".equals(candidate.get("flag").getAsString())) address = candidate;
            }
            model.add("defaultaddress", address);
            return model;
        });

        backend.on("/opMovementDetail/getMovementDetailPdInfo.json", params -> {
            JsonElement gifts = ShopBackend.data("/catalog/gifts.json").getAsJsonObject().get(ShopBackend.param(params, "mdetailid"));
            return gifts == null ? new JsonArray() : gifts;
        });

        backend.on("/osOrder/a/createorder.json", params -> {
            JsonObject address = null;
            for (JsonObject candidate : addresses(backend)) {
                if (candidate.get("addid").getAsString().equals(params.get("addid"))) address = candidate;
            }
            if (address == null) throw new ShopBackend.Failure("1", "请选择收货地址");
            JsonArray yesmai = new JsonArray();
            JsonArray nomai = new JsonArray();
            Map<String, List<JsonObject[]>> brands = new LinkedHashMap<>();
            for (JsonElement element : Cart.array(params, "pds")) {
                JsonObject pd = element.getAsJsonObject();
                JsonObject product = Cart.product(pd.get("pdid").getAsInt());
                JsonObject sku = Cart.sku(product, pd.get("skuid").getAsInt());
                if (!Cart.onSale(product) || pd.get("detailrnumber").getAsInt() > sku.get("stock").getAsInt()) {
                    JsonObject snap = new JsonObject();
                    snap.addProperty("mes", "该商品库存不足");
                    snap.addProperty("skuid", sku.get("skuid").getAsInt());
                    snap.addProperty("psvalue", sku.get("psvalue").getAsString());
                    JsonArray snaps = new JsonArray();
                    snaps.add(snap);
                    JsonObject bean = new JsonObject();
                    bean.addProperty("pdid", product.get("pdid").getAsInt());
                    bean.addProperty("pdname", product.get("pdname").getAsString());
                    bean.add("productSpecsnap", snaps);
                    nomai.add(bean);
                    continue;
                }
                yesmai.add(pd);
                List<JsonObject[]> lines = brands.get(product.get("brid").getAsString());
                if (lines == null) brands.put(product.get("brid").getAsString(), lines = new ArrayList<>());
                lines.add(new JsonObject[]{product, sku, pd});
            }
            JsonObject created = new JsonObject();
            if (nomai.size() > 0) {
                created.addProperty("status", yesmai.size() > 0 ? "1" : "2");
                created.add("nomai", nomai);
                created.add("yesmai", yesmai);
                return created.toString();
            }
            List<JsonObject> orders = orders(backend);
            String payid;
            double total = 0;
            double discount = 0;
            synchronized (orders) {
                Date now = new Date();
                String day = new SimpleDateFormat("yyMMdd").format(now);
                payid = String.format("P%s9%03d", day, next(backend));
                List<JsonObject> made = new ArrayList<>();
                for (List<JsonObject[]> lines : brands.values()) {
                    JsonObject order = order(String.format("DD%s9%03d", day, next(backend)), payid, lines, address, params, now);
                    made.add(order);
                    total += order.get("orderamount").getAsDouble();
                }
                for (JsonElement element : Cart.array(params, "ms")) {
                    discount += element.getAsJsonObject().get("mcost").getAsDouble();
                    share(made, element.getAsJsonObject());
                }
                orders.addAll(made);
            }
            if ("1".equals(params.get("iscart"))) {
                List<JsonObject> cart = Cart.cart(backend);
                synchronized (cart) {
                    for (JsonElement element : yesmai) {
                        String cartid = string(element.getAsJsonObject(), "cartid");
                        if (cartid != null && !cartid.equals("null")) cart.remove(Cart.byCartid(cart, Integer.parseInt(cartid)));
                    }
                }
            }
            created.addProperty("status", "0");
            created.addProperty("payid", payid);
            created.addProperty("orderSumAmount", money(total - discount));
            created.add("nomai", nomai);
            created.add("yesmai", yesmai);
            return created.toString();
        });

        backend.on("/pay/payali.json", params -> {
            String payid = ShopBackend.param(params, "payid");
            List<JsonObject> paying = paying(backend, payid);
            if (!"0".equals(paying.get(0).get("orderstatus").getAsString())) throw new ShopBackend.Failure("2", "该订单已支付");
            return pay(params, payid, "进货单");
        });

        backend.on("/osOrder/a/paySuccess.json", params -> {
            List<JsonObject> paying = paying(backend, ShopBackend.param(params, "payid"));
            synchronized (orders(backend)) {
                for (JsonObject order : paying) {
                    order.addProperty("orderstatus", "1");
                    double coupon = order.has("paycoupon") ? order.get("paycoupon").getAsDouble() : 0;
                    order.addProperty("paymoney", money(order.get("orderamount").getAsDouble() - coupon));
                }
            }
            List<String> pdids = new ArrayList<>();
            for (JsonObject order : paying) {
                for (JsonElement good : order.getAsJsonArray("array")) pdids.add(good.getAsJsonObject().get("pdid").getAsString());
            }
            return paid(backend, pdids);
        });
    }

    /** The pay channel's order for the payid: Alipay's order string (paytype "2") or WeChat's fields. */
    static JsonObject pay(Map<String, String> params, String payid, String subject) {
        JsonObject pay = new JsonObject();
        String paytype = params.get("paytype");
        pay.addProperty("paytype", paytype);
        pay.addProperty("total_fee", params.get("orderamount"));
        if ("2".equals(paytype)) {
            // The order string carries a fixed sign value, whereas Alipay's app payment expects a
            // signature computed over these fields with the merchant's private key, so only its
            // shape and the payid as out_trade_no can be relied on here.
            pay.addProperty("body", "app_id=2021000000000001&biz_content={\"out_trade_no\":\"" + payid
                    + "\",\"total_amount\":\"" + params.get("orderamount") + "\",\"subject\":\"" + subject + "\"}&method=alipay.trade.app.pay&sign=stand-in");
        } else {
            pay.addProperty("appid", "wx0c1f2e3d4b5a6978");
            pay.addProperty("partnerid", "1490000001");
            pay.addProperty("prepayid", "wx" + payid);
            pay.addProperty("package", "Sign=WXPay");
            // The nonce comes from the payid's hash, so the same payid always gives the same
            // nonce, unlike WeChat Pay, which expects a fresh random string for each request.
            pay.addProperty("noncestr", Long.toHexString(payid.hashCode()));
            pay.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // The sign is a fixed value rather than the signature WeChat Pay computes over these
            // fields with the merchant key, so these fields give only the shape the app reads.
            pay.addProperty("sign", "stand-in");
        }
        return pay;
    }

    /**
     * The answer to a paid payment of the goods: the gift (the "gift" of backend/catalog/products.json,
     * with the product to share) of the first of them that carries one, which the app offers in a dialog.
     */
    static JsonObject paid(ShopBackend backend, List<String> pdids) throws ShopBackend.Failure {
        JsonObject answer = new JsonObject();
        answer.addProperty("isframe", "0");
        answer.addProperty("isshare", "0");
        answer.addProperty("isauth", "0");
        answer.addProperty("murl", "");
        answer.addProperty("pdid", pdids.get(0));
        for (String pdid : pdids) {
            JsonObject gift = Cart.product(Integer.parseInt(pdid)).getAsJsonObject("gift");
            if (gift == null) continue;
            answer.addProperty("isframe", "1");
            for (Map.Entry<String, JsonElement> field : gift.entrySet()) answer.add(field.getKey(), field.getValue());
            answer.addProperty("pdid", pdid);
            answer.add("pdmap", (JsonElement) backend.handler("/opMovementShareAuser/getShareProduct.json").handle(Collections.singletonMap("pdid", pdid)));
            break;
        }
        return answer;
    }

    /** One order of a brand's lines, in the shape of the order list and the order detail. */
    private static JsonObject order(String orderid, String payid, List<JsonObject[]> lines, JsonObject address,
                                    Map<String, String> params, Date now) {
        JsonArray goods = new JsonArray();
        double amount = 0;
        int number = 0;
        String comment = "";
        for (JsonObject[] line : lines) {
            JsonObject product = line[0];
            JsonObject sku = line[1];
            JsonObject pd = line[2];
            int count = pd.get("detailrnumber").getAsInt();
            double price = price(sku, count);
            JsonObject good = new JsonObject();
            good.addProperty("detailid", orderid + "-" + (goods.size() + 1));
            good.addProperty("orderid", orderid);
            good.addProperty("pdid", product.get("pdid").getAsInt());
            good.addProperty("skuid", sku.get("skuid").getAsInt());
            good.addProperty("pdname", product.get("pdname").getAsString());
            good.addProperty("img1", product.get("img").getAsString());
            good.addProperty("shprice", price);
            good.addProperty("detailrnumber", count);
            good.addProperty("detailtotal", money(count * price));
            good.addProperty("psfname", product.get("psfname").getAsString());
            good.addProperty("psvalue", sku.get("psvalue").getAsString());
            if (product.has("psfname2")) {
                good.addProperty("psfname2", product.get("psfname2").getAsString());
                good.addProperty("psvalue2", sku.get("psvalue2").getAsString());
            }
            good.addProperty("detailstatus", "1");
            good.addProperty("prestatus", "1");
            good.addProperty("pdtype", product.get("pdtype").getAsString());
            good.addProperty("isopm", "0");
            good.addProperty("isevaluate", "0");
            good.addProperty("issale", "0");
            good.addProperty("orderstatus", "0");
            goods.add(good);
            amount += count * price;
            number += count;
            if (pd.has("bdconment") && !pd.get("bdconment").getAsString().isEmpty()) comment = pd.get("bdconment").getAsString();
        }
        JsonArray carts = new JsonArray();
        for (JsonObject[] line : lines) {
            JsonObject cart = new JsonObject();
            cart.add("pdid", line[0].get("pdid"));
            cart.add("cartnumber", line[2].get("detailrnumber"));
            carts.add(cart);
        }
        double postage = postage(carts);
        JsonObject order = new JsonObject();
        order.addProperty("orderid", orderid);
        order.addProperty("payid", payid);
        order.addProperty("orderstatus", "0");
        order.addProperty("bdid", lines.get(0)[0].get("brid").getAsString());
        order.addProperty("bdname", lines.get(0)[0].get("bdname").getAsString());
        order.addProperty("agmobile", lines.get(0)[0].get("agmobile").getAsString());
        order.addProperty("orderamount", money(amount + postage));
        order.addProperty("postage", postage);
        order.addProperty("totalnumber", number);
        order.addProperty("paymoney", "0");
        order.addProperty("paywallt", "0");
        order.addProperty("paycoupon", 0);
        order.addProperty("paycouponid", "");
        order.addProperty("comment", comment);
        order.addProperty("sendtype", "2");
        order.addProperty("isevaluate", "0");
        order.addProperty("isshowremindbtn", "1");
        order.addProperty("issale", "0");
        order.addProperty("isappdelay", "0");
        order.addProperty("invoiceflag", params.get("invoiceflag"));
        order.addProperty("invoicetitle", params.get("invoicetitle"));
        order.addProperty("invoiceplace", params.get("invoiceplace"));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        order.addProperty("underdate", format.format(now));
        order.addProperty("closeorderdate", format.format(new Date(now.getTime() + 1800000)));
        order.addProperty("closeorderlefttime", 1800000);
        for (String name : new String[]{"recipients", "cellphone", "province", "city", "area", "adress"}) {
            order.add(name, address.get(name));
        }
        order.add("array", goods);
        return order;
    }

    /**
     * Adds the promotion's or coupon's share (its mcost) to the paycoupon (and its id to the
     * paycouponid) of each order with goods it covers (see marketing): as much as the order has of
     * them, the last of them what is left.
     */
    private static void share(List<JsonObject> orders, JsonObject chosen) {
        JsonArray pdids = null;
        for (JsonElement element : ShopBackend.data("/catalog/marketing.json").getAsJsonArray()) {
            if (element.getAsJsonObject().get("mdetailid").equals(chosen.get("mdetailid"))) pdids = element.getAsJsonObject().getAsJsonArray("pdids");
        }
        double[] covered = new double[orders.size()];
        double all = 0;
        int last = -1;
        for (int i = 0; i < orders.size(); i++) {
            for (JsonElement good : orders.get(i).getAsJsonArray("array")) {
                if (pdids == null || pdids.contains(good.getAsJsonObject().get("pdid"))) covered[i] += good.getAsJsonObject().get("detailtotal").getAsDouble();
            }
            all += covered[i];
            if (covered[i] > 0) last = i;
        }
        double left = chosen.get("mcost").getAsDouble();
        for (int i = 0; i <= last; i++) {
            if (covered[i] == 0) continue;
            JsonObject order = orders.get(i);
            double share = i == last ? money(left) : money(chosen.get("mcost").getAsDouble() * covered[i] / all);
            left -= share;
            order.addProperty("paycoupon", money(order.get("paycoupon").getAsDouble() + share));
            String ids = order.get("paycouponid").getAsString();
            order.addProperty("paycouponid", (ids.isEmpty() ? "" : ids + ",") + chosen.get("mdetailid").getAsString());
        }
    }

    /** The sku's price for the count: the highest tier the count reaches, or the first. */
    private static double price(JsonObject sku, int count) {
        double price = 0;
        for (JsonElement tier : sku.getAsJsonArray("moqList")) {
            if (price == 0 || count >= tier.getAsJsonObject().get("moq").getAsInt()) {
                price = tier.getAsJsonObject().get("shprice").getAsDouble();
            }
        }
        return price;
    }

    /**
     * The postage of the goods (pdid, cartnumber): the freight of their ways of sending, as the
     * freight details show it (see Orders), but for what is paid on delivery.
     */
    private static double postage(JsonArray carts) {
        double postage = 0;
        for (JsonElement group : Orders.postage(carts)) {
            if (!Arrays.asList("3", "4").contains(group.getAsJsonObject().get("sendtype").getAsString())) {
                postage += group.getAsJsonObject().get("postage").getAsDouble();
            }
        }
        return postage;
    }

    /**
     * Promotions and coupons whose threshold the goods they cover reach (a promotion's pdids, a
     * coupon all the rows, each a product and its row); the highest reached of each kind checked.
     */
    private static JsonArray marketing(List<JsonObject[]> rows) {
        JsonArray list = new JsonArray();
        Map<String, JsonObject> best = new LinkedHashMap<>();
        for (JsonElement element : ShopBackend.data("/catalog/marketing.json").getAsJsonArray()) {
            JsonObject entry = element.getAsJsonObject();
            double amount = 0;
            for (JsonObject[] row : rows) {
                if (!entry.has("pdids") || entry.getAsJsonArray("pdids").contains(row[0].get("pdid"))) {
                    amount += row[1].get("skutotalprice").getAsDouble();
                }
            }
            if (entry.get("threshold").getAsDouble() > amount) continue;
            entry.addProperty("checked", "0");
            JsonObject other = best.get(entry.get("mtype").getAsString());
            if (other == null || other.get("threshold").getAsDouble() < entry.get("threshold").getAsDouble()) {
                best.put(entry.get("mtype").getAsString(), entry);
            }
            list.add(entry);
        }
        for (JsonObject entry : best.values()) entry.addProperty("checked", "1");
        return list;
    }

    @SuppressWarnings("unchecked")
    static List<JsonObject> addresses(ShopBackend backend) {
        synchronized (backend.store) {
            List<JsonObject> addresses = (List<JsonObject>) backend.store.get("addresses");
            if (addresses == null) {
                addresses = new ArrayList<>();
                for (JsonElement address : ShopBackend.data("/glShopAddress/a/list.json").getAsJsonArray()) {
                    addresses.add(address.getAsJsonObject());
                }
                backend.store.put("addresses", addresses);
            }
            return addresses;
        }
    }

    /** The stored orders, the order list's own among them (see Orders). */
    private static List<JsonObject> orders(ShopBackend backend) {
        return Orders.orders(backend);
    }

    /** The next number of the orders and payments made here, so that their ids differ. */
    private static int next(ShopBackend backend) {
        synchronized (backend.store) {
            Integer last = (Integer) backend.store.get("orderseq");
            int next = last == null ? 1 : last + 1;
            backend.store.put("orderseq", next);
            return next;
        }
    }

    /** The orders paid together under the payid, or a Failure. */
    private static List<JsonObject> paying(ShopBackend backend, String payid) throws ShopBackend.Failure {
        List<JsonObject> paying = new ArrayList<>();
        List<JsonObject> orders = orders(backend);
        synchronized (orders) {
            for (JsonObject order : orders) {
                if (payid.equals(string(order, "payid"))) paying.add(order);
            }
        }
        if (paying.isEmpty()) throw new ShopBackend.Failure("1", "支付单不存在");
        return paying;
    }

    private static String string(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : null;
    }

    private static double money(double value) {
        return Math.round(value * 100) / 100.0;
    }
}
