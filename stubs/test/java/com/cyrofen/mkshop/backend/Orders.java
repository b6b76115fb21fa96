/*
 * Part of the back-end stand-in (see ShopBackend): orders after buying, their logistics, receipt,
 * evaluation, complaints and after-sales (refunds).
 *
 * The orders are store "orders", a synchronized list of order objects, oldest first: the orders
 * of backend/osOrder/orders.json are put in on first use, and check-out appends the orders it
 * creates (JsonObject, the fields of an order there, its goods in "array"). What the file's
 * "order" and "good" give is what an order or a good has unless it says otherwise; the orders
 * sharing a payid are paid (and cancelled) together and listed in each one's "payarray".
 * After-sales are store "sales" the same way, from backend/osOrderSale/sales.json, each with its
 * steps newest first; evaluations and complaints are kept in stores "evaluations" and "complaints".
 * Removing a store's list makes the next call start again from the data file.
 */
package com.cyrofen.mkshop.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

class Orders {
    private static final List<String> CLOSED = Arrays.asList("7", "8", "9", "10", "13");
    private static final List<String> UNSHIPPED = Arrays.asList("1", "2", "3", "12");
    private static final List<String> PAID = Arrays.asList("1", "2", "3", "4", "5", "6", "12");
    private static final List<String> IN_SALE = Arrays.asList("2", "6", "7", "8");

    static void register(final ShopBackend backend) {
        backend.on("/osOrder/a/orderlist.json", params -> {
            String status = params.get("orderstatus");
            List<String> statuses = status == null || status.isEmpty() ? null : Arrays.asList(status.split(","));
            String isevaluate = params.get("isevaluate");
            JsonArray found = new JsonArray();
            for (JsonObject order : newestFirst(orders(backend))) {
                JsonObject full = full(backend, order);
                if ((statuses == null || statuses.contains(text(full, "orderstatus")))
                        && (isevaluate == null || isevaluate.isEmpty() || isevaluate.equals(text(full, "isevaluate")))) {
                    found.add(full);
                }
            }
            return page(found, params);
        });
        backend.on("/osOrder/a/orderdetails.json", params -> full(backend, order(backend, params)));
        backend.on("/osOrder/a/cancelorder.json", params -> {
            String payid = ShopBackend.param(params, "payid");
            boolean cancelled = false;
            for (JsonObject order : orders(backend)) {
                if (payid.equals(text(order, "payid")) && "0".equals(status(backend, order))) {
                    cancel(order);
                    cancelled = true;
                }
            }
            if (!cancelled) throw new ShopBackend.Failure("2", "订单已支付或已取消");
            return "取消成功";
        });
        backend.on("/osOrder/a/cancelordertime.json", params -> {
            JsonObject order = order(backend, params);
            if ("0".equals(status(backend, order))) cancel(order);
            return full(backend, order);
        });
        backend.on("/osOrder/a/delorder.json", params -> {
            JsonObject order = order(backend, params);
            if (!CLOSED.contains(status(backend, order))) throw new ShopBackend.Failure("2", "只能删除已关闭的订单");
            orders(backend).remove(order);
            return "删除成功";
        });
        backend.on("/osOrder/a/confirmreceipt.json", params -> {
            receive(backend, order(backend, params));
            return new JsonObject();
        });
        backend.on("/osOrder/a/confirmreceipttime.json", params -> {
            JsonObject order = order(backend, params);
            receive(backend, order);
            return full(backend, order);
        });
        backend.on("/osOrderLogistics/a/deliveryreminder.json", params -> {
            JsonObject order = order(backend, params);
            if (!UNSHIPPED.contains(status(backend, order))) throw new ShopBackend.Failure("2", "订单不是待发货状态");
            if (order.has("reminddate")) throw new ShopBackend.Failure("2", "已经提醒过卖家了，请耐心等待");
            order.addProperty("reminddate", now());
            return "已提醒发货";
        });
        backend.on("/osOrderLogistics/a/extendedreceipt.json", params -> {
            JsonObject order = order(backend, params);
            JsonObject full = full(backend, order);
            if (!"4".equals(text(full, "orderstatus")) || !"0".equals(text(full, "isappdelay"))) {
                throw new ShopBackend.Failure("2", "每笔订单只能延长一次收货时间");
            }
            order.addProperty("isappdelay", "1");
            order.addProperty("receivegoodslefttime", full.get("receivegoodslefttime").getAsLong() + 3 * 24 * 3600 * 1000L);
            return "延长成功";
        });
        backend.on("/osOrder/a/orderkuaidi.json", params -> {
            JsonArray packages = packages(text(order(backend, params), "orderid"));
            JsonObject info = new JsonObject();
            if (packages.size() == 0) {
                info.addProperty("status", "1");
                info.addProperty("msg", "暂无物流信息");
                return info;
            }
            JsonObject kuaidi = packages.get(0).getAsJsonObject().getAsJsonObject("kuaidi");
            info.add("status", kuaidi.get("status"));
            info.add("msg", kuaidi.get("msg"));
            info.add("deliverystatus", kuaidi.getAsJsonObject("result").get("deliverystatus"));
            info.add("result", kuaidi.get("result"));
            return info;
        });
        backend.on("/osOrderLogistics/a/list.json", params -> packages(text(order(backend, params), "orderid")));
        backend.on("/osOrder/a/ordergroup.json", params -> {
            JsonElement group = ShopBackend.data("/osOrder/groups.json").getAsJsonObject().get(ShopBackend.param(params, "pdid"));
            if (group == null) throw new ShopBackend.Failure("3", "商品不存在");
            String orderid = params.get("orderid");
            if (orderid != null && !orderid.isEmpty()) {
                JsonObject line = line(backend, orderid, null, params.get("pdid"));
                group.getAsJsonObject().add("detailrnumber", line.get("detailrnumber"));
            }
            return group;
        });
        backend.on("/osOrder/a/orderdetailPostageInfo.json", params ->
                postage(new JsonParser().parse(ShopBackend.param(params, "osCarts")).getAsJsonArray()));
        backend.on("/osOrder/a/ordercounts.json", params -> {
            // The orders each tab of the order list shows (the Me tab's counts), and the unread messages.
            JsonObject counts = new JsonObject();
            for (String[] tab : new String[][]{{"0", "0"}, {"2", "1,2,12"}, {"4", "3,4"}, {"6", "5,6"}, {"11", "11"}}) {
                int count = 0;
                for (JsonObject order : newestFirst(orders(backend))) {
                    JsonObject full = full(backend, order);
                    if (Arrays.asList(tab[1].split(",")).contains(text(full, "orderstatus"))
                            && (!tab[0].equals("6") || "0".equals(text(full, "isevaluate")))) count++;
                }
                counts.addProperty("orderstatus" + tab[0], count);
            }
            counts.addProperty("messagenum", Me.unread(backend));
            return counts;
        });
        backend.on("/osOrder/a/confirmreceiptsaleTop.json", params -> {
            JsonObject data = ShopBackend.data("/osOrder/a/confirmreceiptsaleTop.json").getAsJsonObject();
            data.add("pds", page(data.getAsJsonArray("pds"), params));
            return data;
        });
        registerEvaluation(backend);
        registerSales(backend);
    }

    private static void registerEvaluation(final ShopBackend backend) {
        backend.on("/osOrderEvaluate/a/showOrderEvaluate.json", params -> {
            JsonObject full = full(backend, order(backend, params));
            if (!Arrays.asList("5", "6").contains(text(full, "orderstatus")) || !"0".equals(text(full, "isevaluate"))) {
                throw new ShopBackend.Failure("2", "该订单不能评价");
            }
            JsonArray goods = new JsonArray();
            for (JsonElement element : full.getAsJsonArray("array")) {
                JsonObject line = element.getAsJsonObject();
                if (!"0".equals(text(line, "isopm"))) continue;
                JsonObject good = new JsonObject();
                for (String name : new String[]{"pdid", "detailid", "img1", "pdname", "shprice", "detailrnumber", "orderid"}) {
                    good.add(name, line.get(name));
                }
                good.add("bdname", full.get("bdname"));
                good.addProperty("psfname", sku(line));
                goods.add(good);
            }
            return goods;
        });
        backend.on("/osOrderEvaluate/a/evaluateorderdetails.json", params -> {
            JsonArray evaluations = new JsonParser().parse(ShopBackend.param(params, "orderEvaluates")).getAsJsonArray();
            if (evaluations.size() == 0) throw new ShopBackend.Failure("2", "没有要评价的商品");
            List<JsonObject> lines = new ArrayList<>();
            for (JsonElement element : evaluations) {
                JsonObject evaluation = element.getAsJsonObject();
                JsonObject line = line(backend, null, text(evaluation, "detailid"), null);
                if (!Arrays.asList("1", "2", "3", "4", "5").contains(text(evaluation, "description"))) {
                    throw new ShopBackend.Failure("2", "请对商品进行星评");
                }
                if ("1".equals(text(line, "isevaluate"))) throw new ShopBackend.Failure("2", "该商品已评价");
                lines.add(line);
            }
            for (int i = 0; i < lines.size(); i++) {
                JsonObject evaluation = evaluations.get(i).getAsJsonObject();
                evaluation.add("orderid", lines.get(i).get("orderid"));
                evaluation.addProperty("evaluatedate", now());
                list(backend, "evaluations").add(evaluation);
                lines.get(i).addProperty("isevaluate", "1");
                JsonObject order = order(backend, text(lines.get(i), "orderid"));
                order.addProperty("isevaluate", "1");
                if ("5".equals(status(backend, order))) {
                    order.addProperty("orderstatus", "6");
                    order.addProperty("finishdate", now());
                }
            }
            return "评价成功";
        });
        backend.on("/osOrderComplain/a/saveOsOrderComplain.json", params -> {
            JsonObject complaint = new JsonParser().parse(ShopBackend.param(params, "ooc_str")).getAsJsonObject();
            line(backend, null, text(complaint, "detailid"), null);
            boolean known = false;
            for (JsonElement type : ShopBackend.data("/osOrderComplain/a/showAdd.json").getAsJsonObject().getAsJsonArray("complainType")) {
                known |= type.getAsJsonObject().get("complainTypeId").getAsString().equals(text(complaint, "complainTypeId"));
            }
            if (!known) throw new ShopBackend.Failure("2", "请选择投诉类型");
            String content = text(complaint, "complaincommnet");
            if (content == null || content.trim().isEmpty()) throw new ShopBackend.Failure("2", "投诉内容不能为空");
            complaint.addProperty("complaindate", now());
            list(backend, "complaints").add(complaint);
            return "投诉成功";
        });
    }

    private static void registerSales(final ShopBackend backend) {
        backend.on("/osOrderSale/a/saleform.json", params -> {
            JsonObject line = saleable(backend, ShopBackend.param(params, "orderid"), ShopBackend.param(params, "detailid"));
            JsonObject form = new JsonObject();
            String giveid = text(line, "giveid");
            if (giveid != null) {
                form.addProperty("giveid", giveid);
                form.addProperty("simpledesc", "含赠品" + gifts(backend, giveid).size() + "件，请一并退回");
            }
            form.add("redetailtotal", line.get("detailtotal"));
            form.add("reasons", ShopBackend.data("/osOrderSale/reasons.json"));
            return form;
        });
        backend.on("/osOrderSale/a/createordersale.json", params -> {
            JsonObject apply = new JsonParser().parse(ShopBackend.param(params, "osOrderSale")).getAsJsonObject();
            String orderid = text(apply, "orderid");
            JsonObject line = saleable(backend, orderid, text(apply, "detailid"));
            String reason = text(apply, "reason");
            if (reason == null || reason.isEmpty()) throw new ShopBackend.Failure("2", "请选择退款原因");
            JsonObject full = full(backend, order(backend, orderid));
            JsonObject sale = new JsonObject();
            sale.addProperty("saleid", "S" + System.currentTimeMillis());
            sale.addProperty("orderid", orderid);
            sale.add("detailid", line.get("detailid"));
            sale.add("spid", full.get("spid"));
            sale.addProperty("userid", Integer.parseInt(text(full, "selfid")));
            sale.add("username", full.get("cellphone"));
            sale.addProperty("reason", reason);
            for (String name : new String[]{"bdconment", "img1", "img2", "img3"}) {
                sale.addProperty(name, apply.has(name) ? text(apply, name) : "");
            }
            sale.addProperty("builddate", now());
            sale.addProperty("address", "");
            sale.add("redetailtotal", line.get("detailtotal"));
            sale.addProperty("reducepostage", 0);
            sale.addProperty("repostage", 0);
            JsonArray steps = new JsonArray();
            steps.add(step("1", "1", ""));
            sale.add("steps", steps);
            sale.add("returns", new JsonArray());
            list(backend, "sales").add(sale);
            JsonObject stored = storedLine(backend, orderid, text(line, "detailid"));
            stored.addProperty("detailstatus", "6");
            stored.addProperty("issale", "1");
            return "申请成功";
        });
        backend.on("/osOrderSale/a/saleList.json", params -> {
            String spid = params.get("spid");
            JsonArray found = new JsonArray();
            for (JsonObject sale : newestFirst(list(backend, "sales"))) {
                if (spid == null || spid.equals(text(sale, "spid"))) found.add(saleRow(backend, sale));
            }
            return page(found, params);
        });
        backend.on("/osOrderSale/a/saleview.json", params -> progress(backend, sale(backend, params)));
        backend.on("/osOrder/a/orderbackpaydetail.json", params -> {
            JsonObject sale = sale(backend, params);
            JsonObject latest = sale.getAsJsonArray("steps").get(0).getAsJsonObject();
            JsonObject line = line(backend, text(sale, "orderid"), text(sale, "detailid"), null);
            JsonObject detail = new JsonObject();
            detail.addProperty("userid", String.valueOf(sale.get("userid").getAsInt()));
            detail.add("odate", latest.get("builddate"));
            detail.add("detailstatus", line.get("detailstatus"));
            detail.add("detailid", sale.get("detailid"));
            detail.add("contact", sale.get("contact"));
            detail.add("amount", sale.get("redetailtotal"));
            detail.add("phone", full(backend, order(backend, text(sale, "orderid"))).get("bdtelphone"));
            detail.add("backremark", latest.get("bdconment"));
            return detail;
        });
        backend.on("/osOrderSale/a/opmList.json", params -> {
            JsonArray goods = new JsonArray();
            for (JsonObject gift : gifts(backend, ShopBackend.param(params, "giveid"))) {
                JsonObject good = new JsonObject();
                for (String name : new String[]{"detailrnumber", "detailtotal", "img1", "pdname", "pdid", "pdcode",
                        "psfname", "psvalue", "psfname2", "psvalue2", "isopm"}) {
                    good.add(name, gift.get(name));
                }
                goods.add(good);
            }
            return goods;
        });
        backend.on("/osOrderSale/a/reflogisticsform.json", params -> {
            JsonObject sale = sale(backend, params);
            if (!"3".equals(saleStatus(sale))) throw new ShopBackend.Failure("2", "当前售后状态不能寄回商品");
            JsonObject form = new JsonObject();
            form.add("sale", saleBean(backend, sale));
            form.add("cpLogisticsConfig", ShopBackend.data("/osOrderSale/companies.json"));
            return form;
        });
        backend.on("/osOrderSale/a/insertReflogistics.json", params -> {
            JsonObject sale = sale(backend, params);
            if (!"3".equals(saleStatus(sale))) throw new ShopBackend.Failure("2", "当前售后状态不能寄回商品");
            JsonArray entries = new JsonParser().parse(ShopBackend.param(params, "reflogisticses")).getAsJsonArray();
            if (entries.size() == 0) throw new ShopBackend.Failure("2", "请填写快递单号");
            for (JsonElement element : entries) {
                JsonObject entry = element.getAsJsonObject();
                if (text(entry, "logisticscode") == null) throw new ShopBackend.Failure("2", "请选择物流公司");
                String number = text(entry, "logisticsnumber");
                if (number == null || number.trim().isEmpty()) throw new ShopBackend.Failure("2", "请填写快递单号");
            }
            for (JsonElement element : entries) {
                JsonObject entry = element.getAsJsonObject();
                entry.addProperty("olid", sale.getAsJsonArray("returns").size() + 1);
                entry.add("orderid", sale.get("orderid"));
                entry.add("detailid", sale.get("detailid"));
                entry.addProperty("sendtime", now());
                sale.getAsJsonArray("returns").add(entry);
            }
            addStep(sale, step("4", "3", ""));
            storedLine(backend, text(sale, "orderid"), text(sale, "detailid")).addProperty("issale", "4");
            return "提交成功";
        });
        backend.on("/osOrderSale/a/reflogisticsview.json", params -> {
            JsonObject sale = sale(backend, params);
            JsonObject line = line(backend, text(sale, "orderid"), text(sale, "detailid"), null);
            JsonArray packages = new JsonArray();
            for (JsonElement element : sale.getAsJsonArray("returns")) {
                JsonObject entry = element.getAsJsonObject();
                JsonObject pack = entry.deepCopy();
                pack.add("pdname", line.get("pdname"));
                pack.add("img1", line.get("img1"));
                JsonObject trace = new JsonObject();
                trace.add("time", entry.get("sendtime"));
                trace.addProperty("status", text(entry, "logisticsname") + " 已揽收");
                JsonArray traces = new JsonArray();
                traces.add(trace);
                JsonObject result = new JsonObject();
                result.add("type", entry.get("logisticscode"));
                result.add("number", entry.get("logisticsnumber"));
                result.addProperty("deliverystatus", "1");
                result.add("list", traces);
                JsonObject kuaidi = new JsonObject();
                kuaidi.addProperty("status", "0");
                kuaidi.addProperty("msg", "ok");
                kuaidi.add("result", result);
                pack.add("kuaidi", kuaidi);
                packages.add(pack);
            }
            return packages;
        });
    }

    // ---- orders ----

    /** The stored orders, oldest first; the data file's are put in (oldest first) on first use. */
    static List<JsonObject> orders(ShopBackend backend) {
        return seeded(backend, "orders", () -> ShopBackend.data("/osOrder/orders.json").getAsJsonObject().getAsJsonArray("orders"));
    }

    /** The order as the app reads it: the defaults, the order's own fields, its goods and its payment. */
    private static JsonObject full(ShopBackend backend, JsonObject order) {
        JsonObject file = ShopBackend.data("/osOrder/orders.json").getAsJsonObject();
        JsonObject full = overlay(file.getAsJsonObject("order"), order);
        JsonArray goods = new JsonArray();
        for (JsonElement good : order.getAsJsonArray("array")) {
            JsonObject line = overlay(file.getAsJsonObject("good"), good.getAsJsonObject());
            for (String name : new String[]{"orderid", "orderstatus", "orderprestatus", "payid", "isappdelay", "bdid", "bdname"}) {
                line.add(name, full.get(name));
            }
            goods.add(line);
        }
        full.add("array", goods);
        JsonArray payarray = new JsonArray();
        double total = 0;
        for (JsonObject other : orders(backend)) {
            if (text(full, "payid").equals(text(other, "payid"))) total += toPay(other);
        }
        for (JsonObject other : newestFirst(orders(backend))) {
            if (text(full, "payid").equals(text(other, "payid"))) {
                JsonObject pay = new JsonObject();
                pay.add("bdname", other.get("bdname"));
                pay.addProperty("orderamount", toPay(other));
                pay.add("totalnumber", other.get("totalnumber"));
                pay.addProperty("totalorderamount", ShopBackend.money(total));
                payarray.add(pay);
            }
        }
        full.add("payarray", payarray);
        return full;
    }

    /** What the order leaves to pay: its amount less its share of the coupons. */
    private static double toPay(JsonObject order) {
        return ShopBackend.money(order.get("orderamount").getAsDouble() - (order.has("paycoupon") ? order.get("paycoupon").getAsDouble() : 0));
    }

    private static JsonObject overlay(JsonObject defaults, JsonObject own) {
        JsonObject result = defaults.deepCopy();
        for (Map.Entry<String, JsonElement> entry : own.entrySet()) {
            result.add(entry.getKey(), entry.getValue().deepCopy());
        }
        return result;
    }

    private static JsonObject order(ShopBackend backend, Map<String, String> params) throws ShopBackend.Failure {
        return order(backend, ShopBackend.param(params, "orderid"));
    }

    private static JsonObject order(ShopBackend backend, String orderid) throws ShopBackend.Failure {
        for (JsonObject order : orders(backend)) {
            if (orderid.equals(text(order, "orderid"))) return order;
        }
        throw new ShopBackend.Failure("3", "订单不存在");
    }

    private static String status(ShopBackend backend, JsonObject order) {
        return text(full(backend, order), "orderstatus");
    }

    private static void cancel(JsonObject order) {
        order.addProperty("orderstatus", "7");
        order.addProperty("canceltime", now());
        order.addProperty("closeorderdate", now());
    }

    private static void receive(ShopBackend backend, JsonObject order) throws ShopBackend.Failure {
        if (!"4".equals(status(backend, order))) throw new ShopBackend.Failure("2", "订单不是待收货状态");
        order.addProperty("orderstatus", "5");
        order.addProperty("taketime", now());
    }

    /** A good of an order as the app reads it, by detailid or (with the order) by pdid. */
    private static JsonObject line(ShopBackend backend, String orderid, String detailid, String pdid) throws ShopBackend.Failure {
        for (JsonObject order : orders(backend)) {
            if (orderid != null && !orderid.equals(text(order, "orderid"))) continue;
            for (JsonElement element : full(backend, order).getAsJsonArray("array")) {
                JsonObject line = element.getAsJsonObject();
                if ((detailid != null && detailid.equals(text(line, "detailid"))) || (pdid != null && pdid.equals(text(line, "pdid")))) {
                    return line;
                }
            }
        }
        throw new ShopBackend.Failure("3", "订单商品不存在");
    }

    /** The good as stored, to change it. */
    private static JsonObject storedLine(ShopBackend backend, String orderid, String detailid) throws ShopBackend.Failure {
        for (JsonElement element : order(backend, orderid).getAsJsonArray("array")) {
            if (detailid.equals(text(element.getAsJsonObject(), "detailid"))) return element.getAsJsonObject();
        }
        throw new ShopBackend.Failure("3", "订单商品不存在");
    }

    private static JsonArray packages(String orderid) {
        JsonElement packages = ShopBackend.data("/osOrderLogistics/packages.json").getAsJsonObject().get(orderid);
        return packages == null ? new JsonArray() : packages.getAsJsonArray();
    }

    /** The freight of the cart lines (pdid, cartnumber) per way of sending, the weights in kg to the gram. */
    static JsonArray postage(JsonArray carts) {
        JsonArray groups = new JsonArray();
        for (JsonElement element : ShopBackend.data("/osOrder/a/orderdetailPostageInfo.json").getAsJsonArray()) {
            JsonObject group = element.getAsJsonObject();
            JsonArray pdinfo = new JsonArray();
            double weight = 0;
            for (JsonElement product : group.getAsJsonArray("pdinfo")) {
                for (JsonElement cart : carts) {
                    if (product.getAsJsonObject().get("pdid").getAsInt() == cart.getAsJsonObject().get("pdid").getAsInt()) {
                        JsonObject line = product.getAsJsonObject().deepCopy();
                        int number = cart.getAsJsonObject().get("cartnumber").getAsInt();
                        line.addProperty("cartnumber", number);
                        line.addProperty("weight", Math.round(line.get("psfweight").getAsDouble() * number * 1000) / 1000.0);
                        weight += line.get("weight").getAsDouble();
                        pdinfo.add(line);
                    }
                }
            }
            if (pdinfo.size() == 0) continue;
            weight = Math.round(weight * 1000) / 1000.0;
            double first = group.get("fweight").getAsDouble();
            double more = group.get("xweight").getAsDouble();
            double postage = group.get("fprice").getAsDouble();
            if (more > 0 && weight > first) postage += Math.ceil((weight - first) / more) * group.get("xprice").getAsDouble();
            group.add("pdinfo", pdinfo);
            group.addProperty("weight", weight);
            group.addProperty("postage", postage);
            groups.add(group);
        }
        return groups;
    }

    // ---- after-sales ----

    /** The good, when it may still be refunded. */
    private static JsonObject saleable(ShopBackend backend, String orderid, String detailid) throws ShopBackend.Failure {
        JsonObject line = line(backend, orderid, detailid, null);
        if (!PAID.contains(text(line, "orderstatus"))) throw new ShopBackend.Failure("2", "该订单不能申请售后");
        if (IN_SALE.contains(text(line, "detailstatus"))) throw new ShopBackend.Failure("2", "该商品已申请售后");
        return line;
    }

    private static List<JsonObject> gifts(ShopBackend backend, String giveid) {
        List<JsonObject> gifts = new ArrayList<>();
        for (JsonObject order : orders(backend)) {
            for (JsonElement element : full(backend, order).getAsJsonArray("array")) {
                JsonObject line = element.getAsJsonObject();
                if (giveid.equals(text(line, "giveid")) && !"0".equals(text(line, "isopm"))) gifts.add(line);
            }
        }
        return gifts;
    }

    private static JsonObject sale(ShopBackend backend, Map<String, String> params) throws ShopBackend.Failure {
        String detailid = ShopBackend.param(params, "detailid");
        for (JsonObject sale : list(backend, "sales")) {
            if (detailid.equals(text(sale, "detailid"))) return sale;
        }
        throw new ShopBackend.Failure("3", "售后记录不存在");
    }

    private static String saleStatus(JsonObject sale) {
        return text(sale.getAsJsonArray("steps").get(0).getAsJsonObject(), "salestatus");
    }

    private static JsonObject step(String salestatus, String presalestatus, String bdconment) {
        JsonObject step = new JsonObject();
        step.addProperty("salestatus", salestatus);
        step.addProperty("presalestatus", presalestatus);
        step.addProperty("builddate", now());
        step.addProperty("bdconment", bdconment);
        return step;
    }

    private static void addStep(JsonObject sale, JsonObject step) {
        JsonArray steps = new JsonArray();
        steps.add(step);
        steps.addAll(sale.getAsJsonArray("steps"));
        sale.add("steps", steps);
    }

    /** A row of the after-sales list: the sale and its good. */
    private static JsonObject saleRow(ShopBackend backend, JsonObject sale) throws ShopBackend.Failure {
        JsonObject line = line(backend, text(sale, "orderid"), text(sale, "detailid"), null);
        JsonObject latest = sale.getAsJsonArray("steps").get(0).getAsJsonObject();
        JsonObject row = new JsonObject();
        for (String name : new String[]{"detailid", "userid", "orderid", "spid", "reason", "bdconment", "img1", "img2", "img3",
                "builddate", "username"}) {
            row.add(name, sale.get(name));
        }
        row.add("salestatus", latest.get("salestatus"));
        row.add("presalestatus", latest.get("presalestatus"));
        for (String name : new String[]{"ismaysend", "detailtotal", "pdtype", "orderstatus", "detailstatus", "pdid", "pdname",
                "skuid", "detailrnumber", "shprice", "psfname", "psvalue", "psfname2", "psvalue2", "issale"}) {
            row.add(name, line.get(name));
        }
        row.add("pdimg1", line.get("img1"));
        return row;
    }

    private static JsonObject saleBean(ShopBackend backend, JsonObject sale) throws ShopBackend.Failure {
        JsonObject bean = new JsonObject();
        for (String name : new String[]{"saleid", "orderid", "detailid", "userid", "username", "reason", "bdconment",
                "img1", "img2", "img3", "address", "builddate"}) {
            bean.add(name, sale.get(name));
        }
        JsonObject latest = sale.getAsJsonArray("steps").get(0).getAsJsonObject();
        bean.add("salestatus", latest.get("salestatus"));
        bean.add("presalestatus", latest.get("presalestatus"));
        return bean;
    }

    /** The progress of an after-sale: the sale, its good's amounts, and its steps newest first. */
    private static JsonObject progress(ShopBackend backend, JsonObject sale) throws ShopBackend.Failure {
        JsonObject full = full(backend, order(backend, text(sale, "orderid")));
        JsonObject line = line(backend, text(sale, "orderid"), text(sale, "detailid"), null);
        JsonObject progress = new JsonObject();
        progress.add("bdtelphone", full.get("bdtelphone"));
        progress.add("agmobile", full.get("agmobile"));
        progress.add("detailtotal", line.get("detailtotal"));
        progress.add("redetailtotal", sale.get("redetailtotal"));
        progress.add("reducepostage", sale.get("reducepostage"));
        JsonObject bean = saleBean(backend, sale);
        bean.add("bdname", full.get("bdname"));
        bean.add("ismaysend", line.get("ismaysend"));
        progress.add("sale", bean);
        JsonArray steps = new JsonArray();
        for (JsonElement element : sale.getAsJsonArray("steps")) {
            JsonObject step = saleBean(backend, sale);
            step.add("salestatus", element.getAsJsonObject().get("salestatus"));
            step.add("presalestatus", element.getAsJsonObject().get("presalestatus"));
            step.add("builddate", element.getAsJsonObject().get("builddate"));
            step.add("bdconment", element.getAsJsonObject().get("bdconment"));
            step.add("detailtotal", line.get("detailtotal"));
            for (String name : new String[]{"redetailtotal", "reducepostage", "repostage"}) step.add(name, sale.get(name));
            JsonObject address = new JsonObject();
            address.add("address", sale.get("address"));
            step.add("sale", address);
            step.add("osOrderReflogisticses", sale.get("returns"));
            steps.add(step);
        }
        progress.add("sales", steps);
        return progress;
    }

    // ---- helpers ----

    /** The store's list, with the data file's items put in first (oldest first) on first use. */
    @SuppressWarnings("unchecked")
    private static List<JsonObject> seeded(ShopBackend backend, String key, Supplier<JsonArray> file) {
        synchronized (backend.store) {
            List<JsonObject> list = (List<JsonObject>) backend.store.get(key);
            if (list == null) {
                list = Collections.synchronizedList(new ArrayList<JsonObject>());
                backend.store.put(key, list);
            }
            if (backend.store.get(key + ".seeded") != list) {
                List<JsonObject> items = new ArrayList<>();
                for (JsonElement item : file.get()) items.add(0, item.getAsJsonObject().deepCopy());
                list.addAll(0, items);
                backend.store.put(key + ".seeded", list);
            }
            return list;
        }
    }

    private static List<JsonObject> list(ShopBackend backend, String key) {
        if (key.equals("sales")) return seeded(backend, key, () -> ShopBackend.data("/osOrderSale/sales.json").getAsJsonArray());
        return seeded(backend, key, JsonArray::new);
    }

    private static List<JsonObject> newestFirst(List<JsonObject> list) {
        List<JsonObject> copy;
        synchronized (list) {
            copy = new ArrayList<>(list);
        }
        Collections.reverse(copy);
        return copy;
    }

    private static JsonArray page(JsonArray items, Map<String, String> params) throws ShopBackend.Failure {
        int length = Integer.parseInt(ShopBackend.param(params, "length"));
        int page = Integer.parseInt(ShopBackend.param(params, "page"));
        JsonArray result = new JsonArray();
        for (int i = page * length; i < items.size() && i < (page + 1) * length; i++) result.add(items.get(i));
        return result;
    }

    private static String sku(JsonObject line) {
        String sku = text(line, "psfname").isEmpty() ? "" : text(line, "psfname") + ":" + text(line, "psvalue");
        if (!text(line, "psfname2").isEmpty()) sku += ";" + text(line, "psfname2") + ":" + text(line, "psvalue2");
        return sku;
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
