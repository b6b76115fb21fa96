/*
 * Part of the back-end stand-in (see ShopBackend): finding goods. The goods are the products of
 * the product table (see Cart) that backend/find/goods.json names by pdid, each with its category
 * address (ppturl), category id (ptid) and attributes (pa), which the lists filter on and leave out
 * of their answers; topics and flash sales name them by pdid too. Categories are
 * backend/glPfproductType/ptypelist.json, brands backend/find/brands.json, topic goods
 * backend/find/topics.json and flash sales backend/find/timebuy.json (slots in hours from the
 * current hour). Brand collections are kept in memory. Pages count from 0.
 */
package com.cyrofen.mkshop.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class Find {
    private static final String TYPES = "/glPfproductType/ptypelist.json";
    private static final String COLLECTIONS = "brandCollections";

    static void register(final ShopBackend backend) {
        backend.on("/seProduct/productlistbypftype.json", params -> page(answer(under(params.get("ppturl"))), params));
        backend.on("/seProduct/productlistbypftypeid.json", params -> {
            String pptid = ShopBackend.param(params, "pptid");
            for (JsonObject type : types()) {
                if (type.get("pptid").getAsString().equals(pptid)) {
                    return page(answer(under(type.get("ppturl").getAsString())), params);
                }
            }
            throw new ShopBackend.Failure("1", "分类不存在");
        });
        backend.on("/seProduct/seachproducts.json", params -> search(params));
        backend.on("/appConfig/getProductByResourceid.json", params -> {
            JsonElement ids = ShopBackend.data("/find/topics.json").getAsJsonObject().get(ShopBackend.param(params, "id"));
            if (ids == null) throw new ShopBackend.Failure("1", "专题不存在");
            return page(answer(byId(ids.getAsJsonArray())), params);
        });
        backend.on("/appConfig/getProductByRecommend.json", params -> timeBuy(ShopBackend.param(params, "id")));
        backend.on("/firstPage/getbrandmore.json", params -> ShopBackend.data("/find/brands.json"));
        backend.on("/glBrandRepertory/brandRepertoryDetail.json", params -> {
            JsonObject brand = brand(ShopBackend.param(params, "brid"));
            JsonObject info = new JsonObject();
            List<JsonObject> goods = new ArrayList<>();
            for (JsonObject item : goods()) {
                if (item.get("brid").equals(brand.get("brid"))) goods.add(item);
            }
            brand.addProperty("pdcount", goods.size());
            for (JsonObject collection : collections(backend).values()) {
                if (collection.get("brid").equals(brand.get("brid"))) {
                    brand.addProperty("colflag", collection.get("cid").getAsString());
                    brand.addProperty("colcount", brand.get("colcount").getAsInt() + 1);
                }
            }
            info.add("glBrandRepertory", brand);
            info.add("newPdList", answer(goods));
            return info;
        });
        backend.on("/usBdCollection/a/add.json", params -> {
            JsonObject collection = new JsonParser().parse(ShopBackend.param(params, "usBdCollection")).getAsJsonObject();
            if (!collection.has("userid") || !collection.has("brid")) throw new ShopBackend.Failure("1", "缺少参数");
            brand(collection.get("brid").getAsString());
            Map<String, JsonObject> collections = collections(backend);
            synchronized (collections) {
                for (JsonObject other : collections.values()) {
                    if (other.get("brid").equals(collection.get("brid"))) throw new ShopBackend.Failure("2", "已收藏该品牌");
                }
                int cid = 900 + collections.size() + 1;
                collection.addProperty("cid", cid);
                collections.put(String.valueOf(cid), collection);
                return new JsonPrimitive(cid);
            }
        });
        backend.on("/usBdCollection/a/del.json", params -> {
            if (collections(backend).remove(ShopBackend.param(params, "cid")) == null) {
                throw new ShopBackend.Failure("1", "收藏不存在");
            }
            return collected(backend);
        });
        backend.on("/usBdCollection/a/bdlist.json", params -> collected(backend));
    }

    /** Answers the search with its filter lists when firistflag is 1. */
    private static JsonObject search(Map<String, String> params) throws ShopBackend.Failure {
        String keyword = value(params, "keyword");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : under(value(params, "ppturl"))) {
            if (keyword.isEmpty() || item.get("pdname").getAsString().contains(keyword)
                    || item.get("brname").getAsString().contains(keyword) || typeNames(item).contains(keyword)) {
                found.add(item);
            }
        }
        JsonObject model = new JsonObject();
        JsonArray ptlist = new JsonArray();
        JsonArray brlist = new JsonArray();
        JsonArray palist = new JsonArray();
        if ("1".equals(params.get("firistflag"))) {
            Set<String> brands = new LinkedHashSet<>();
            Set<Integer> types = new LinkedHashSet<>();
            Map<String, Set<String>> attributes = new LinkedHashMap<>();
            for (JsonObject item : found) {
                if (brands.add(item.get("brid").getAsString())) {
                    JsonObject br = new JsonObject();
                    br.add("brid", item.get("brid"));
                    br.add("brname", item.get("brname"));
                    brlist.add(br);
                }
                types.add(item.get("ptid").getAsInt());
                for (Map.Entry<String, JsonElement> pa : item.getAsJsonObject("pa").entrySet()) {
                    if (!attributes.containsKey(pa.getKey())) attributes.put(pa.getKey(), new LinkedHashSet<String>());
                    attributes.get(pa.getKey()).add(pa.getValue().getAsString());
                }
            }
            for (JsonObject type : types()) {
                if (types.contains(type.get("pptid").getAsInt())) {
                    JsonObject pt = new JsonObject();
                    pt.add("ptid", type.get("pptid"));
                    pt.add("ptname", type.get("pptname"));
                    ptlist.add(pt);
                }
            }
            for (Map.Entry<String, Set<String>> attribute : attributes.entrySet()) {
                JsonObject pa = new JsonObject();
                pa.addProperty("paname", attribute.getKey());
                JsonArray values = new JsonArray();
                for (String name : attribute.getValue()) values.add(name);
                pa.add("pavalues", values);
                palist.add(pa);
            }
        }
        String brid = value(params, "brid");
        String ptid = value(params, "ptid");
        List<String> pavs = value(params, "pavstr").isEmpty() ? new ArrayList<String>()
                : Arrays.asList(value(params, "pavstr").split(","));
        double min = value(params, "minamount").isEmpty() ? 0 : Double.parseDouble(value(params, "minamount"));
        double max = value(params, "maxamount").isEmpty() ? Double.MAX_VALUE : Double.parseDouble(value(params, "maxamount"));
        int moq = value(params, "moq").isEmpty() ? Integer.MAX_VALUE : Integer.parseInt(value(params, "moq"));
        List<JsonObject> kept = new ArrayList<>();
        for (JsonObject item : found) {
            double price = item.get("minshprice").getAsDouble();
            List<String> values = new ArrayList<>();
            for (Map.Entry<String, JsonElement> pa : item.getAsJsonObject("pa").entrySet()) values.add(pa.getValue().getAsString());
            if ((brid.isEmpty() || brid.equals(item.get("brid").getAsString()))
                    && (ptid.isEmpty() || ptid.equals(item.get("ptid").getAsString()))
                    && values.containsAll(pavs) && price >= min && price <= max && item.get("moq").getAsInt() <= moq) {
                kept.add(item);
            }
        }
        String oflag = value(params, "oflag");
        if (oflag.equals("1")) kept.sort(Comparator.comparingInt((JsonObject item) -> item.get("salecount").getAsInt()).reversed());
        if (oflag.equals("2")) kept.sort(Comparator.comparingInt((JsonObject item) -> item.get("profit").getAsInt()).reversed());
        if (oflag.equals("3")) kept.sort(Comparator.comparingDouble((JsonObject item) -> item.get("minshprice").getAsDouble()));
        if (oflag.equals("4")) kept.sort(Comparator.comparingDouble((JsonObject item) -> item.get("minshprice").getAsDouble()).reversed());
        model.add("ptlist", ptlist);
        model.add("palist", palist);
        model.add("brlist", brlist);
        model.add("productlist", page(answer(kept), params));
        return model;
    }

    /** The flash sale's slots: the one begun last is active, lefttime counts the milliseconds to a slot's start. */
    private static JsonArray timeBuy(String id) throws ShopBackend.Failure {
        JsonElement sale = ShopBackend.data("/find/timebuy.json").getAsJsonObject().get(id);
        if (sale == null) throw new ShopBackend.Failure("1", "活动不存在");
        long now = System.currentTimeMillis();
        long hour = now - now % 3600000L;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        JsonArray slots = new JsonArray();
        for (JsonElement entry : sale.getAsJsonArray()) {
            int hours = entry.getAsJsonObject().get("hours").getAsInt();
            long start = hour + hours * 3600000L;
            JsonObject slot = new JsonObject();
            slot.addProperty("time", format.format(new Date(start)));
            slot.addProperty("description", hours < 0 ? "已开抢" : hours == 0 ? "抢购中" : "即将开始");
            slot.addProperty("active", hours == 0 ? 1 : 0);
            slot.addProperty("lefttime", start - now);
            slot.add("arr", answer(byId(entry.getAsJsonObject().getAsJsonArray("pdids"))));
            slots.add(slot);
        }
        return slots;
    }

    private static List<JsonObject> goods() throws ShopBackend.Failure {
        List<JsonObject> goods = new ArrayList<>();
        for (JsonElement element : ShopBackend.data("/find/goods.json").getAsJsonArray()) {
            JsonObject item = item(Cart.product(element.getAsJsonObject().get("pdid").getAsInt()));
            for (Map.Entry<String, JsonElement> key : element.getAsJsonObject().entrySet()) item.add(key.getKey(), key.getValue());
            goods.add(item);
        }
        return goods;
    }

    /** The product as the lists show it: retail prices, least order and margin from its skus. */
    private static JsonObject item(JsonObject product) {
        double minbdprice = Double.MAX_VALUE;
        double maxbdprice = 0;
        int moq = Integer.MAX_VALUE;
        for (JsonObject sku : Cart.skus(product)) {
            if (!sku.has("bdprice")) continue; // a spec that holds skus, with no price of its own
            minbdprice = Math.min(minbdprice, sku.get("bdprice").getAsDouble());
            maxbdprice = Math.max(maxbdprice, sku.get("bdprice").getAsDouble());
            moq = Math.min(moq, sku.get("moq").getAsInt());
        }
        double price = product.get("price").getAsDouble();
        long profit = Math.round((minbdprice - price) / minbdprice * 100);
        JsonObject item = new JsonObject();
        item.add("pdid", product.get("pdid"));
        item.add("pdname", product.get("pdname"));
        item.add("brid", product.get("brid"));
        item.add("brname", product.get("bdname"));
        item.add("img1", product.get("img"));
        item.addProperty("minbdprice", minbdprice);
        item.addProperty("maxbdprice", maxbdprice);
        item.addProperty("minshprice", price);
        item.addProperty("shprice", price);
        item.addProperty("price", price);
        item.addProperty("maxpecent", profit + "%");
        item.addProperty("profit", profit);
        item.add("salecount", product.get("salecount"));
        item.add("stock", product.get("stock"));
        item.addProperty("moq", moq);
        item.add("pdunit", product.get("unit"));
        item.addProperty("munit", moq + product.get("unit").getAsString());
        item.add("cutflag", product.get("cutflag"));
        item.add("buystate", product.get("buystate"));
        item.addProperty("ptisproduct", "1");
        return item;
    }

    /** The goods whose category address begins with ppturl; all goods for none. */
    private static List<JsonObject> under(String ppturl) throws ShopBackend.Failure {
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject item : goods()) {
            if (ppturl == null || ppturl.isEmpty() || item.get("ppturl").getAsString().startsWith(ppturl)) goods.add(item);
        }
        return goods;
    }

    private static List<JsonObject> byId(JsonArray ids) throws ShopBackend.Failure {
        List<JsonObject> goods = new ArrayList<>();
        for (JsonElement id : ids) {
            for (JsonObject item : goods()) {
                if (item.get("pdid").equals(id)) goods.add(item);
            }
        }
        return goods;
    }

    /** Every category, top level and below. */
    private static List<JsonObject> types() {
        List<JsonObject> types = new ArrayList<>();
        for (JsonElement big : ShopBackend.data(TYPES).getAsJsonArray()) {
            types.add(big.getAsJsonObject());
            for (JsonElement small : big.getAsJsonObject().getAsJsonArray("sonList")) types.add(small.getAsJsonObject());
        }
        return types;
    }

    /** The names of the categories the goods sit in. */
    private static String typeNames(JsonObject item) {
        StringBuilder names = new StringBuilder();
        for (JsonObject type : types()) {
            if (item.get("ppturl").getAsString().startsWith(type.get("ppturl").getAsString())) {
                names.append(type.get("pptname").getAsString()).append(' ');
            }
        }
        return names.toString();
    }

    private static JsonObject brand(String brid) throws ShopBackend.Failure {
        for (JsonElement brand : ShopBackend.data("/find/brands.json").getAsJsonArray()) {
            if (brand.getAsJsonObject().get("brid").getAsString().equals(brid)) return brand.getAsJsonObject();
        }
        throw new ShopBackend.Failure("1", "品牌不存在");
    }

    @SuppressWarnings("unchecked")
    private static Map<String, JsonObject> collections(ShopBackend backend) {
        synchronized (backend.store) {
            if (!backend.store.containsKey(COLLECTIONS)) {
                backend.store.put(COLLECTIONS, java.util.Collections.synchronizedMap(new LinkedHashMap<String, JsonObject>()));
            }
            return (Map<String, JsonObject>) backend.store.get(COLLECTIONS);
        }
    }

    /** The collected brands, each with its collection id and its collectors, the user among them. */
    private static JsonArray collected(ShopBackend backend) throws ShopBackend.Failure {
        JsonArray brands = new JsonArray();
        for (JsonObject collection : new ArrayList<>(collections(backend).values())) {
            JsonObject brand = brand(collection.get("brid").getAsString());
            brand.add("cid", collection.get("cid"));
            brand.addProperty("count", brand.get("colcount").getAsInt() + 1);
            brands.add(brand);
        }
        return brands;
    }

    /** The goods as the lists answer them: without the keys the stand-in filters on. */
    private static JsonArray answer(List<JsonObject> goods) {
        JsonArray answer = new JsonArray();
        for (JsonObject item : goods) {
            JsonObject copy = item.deepCopy();
            copy.remove("ppturl");
            copy.remove("ptid");
            copy.remove("pa");
            answer.add(copy);
        }
        return answer;
    }

    private static JsonArray page(JsonArray items, Map<String, String> params) throws ShopBackend.Failure {
        int page = Integer.parseInt(ShopBackend.param(params, "page"));
        int length = Integer.parseInt(ShopBackend.param(params, "length"));
        if (length == 0) return items;
        JsonArray kept = new JsonArray();
        for (int i = page * length; i < items.size() && i < (page + 1) * length; i++) kept.add(items.get(i));
        return kept;
    }

    private static String value(Map<String, String> params, String name) {
        return params.get(name) == null ? "" : params.get(name);
    }
}
