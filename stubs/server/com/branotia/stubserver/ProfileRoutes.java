// Part of the stand-in for the app's backend (see StubServer).
package com.branotia.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The signed-in user's own profile (the Me tab's header), its edits, their posts and favourites
 * and deleting them, the blacklist (the blocks are ChatRoutes'), feedback, report reasons (seed
 * "reportReasons") and reports.
 */
public class ProfileRoutes {

    private final StubServer server;
    private final Store store;
    /** Feedback as sent: uid, content, contact and the fields the form adds. */
    public final List<JsonObject> feedback = new CopyOnWriteArrayList<>();
    /** Reports as sent: uid, categoryId, content. */
    public final List<JsonObject> reports = new CopyOnWriteArrayList<>();

    ProfileRoutes(StubServer server) {
        this.server = server;
        this.store = server.store;
        server.route("/api/sysUser/getUserInfo", request -> StubServer.ok(info(request.user())));
        server.route("/api/sysUser/updateUserInfo", this::update);
        server.route("/api/sysUser/setupUserImgs", request -> {
            // The avatar is a stored object's key (an upload's); the profile keeps its URL.
            Store.User me = request.user();
            if (!server.storage.objects.containsKey(request.param("avatar"))) {
                throw new Request.Refused("The picture was not uploaded");
            }
            me.profile.addProperty("avatar", server.storage.published(request.param("avatar")));
            return StubServer.ok(store.userJson(me));
        });
        server.route("/api/media/v2/originalList", request -> {
            Store.User me = request.user();
            return videos(request, me, v -> v.get("authorId").getAsString().equals(me.uid), "pageSize");
        });
        server.route("/api/media/v2/myCollections", request -> {
            Store.User me = request.user();
            Set<String> liked = server.feed.likes.getOrDefault(me.uid, Set.of());
            return videos(request, me, v -> liked.contains(v.get("id").getAsString()), "pageCount");
        });
        server.route("/api/media/delOriginal", request -> {
            Store.User me = request.user();
            List<String> ids = ids(request);
            store.videos.removeIf(v -> ids.contains(v.get("id").getAsString()) && v.get("authorId").getAsString().equals(me.uid));
            return StubServer.ok(null);
        });
        server.route("/api/media/delMyCollections", request -> {
            Set<String> liked = server.feed.likes.getOrDefault(request.user().uid, Set.of());
            liked.removeAll(ids(request));
            return StubServer.ok(null);
        });
        server.route("/api/sysUser/getBlacklist", request -> {
            List<String> blocked = new ArrayList<>(server.chat.blocks.getOrDefault(request.user().uid, Set.of()));
            int size = Math.max(request.intParam("pageSize", 12), 1);
            int from = Math.max(request.intParam("pageIndex", 1) - 1, 0) * size;
            JsonArray list = new JsonArray();
            for (String uid : blocked.subList(Math.min(from, blocked.size()), Math.min(from + size, blocked.size()))) {
                Store.User user = store.user(uid);
                JsonObject item = new JsonObject();
                item.addProperty("userId", uid);
                item.addProperty("avatar", user.profile.get("avatar").getAsString());
                item.addProperty("nickname", user.nickname());
                item.addProperty("des", user.profile.get("des").getAsString());
                item.addProperty("likes", server.feed.likes.getOrDefault(uid, Set.of()).size());
                list.add(item);
            }
            JsonObject answer = StubServer.ok(list);
            answer.addProperty("count", blocked.size());
            return answer;
        });
        server.route("/api/sysUser/feedback", request -> {
            Store.User me = request.user();
            if (request.param("content").isEmpty()) {
                throw new Request.Refused("Please describe the problem");
            }
            JsonObject sent = new JsonObject();
            sent.addProperty("uid", me.uid);
            request.params.forEach(sent::addProperty);
            feedback.add(sent);
            return StubServer.ok(null);
        });
        server.route("/api/media/getReportList", request -> {
            int type = request.intParam("type", 0);
            JsonArray reasons = new JsonArray();
            store.array("reportReasons").forEach(r -> {
                if (r.getAsJsonObject().get("type").getAsInt() == type) {
                    reasons.add(r);
                }
            });
            return StubServer.ok(reasons);
        });
        server.route("/api/report/publish", request -> {
            Store.User me = request.user();
            int id = request.intParam("categoryId", -1);
            boolean known = false;
            // A reason is a level-2 row; level 1 rows are the titles of their groups
            for (JsonElement r : store.array("reportReasons")) {
                known |= r.getAsJsonObject().get("id").getAsInt() == id && r.getAsJsonObject().get("level").getAsInt() == 2;
            }
            if (!known) {
                throw new Request.Refused("No such reason");
            }
            JsonObject report = new JsonObject();
            report.addProperty("uid", me.uid);
            report.addProperty("categoryId", id);
            report.addProperty("content", request.param("content"));
            reports.add(report);
            return StubServer.ok(null);
        });
    }

    /** The user as BeanUserInfo reads them: profile, counts of follows, fans, likes, posts and favourites. */
    private JsonObject info(Store.User me) {
        JsonObject info = store.userJson(me);
        List<JsonObject> own = server.feed.videos(null, v -> v.get("authorId").getAsString().equals(me.uid));
        info.addProperty("zan_number", String.valueOf(own.stream().mapToInt(v -> v.get("collectedNum").getAsInt()).sum()));
        info.addProperty("flowers", String.valueOf(server.feed.flowersReceived.getOrDefault(me.uid, 0L)));
        info.addProperty("posts", own.size());
        info.addProperty("likes", server.feed.likes.getOrDefault(me.uid, Set.of()).size());
        info.addProperty("level_icon", server.url() + "media/cover.png");
        info.addProperty("icon_color_range", "#FF7A45,#FF3D6E");
        for (String name : new String[]{"avatar_frame", "background_pic"}) {
            if (!info.has(name)) {
                info.addProperty(name, "");
            }
        }
        return info;
    }

    /**
     * Changes the fields sent; a blank nickname or an ID another user has is refused, with data as a
     * success has it (MineInfoEditActivity reads data before the code).
     */
    private JsonObject update(Request request) {
        Store.User me = request.user();
        if (request.params.containsKey("nickname") && request.param("nickname").isBlank()) {
            return StubServer.envelope(110, "Nickname can't be blank", new JsonObject());
        }
        if (request.params.containsKey("hashId")) {
            String hashId = request.param("hashId");
            if (hashId.isBlank() || store.allUsers().stream().anyMatch(u -> u != me && hashId.equals(u.profile.get("hashId").getAsString()))) {
                return StubServer.envelope(110, "This ID is already taken", new JsonObject());
            }
        }
        for (String name : new String[]{"nickname", "des", "hashId", "birthday"}) {
            if (request.params.containsKey(name)) {
                me.profile.addProperty(name, request.param(name));
            }
        }
        if (request.params.containsKey("gender")) {
            me.profile.addProperty("gender", request.intParam("gender", 0));
        }
        return StubServer.ok(new JsonObject());
    }

    private JsonObject videos(Request request, Store.User me, java.util.function.Predicate<JsonObject> filter, String sizeName) {
        List<JsonObject> list = server.feed.videos(me, filter);
        int size = Math.max(request.intParam(sizeName, 12), 1);
        int from = Math.max(request.intParam("pageIndex", 1) - 1, 0) * size;
        JsonArray page = new JsonArray();
        for (JsonObject video : list.subList(Math.min(from, list.size()), Math.min(from + size, list.size()))) {
            page.add(server.feed.json(video, me));
        }
        return StubServer.ok(page);
    }

    /** The ids of a deletion's JSON body {"videoList":[ids]}. */
    private static List<String> ids(Request request) {
        List<String> ids = new ArrayList<>();
        for (JsonElement id : request.json().getAsJsonObject().getAsJsonArray("videoList")) {
            ids.add(id.getAsString());
        }
        return ids;
    }
}
