/*
 * Part of the back-end stand-in (see ShopBackend): the college calls that page or filter a list.
 * The article, courseware and video lists come from the data files of their list paths; a page is
 * pagesize items starting at pagecurrent * pagesize (the app counts pages from 0). A video list asked
 * with an articleid starts with that video. A search finds by title or module name; an article's
 * share answers from the article list.
 */
package com.cyrofen.mkshop.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

class College {
    private static final String ARTICLES = "/app/shop/getArticlesBymoduleid.json";
    private static final String COURSES = "/app/courseware/getArticlesBymoduleid.json";
    private static final String VIDEOS = "/app/video/getArticlesBymoduleid.json";

    static void register(final ShopBackend backend) {
        backend.on(ARTICLES, params -> {
            JsonObject data = ShopBackend.data(ARTICLES).getAsJsonObject();
            data.add("articleList", page(inModule(articles(), params), params));
            return data;
        });
        backend.on(COURSES, params -> page(inModule(ShopBackend.data(COURSES).getAsJsonArray(), params), params));
        backend.on(VIDEOS, params -> page(first(inModule(ShopBackend.data(VIDEOS).getAsJsonArray(), params), params.get("articleid")), params));
        backend.on("/app/affairs/getArticlesSubmid.json", params -> page(inModule(articles(), params), params));
        backend.on("/app/shop/getArticlesBySubmid.json", params -> page(inModule(articles(), params), params));
        backend.on("/app/module/getArticlesBySearch.json", params -> {
            String text = ShopBackend.param(params, "searchtext");
            JsonArray found = new JsonArray();
            for (JsonElement item : articles()) {
                if (matches(item, text)) found.add(result(item, item.getAsJsonObject().get("router").getAsString()));
            }
            for (JsonElement item : ShopBackend.data(COURSES).getAsJsonArray()) {
                if (matches(item, text)) found.add(result(item, item.getAsJsonObject().get("router").getAsString()));
            }
            for (JsonElement item : ShopBackend.data(VIDEOS).getAsJsonArray()) {
                JsonObject video = item.getAsJsonObject();
                if (matches(item, text)) {
                    found.add(result(item, "cyrofen://xyflsp?moduleid=" + video.get("moduleid").getAsString()
                            + "&title=" + encode(video.get("mname").getAsString()) + "&doctype=4&articleid="
                            + video.get("articleid").getAsString()));
                }
            }
            return page(found, params);
        });
        backend.on("/opMovementShareAuser/getShareArticle.json", params -> {
            String artid = ShopBackend.param(params, "artid");
            for (JsonElement item : articles()) {
                JsonObject article = item.getAsJsonObject();
                if (article.get("articleid").getAsString().equals(artid)) {
                    JsonObject info = new JsonObject();
                    info.addProperty("pdname", article.get("atitle").getAsString());
                    info.addProperty("pddes", article.get("artdesc").getAsString());
                    info.addProperty("img1", article.get("artimg").getAsString());
                    info.addProperty("url", article.get("router").getAsString());
                    return info;
                }
            }
            throw new ShopBackend.Failure("1", "文章不存在");
        });
        backend.on("/app/video/getVideoLink.json", params -> {
            String articleid = ShopBackend.param(params, "articleid");
            for (JsonElement item : ShopBackend.data(VIDEOS).getAsJsonArray()) {
                if (item.getAsJsonObject().get("articleid").getAsString().equals(articleid)) {
                    return new JsonPrimitive(item.getAsJsonObject().get("docurl").getAsString());
                }
            }
            throw new ShopBackend.Failure("1", "视频不存在");
        });
    }

    private static JsonArray articles() {
        return ShopBackend.data(ARTICLES).getAsJsonObject().getAsJsonArray("articleList");
    }

    /** The items of the module or of its sub-modules; an empty moduleid keeps them all. */
    private static JsonArray inModule(JsonArray items, Map<String, String> params) {
        String moduleid = params.get("moduleid");
        if (moduleid == null || moduleid.isEmpty()) return items;
        JsonArray kept = new JsonArray();
        for (JsonElement item : items) {
            JsonObject entry = item.getAsJsonObject();
            if (moduleid.equals(entry.get("moduleid").getAsString()) || moduleid.equals(entry.get("pmoduleid").getAsString())) {
                kept.add(entry);
            }
        }
        return kept;
    }

    /** The items with the one of this articleid (a search hit the user opened) put first. */
    private static JsonArray first(JsonArray items, String articleid) {
        JsonArray sorted = new JsonArray();
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get("articleid").getAsString().equals(articleid)) sorted.add(item);
        }
        for (JsonElement item : items) {
            if (!item.getAsJsonObject().get("articleid").getAsString().equals(articleid)) sorted.add(item);
        }
        return sorted;
    }

    private static JsonArray page(JsonArray items, Map<String, String> params) throws ShopBackend.Failure {
        int size = Integer.parseInt(ShopBackend.param(params, "pagesize"));
        int current = Integer.parseInt(ShopBackend.param(params, "pagecurrent"));
        JsonArray page = new JsonArray();
        for (int i = current * size; i < items.size() && i < (current + 1) * size; i++) {
            page.add(items.get(i));
        }
        return page;
    }

    /** A search finds the items whose title or module name holds the text. */
    private static boolean matches(JsonElement item, String text) {
        JsonObject entry = item.getAsJsonObject();
        return entry.get("atitle").getAsString().contains(text) || entry.get("mname").getAsString().contains(text);
    }

    /** A search hit in the shape CollegeSearchResultModel reads. */
    private static JsonObject result(JsonElement item, String router) {
        JsonObject entry = item.getAsJsonObject();
        JsonObject result = new JsonObject();
        result.add("doctype", entry.get("doctype"));
        result.add("atitle", entry.get("atitle"));
        result.add("mname", entry.get("mname"));
        result.add("artvcount", entry.get("artvcount"));
        result.addProperty("router", router);
        return result;
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
