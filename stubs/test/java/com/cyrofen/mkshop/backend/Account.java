/*
 * Part of the back-end stand-in (see ShopBackend): the account calls that check or store
 * something. Users start as backend/users.json and are kept in the store ("users"), where
 * registering, resetting a password, submitting shop information and binding a new phone (see Me)
 * change them. An SMS code "sent" to a phone is kept as store "sms:<phone>:<type>" until a check
 * uses it. The file store hands out upload tokens (/uptoken.json) and takes the form upload at "/",
 * keeping each file by its key in store "files". Logging out ends
 * the session (store "user").
 */
package com.cyrofen.mkshop.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;

class Account {
    private static final Random RANDOM = new Random();

    static void register(final ShopBackend backend) {
        backend.on("/login.json", params -> {
            JsonObject entry = entry(backend, ShopBackend.param(params, "username"));
            if (!entry.get("password").getAsString().equalsIgnoreCase(ShopBackend.param(params, "password"))) {
                throw new ShopBackend.Failure("2", "密码错误");
            }
            return login(backend, entry);
        });
        backend.on("/logout.json", params -> {
            backend.store.remove("user");
            return new JsonPrimitive(1);
        });
        backend.on("/getAreasVersion.json", params -> {
            JsonObject areas = ShopBackend.data("/getAreasVersion.json").getAsJsonObject();
            if (Integer.parseInt(ShopBackend.param(params, "version")) >= areas.get("version").getAsInt()) {
                throw new ShopBackend.Failure("1", "地区已是最新");
            }
            return areas;
        });
        backend.on("/cpUser/sendmsg.json", params -> {
            String phone = ShopBackend.param(params, "phone");
            String type = ShopBackend.param(params, "type");
            if (!phone.matches("^1\\d{10}$")) throw new ShopBackend.Failure("1", "手机号格式不正确");
            boolean registered = find(backend, phone) != null;
            if (type.equals("reg") && registered) throw new ShopBackend.Failure("2", "该手机号已注册");
            if ((type.equals("login") || type.equals("reset")) && !registered) {
                throw new ShopBackend.Failure("3", "该手机号未注册");
            }
            backend.store.put("sms:" + phone + ":" + type, String.format("%06d", RANDOM.nextInt(1000000)));
            return new JsonPrimitive(1);
        });
        backend.on("/loginByCode.json", params -> {
            String phone = ShopBackend.param(params, "phone");
            checkCode(backend, phone, "login", ShopBackend.param(params, "phonecode"));
            return login(backend, entry(backend, phone));
        });
        backend.on("/cpUser/checkcode.json", params -> {
            String phone = ShopBackend.param(params, "phone");
            String type = ShopBackend.param(params, "type");
            checkCode(backend, phone, type, ShopBackend.param(params, "code"));
            if (type.equals("reset")) backend.store.put("reset:" + phone, true);
            return new JsonPrimitive(1);
        });
        backend.on("/cpUser/regcheck.json", params -> {
            String phone = ShopBackend.param(params, "phone");
            checkCode(backend, phone, ShopBackend.param(params, "type"), ShopBackend.param(params, "code"));
            JsonObject shop = new JsonObject();
            shop.addProperty("spmobile", phone);
            shop.addProperty("aginvitecode", params.get("aginvitecode"));
            return shop;
        });
        backend.on("/reg.json", params -> {
            JsonObject posted = new JsonParser().parse(ShopBackend.param(params, "glShop")).getAsJsonObject();
            String phone = text(posted, "spmobile");
            String password = text(posted, "password");
            if (find(backend, phone) != null) throw new ShopBackend.Failure("2", "该手机号已注册");
            synchronized (backend) {
                JsonArray users = users(backend);
                String id = String.valueOf(101 + users.size());
                JsonObject shop = new JsonObject();
                shop.addProperty("userid", Integer.parseInt(id));
                shop.addProperty("spid", String.valueOf(2900 + Integer.parseInt(id)));
                shop.addProperty("spstate", "7");
                shop.addProperty("authtype", "2");
                shop.addProperty("spmobile", phone);
                shop.add("aginvitecode", posted.get("aginvitecode"));
                shop.add("regdictcode", posted.get("regdictcode"));
                shop.addProperty("spregdate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                JsonObject user = new JsonObject();
                user.addProperty("userid", id);
                user.addProperty("thrState", "7");
                user.addProperty("username", phone);
                user.addProperty("name", phone);
                user.add("glShop", shop);
                JsonObject entry = new JsonObject();
                entry.addProperty("username", phone);
                entry.addProperty("password", password);
                entry.add("user", user);
                users.add(entry);
                return login(backend, entry);
            }
        });
        backend.on("/cpUser/resetpwd.json", params -> {
            String phone = ShopBackend.param(params, "phone");
            JsonObject entry = entry(backend, phone);
            if (backend.store.remove("reset:" + phone) == null) throw new ShopBackend.Failure("4", "请先验证手机号");
            entry.addProperty("password", ShopBackend.param(params, "password"));
            return new JsonPrimitive(1);
        });
        backend.on("/glShop/getshop.json", params -> shopOf(backend, ShopBackend.param(params, "spid")));
        backend.on("/glShop/save.json", params -> {
            JsonObject posted = new JsonParser().parse(ShopBackend.param(params, "glShop")).getAsJsonObject();
            for (String name : new String[]{"spcompany", "spcontact", "splicense", "splicenseurl", "agareacode"}) {
                text(posted, name);
            }
            JsonObject shop = posted.has("spid") ? shopOf(backend, text(posted, "spid")) : shopOfPhone(backend, text(posted, "spmobile"));
            submit(backend, shop, posted);
            return shop.get("spid");
        });
        backend.on("/updateGlShop.json", params -> {
            JsonObject posted = new JsonParser().parse(ShopBackend.param(params, "glShop")).getAsJsonObject();
            for (String name : new String[]{"spcompany", "spcontact", "agareacode", "authtype"}) {
                text(posted, name);
            }
            JsonObject shop = shopOf(backend, text(posted, "spid"));
            submit(backend, shop, posted);
            return userOf(backend, shop);
        });
        backend.on("/uptoken.json", params -> {
            JsonObject policy = new JsonObject();
            policy.addProperty("scope", "mkshop");
            // The deadline is only written into the policy, because upload checks just that the
            // token was handed out here. A token therefore never expires in this stub, whereas a
            // storage service's form upload rejects an expired token.
            policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
            String token = "mkshop-ak:" + Integer.toHexString(RANDOM.nextInt()) + ":"
                    + Base64.getUrlEncoder().encodeToString(policy.toString().getBytes(StandardCharsets.UTF_8));
            tokens(backend).add(token);
            return new JsonPrimitive(token);
        });
        backend.raw("/", exchange -> upload(backend, exchange));
    }

    /** The user entries, read from backend/users.json on first use. */
    private static synchronized JsonArray users(ShopBackend backend) {
        JsonArray users = (JsonArray) backend.store.get("users");
        if (users == null) {
            users = ShopBackend.data("/users.json").getAsJsonArray();
            backend.store.put("users", users);
        }
        return users;
    }

    private static JsonObject find(ShopBackend backend, String username) {
        synchronized (backend) {
            for (JsonElement user : users(backend)) {
                if (user.getAsJsonObject().get("username").getAsString().equals(username)) return user.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject entry(ShopBackend backend, String username) throws ShopBackend.Failure {
        JsonObject entry = find(backend, username);
        if (entry == null) throw new ShopBackend.Failure("3", "用户不存在");
        return entry;
    }

    /** Makes the phone the login name of the user with the id, whose shop's phone it becomes. */
    static void rename(ShopBackend backend, String userid, String phone) throws ShopBackend.Failure {
        synchronized (backend) {
            if (find(backend, phone) != null) throw new ShopBackend.Failure("2", "该手机号已注册");
            for (JsonElement entry : users(backend)) {
                JsonObject user = entry.getAsJsonObject().getAsJsonObject("user");
                if (user.get("userid").getAsString().equals(userid)) {
                    entry.getAsJsonObject().addProperty("username", phone);
                    user.addProperty("username", phone);
                    user.getAsJsonObject("glShop").addProperty("spmobile", phone);
                }
            }
        }
    }

    /** The session's user: kept as store "user" and answered. */
    private static JsonElement login(ShopBackend backend, JsonObject entry) {
        backend.store.put("user", entry.get("user"));
        return entry.get("user");
    }

    private static void checkCode(ShopBackend backend, String phone, String type, String code) throws ShopBackend.Failure {
        String key = "sms:" + phone + ":" + type;
        if (!code.equals(backend.store.get(key))) throw new ShopBackend.Failure("5", "验证码错误");
        backend.store.remove(key);
    }

    private static JsonObject userOf(ShopBackend backend, JsonObject shop) {
        synchronized (backend) {
            for (JsonElement entry : users(backend)) {
                JsonObject user = entry.getAsJsonObject().getAsJsonObject("user");
                if (user.getAsJsonObject("glShop") == shop) return user;
            }
        }
        throw new IllegalStateException("a shop without its user");
    }

    private static JsonObject shopOf(ShopBackend backend, String spid) throws ShopBackend.Failure {
        synchronized (backend) {
            for (JsonElement entry : users(backend)) {
                JsonObject shop = entry.getAsJsonObject().getAsJsonObject("user").getAsJsonObject("glShop");
                if (shop.has("spid") && shop.get("spid").getAsString().equals(spid)) return shop;
            }
        }
        throw new ShopBackend.Failure("6", "店铺不存在");
    }

    private static JsonObject shopOfPhone(ShopBackend backend, String phone) throws ShopBackend.Failure {
        return entry(backend, phone).getAsJsonObject("user").getAsJsonObject("glShop");
    }

    /**
     * Takes the submitted fields into the shop (not its id or state) and puts it up for review: a
     * shop sent back before ("5", "6") waits as changed ("3"), any other as new ("2").
     */
    private static void submit(ShopBackend backend, JsonObject shop, JsonObject posted) {
        synchronized (backend) {
            for (Map.Entry<String, JsonElement> field : posted.entrySet()) {
                if (!field.getKey().equals("spid") && !field.getKey().equals("spstate") && !field.getValue().isJsonNull()) {
                    shop.add(field.getKey(), field.getValue());
                }
            }
            String state = shop.get("spstate").getAsString();
            String review = state.equals("5") || state.equals("6") ? "3" : "2";
            shop.addProperty("spstate", review);
            shop.remove("auditremark");
            userOf(backend, shop).addProperty("thrState", review);
        }
    }

    private static String text(JsonObject posted, String name) throws ShopBackend.Failure {
        JsonElement value = posted.get(name);
        if (value == null || value.isJsonNull() || value.getAsString().isEmpty()) {
            throw new ShopBackend.Failure("1", "缺少参数" + name);
        }
        return value.getAsString();
    }

    @SuppressWarnings("unchecked")
    private static synchronized Set<String> tokens(ShopBackend backend) {
        Set<String> tokens = (Set<String>) backend.store.get("tokens");
        if (tokens == null) {
            tokens = new HashSet<>();
            backend.store.put("tokens", tokens);
        }
        return tokens;
    }

    /** The uploaded files by key. */
    @SuppressWarnings("unchecked")
    static synchronized Map<String, byte[]> files(ShopBackend backend) {
        Map<String, byte[]> files = (Map<String, byte[]>) backend.store.get("files");
        if (files == null) {
            files = new HashMap<>();
            backend.store.put("files", files);
        }
        return files;
    }

    /**
     * The file store's form upload: multipart fields token, key (optional) and file. It answers
     * {"key","hash"} as JSON with a request id, or {"error"} with 401 for a token it did not give.
     */
    private static void upload(ShopBackend backend, HttpExchange exchange) throws IOException {
        Map<String, byte[]> parts = new HashMap<>();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parts = multipart(read(exchange.getRequestBody()), type.substring(type.indexOf("boundary=") + 9));
        }
        JsonObject answer = new JsonObject();
        int status = 200;
        byte[] token = parts.get("token");
        byte[] file = parts.get("file");
        if (token == null || !tokens(backend).contains(new String(token, StandardCharsets.UTF_8))) {
            status = 401;
            answer.addProperty("error", "invalid token");
        } else if (file == null || file.length == 0) {
            status = 400;
            answer.addProperty("error", "file is empty");
        } else {
            String hash = sha1(file);
            String key = parts.containsKey("key") ? new String(parts.get("key"), StandardCharsets.UTF_8) : hash;
            files(backend).put(key, file);
            answer.addProperty("key", key);
            answer.addProperty("hash", hash);
        }
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.getResponseHeaders().set("X-Reqid", Long.toHexString(System.nanoTime()));
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** The parts of a multipart body by name, each as its bytes. */
    private static Map<String, byte[]> multipart(byte[] body, String boundary) {
        Map<String, byte[]> parts = new HashMap<>();
        byte[] delimiter = ("--" + boundary.replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headers = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headers);
            if (next < 0) break;
            int blank = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headers);
            String head = new String(body, headers, blank - headers, StandardCharsets.UTF_8);
            int name = head.indexOf("name=\"") + 6;
            byte[] content = new byte[next - 2 - (blank + 4)];
            System.arraycopy(body, blank + 4, content, 0, content.length);
            parts.put(head.substring(name, head.indexOf('"', name)), content);
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static String sha1(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder("Fh");
            for (byte b : MessageDigest.getInstance("SHA-1").digest(data)) hex.append(String.format("%02x", b & 0xff));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
