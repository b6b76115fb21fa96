/*
 * Part of the back-end stand-in (see ShopBackend): the home page's sections, one page per nav tab
 * (its tid) from backend/appConfig/index/<tid>.json.
 */
package com.cyrofen.mkshop.backend;

import com.google.gson.JsonElement;

class Home {

    static void register(final ShopBackend backend) {
        backend.on("/appConfig/index.json", params -> {
            // Asked without a tid (the preview), it answers the first tab's page.
            String tid = params.containsKey("tid") ? params.get("tid") : "700";
            JsonElement page = ShopBackend.data("/appConfig/index/" + tid + ".json");
            if (page == null) throw new ShopBackend.Failure("1", "页面不存在");
            return page;
        });
    }
}
