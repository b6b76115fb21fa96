/*
 * Part of the back-end stand-in (see ShopBackend): crowdfunding. The projects are
 * backend/opShopCorwdfunding/projects.json (each a project card with its goods in "detail", in the
 * shape of the product detail answer); the home page's banners and lists are
 * backend/opShopCorwdfunding/index.json (its lists name projects by scfid). Follows are kept in
 * store "zc.follows" ({cid, scfid}); crowdfunding orders are store "zc.orders", oldest first
 * (listed newest first), starting as backend/opScfOrder/orders.json, each holding what is its own
 * (status, dates, address, its goods by skuid and number) while names and prices come from its
 * project when it is answered, and its packages from backend/osScforderLogistics/packages.json
 * (the detail shows the first one's latest trace). Statuses: 1 unpaid, 2-4 paid while the
 * crowdfunding goes on (failed with scfstate 3), 5 waiting for shipment, 6 partly shipped,
 * 7 shipped, 8 received, 9 done, 10 cancelled, 11, 13, 14 closed, 12 failed.
 * The product detail, pay, pay-success and order action paths are shared with the other goods:
 * these handlers take the crowdfunding calls (order_type or ordertype "SCF", or a crowdfunding
 * payid) and hand the rest to the handler that was there before. An action is allowed in the
 * statuses whose order screens offer it.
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
import java.util.List;
import java.util.Map;

/**
 * Serves the crowdfunding calls from fixed project data and the store, with no crowdfunding clock:
 * a project's scfstate comes only from projects.json. An order's status changes only through the
 * cancel, receipt and pay-success handlers here, so statuses 5 to 7 and 11 to 14 appear only in
 * orders that come from orders.json.
 */
class Zc {
    /** Project states of the three home tabs (flag 0, 1, 2): going on, about to start, ended. */
    private static final List<List<String>> FLAGS = Arrays.asList(
            Arrays.asList("1"), Arrays.asList("0"), Arrays.asList("2", "3", "4", "6"));

    static void register(final ShopBackend backend) {
        backend.on("/opShopCorwdfunding/index.json", params -> {
            JsonObject index = ShopBackend.data("/opShopCorwdfunding/index.json").getAsJsonObject();
            JsonObject answer = new JsonObject();
            answer.add("listLBT", index.get("listLBT"));
            for (String list : new String[]{"recommendtoday", "popularityranking"}) {
                JsonArray cards = new JsonArray();
                for (JsonElement scfid : index.getAsJsonArray(list)) cards.add(card(project(scfid.getAsString())));
                answer.add(list, cards);
            }
            return answer;
        });
        backend.on("/opShopCorwdfunding/shopindexcorwdfunding.json", params -> {
            int flag = Integer.parseInt(ShopBackend.param(params, "flag"));
            if (flag < 0 || flag >= FLAGS.size()) throw new ShopBackend.Failure("1", "没有这个分类");
            JsonArray found = new JsonArray();
            for (JsonElement project : projects()) {
                if (FLAGS.get(flag).contains(ShopBackend.text(project.getAsJsonObject(), "scfstate"))) found.add(card(project.getAsJsonObject()));
            }
            return ShopBackend.page(found, params);
        });

        backend.on("/usScfFollow/a/add.json", params -> {
            String scfid = project(ShopBackend.param(params, "scfid")).get("scfid").getAsString();
            List<JsonObject> follows = ShopBackend.list(backend, "zc.follows", null);
            synchronized (follows) {
                if (follow(follows, scfid) != null) throw new ShopBackend.Failure("2", "您已关注过该众筹");
                JsonObject follow = new JsonObject();
                follow.addProperty("cid", ShopBackend.next(backend, "zc.cidseq", 700));
                follow.addProperty("scfid", scfid);
                follows.add(follow);
                return follow.get("cid").getAsInt();
            }
        });
        backend.on("/usScfFollow/a/del.json", params -> {
            ShopBackend.unfollow(ShopBackend.list(backend, "zc.follows", null), ShopBackend.param(params, "cid"));
            return followed(backend, params);
        });
        backend.on("/usScfFollow/a/fllist.json", params -> followed(backend, params));

        final ShopBackend.Handler product = backend.handler("/glProduct/skus.json");
        backend.on("/glProduct/skus.json", params -> {
            if (!"SCF".equals(params.get("order_type"))) return product.handle(params);
            JsonObject project = project(ShopBackend.param(params, "scfid"));
            JsonObject detail = project.getAsJsonObject("detail").deepCopy();
            JsonObject follow = follow(ShopBackend.list(backend, "zc.follows", null), project.get("scfid").getAsString());
            detail.add("scfid", project.get("scfid"));
            detail.add("scfstate", project.get("scfstate"));
            detail.addProperty("cid", follow == null ? "" : follow.get("cid").getAsString());
            return detail;
        });

        backend.on("/opScfOrder/a/confirmScfOrder.json", params -> {
            JsonObject project = project(ShopBackend.param(params, "scfid"));
            if (!"1".equals(ShopBackend.text(project, "scfstate"))) throw new ShopBackend.Failure("2", "该众筹不在进行中");
            JsonObject detail = project.getAsJsonObject("detail");
            List<JsonObject[]> rows = new ArrayList<>();
            int number = 0;
            double price = 0;
            for (JsonElement element : Cart.array(params, "osCarts")) {
                JsonObject item = element.getAsJsonObject();
                JsonObject sku = Cart.sku(detail, item.get("skuid").getAsInt());
                int count = item.get("cartnumber").getAsInt();
                JsonObject row = Cart.skuRow(detail, sku, count);
                row.addProperty("skunum", count);
                row.addProperty("skutotalprice", ShopBackend.money(count * sku.get("price").getAsDouble()));
                // Postage is fixed at 0 for every row, the brand totals and the final totals,
                // whatever the goods or the address.
                row.addProperty("skupostage", 0);
                rows.add(new JsonObject[]{detail, row});
                number += count;
                price += count * sku.get("price").getAsDouble();
            }
            int min = detail.get("scfmin").getAsInt();
            int max = detail.get("scfmax").getAsInt();
            if (number < min || number > max) {
                throw new ShopBackend.Failure("3", String.format("总购买份数:最少%d份,最多%d份", min, max));
            }
            JsonArray brands = Cart.brands(rows);
            for (JsonElement brand : brands) {
                brand.getAsJsonObject().addProperty("editnum", number);
                brand.getAsJsonObject().addProperty("subtotal", ShopBackend.money(price));
                brand.getAsJsonObject().addProperty("postage", 0);
                brand.getAsJsonObject().addProperty("pdsendtype", "2");
                brand.getAsJsonObject().addProperty("comment", "");
            }
            JsonObject address = null;
            for (JsonObject candidate : Buy.addresses(backend)) {
                if ("0".equals(ShopBackend.text(candidate, "flag"))) address = candidate;
            }
            JsonObject model = new JsonObject();
            model.add("effective", brands);
            model.addProperty("finalnum", number);
            model.addProperty("finalprice", ShopBackend.money(price));
            model.addProperty("finalposttag", 0);
            model.addProperty("finaltotalprice", ShopBackend.money(price));
            // The profit rate is the fixed text "0%" and the voucher list is always empty.
            model.addProperty("profitrate", "0%");
            model.addProperty("issueaninvoice", "1");
            model.add("myvoucherlist", new JsonArray());
            model.add("defaultaddress", address);
            return model;
        });
        backend.on("/opScfOrder/a/saveScfOrder.json", params -> {
            JsonObject project = project(ShopBackend.param(params, "scfid"));
            if (!"1".equals(ShopBackend.text(project, "scfstate"))) throw new ShopBackend.Failure("2", "该众筹不在进行中");
            JsonObject address = null;
            for (JsonObject candidate : Buy.addresses(backend)) {
                if (candidate.get("addid").getAsString().equals(params.get("addid"))) address = candidate;
            }
            if (address == null) throw new ShopBackend.Failure("1", "请选择收货地址");
            Date now = new Date();
            String number = String.format("%s9%03d", new SimpleDateFormat("yyMMdd").format(now), ShopBackend.next(backend, "zc.orderseq", 0));
            JsonObject order = new JsonObject();
            order.addProperty("orderid", "ZD" + number);
            order.addProperty("payid", "ZP" + number);
            order.add("scfid", project.get("scfid"));
            order.addProperty("orderstatus", "1");
            order.add("scfstate", project.get("scfstate"));
            order.addProperty("underdate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
            // closeorderlefttime is a fixed value that nothing here lowers or acts on; it is only
            // removed when the order is cancelled or paid.
            order.addProperty("closeorderlefttime", 1800000);
            order.addProperty("isappdelay", "0");
            order.addProperty("comment", "");
            order.add("recipients", address.get("recipients"));
            order.add("telphone", address.get("cellphone"));
            for (String name : new String[]{"province", "city", "area", "adress"}) order.add(name, address.get(name));
            for (String name : new String[]{"invoiceflag", "invoicetitle", "invoiceplace"}) order.addProperty(name, params.get(name));
            JsonArray goods = new JsonArray();
            for (JsonElement element : Cart.array(params, "pds")) {
                JsonObject pd = element.getAsJsonObject();
                Cart.sku(project.getAsJsonObject("detail"), pd.get("skuid").getAsInt());
                JsonObject good = new JsonObject();
                good.addProperty("detailid", "ZD" + number + "-" + (goods.size() + 1));
                good.add("skuid", pd.get("skuid"));
                good.add("detailrnumber", pd.get("editnum"));
                good.addProperty("detailstatus", "1");
                goods.add(good);
            }
            if (goods.size() == 0) throw new ShopBackend.Failure("1", "请选择商品");
            order.add("array", goods);
            orders(backend).add(order);
            JsonObject created = new JsonObject();
            created.addProperty("status", "0");
            created.add("payid", order.get("payid"));
            created.add("orderSumAmount", full(backend, order).get("orderamount"));
            return created;
        });

        backend.on("/opScfOrder/a/scfOrderList.json", params -> {
            String status = params.get("orderstatus");
            List<String> statuses = status == null || status.isEmpty() ? null : Arrays.asList(status.split(","));
            String scfstate = params.get("scfstate");
            JsonArray found = new JsonArray();
            List<JsonObject> orders = new ArrayList<>(orders(backend));
            Collections.reverse(orders);
            for (JsonObject order : orders) {
                if ((statuses == null || statuses.contains(ShopBackend.text(order, "orderstatus")))
                        && (scfstate == null || scfstate.isEmpty() || scfstate.equals(ShopBackend.text(order, "scfstate")))) {
                    found.add(full(backend, order));
                }
            }
            return ShopBackend.page(found, params);
        });
        backend.on("/opScfOrder/a/scfOrderDetail.json", params -> full(backend, order(backend, ShopBackend.param(params, "orderid"))));
        backend.on("/opScfOrder/a/scfOrderListCount.json", params -> {
            int[] count = new int[5];
            for (JsonObject order : new ArrayList<>(orders(backend))) {
                String status = ShopBackend.text(order, "orderstatus");
                boolean failed = "3".equals(ShopBackend.text(order, "scfstate"));
                if ("1".equals(status)) count[0]++;
                if (Arrays.asList("2", "3", "4").contains(status)) count[failed ? 4 : 1]++;
                if (Arrays.asList("5", "6").contains(status)) count[2]++;
                if ("7".equals(status)) count[3]++;
                if ("12".equals(status)) count[4]++;
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("nopay", count[0]);
            answer.addProperty("acting", count[1]);
            answer.addProperty("waitsend", count[2]);
            answer.addProperty("sended", count[3]);
            answer.addProperty("loser", count[4]);
            return answer;
        });

        action(backend, "/osOrder/a/cancelorder.json", order -> {
            if (!"1".equals(ShopBackend.text(order, "orderstatus"))) throw new ShopBackend.Failure("2", "订单已支付或已取消");
            order.addProperty("orderstatus", "10");
            order.addProperty("canceltime", now());
            order.remove("closeorderlefttime");
            return "取消成功";
        });
        action(backend, "/osOrder/a/delorder.json", order -> {
            String status = ShopBackend.text(order, "orderstatus");
            boolean failed = Arrays.asList("2", "3", "4").contains(status) && "3".equals(ShopBackend.text(order, "scfstate"));
            if (!failed && !Arrays.asList("10", "11", "12", "13", "14").contains(status)) {
                throw new ShopBackend.Failure("2", "只能删除已关闭的订单");
            }
            orders(backend).remove(order);
            return "删除成功";
        });
        action(backend, "/osOrderLogistics/a/deliveryreminder.json", order -> {
            if (!Arrays.asList("5", "6").contains(ShopBackend.text(order, "orderstatus"))) throw new ShopBackend.Failure("2", "订单不是待发货状态");
            if (order.has("reminddate")) throw new ShopBackend.Failure("2", "已经提醒过卖家了，请耐心等待");
            order.addProperty("reminddate", now());
            return "已提醒发货";
        });
        action(backend, "/osOrderLogistics/a/extendedreceipt.json", order -> {
            if (!"7".equals(ShopBackend.text(order, "orderstatus")) || !"0".equals(ShopBackend.text(order, "isappdelay"))) {
                throw new ShopBackend.Failure("2", "每笔订单只能延长一次收货时间");
            }
            order.addProperty("isappdelay", "1");
            // Adds 3 * 24 * 3600 * 1000 = 259200000 to the stored value; the field is never
            // counted down here, and its only source is orders.json.
            order.addProperty("receivegoodslefttime", order.get("receivegoodslefttime").getAsLong() + 3 * 24 * 3600 * 1000L);
            return "延长成功";
        });
        action(backend, "/osOrder/a/confirmreceipt.json", order -> {
            if (!"7".equals(ShopBackend.text(order, "orderstatus"))) throw new ShopBackend.Failure("2", "订单不是待收货状态");
            order.addProperty("orderstatus", "8");
            order.addProperty("taketime", now());
            order.remove("receivegoodslefttime");
            return "确认收货成功";
        });
        backend.on("/osScforderLogistics/a/list.json", params -> packages(order(backend, ShopBackend.param(params, "orderid"))));

        final ShopBackend.Handler pay = backend.handler("/pay/payali.json");
        backend.on("/pay/payali.json", params -> {
            if (!"SCF".equals(params.get("ordertype"))) return pay.handle(params);
            JsonObject order = paying(backend, ShopBackend.param(params, "payid"));
            if (!"1".equals(ShopBackend.text(order, "orderstatus"))) throw new ShopBackend.Failure("2", "该订单已支付");
            synchronized (order) {
                order.addProperty("paytype", params.get("paytype"));
            }
            return Buy.pay(params, order.get("payid").getAsString(), "众筹订单");
        });
        final ShopBackend.Handler paid = backend.handler("/osOrder/a/paySuccess.json");
        // A payid starting with "ZP" marks its order paid without checking any payment or the
        // order's current status; isframe, isshare, isauth and murl are fixed values.
        backend.on("/osOrder/a/paySuccess.json", params -> {
            String payid = ShopBackend.param(params, "payid");
            if (!payid.startsWith("ZP")) return paid.handle(params);
            JsonObject order = paying(backend, payid);
            synchronized (order) {
                order.addProperty("orderstatus", "2");
                order.addProperty("paydate", now());
                order.remove("closeorderlefttime");
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("isframe", "0");
            answer.addProperty("isshare", "0");
            answer.addProperty("isauth", "0");
            answer.addProperty("murl", "");
            answer.addProperty("pdid", project(ShopBackend.text(order, "scfid")).get("pdid").getAsString());
            return answer;
        });
    }

    private static JsonArray projects() {
        return ShopBackend.data("/opShopCorwdfunding/projects.json").getAsJsonArray();
    }

    /** The project, or a Failure. */
    private static JsonObject project(String scfid) throws ShopBackend.Failure {
        for (JsonElement project : projects()) {
            if (project.getAsJsonObject().get("scfid").getAsString().equals(scfid)) return project.getAsJsonObject();
        }
        throw new ShopBackend.Failure("1", "众筹不存在");
    }

    /** The project as a card of the lists: without its goods. */
    private static JsonObject card(JsonObject project) {
        JsonObject card = project.deepCopy();
        card.remove("detail");
        return card;
    }

    private static JsonObject follow(List<JsonObject> follows, String scfid) {
        synchronized (follows) {
            for (JsonObject follow : follows) {
                if (follow.get("scfid").getAsString().equals(scfid)) return follow;
            }
        }
        return null;
    }

    /** The followed projects whose state is one of the scfstate parameter's (all without it), newest follow first, with the follow's cid. */
    private static JsonArray followed(ShopBackend backend, Map<String, String> params) throws ShopBackend.Failure {
        String scfstate = params.get("scfstate");
        List<String> states = scfstate == null || scfstate.isEmpty() ? null : Arrays.asList(scfstate.split(","));
        List<JsonObject> follows = new ArrayList<>(ShopBackend.list(backend, "zc.follows", null));
        Collections.reverse(follows);
        JsonArray found = new JsonArray();
        for (JsonObject follow : follows) {
            JsonObject card = card(project(follow.get("scfid").getAsString()));
            if (states == null || states.contains(ShopBackend.text(card, "scfstate"))) {
                card.add("cid", follow.get("cid"));
                found.add(card);
            }
        }
        return ShopBackend.page(found, params);
    }

    private static List<JsonObject> orders(ShopBackend backend) {
        return ShopBackend.list(backend, "zc.orders", "/opScfOrder/orders.json");
    }

    /** The order as the list and the detail read it: names, prices and totals from its project, its payment beside it. */
    private static JsonObject full(ShopBackend backend, JsonObject stored) throws ShopBackend.Failure {
        JsonObject order;
        synchronized (stored) {
            order = stored.deepCopy();
        }
        JsonObject project = project(ShopBackend.text(order, "scfid"));
        JsonObject detail = project.getAsJsonObject("detail");
        String status = ShopBackend.text(order, "orderstatus");
        int number = 0;
        double amount = 0;
        for (JsonElement element : order.getAsJsonArray("array")) {
            JsonObject good = element.getAsJsonObject();
            JsonObject sku = Cart.sku(detail, good.get("skuid").getAsInt());
            int count = good.get("detailrnumber").getAsInt();
            double price = sku.get("price").getAsDouble();
            good.add("orderid", order.get("orderid"));
            good.add("scfid", order.get("scfid"));
            good.add("pdid", detail.get("pdid"));
            good.add("pdname", detail.get("pdname"));
            good.add("img1", detail.get("img"));
            good.add("pdtype", detail.get("pdtype"));
            good.add("pdunit", sku.get("unit"));
            good.add("psfname", detail.get("psfname"));
            good.add("psvalue", sku.get("psvalue"));
            good.addProperty("shprice", price);
            good.addProperty("detailtotal", ShopBackend.money(count * price));
            good.addProperty("orderstatus", status);
            good.addProperty("orderprestatus", status);
            number += count;
            amount += count * price;
        }
        order.add("bdname", detail.get("bdname"));
        order.add("agmobile", detail.get("agmobile"));
        order.add("scfname", project.get("scfname"));
        order.add("scfsdate", project.get("scfsdate"));
        order.add("scfedate", project.get("scfedate"));
        order.addProperty("orderprestatus", status);
        JsonArray packages = packages(order);
        if (packages.size() > 0) {
            JsonObject kuaidi = packages.get(0).getAsJsonObject().getAsJsonObject("kuaidi");
            kuaidi.add("deliverystatus", kuaidi.getAsJsonObject("result").get("deliverystatus"));
            order.add("kuaidi", kuaidi);
        }
        order.addProperty("totalnumber", number);
        order.addProperty("postage", 0);
        order.addProperty("orderamount", ShopBackend.money(amount));
        JsonObject payment = new JsonObject();
        payment.add("bdname", detail.get("bdname"));
        payment.addProperty("orderamount", ShopBackend.money(amount));
        payment.addProperty("totalorderamount", ShopBackend.money(amount));
        payment.addProperty("totalnumber", number);
        JsonArray payarray = new JsonArray();
        payarray.add(payment);
        order.add("payarray", payarray);
        return order;
    }

    /** The order, or a Failure. */
    private static JsonObject order(ShopBackend backend, String orderid) throws ShopBackend.Failure {
        for (JsonObject order : new ArrayList<>(orders(backend))) {
            if (orderid.equals(ShopBackend.text(order, "orderid"))) return order;
        }
        throw new ShopBackend.Failure("1", "订单不存在");
    }

    /** What an action does to the stored order: the answer's data, or a Failure. */
    private interface Action {
        Object on(JsonObject order) throws ShopBackend.Failure;
    }

    /**
     * Takes the path's crowdfunding calls (order_type "SCF") as the action on the order they name,
     * and hands the rest to the handler that was there before.
     */
    private static void action(final ShopBackend backend, String path, final Action action) {
        final ShopBackend.Handler before = backend.handler(path);
        backend.on(path, params -> {
            if (!"SCF".equals(params.get("order_type"))) return before.handle(params);
            JsonObject order = order(backend, ShopBackend.param(params, "orderid"));
            synchronized (order) {
                return action.on(order);
            }
        });
    }

    /** The order's packages (backend/osScforderLogistics/packages.json), named and pictured by its project's goods. */
    private static JsonArray packages(JsonObject order) throws ShopBackend.Failure {
        // Packages come only from the data file under the order's id; no shipment is ever added,
        // and an order's status has no effect on them.
        JsonElement file = ShopBackend.data("/osScforderLogistics/packages.json").getAsJsonObject().get(ShopBackend.text(order, "orderid"));
        JsonArray packages = file == null ? new JsonArray() : file.getAsJsonArray();
        JsonObject detail = project(ShopBackend.text(order, "scfid")).getAsJsonObject("detail");
        for (JsonElement pack : packages) {
            pack.getAsJsonObject().add("pdname", detail.get("pdname"));
            pack.getAsJsonObject().add("img1", detail.get("img"));
        }
        return packages;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The order paid under the payid, or a Failure. */
    private static JsonObject paying(ShopBackend backend, String payid) throws ShopBackend.Failure {
        for (JsonObject order : new ArrayList<>(orders(backend))) {
            if (payid.equals(ShopBackend.text(order, "payid"))) return order;
        }
        throw new ShopBackend.Failure("1", "支付单不存在");
    }

}
