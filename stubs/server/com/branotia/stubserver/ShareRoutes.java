// Part of the stand-in for the app's backend (see StubServer).
package com.branotia.stubserver;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Shares: addShare counts a completed share of a video (its shareNum, which the feeds show) and
 * keeps who shared it.
 */
public class ShareRoutes {

    /** Each share counted: videoId, userId (empty for a guest), did. */
    public final List<JsonObject> shares = new CopyOnWriteArrayList<>();

    ShareRoutes(StubServer server) {
        Store store = server.store;
        server.route("/api/media/addShare", request -> {
            String id = request.param("videoId");
            JsonObject video = store.videos.stream().filter(v -> v.get("id").getAsString().equals(id)).findFirst()
                    .orElseThrow(() -> new Request.Refused("No such video: " + id));
            Store.User user = request.userOrNull();
            synchronized (video) {
                video.addProperty("shareNum", (video.has("shareNum") ? video.get("shareNum").getAsLong() : 0) + 1);
            }
            JsonObject share = new JsonObject();
            share.addProperty("videoId", id);
            share.addProperty("userId", user == null ? "" : user.uid);
            share.addProperty("did", request.param("did"));
            shares.add(share);
            return StubServer.ok(null);
        });
    }
}
