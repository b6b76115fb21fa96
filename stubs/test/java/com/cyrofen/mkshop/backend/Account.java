/*
 * Part of the back-end stand-in (see ShopBackend): the account calls that check or store
 * something. Users come from backend/users.json, a session per login is kept in memory.
 */
package com.cyrofen.mkshop.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

class Account {

    static void register(final ShopBackend backend) {
        backend.on("/login.json", params -> {
            String username = ShopBackend.param(params, "username");
            String password = ShopBackend.param(params, "password");
            for (JsonElement user : ShopBackend.data("/users.json").getAsJsonArray()) {
                JsonObject entry = user.getAsJsonObject();
                if (entry.get("username").getAsString().equals(username)) {
                    if (!entry.get("password").getAsString().equalsIgnoreCase(password)) {
                        throw new ShopBackend.Failure("2", "密码错误");
                    }
                    backend.store.put("user", entry.get("user"));
                    return entry.get("user");
                }
            }
            throw new ShopBackend.Failure("3", "用户不存在");
        });
        backend.on("/getAreasVersion.json", params -> {
            JsonObject areas = ShopBackend.data("/getAreasVersion.json").getAsJsonObject();
            if (Integer.parseInt(ShopBackend.param(params, "version")) >= areas.get("version").getAsInt()) {
                throw new ShopBackend.Failure("1", "地区已是最新");
            }
            return areas;
        });
    }
}
