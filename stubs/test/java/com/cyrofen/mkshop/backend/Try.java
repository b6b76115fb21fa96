/*
 * Part of the back-end stand-in (see ShopBackend): try-outs. The home banners are the data file
 * backend/opMovementTryout/showtryoutindex.json as it is. The try-outs are
 * backend/opMovementTryout/tryouts.json (mstate "1" open, "2" ended), kept in store "try.tryouts"
 * where applying raises trycount; the home list shows the open ones. The user's applications
 * ({mid, isflag, mdate}; isflag "1" waiting, "2" won, "3" not won) start as
 * backend/opMovementTryout/a/mytryouts.json in store "try.applied"; the applicants of each try-out
 * are backend/opMovementTryout/people.json, with the user first once applied. A won try-out's
 * coupon (vtype 2, or a gift coupon, vtype 3, of backend/me/coupons.json) orders the goods that
 * backend/me/coupongoods.json lists for it; an order made is kept in store "try.orders" and its
 * coupon's uvid in store "try.used". An order with an amount to pay ("SP…", ordertype "OV") waits
 * (orderstatus "0") until paid ("1"): these handlers take its pay and pay-success calls and hand
 * the rest to the handler that was there before.
 */
package com.cyrofen.mkshop.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

class Try {

    static void register(final ShopBackend backend) {
        backend.on("/opMovementTryout/showtryoutlist.json", params -> {
            List<JsonObject> open = new ArrayList<>();
            for (JsonObject tryout : list(backend, "try.tryouts", "/opMovementTryout/tryouts.json")) {
                if ("1".equals(tryout.get("mstate").getAsString())) {
                    JsonObject card = tryout.deepCopy();
                    card.addProperty("isactive", application(backend, tryout.get("mid").getAsString()) == null ? "0" : "1");
                    open.add(card);
                }
            }
            return page(open, params);
        });
        backend.on("/opMovementTryout/a/showmytryoutlist.json", params -> {
            user(backend);
            String isflag = ShopBackend.param(params, "isflag");
            List<JsonObject> mine = new ArrayList<>();
            List<JsonObject> applied = new ArrayList<>(list(backend, "try.applied", "/opMovementTryout/a/mytryouts.json"));
            Collections.reverse(applied);
            for (JsonObject application : applied) {
                if (isflag.equals(application.get("isflag").getAsString())) {
                    JsonObject card = tryout(backend, application.get("mid").getAsString()).deepCopy();
                    card.add("isflag", application.get("isflag"));
                    card.add("mdate", application.get("mdate"));
                    card.addProperty("isactive", "1");
                    mine.add(card);
                }
            }
            return page(mine, params);
        });
        backend.on("/opMovementTryout/a/showtryoutsplist.json", params -> {
            String mid = tryout(backend, ShopBackend.param(params, "mid")).get("mid").getAsString();
            List<JsonObject> people = new ArrayList<>();
            JsonElement others = ShopBackend.data("/opMovementTryout/people.json").getAsJsonObject().get(mid);
            if (others != null) {
                for (JsonElement other : others.getAsJsonArray()) people.add(other.getAsJsonObject());
            }
            JsonObject user = (JsonObject) backend.store.get("user");
            if (user != null && application(backend, mid) != null) {
                JsonObject me = new JsonObject();
                me.add("nickname", user.get("username"));
                me.addProperty("userface", "");
                if (!people.contains(me)) people.add(0, me);
            }
            return page(people, params);
        });
        backend.on("/opMovementTryout/a/addMovementTryout.json", params -> {
            user(backend);
            JsonObject tryout = tryout(backend, ShopBackend.param(params, "mid"));
            List<JsonObject> applied = list(backend, "try.applied", "/opMovementTryout/a/mytryouts.json");
            synchronized (applied) {
                if (!"1".equals(tryout.get("mstate").getAsString())) throw new ShopBackend.Failure("3", "该试用活动已结束");
                if (application(backend, tryout.get("mid").getAsString()) != null) throw new ShopBackend.Failure("2", "您已申请过该试用");
                JsonObject application = new JsonObject();
                application.add("mid", tryout.get("mid"));
                application.addProperty("isflag", "1");
                application.addProperty("mdate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                applied.add(application);
                tryout.addProperty("trycount", tryout.get("trycount").getAsInt() + 1);
                return tryout.get("trycount").getAsInt();
            }
        });

        backend.on("/opVoucherOrder/a/saveOrder.json", params -> {
            JsonObject coupon = coupon(backend, ShopBackend.param(params, "uvid"));
            JsonObject goods = ShopBackend.data("/me/coupongoods.json").getAsJsonObject().getAsJsonObject(coupon.get("vid").getAsString());
            List<JsonObject[]> rows = new ArrayList<>();
            int number = 0;
            for (JsonElement element : goods.getAsJsonArray("prolist")) {
                JsonObject good = element.getAsJsonObject();
                JsonObject product = Cart.product(good.get("pdid").getAsInt());
                JsonObject sku = product.has("skuONE") ? product.getAsJsonObject("skuONE") : product.getAsJsonArray("skus").get(0).getAsJsonObject();
                for (JsonElement other : product.getAsJsonArray("skus")) {
                    if (other.getAsJsonObject().get("psvalue").equals(good.get("psvalue"))) sku = other.getAsJsonObject();
                }
                int count = good.get("pdnum").getAsInt();
                JsonObject row = Cart.skuRow(product, sku, count);
                row.add("psvalue", good.get("psvalue"));
                row.addProperty("shprice", 0);
                row.addProperty("pfprice", 0);
                row.addProperty("skunum", count);
                row.addProperty("skutotalprice", 0);
                row.addProperty("skupostage", 0);
                rows.add(new JsonObject[]{product, row});
                number += count;
            }
            double addamount = goods.get("addamount").getAsDouble();
            double postage = coupon.has("postage") ? coupon.get("postage").getAsDouble() : 0;
            JsonArray brands = Cart.brands(rows);
            for (JsonElement brand : brands) {
                int editnum = 0;
                for (JsonElement line : brand.getAsJsonObject().getAsJsonArray("array")) {
                    for (JsonElement row : line.getAsJsonObject().getAsJsonArray("array")) editnum += row.getAsJsonObject().get("skunum").getAsInt();
                }
                brand.getAsJsonObject().addProperty("editnum", editnum);
                brand.getAsJsonObject().addProperty("subtotal", 0);
                brand.getAsJsonObject().addProperty("postage", 0);
                brand.getAsJsonObject().addProperty("pdsendtype", "2");
                brand.getAsJsonObject().addProperty("comment", "");
            }
            JsonObject address = null;
            for (JsonObject candidate : Buy.addresses(backend)) {
                if ("0".equals(candidate.get("flag").getAsString())) address = candidate;
            }
            JsonObject model = new JsonObject();
            model.add("effective", brands);
            model.addProperty("finalnum", number);
            model.addProperty("finalprice", addamount);
            model.addProperty("finalposttag", postage);
            model.addProperty("finaltotalprice", addamount + postage);
            model.addProperty("profitrate", "0%");
            model.addProperty("issueaninvoice", "0");
            model.add("myvoucherlist", new JsonArray());
            model.add("defaultaddress", address);
            return model;
        });
        backend.on("/opVoucherOrder/a/saveOrder1.json", params -> {
            String uvid = ShopBackend.param(params, "uvid");
            JsonObject coupon = coupon(backend, uvid);
            JsonObject address = null;
            for (JsonObject candidate : Buy.addresses(backend)) {
                if (candidate.get("addid").getAsString().equals(params.get("addid"))) address = candidate;
            }
            if (address == null) throw new ShopBackend.Failure("1", "请选择收货地址");
            JsonObject goods = ShopBackend.data("/me/coupongoods.json").getAsJsonObject().getAsJsonObject(coupon.get("vid").getAsString());
            JsonArray pds = Cart.array(params, "pds");
            if (pds.size() == 0) throw new ShopBackend.Failure("1", "请选择商品");
            for (JsonElement pd : pds) {
                boolean found = false;
                for (JsonElement good : goods.getAsJsonArray("prolist")) {
                    found |= good.getAsJsonObject().get("pdid").getAsInt() == pd.getAsJsonObject().get("pdid").getAsInt();
                }
                if (!found) throw new ShopBackend.Failure("1", "商品与试用券不符");
            }
            double amount = goods.get("addamount").getAsDouble() + (coupon.has("postage") ? coupon.get("postage").getAsDouble() : 0);
            List<JsonObject> orders = list(backend, "try.orders", null);
            JsonObject order = new JsonObject();
            synchronized (orders) {
                List<String> used = used(backend);
                if (used.contains(uvid)) throw new ShopBackend.Failure("2", "该券已使用");
                used.add(uvid);
                String number = String.format("%s7%03d", new SimpleDateFormat("yyMMdd").format(new Date()), orders.size() + 1);
                order.addProperty("orderid", "SD" + number);
                order.addProperty("payid", "SP" + number);
                order.addProperty("uvid", uvid);
                order.add("addid", address.get("addid"));
                order.add("pds", pds);
                for (String name : new String[]{"invoiceflag", "invoicetitle", "invoiceplace"}) order.addProperty(name, params.get(name));
                order.addProperty("orderSumAmount", amount);
                order.addProperty("orderstatus", amount == 0 ? "1" : "0");
                orders.add(order);
            }
            JsonObject created = new JsonObject();
            created.addProperty("status", "0");
            created.add("payid", order.get("payid"));
            created.addProperty("orderSumAmount", amount);
            return created;
        });

        final ShopBackend.Handler pay = backend.handler("/pay/payali.json");
        backend.on("/pay/payali.json", params -> {
            if (!"OV".equals(params.get("ordertype"))) return pay.handle(params);
            JsonObject order = paying(backend, ShopBackend.param(params, "payid"));
            if (!"0".equals(order.get("orderstatus").getAsString())) throw new ShopBackend.Failure("2", "该订单已支付");
            return Buy.pay(params, order.get("payid").getAsString(), "试用订单");
        });
        final ShopBackend.Handler paid = backend.handler("/osOrder/a/paySuccess.json");
        backend.on("/osOrder/a/paySuccess.json", params -> {
            String payid = ShopBackend.param(params, "payid");
            if (!payid.startsWith("SP")) return paid.handle(params);
            JsonObject order = paying(backend, payid);
            List<String> pdids = new ArrayList<>();
            synchronized (order) {
                order.addProperty("orderstatus", "1");
                for (JsonElement pd : order.getAsJsonArray("pds")) pdids.add(pd.getAsJsonObject().get("pdid").getAsString());
            }
            return Buy.paid(backend, pdids);
        });
    }

    /** The try-out order paid under the payid, or a Failure. */
    private static JsonObject paying(ShopBackend backend, String payid) throws ShopBackend.Failure {
        for (JsonObject order : new ArrayList<>(list(backend, "try.orders", null))) {
            if (payid.equals(order.get("payid").getAsString())) return order;
        }
        throw new ShopBackend.Failure("1", "支付单不存在");
    }

    /** The session's user, or a Failure when no one is logged in. */
    private static JsonObject user(ShopBackend backend) throws ShopBackend.Failure {
        JsonElement user = (JsonElement) backend.store.get("user");
        if (user == null) throw new ShopBackend.Failure("9", "请先登录");
        return user.getAsJsonObject();
    }

    private static JsonObject tryout(ShopBackend backend, String mid) throws ShopBackend.Failure {
        for (JsonObject tryout : list(backend, "try.tryouts", "/opMovementTryout/tryouts.json")) {
            if (tryout.get("mid").getAsString().equals(mid)) return tryout;
        }
        throw new ShopBackend.Failure("1", "试用活动不存在");
    }

    /** The user's application for the try-out, or null. */
    private static JsonObject application(ShopBackend backend, String mid) {
        for (JsonObject application : new ArrayList<>(list(backend, "try.applied", "/opMovementTryout/a/mytryouts.json"))) {
            if (application.get("mid").getAsString().equals(mid)) return application;
        }
        return null;
    }

    /** The user's unused try-out or gift coupon, or a Failure. */
    private static JsonObject coupon(ShopBackend backend, String uvid) throws ShopBackend.Failure {
        user(backend);
        for (JsonElement element : ShopBackend.data("/me/coupons.json").getAsJsonArray()) {
            JsonObject coupon = element.getAsJsonObject();
            if (coupon.get("uvid").getAsString().equals(uvid) && (coupon.get("vtype").getAsString().equals("2") || coupon.get("vtype").getAsString().equals("3"))) {
                if (!"0".equals(coupon.get("vstate").getAsString()) || used(backend).contains(uvid)) {
                    throw new ShopBackend.Failure("2", "该券已使用");
                }
                return coupon;
            }
        }
        throw new ShopBackend.Failure("1", "试用券不存在");
    }

    @SuppressWarnings("unchecked")
    private static List<String> used(ShopBackend backend) {
        synchronized (backend.store) {
            List<String> used = (List<String>) backend.store.get("try.used");
            if (used == null) backend.store.put("try.used", used = Collections.synchronizedList(new ArrayList<String>()));
            return used;
        }
    }

    /** The page of the list that the pagenum and pagesize parameters ask for (pagenum from 0). */
    private static List<JsonObject> page(List<JsonObject> all, Map<String, String> params) throws ShopBackend.Failure {
        int page = Integer.parseInt(ShopBackend.param(params, "pagenum"));
        int size = Integer.parseInt(ShopBackend.param(params, "pagesize"));
        return new ArrayList<>(all.subList(Math.min(all.size(), page * size), Math.min(all.size(), (page + 1) * size)));
    }

    /** The store's list, made on first use from the data file (or empty). */
    @SuppressWarnings("unchecked")
    private static List<JsonObject> list(ShopBackend backend, String key, String file) {
        synchronized (backend.store) {
            List<JsonObject> list = (List<JsonObject>) backend.store.get(key);
            if (list == null) {
                list = Collections.synchronizedList(new ArrayList<JsonObject>());
                if (file != null) {
                    for (JsonElement element : ShopBackend.data(file).getAsJsonArray()) list.add(element.getAsJsonObject().deepCopy());
                }
                backend.store.put(key, list);
            }
            return list;
        }
    }
}
