/*
 * Stand-in for the shop's back end, which can't be had here: an HTTP server on 127.0.0.1 that
 * answers the paths the app's service interfaces call, in the {"status","message","data"} shape the
 * models read. Fixed answers come from the JSON data files under backend/ beside it (the file
 * holds the "data" part); what a call stores is kept in memory and read back by the calls that
 * list it.
 */
package com.cyrofen.mkshop.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ShopBackend {

    /** One path's answer: the "data" to send, or a {@link Failure}. */
    public interface Handler {
        Object handle(Map<String, String> params) throws Failure;
    }

    /** A non-"0" answer with its message. */
    public static class Failure extends Exception {
        final String code;

        public Failure(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final HttpServer server;
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Map<String, HttpHandler> raw = new HashMap<>();
    /** Every call received, as its path and its parameters, in order. */
    public final List<Map.Entry<String, Map<String, String>>> received =
            Collections.synchronizedList(new ArrayList<Map.Entry<String, Map<String, String>>>());
    /** What calls store, per kind (users, cart, orders …). */
    public final Map<String, Object> store = Collections.synchronizedMap(new HashMap<String, Object>());

    public ShopBackend() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        Account.register(this);
        College.register(this);
        Orders.register(this);
        Home.register(this);
        Cart.register(this);
        Buy.register(this);
        Wallet.register(this);
        Find.register(this);
        Me.register(this);
        Zc.register(this);
        Try.register(this);
        Join.register(this);
    }

    public ShopBackend start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Answers the path with its own handler, outside the envelope (the file store's upload at "/"). */
    public void raw(String path, HttpHandler handler) {
        raw.put(path, handler);
    }

    /** The handler answering the path, or null (a later handler may take some calls and hand it the rest). */
    public Handler handler(String path) {
        return handlers.get(path);
    }

    public void on(String path, Handler handler) {
        handlers.put(path, handler);
    }

    /** The parameters of the last call to the path, or null. */
    public Map<String, String> last(String path) {
        synchronized (received) {
            for (int i = received.size() - 1; i >= 0; i--) {
                if (received.get(i).getKey().equals(path)) return received.get(i).getValue();
            }
        }
        return null;
    }

    /** The data file backend/&lt;path&gt; parsed, or null when there is none. */
    public static JsonElement data(String path) {
        InputStream in = ShopBackend.class.getResourceAsStream("/backend" + path);
        if (in == null) return null;
        return new JsonParser().parse(new String(read(in), StandardCharsets.UTF_8));
    }

    static String param(Map<String, String> params, String name) throws Failure {
        String value = params.get(name);
        if (value == null || value.isEmpty()) throw new Failure("1", "缺少参数" + name);
        return value;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
        if (raw.containsKey(path)) {
            raw.get(path).handle(exchange);
            return;
        }
        Map<String, String> params = new LinkedHashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = read(exchange.getRequestBody());
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(body, StandardCharsets.UTF_8), params);
        }
        received.add(new java.util.AbstractMap.SimpleEntry<>(path, params));
        JsonObject answer = new JsonObject();
        try {
            Handler handler = handlers.get(path);
            Object data = handler != null ? handler.handle(params) : data(path);
            if (handler == null && data == null) throw new Failure("404", "没有这个接口" + path);
            answer.addProperty("status", "0");
            answer.addProperty("message", "");
            answer.add("data", data instanceof JsonElement ? (JsonElement) data : new Gson().toJsonTree(data));
        } catch (Failure failure) {
            answer.addProperty("status", failure.code);
            answer.addProperty("message", failure.getMessage());
        }
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parse(String query, Map<String, String> into) throws IOException {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] read(InputStream in) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            in.close();
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /* Helpers the areas' handlers share. */

    static JsonArray page(JsonArray all, Map<String, String> params) throws ShopBackend.Failure {
        int page = Integer.parseInt(ShopBackend.param(params, "page"));
        int length = Integer.parseInt(ShopBackend.param(params, "length"));
        JsonArray answer = new JsonArray();
        for (int i = page * length; i < Math.min(all.size(), (page + 1) * length); i++) answer.add(all.get(i));
        return answer;
    }

    /** The store's list, made on first use from the data file (or empty). */
    @SuppressWarnings("unchecked")
    static List<JsonObject> list(ShopBackend backend, String key, String file) {
        synchronized (backend.store) {
            List<JsonObject> list = (List<JsonObject>) backend.store.get(key);
            if (list == null) {
                list = Collections.synchronizedList(new ArrayList<JsonObject>());
                if (file != null) {
                    for (JsonElement element : ShopBackend.data(file).getAsJsonArray()) list.add(element.getAsJsonObject());
                }
                backend.store.put(key, list);
            }
            return list;
        }
    }

    /** Removes the follows whose cid the comma-separated list names, all or none. */
    static void unfollow(List<JsonObject> follows, String cids) throws Failure {
        synchronized (follows) {
            List<JsonObject> gone = new ArrayList<>();
            for (String cid : cids.split(",")) {
                JsonObject found = null;
                for (JsonObject follow : follows) {
                    if (follow.get("cid").getAsString().equals(cid.trim())) found = follow;
                }
                if (found == null) throw new Failure("1", "没有这条关注");
                gone.add(found);
            }
            follows.removeAll(gone);
        }
    }

    /** The next number of the store's counter, after start. */
    static int next(ShopBackend backend, String key, int start) {
        synchronized (backend.store) {
            Integer last = (Integer) backend.store.get(key);
            int next = (last == null ? start : last) + 1;
            backend.store.put(key, next);
            return next;
        }
    }

    static String text(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : null;
    }

    static double money(double value) {
        return Math.round(value * 100) / 100.0;
    }
}
