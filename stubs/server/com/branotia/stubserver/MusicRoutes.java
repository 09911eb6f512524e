// Stand-in for the app's own backend, which can't be had here: music and effects (see the class comment).
package com.branotia.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The recorder's sounds and effects from the seed: music categories ("musicCategories": number,
 * name and the ids of its sounds in "sounds") and a category's page of sounds as ChooseMusicBean
 * reads them; effect types ("effectTypes") and a type's page of effects ("effects", each with its
 * bundle file, a placeholder the server serves under /media/).
 */
public class MusicRoutes {

    private final StubServer server;
    private final Store store;

    public MusicRoutes(StubServer server) {
        this.server = server;
        this.store = server.store;
        server.route("/api/sysUser/getMusicCategory", request -> {
            JsonArray categories = new JsonArray();
            for (JsonElement element : store.array("musicCategories")) {
                JsonObject category = new JsonObject();
                category.add("categoryName", element.getAsJsonObject().get("categoryName"));
                category.add("categoryNumber", element.getAsJsonObject().get("categoryNumber"));
                categories.add(category);
            }
            return StubServer.ok(categories);
        });
        server.route("/api/sysUser/getMusicList", this::music);
        server.route("/api_v2/media/effect/getEffectType", request -> StubServer.ok(store.array("effectTypes")));
        server.route("/api_v2/media/effect/getEffectPageByTypeId", this::effects);
    }

    /** The category's sounds, paged (pageIndex from 1, pageSize). */
    private JsonObject music(Request request) {
        JsonObject category = null;
        for (JsonElement element : store.array("musicCategories")) {
            if (element.getAsJsonObject().get("categoryNumber").getAsString().equals(request.param("categoryNumber"))) {
                category = element.getAsJsonObject();
            }
        }
        if (category == null) {
            throw new Request.Refused("No such music category");
        }
        List<JsonObject> sounds = new ArrayList<>();
        for (JsonElement id : category.getAsJsonArray("sounds")) {
            for (JsonElement element : store.array("sounds")) {
                JsonObject sound = element.getAsJsonObject();
                if (sound.get("id").getAsString().equals(id.getAsString())) {
                    JsonObject item = new JsonObject();
                    item.add("id", sound.get("id"));
                    item.add("title", sound.get("title"));
                    item.add("singer", sound.get("singer"));
                    item.addProperty("cover", server.url() + sound.get("cover").getAsString());
                    item.addProperty("audioAddress", server.url() + sound.get("audioAddress").getAsString());
                    item.add("duration", sound.get("duration"));
                    sounds.add(item);
                }
            }
        }
        JsonArray page = new JsonArray();
        FeedRoutes.page(sounds, request.intParam("pageIndex", 1), request.intParam("pageSize", 20)).forEach(page::add);
        return StubServer.ok(page);
    }

    /** The type's effects, paged (pageNo from 1, pageSize), as BaseResponsesList {records, total, ...}. */
    private JsonObject effects(Request request) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement element : store.array("effects")) {
            if (element.getAsJsonObject().get("typeId").getAsString().equals(request.param("effectTypeId"))) {
                JsonObject effect = element.getAsJsonObject().deepCopy();
                effect.addProperty("iconUrl", server.url() + effect.get("iconUrl").getAsString());
                effect.addProperty("bundleUrl", server.url() + effect.get("bundleUrl").getAsString());
                all.add(effect);
            }
        }
        return StubServer.ok(CommentRoutes.page(all, Math.max(1, request.intParam("pageNo", 1)), Math.max(1, request.intParam("pageSize", 20))));
    }
}
