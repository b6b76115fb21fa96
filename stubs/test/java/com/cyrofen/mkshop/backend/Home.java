/*
 * Part of the back-end stand-in (see ShopBackend): the home page's sections, one page per nav tab
 * (its tid) from backend/appConfig/index/<tid>.json; and the image host's /downurl.json?key=,
 * which answers every key with a small plain image (75 × 133, black).
 */
package com.cyrofen.mkshop.backend;

import com.google.gson.JsonElement;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;

import javax.imageio.ImageIO;

class Home {

    static void register(final ShopBackend backend) {
        backend.on("/appConfig/index.json", params -> {
            // Asked without a tid (the preview), it answers the first tab's page.
            String tid = params.containsKey("tid") ? params.get("tid") : "700";
            JsonElement page = ShopBackend.data("/appConfig/index/" + tid + ".json");
            if (page == null) throw new ShopBackend.Failure("1", "页面不存在");
            return page;
        });
        backend.raw("/downurl.json", exchange -> {
            ByteArrayOutputStream image = new ByteArrayOutputStream();
            ImageIO.write(new BufferedImage(75, 133, BufferedImage.TYPE_INT_RGB), "png", image);
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, image.size());
            try (OutputStream os = exchange.getResponseBody()) {
                image.writeTo(os);
            }
        });
    }
}
