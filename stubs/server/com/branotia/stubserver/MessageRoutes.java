// Part of the stand-in for the app's backend (see StubServer).
package com.branotia.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

/**
 * The inbox: unread counts and the lists of new fans, @mentions, likes, gifts and notifications
 * (comments, replies, system notices), all read from Store.notices; the notification settings
 * (do-not-disturb) and the push tokens the app records.
 */
public class MessageRoutes {

    /** Notification types of a userNotification row: 1 a comment or reply on the owner's video, 0 a system notice. */
    private static final Map<String, Integer> NOTIFICATION_TYPES = Map.of("comment", 1, "reply", 1, "system", 0);

    private final Store store;
    /** Push tokens, uid to the last token the app recorded. */
    public final Map<String, String> pushTokens = new ConcurrentHashMap<>();
    /** Notification settings per uid: notDisturb, notDisturbStartTime, notDisturbEndTime and each switch's key. */
    public final Map<String, JsonObject> settings = new ConcurrentHashMap<>();

    MessageRoutes(StubServer server) {
        store = server.store;
        server.route("/api/sysUser/messageRemind", request -> {
            String uid = request.user().uid;
            JsonObject counts = new JsonObject();
            counts.addProperty("fansCount", unread(uid, "fans"));
            // giftMessageList's entries (the app's Likes row) and getPresentMessage's (its Gift row)
            counts.addProperty("giftCount", unread(uid, "like"));
            counts.addProperty("atCount", unread(uid, "at"));
            counts.addProperty("commentCount", unread(uid, "comment") + unread(uid, "reply"));
            counts.addProperty("presentCount", unread(uid, "gift"));
            return StubServer.ok(counts);
        });
        server.route("/api/sysUser/fansMessageList", request -> list(request, "pageSize", "fans"));
        server.route("/api/sysUser/atMessageList", request -> list(request, "pageSize", "at"));
        server.route("/api/sysUser/giftMessageList", request -> list(request, "pageSize", "like"));
        server.route("/api/sysUser/getPresentMessage", request -> list(request, "pageCount", "gift"));
        server.route("/api/sysUser/getCommentMessage", request -> list(request, "pageSize", "comment", "reply"));
        server.route("/api/notification/userNotification", request -> {
            String types = request.param("types");
            List<Integer> wanted = new ArrayList<>();
            Arrays.stream(types.split(",")).filter(t -> !t.isBlank()).forEach(t -> wanted.add(Integer.parseInt(t.trim())));
            // Without types, the system notices (each read by its id); the comments' list (1) reads its entries
            Predicate<JsonObject> kind = n -> NOTIFICATION_TYPES.containsKey(kind(n))
                    && (wanted.isEmpty() ? NOTIFICATION_TYPES.get(kind(n)) != 1 : wanted.contains(NOTIFICATION_TYPES.get(kind(n))));
            return page(request, "pageCount", kind, wanted.contains(1));
        });
        server.route("/api/notification/read", request -> {
            String uid = request.user().uid;
            JsonObject notice = store.notices.stream()
                    .filter(n -> n.get("owner").getAsString().equals(uid) && n.get("id").getAsString().equals(request.param("id")))
                    .findFirst().orElseThrow(() -> new Request.Refused("No such message"));
            notice.addProperty("isRead", 1);
            return StubServer.ok(null);
        });
        server.route("/api/push/recordUserToken", request -> {
            Store.User user = request.user();
            if (request.param("token").isEmpty() || !request.param("userId").equals(user.uid)) {
                throw new Request.Refused("Bad push token");
            }
            pushTokens.put(user.uid, request.param("token"));
            return StubServer.ok(null);
        });
        server.route("/api_v2/notification/notificationConfig/getUserNotificationConfig", request -> {
            JsonObject mine = settings(request.user().uid);
            JsonObject data = new JsonObject();
            data.add("notDisturb", mine.get("notDisturb"));
            data.add("notDisturbStartTime", mine.get("notDisturbStartTime"));
            data.add("notDisturbEndTime", mine.get("notDisturbEndTime"));
            JsonArray configs = new JsonArray();
            for (JsonElement group : store.array("notificationConfigs")) {
                JsonObject copy = group.getAsJsonObject().deepCopy();
                copy.getAsJsonArray("configs").forEach(c -> {
                    JsonObject config = c.getAsJsonObject();
                    if (mine.has(config.get("key").getAsString())) {
                        config.add("value", mine.get(config.get("key").getAsString()));
                    }
                });
                configs.add(copy);
            }
            data.add("notificationConfigs", configs);
            return StubServer.ok(data);
        });
        server.route("/api_v2/notification/notificationConfig/setNotDisturbConfig", request -> {
            JsonObject mine = settings(request.user().uid);
            JsonObject body = request.json().getAsJsonObject();
            if (!body.has("notDisturb")) {
                throw new Request.Refused("notDisturb is missing");
            }
            for (String name : new String[]{"notDisturb", "notDisturbStartTime", "notDisturbEndTime"}) {
                if (body.has(name)) {
                    long value = Long.parseLong(body.get(name).getAsString());
                    // A toggle's own request carries -1 as the time it did not pick
                    if (value >= 0) {
                        mine.addProperty(name, value);
                    }
                }
            }
            return StubServer.ok(null);
        });
        server.route("/api_v2/notification/notificationConfig/setNotificationConfig", request -> {
            JsonObject body = request.json().getAsJsonObject();
            settings(request.user().uid).addProperty(body.get("key").getAsString(), body.get("value").getAsString());
            return StubServer.ok(null);
        });
    }

    private JsonObject settings(String uid) {
        return settings.computeIfAbsent(uid, k -> {
            JsonObject fresh = new JsonObject();
            fresh.addProperty("notDisturb", 0);
            fresh.addProperty("notDisturbStartTime", 0L);
            fresh.addProperty("notDisturbEndTime", 0L);
            return fresh;
        });
    }

    private static String kind(JsonObject notice) {
        return notice.get("kind").getAsString();
    }

    private long unread(String uid, String kind) {
        return store.notices.stream().filter(n -> n.get("owner").getAsString().equals(uid) && kind(n).equals(kind)
                && n.get("isRead").getAsInt() == 0).count();
    }

    /** A page of the user's entries of the kinds; opening a list reads its entries. */
    private JsonObject list(Request request, String sizeName, String... kinds) {
        List<String> wanted = Arrays.asList(kinds);
        return page(request, sizeName, n -> wanted.contains(kind(n)), true);
    }

    /** The user's entries that the filter takes, newest first, paged by pageIndex and the size parameter. */
    private JsonObject page(Request request, String sizeName, Predicate<JsonObject> filter, boolean readOnOpen) {
        String uid = request.user().uid;
        int size = request.intParam(sizeName, 15);
        int index = request.intParam("pageIndex", 1);
        if (size <= 0 || index <= 0) {
            throw new Request.Refused("Bad page");
        }
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject notice : store.notices) {
            if (notice.get("owner").getAsString().equals(uid) && filter.test(notice)) {
                mine.add(0, notice);
            }
        }
        JsonArray rows = new JsonArray();
        mine.stream().skip((long) (index - 1) * size).limit(size).forEach(notice -> {
            rows.add(row(uid, notice));
            if (readOnOpen) {
                notice.addProperty("isRead", 1);
            }
        });
        JsonObject answer = StubServer.ok(rows);
        answer.addProperty("count", mine.size());
        return answer;
    }

    /** The entry as the app's bean of its list reads it (BeanFansList, BeanAtUserList, BeanLikeList, BeanGiftList, BeanMessagePush). */
    private JsonObject row(String uid, JsonObject notice) {
        JsonObject row = new JsonObject();
        Store.User actor = store.user(notice.get("actor").getAsString());
        String message = notice.has("message") ? notice.get("message").getAsString() : "";
        row.addProperty("_id", notice.get("id").getAsString());
        row.add("isRead", notice.get("isRead"));
        row.add("createdAt", notice.get("createdAt"));
        row.addProperty("actionUserId", actor == null ? "" : actor.uid);
        row.addProperty("userId", uid);
        row.addProperty("nickname", actor != null ? actor.nickname() : notice.has("title") ? notice.get("title").getAsString() : "");
        row.addProperty("avatar", actor == null ? "" : actor.profile.get("avatar").getAsString());
        row.addProperty("avatar_frame", "");
        row.addProperty("message", message);
        row.addProperty("content", message);
        for (String name : new String[]{"mediaId", "mediaUrl", "contentNum", "contentPic", "contentTotal"}) {
            row.addProperty(name, notice.has(name) ? notice.get(name).getAsString() : "");
        }
        switch (kind(notice)) {
            case "fans":
                row.addProperty("des", "started following you");
                row.addProperty("followStatus", store.follows(uid, actor.uid) ? 2 : 0);
                break;
            case "at":
                row.addProperty("des", "mentioned you");
                break;
            case "like":
                row.addProperty("des", message);
                break;
            case "gift":
                break;
            default:
                row.addProperty("type", NOTIFICATION_TYPES.get(kind(notice)));
                row.addProperty("remove", 0);
                row.addProperty("linkType", notice.has("linkType") ? notice.get("linkType").getAsInt() : 0);
                row.addProperty("title", notice.has("title") ? notice.get("title").getAsString() : "");
                row.addProperty("notificationType", 0);
                if (notice.has("commentId")) {
                    JsonObject comment = new JsonObject();
                    comment.addProperty("des", message);
                    comment.addProperty("mediaId", row.get("mediaId").getAsString());
                    comment.addProperty("commentId", notice.get("commentId").getAsString());
                    comment.addProperty("mediaUrl", row.get("mediaUrl").getAsString());
                    row.add("commentMsg", comment);
                }
        }
        return row;
    }
}
