/*
 * Part of the back-end stand-in (see ShopBackend): join-and-train services. The services are
 * backend/opVrProduct/products.json (pdtype "0" and "2" are join projects, "1" training courses).
 * Follows are kept in store "join.follows" ({cid, pdid}); service orders are store "join.orders",
 * oldest first (listed newest first), starting as backend/opUserVrproduct/orders.json, each
 * holding what is its own (updid, payid, pdid, pdnum, status, dates) while names and prices come
 * from its service when it is answered. Statuses: "0" waiting for payment (30 minutes from
 * underdate), "1" cancelled by the user, "2" closed unpaid after the 30 minutes, "3" paid.
 * The pay and pay-success paths are shared with the other goods: these handlers take the service
 * calls (ordertype "VR", or a service payid "VP…") and hand the rest to the handler that was there
 * before.
 */
package com.cyrofen.mkshop.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

class Join {
    /** How long an order waits for payment. */
    static final long PAY_TIME = 30 * 60 * 1000;

    static void register(final ShopBackend backend) {
        backend.on("/opVrProduct/vrproductlist.json", params -> {
            List<String> types = types(params);
            JsonArray found = new JsonArray();
            for (JsonElement service : services()) {
                if (types == null || types.contains(ShopBackend.text(service.getAsJsonObject(), "pdtype"))) found.add(service);
            }
            return ShopBackend.page(found, params);
        });
        backend.on("/opVrProduct/buyNowTip.json", params -> {
            JsonObject service = service(ShopBackend.param(params, "pdid"));
            JsonObject tip = new JsonObject();
            for (String name : new String[]{"pdid", "img1", "spprice", "pdunit", "stock", "phone"}) tip.add(name, service.get(name));
            JsonObject follow = follow(backend, service.get("pdid").getAsString());
            tip.add("cid", follow == null ? JsonNull.INSTANCE : follow.get("cid"));
            return tip;
        });

        backend.on("/opVrProduct/a/vConfirmOrder.json", params -> {
            JsonObject service = service(ShopBackend.param(params, "pdid"));
            int number = number(service, params);
            JsonObject check = new JsonObject();
            for (String name : new String[]{"img1", "spprice", "pdname", "pddes", "orgname", "pdunit"}) check.add(name, service.get(name));
            check.addProperty("pdnum", number);
            check.addProperty("totamount", ShopBackend.money(number * service.get("spprice").getAsDouble()));
            return check;
        });
        backend.on("/opUserVrproduct/a/saveUserVr.json", params -> {
            JsonObject service = service(ShopBackend.param(params, "pdid"));
            int number = number(service, params);
            String seq = String.format("%s%04d", new SimpleDateFormat("yyMMdd").format(new Date()), ShopBackend.next(backend, "join.orderseq", 0));
            JsonObject order = new JsonObject();
            order.addProperty("updid", "VR" + seq);
            order.addProperty("payid", "VP" + seq);
            order.add("pdid", service.get("pdid"));
            order.addProperty("pdnum", number);
            order.addProperty("upstatus", "0");
            order.addProperty("underdate", now());
            orders(backend).add(order);
            JsonObject created = new JsonObject();
            created.add("payid", order.get("payid"));
            created.addProperty("totamount", ShopBackend.money(number * service.get("spprice").getAsDouble()));
            return created;
        });

        backend.on("/opUserVrproduct/a/vrOrderList.json", params -> {
            List<String> types = types(params);
            String status = params.get("upstatus");
            List<JsonObject> orders = new ArrayList<>(orders(backend));
            Collections.reverse(orders);
            JsonArray found = new JsonArray();
            for (JsonObject order : orders) {
                JsonObject full = full(order);
                if ((types == null || types.contains(ShopBackend.text(service(ShopBackend.text(full, "pdid")), "pdtype")))
                        && (status == null || status.isEmpty() || status.equals(ShopBackend.text(full, "upstatus")))) {
                    found.add(full);
                }
            }
            return ShopBackend.page(found, params);
        });
        backend.on("/opUserVrproduct/a/vrOrderDetail.json", params -> full(order(backend, ShopBackend.param(params, "updid"))));
        backend.on("/opUserVrproduct/a/vrDelOrder.json", params -> {
            JsonObject order = order(backend, ShopBackend.param(params, "updid"));
            if (!Arrays.asList("1", "2").contains(ShopBackend.text(order, "upstatus"))) throw new ShopBackend.Failure("2", "该订单不能删除");
            orders(backend).remove(order);
            return "";
        });
        backend.on("/opUserVrproduct/a/vrCloseOrder.json", params -> {
            JsonObject order = order(backend, ShopBackend.param(params, "updid"));
            close(order, "1", "该订单不能取消");
            return "";
        });
        backend.on("/opUserVrproduct/a/vrCloseExpiredOrder.json", params -> {
            JsonObject order = order(backend, ShopBackend.param(params, "updid"));
            if (left(order) > 0) throw new ShopBackend.Failure("2", "订单尚未超时");
            close(order, "2", "该订单不能关闭");
            return "";
        });

        backend.on("/usVrFollow/a/add.json", params -> {
            String pdid = service(ShopBackend.param(params, "pdid")).get("pdid").getAsString();
            List<JsonObject> follows = ShopBackend.list(backend, "join.follows", null);
            synchronized (follows) {
                if (follow(backend, pdid) != null) throw new ShopBackend.Failure("2", "您已关注过该服务");
                JsonObject follow = new JsonObject();
                follow.addProperty("cid", 900 + ShopBackend.next(backend, "join.cidseq", 0));
                follow.addProperty("pdid", pdid);
                follows.add(follow);
                return follow.get("cid").getAsInt();
            }
        });
        backend.on("/usVrFollow/a/vrlist.json", params -> followed(backend, params));
        backend.on("/usVrFollow/a/del.json", params -> {
            ShopBackend.unfollow(ShopBackend.list(backend, "join.follows", null), ShopBackend.param(params, "cid"));
            return followed(backend, params);
        });

        final ShopBackend.Handler pay = backend.handler("/pay/payali.json");
        backend.on("/pay/payali.json", params -> {
            if (!"VR".equals(params.get("ordertype"))) return pay.handle(params);
            JsonObject order = paying(backend, ShopBackend.param(params, "payid"));
            if (!"0".equals(ShopBackend.text(order, "upstatus"))) throw new ShopBackend.Failure("2", "该订单已支付或已关闭");
            return Buy.pay(params, ShopBackend.text(order, "payid"), "服务订单");
        });
        final ShopBackend.Handler paid = backend.handler("/osOrder/a/paySuccess.json");
        backend.on("/osOrder/a/paySuccess.json", params -> {
            String payid = ShopBackend.param(params, "payid");
            if (!payid.startsWith("VP")) return paid.handle(params);
            JsonObject order = paying(backend, payid);
            synchronized (order) {
                if ("0".equals(ShopBackend.text(order, "upstatus"))) {
                    order.addProperty("upstatus", "3");
                    order.addProperty("paydate", now());
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("isframe", "0");
            answer.addProperty("isshare", "0");
            answer.addProperty("isauth", "0");
            answer.addProperty("murl", "");
            answer.addProperty("pdid", ShopBackend.text(order, "pdid"));
            return answer;
        });
    }

    private static JsonArray services() {
        return ShopBackend.data("/opVrProduct/products.json").getAsJsonArray();
    }

    /** The service, or a Failure. */
    private static JsonObject service(String pdid) throws ShopBackend.Failure {
        for (JsonElement service : services()) {
            if (service.getAsJsonObject().get("pdid").getAsString().equals(pdid)) return service.getAsJsonObject();
        }
        throw new ShopBackend.Failure("1", "服务不存在");
    }

    /** The pdtype parameter's types ("0,2"), or null without it. */
    private static List<String> types(Map<String, String> params) {
        String pdtype = params.get("pdtype");
        return pdtype == null || pdtype.isEmpty() ? null : Arrays.asList(pdtype.split(","));
    }

    /** The pdnum parameter, which must be from 1 to the service's stock. */
    private static int number(JsonObject service, Map<String, String> params) throws ShopBackend.Failure {
        int number = Integer.parseInt(ShopBackend.param(params, "pdnum"));
        if (number < 1) throw new ShopBackend.Failure("1", "购买数量至少为1");
        if (number > service.get("stock").getAsInt()) throw new ShopBackend.Failure("3", "库存不足");
        return number;
    }

    private static JsonObject follow(ShopBackend backend, String pdid) {
        List<JsonObject> follows = ShopBackend.list(backend, "join.follows", null);
        synchronized (follows) {
            for (JsonObject follow : follows) {
                if (follow.get("pdid").getAsString().equals(pdid)) return follow;
            }
        }
        return null;
    }

    /** The followed services whose type is one of the pdtype parameter's (all without it), newest follow first, with the follow's cid. */
    private static JsonArray followed(ShopBackend backend, Map<String, String> params) throws ShopBackend.Failure {
        List<String> types = types(params);
        List<JsonObject> follows = new ArrayList<>(ShopBackend.list(backend, "join.follows", null));
        Collections.reverse(follows);
        JsonArray found = new JsonArray();
        for (JsonObject follow : follows) {
            JsonObject service = service(follow.get("pdid").getAsString()).deepCopy();
            if (types == null || types.contains(ShopBackend.text(service, "pdtype"))) {
                service.add("cid", follow.get("cid"));
                found.add(service);
            }
        }
        return ShopBackend.page(found, params);
    }

    private static List<JsonObject> orders(ShopBackend backend) {
        return ShopBackend.list(backend, "join.orders", "/opUserVrproduct/orders.json");
    }

    private static JsonObject order(ShopBackend backend, String updid) throws ShopBackend.Failure {
        for (JsonObject order : new ArrayList<>(orders(backend))) {
            if (updid.equals(ShopBackend.text(order, "updid"))) return order;
        }
        throw new ShopBackend.Failure("1", "订单不存在");
    }

    private static JsonObject paying(ShopBackend backend, String payid) throws ShopBackend.Failure {
        for (JsonObject order : new ArrayList<>(orders(backend))) {
            if (payid.equals(ShopBackend.text(order, "payid"))) return order;
        }
        throw new ShopBackend.Failure("1", "支付单不存在");
    }

    /** Closes a waiting order with the status, or a Failure with the message. */
    private static void close(JsonObject order, String status, String message) throws ShopBackend.Failure {
        synchronized (order) {
            if (!"0".equals(ShopBackend.text(order, "upstatus"))) throw new ShopBackend.Failure("2", message);
            order.addProperty("upstatus", status);
            order.addProperty("canceldate", now());
        }
    }

    /** Milliseconds left to pay a waiting order (0 once its time is up). */
    private static long left(JsonObject order) {
        try {
            long placed = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(ShopBackend.text(order, "underdate")).getTime();
            return Math.max(0, placed + PAY_TIME - System.currentTimeMillis());
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The order as the list and the detail read it: names and prices from its service, its goods line in "array". */
    private static JsonObject full(JsonObject stored) throws ShopBackend.Failure {
        JsonObject order;
        synchronized (stored) {
            order = stored.deepCopy();
        }
        JsonObject service = service(ShopBackend.text(order, "pdid"));
        int number = order.get("pdnum").getAsInt();
        double total = ShopBackend.money(number * service.get("spprice").getAsDouble());
        order.add("orgname", service.get("orgname"));
        order.addProperty("totamount", total);
        order.addProperty("canceltime", "0".equals(ShopBackend.text(order, "upstatus")) ? left(stored) : 0);
        JsonObject good = new JsonObject();
        for (String name : new String[]{"pdid", "pdname", "img1", "spprice", "pdtype", "orgname"}) good.add(name, service.get(name));
        for (String name : new String[]{"updid", "payid", "pdnum", "upstatus", "underdate", "paydate", "canceldate"}) {
            if (order.has(name)) good.add(name, order.get(name));
        }
        good.addProperty("totamount", total);
        JsonArray array = new JsonArray();
        array.add(good);
        order.add("array", array);
        return order;
    }

    /** The page of the list that the page and length parameters ask for (page from 0). */
    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
