/*
 * Part of the back-end stand-in (see ShopBackend): the Me screens. The session's user is store
 * "user" (see Account): relogin answers it and the shop updates change its glShop. Addresses are
 * Buy's store "addresses"; collected goods are Cart's store "collects"; coupons taken from the
 * coupon centre are Cart's store "vouchers" (vids of backend/catalog/vouchers.json), listed beside
 * the user's own coupons of backend/me/coupons.json (a try-out's used once Try's store "try.used"
 * holds it). Messages (backend/me/messages.json, by type) and feedback (backend/me/feedbacks.json)
 * are copied into stores "me.messages" and "me.feedbacks" on first use; removing a store makes the
 * next call start again from its data file. Opening a product's detail while logged in puts it
 * into the footprints, store "me.footprints", by day.
 */
package com.cyrofen.mkshop.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Me {

    static void register(final ShopBackend backend) {
        backend.on("/a/relogin.json", params -> user(backend));
        backend.on("/glShop/a/update.json", params -> {
            JsonObject posted = new JsonParser().parse(ShopBackend.param(params, "glShop")).getAsJsonObject();
            JsonObject shop = user(backend).getAsJsonObject("glShop");
            if (!posted.has("spid") || !posted.get("spid").getAsString().equals(shop.get("spid").getAsString())) {
                throw new ShopBackend.Failure("6", "店铺不存在");
            }
            for (Map.Entry<String, JsonElement> field : posted.entrySet()) {
                if (!field.getValue().isJsonNull()) shop.add(field.getKey(), field.getValue());
            }
            return "修改成功";
        });
        backend.on("/cpUser/a/changephone.json", params -> {
            String phone = ShopBackend.param(params, "phone");
            String key = "sms:" + phone + ":" + ShopBackend.param(params, "type");
            if (!ShopBackend.param(params, "code").equals(backend.store.get(key))) throw new ShopBackend.Failure("5", "验证码错误");
            backend.store.remove(key);
            JsonObject user = user(backend);
            Account.rename(backend, user.get("userid").getAsString(), phone);
            user.addProperty("username", phone);
            user.getAsJsonObject("glShop").addProperty("spmobile", phone);
            return new JsonPrimitive(1);
        });

        backend.on("/glShopAddress/a/shopaddress.json", params -> address(backend, ShopBackend.param(params, "addid")));
        backend.on("/glShopAddress/a/save.json", params -> {
            JsonObject posted = new JsonParser().parse(ShopBackend.param(params, "glShopAddress")).getAsJsonObject();
            List<JsonObject> addresses = Buy.addresses(backend);
            synchronized (addresses) {
                JsonObject saved;
                if (posted.has("addid") && !posted.get("addid").isJsonNull()) {
                    saved = address(backend, posted.get("addid").getAsString());
                } else {
                    for (String name : new String[]{"recipients", "cellphone", "province", "adress"}) text(posted, name);
                    int addid = 800;
                    for (JsonObject other : addresses) addid = Math.max(addid, other.get("addid").getAsInt());
                    saved = new JsonObject();
                    saved.addProperty("addid", String.valueOf(addid + 1));
                    addresses.add(saved);
                }
                for (Map.Entry<String, JsonElement> field : posted.entrySet()) {
                    if (!field.getKey().equals("addid") && !field.getValue().isJsonNull()) saved.add(field.getKey(), field.getValue());
                }
                if ("0".equals(text(saved, "flag"))) {
                    for (JsonObject other : addresses) {
                        if (other != saved) other.addProperty("flag", "1");
                    }
                }
                List<JsonObject> answer = new ArrayList<>(addresses);
                answer.remove(saved);
                answer.add(0, saved);
                return answer;
            }
        });
        backend.on("/glShopAddress/a/del.json", params -> {
            List<JsonObject> addresses = Buy.addresses(backend);
            synchronized (addresses) {
                addresses.remove(address(backend, ShopBackend.param(params, "addid")));
                return new ArrayList<>(addresses);
            }
        });

        backend.on("/usPdCollection/a/pdlist.json", params -> page(Me.<JsonObject>list(backend, "collects"), params, "page", "length"));
        final ShopBackend.Handler detail = backend.handler("/glProduct/skus.json");
        backend.on("/glProduct/skus.json", params -> {
            Object answer = detail.handle(params);
            if (backend.store.get("user") != null) footprint(backend, (JsonObject) answer);
            return answer;
        });
        backend.on("/usPdFootprint/a/pdfootprintlist.json", params -> footprints(backend));
        backend.on("/usPdFootprint/a/del.json", params -> {
            JsonArray days = footprints(backend);
            synchronized (days) {
                for (String fid : ShopBackend.param(params, "fid").split(",")) {
                    boolean found = false;
                    for (JsonElement day : days) {
                        JsonArray list = day.getAsJsonObject().getAsJsonArray("list");
                        for (int i = list.size() - 1; i >= 0; i--) {
                            if (list.get(i).getAsJsonObject().get("fid").getAsString().equals(fid)) {
                                list.remove(i);
                                found = true;
                            }
                        }
                    }
                    if (!found) throw new ShopBackend.Failure("1", "足迹不存在");
                }
                for (int i = days.size() - 1; i >= 0; i--) {
                    if (days.get(i).getAsJsonObject().getAsJsonArray("list").size() == 0) days.remove(i);
                }
                return days;
            }
        });

        backend.on("/firstPage/a/getmessage.json", params -> {
            JsonObject messages = (JsonObject) stored(backend, "me.messages", "/me/messages.json");
            JsonArray rows = messages.getAsJsonArray(ShopBackend.param(params, "type"));
            if (rows == null) throw new ShopBackend.Failure("1", "消息类型不存在");
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement row : rows) all.add(row.getAsJsonObject());
            JsonObject answer = new JsonObject();
            answer.addProperty("total", all.size());
            answer.addProperty("records", all.size());
            answer.add("rows", page(all, params, "begin", "length"));
            return answer;
        });
        backend.on("/firstPage/a/readmessage.json", params -> {
            String mid = ShopBackend.param(params, "mid");
            JsonObject messages = (JsonObject) stored(backend, "me.messages", "/me/messages.json");
            for (Map.Entry<String, JsonElement> type : messages.entrySet()) {
                for (JsonElement row : type.getValue().getAsJsonArray()) {
                    if (row.getAsJsonObject().get("mid").getAsString().equals(mid)) {
                        row.getAsJsonObject().addProperty("readabled", "1");
                        return "";
                    }
                }
            }
            throw new ShopBackend.Failure("1", "消息不存在");
        });
        backend.on("/osOrderComplain/a/complaindetail.json", params ->
                byId(ShopBackend.data("/me/complaints.json").getAsJsonArray(), "complainid", ShopBackend.param(params, "complainid")));
        backend.on("/osFeedback/a/feedbackdetail.json", params ->
                byId((JsonArray) stored(backend, "me.feedbacks", "/me/feedbacks.json"), "feedbackid", ShopBackend.param(params, "feedbackid")));
        backend.on("/osFeedback/a/add.json", params -> {
            JsonObject feedback = new JsonParser().parse(ShopBackend.param(params, "jsonOsFeedback")).getAsJsonObject();
            if (text(feedback, "feedbackcommnet").trim().isEmpty()) throw new ShopBackend.Failure("1", "反馈内容不能为空");
            JsonArray feedbacks = (JsonArray) stored(backend, "me.feedbacks", "/me/feedbacks.json");
            synchronized (feedbacks) {
                feedback.addProperty("feedbackid", 701 + feedbacks.size());
                feedback.addProperty("feedbackdate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                feedbacks.add(feedback);
            }
            return "";
        });

        backend.on("/opVoucherUser/a/vouchertypecount.json", params -> {
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (String vtype : new String[]{"0", "1", "2", "3"}) counts.put(vtype, 0);
            for (JsonObject coupon : coupons(backend)) {
                if (coupon.get("vstate").getAsString().equals("0")) counts.put(coupon.get("vtype").getAsString(), counts.get(coupon.get("vtype").getAsString()) + 1);
            }
            JsonArray answer = new JsonArray();
            for (Map.Entry<String, Integer> count : counts.entrySet()) {
                JsonObject entry = new JsonObject();
                entry.addProperty("vtype", count.getKey());
                entry.addProperty("cnt", count.getValue());
                answer.add(entry);
            }
            return answer;
        });
        backend.on("/opVoucherUser/a/showvoucherbyvtype.json", params -> {
            String vtype = ShopBackend.param(params, "vtype");
            String vstate = ShopBackend.param(params, "vstate");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject coupon : coupons(backend)) {
                if (coupon.get("vtype").getAsString().equals(vtype) && coupon.get("vstate").getAsString().equals(vstate)) found.add(coupon);
            }
            return page(found, params, "pagenum", "pagesize");
        });
        backend.on("/opVoucherUser/a/showvoucherbymovement.json", params -> {
            String vtype = ShopBackend.param(params, "vtype");
            List<String> claimed = Me.<String>list(backend, "vouchers");
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement element : ShopBackend.data("/catalog/vouchers.json").getAsJsonArray()) {
                JsonObject voucher = element.getAsJsonObject();
                if (!voucher.get("vtype").getAsString().equals(vtype)) continue;
                JsonObject offer = new JsonObject();
                offer.add("vid", voucher.get("vid"));
                offer.add("mid", voucher.get("mid"));
                offer.add("vname", voucher.get("vremark"));
                offer.add("vtype", voucher.get("vtype"));
                offer.add("vcost", voucher.get("vcost"));
                offer.add("vmoney", voucher.get("vmoney"));
                offer.add("mstart", voucher.get("vstart"));
                offer.add("mend", voucher.get("vend"));
                offer.addProperty("isstart", "1");
                offer.addProperty("gflag", Collections.frequency(claimed, voucher.get("vid").getAsString()));
                offer.addProperty("scountpercent", 40);
                offer.addProperty("ucount", claimed.contains(voucher.get("vid").getAsString()) ? 0 : 1);
                found.add(offer);
            }
            return page(found, params, "pagenum", "pagesize");
        });
        backend.on("/opVoucherUser/a/useVoucherByVid.json", params -> {
            JsonElement goods = ShopBackend.data("/me/coupongoods.json").getAsJsonObject().get(ShopBackend.param(params, "vid"));
            if (goods == null) throw new ShopBackend.Failure("1", "优惠券不存在");
            return goods;
        });

        backend.on("/OpUserPoints/a/getUserPoints.json", params -> {
            user(backend);
            return ShopBackend.data("/OpUserPoints/a/getUserPoints.json");
        });
        backend.on("/OpUserPoints/a/getUserPointsDetail.json", params -> {
            user(backend);
            return ShopBackend.data("/OpUserPoints/a/getUserPointsDetail.json");
        });

        backend.on("/osOrder/a/productrapidlist.json", params -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject item : rapid(params)) {
                JsonObject product = Cart.product(item.get("pdid").getAsInt());
                JsonObject row = new JsonObject();
                row.addProperty("pdid", product.get("pdid").getAsString());
                row.add("pdname", product.get("pdname"));
                row.add("brname", product.get("bdname"));
                row.add("img1", product.get("img"));
                row.add("pdstate", product.get("pdstate"));
                row.add("buystate", product.get("buystate"));
                row.add("cutflag", product.get("cutflag"));
                row.add("istimeby", product.get("istimeby"));
                row.add("stock", product.get("stock"));
                row.add("salecount", product.get("salecount"));
                row.add("shprice", product.get("price"));
                row.addProperty("pdbelongtype", "2");
                row.add("detaildate", item.get("detaildate"));
                found.add(row);
            }
            return page(found, params, "page", "length");
        });
        backend.on("/osOrder/a/productrapidbrandlist.json", params -> {
            Map<String, JsonObject> brands = new LinkedHashMap<>();
            for (JsonObject item : rapid(params)) {
                JsonObject product = Cart.product(item.get("pdid").getAsInt());
                JsonObject brand = new JsonObject();
                brand.add("brid", product.get("brid"));
                brand.add("brname", product.get("bdname"));
                brands.put(product.get("brid").getAsString(), brand);
            }
            return new ArrayList<>(brands.values());
        });
    }

    /** The session's user, or a Failure when no one is logged in. */
    private static JsonObject user(ShopBackend backend) throws ShopBackend.Failure {
        JsonElement user = (JsonElement) backend.store.get("user");
        if (user == null) throw new ShopBackend.Failure("9", "请先登录");
        return user.getAsJsonObject();
    }

    private static JsonObject address(ShopBackend backend, String addid) throws ShopBackend.Failure {
        List<JsonObject> addresses = Buy.addresses(backend);
        synchronized (addresses) {
            for (JsonObject address : addresses) {
                if (address.get("addid").getAsString().equals(addid)) return address;
            }
        }
        throw new ShopBackend.Failure("1", "地址不存在");
    }

    /** The user's coupons: those of the data file, then those taken from the coupon centre. */
    private static List<JsonObject> coupons(ShopBackend backend) throws ShopBackend.Failure {
        user(backend);
        List<JsonObject> coupons = new ArrayList<>();
        for (JsonElement coupon : ShopBackend.data("/me/coupons.json").getAsJsonArray()) {
            // A try-out or gift coupon that ordered its goods is used (see Try).
            if (Me.<String>list(backend, "try.used").contains(coupon.getAsJsonObject().get("uvid").getAsString())) {
                coupon.getAsJsonObject().addProperty("vstate", "1");
            }
            coupons.add(coupon.getAsJsonObject());
        }
        List<String> claimed = Me.<String>list(backend, "vouchers");
        SimpleDateFormat day = new SimpleDateFormat("yyyy.MM.dd");
        for (JsonElement element : ShopBackend.data("/catalog/vouchers.json").getAsJsonArray()) {
            JsonObject voucher = element.getAsJsonObject();
            if (!claimed.contains(voucher.get("vid").getAsString())) continue;
            JsonObject coupon = new JsonObject();
            coupon.addProperty("uvid", "9" + voucher.get("vid").getAsString());
            coupon.add("vid", voucher.get("vid"));
            coupon.add("mid", voucher.get("mid"));
            coupon.add("vname", voucher.get("vremark"));
            coupon.add("vtype", voucher.get("vtype"));
            coupon.addProperty("vstate", "0");
            coupon.add("vcost", voucher.get("vcost"));
            coupon.add("vmoney", voucher.get("vmoney"));
            coupon.addProperty("vstart", day.format(new Date(voucher.get("vstart").getAsLong() * 1000)));
            coupon.addProperty("vend", day.format(new Date(voucher.get("vend").getAsLong() * 1000)));
            coupons.add(coupon);
        }
        return coupons;
    }

    /** The number of the user's unread messages. */
    static int unread(ShopBackend backend) {
        int unread = 0;
        for (Map.Entry<String, JsonElement> type : ((JsonObject) stored(backend, "me.messages", "/me/messages.json")).entrySet()) {
            for (JsonElement row : type.getValue().getAsJsonArray()) {
                if ("0".equals(row.getAsJsonObject().get("readabled").getAsString())) unread++;
            }
        }
        return unread;
    }

    /** The footprints, newest day first, each day's newest first. */
    private static JsonArray footprints(ShopBackend backend) {
        synchronized (backend.store) {
            JsonArray days = (JsonArray) backend.store.get("me.footprints");
            if (days == null) backend.store.put("me.footprints", days = new JsonArray());
            return days;
        }
    }

    /** Puts the product (a detail answer) first among today's footprints, once a day. */
    private static void footprint(ShopBackend backend, JsonObject product) {
        JsonArray days = footprints(backend);
        synchronized (days) {
            Date now = new Date();
            String today = new SimpleDateFormat("yyyy-MM-dd").format(now);
            if (days.size() == 0 || !today.equals(days.get(0).getAsJsonObject().get("time").getAsString())) {
                JsonObject day = new JsonObject();
                day.addProperty("time", today);
                day.add("list", new JsonArray());
                first(days, day);
            }
            JsonArray list = days.get(0).getAsJsonObject().getAsJsonArray("list");
            for (int i = list.size() - 1; i >= 0; i--) {
                if (list.get(i).getAsJsonObject().get("pdid").getAsString().equals(product.get("pdid").getAsString())) list.remove(i);
            }
            JsonObject row = new JsonObject();
            row.addProperty("fid", String.valueOf(ShopBackend.next(backend, "me.footprintseq", 4000)));
            row.addProperty("pdid", product.get("pdid").getAsString());
            row.add("brid", product.get("brid"));
            row.add("brname", product.get("bdname"));
            for (String name : new String[]{"pdname", "pdstate", "buystate", "cutflag", "istimeby", "stock", "salecount"}) row.add(name, product.get(name));
            row.add("img1", product.get("img"));
            row.addProperty("pdbelongtype", "2");
            row.add("shprice", product.get("price"));
            row.addProperty("crdate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
            first(list, row);
        }
    }

    /** Puts the element first in the array. */
    private static void first(JsonArray array, JsonElement element) {
        array.add(element);
        for (int i = array.size() - 1; i > 0; i--) array.set(i, array.get(i - 1));
        array.set(0, element);
    }

    /** The goods bought before, of the brand and with the name part the call asks for. */
    private static List<JsonObject> rapid(Map<String, String> params) throws ShopBackend.Failure {
        String brid = params.get("brid");
        String pdname = params.get("pdname");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : ShopBackend.data("/me/rapid.json").getAsJsonArray()) {
            JsonObject product = Cart.product(element.getAsJsonObject().get("pdid").getAsInt());
            if ((brid == null || brid.isEmpty() || product.get("brid").getAsString().equals(brid))
                    && (pdname == null || product.get("pdname").getAsString().contains(pdname))) {
                found.add(element.getAsJsonObject());
            }
        }
        return found;
    }

    /** Another part's list in the store, empty until that part makes it. */
    @SuppressWarnings("unchecked")
    private static <T> List<T> list(ShopBackend backend, String key) {
        List<T> list = (List<T>) backend.store.get(key);
        if (list == null) return new ArrayList<>();
        synchronized (list) {
            return new ArrayList<>(list);
        }
    }

    /** A copy of the data file kept in the store under the key, made on first use. */
    private static JsonElement stored(ShopBackend backend, String key, String path) {
        synchronized (backend.store) {
            JsonElement value = (JsonElement) backend.store.get(key);
            if (value == null) backend.store.put(key, value = ShopBackend.data(path));
            return value;
        }
    }

    private static JsonObject byId(JsonArray items, String name, String id) throws ShopBackend.Failure {
        synchronized (items) {
            for (JsonElement item : items) {
                if (item.getAsJsonObject().get(name).getAsString().equals(id)) return item.getAsJsonObject();
            }
        }
        throw new ShopBackend.Failure("1", "记录不存在");
    }

    /** The page-th page (from 0) of size items. */
    private static JsonArray page(List<JsonObject> items, Map<String, String> params, String page, String size) throws ShopBackend.Failure {
        int length = Integer.parseInt(ShopBackend.param(params, size));
        int from = Integer.parseInt(ShopBackend.param(params, page)) * length;
        JsonArray answer = new JsonArray();
        for (int i = from; i < items.size() && i < from + length; i++) answer.add(items.get(i));
        return answer;
    }

    private static String text(JsonObject posted, String name) throws ShopBackend.Failure {
        JsonElement value = posted.get(name);
        if (value == null || value.isJsonNull() || value.getAsString().isEmpty()) throw new ShopBackend.Failure("1", "缺少参数" + name);
        return value.getAsString();
    }
}
