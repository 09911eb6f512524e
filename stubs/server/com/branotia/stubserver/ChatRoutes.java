// Part of the stand-in for the app's backend (see StubServer).
package com.branotia.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 1:1 chat's server side: each conversation's mute and pin (getManageSetList,
 * privateChatManageSet), who may message a user (privacySet), blocks, and the record of each sent
 * message (sendMessage), which it hands to the IM service (the replacement in stubs/hyphenate-chat) for the target.
 */
public class ChatRoutes {

    /** Who may message a user, by privacySet's type: 0 everyone, 1 friends (both follow), 2 no one. */
    public static final int EVERYONE = 0, FRIENDS = 1, NO_ONE = 2;

    private final Store store;
    /** Per user: target uid to {target, disturb, top}. */
    public final Map<String, Map<String, JsonObject>> chatSets = new ConcurrentHashMap<>();
    public final Map<String, Integer> privacy = new ConcurrentHashMap<>();
    /** Per user: the uids they blocked. */
    public final Map<String, Set<String>> blocks = new ConcurrentHashMap<>();
    /** Each message sent: from, target, target_type and ext. */
    public final List<JsonObject> sent = new CopyOnWriteArrayList<>();

    ChatRoutes(StubServer server) {
        store = server.store;
        server.route("/api/chat/getManageSetList", request -> {
            JsonArray list = new JsonArray();
            chatSets.getOrDefault(request.user().uid, Map.of()).values().forEach(list::add);
            JsonObject data = new JsonObject();
            data.add("chatSetList", list);
            return StubServer.ok(data);
        });
        server.route("/api/chat/privateChatManageSet", request -> {
            Store.User user = request.user();
            String target = target(request.param("target"));
            JsonObject set = new JsonObject();
            set.addProperty("target", Integer.parseInt(target));
            set.addProperty("disturb", flag(request, "disturb"));
            set.addProperty("top", flag(request, "top"));
            chatSets.computeIfAbsent(user.uid, k -> new ConcurrentHashMap<>()).put(target, set);
            return StubServer.ok(null);
        });
        server.route("/api/chat/privacySet", request -> {
            Store.User user = request.user();
            int type = request.intParam("type", -1);
            if (type < EVERYONE || type > NO_ONE) {
                throw new Request.Refused("Unknown privacy type");
            }
            privacy.put(user.uid, type);
            return StubServer.ok(null);
        });
        server.route("/api/chat/sendMessage", request -> {
            Store.User user = request.user();
            String target = target(request.param("target"));
            if (!mayMessage(user.uid, target)) {
                throw new Request.Refused("This user does not accept your messages");
            }
            JsonObject ext;
            try {
                ext = JsonParser.parseString(request.param("ext")).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new Request.Refused("Bad message");
            }
            JsonObject message = new JsonObject();
            message.addProperty("from", user.uid);
            message.addProperty("target", target);
            message.addProperty("target_type", request.param("target_type"));
            message.addProperty("ext", request.param("ext"));
            // The IM service carries it to the target, as this server's IM account sends it there
            Map<String, String> params = new java.util.HashMap<>();
            ext.entrySet().forEach(e -> params.put(e.getKey(), e.getValue().isJsonNull() ? null : e.getValue().getAsString()));
            EMClient.getInstance().chatManager().deliver(EMMessage.createCustomMessage(user.uid, target, params));
            sent.add(message);
            return StubServer.ok(null);
        });
        server.route("/api/sysUser/isBlock", request -> {
            Store.User user = request.user();
            return StubServer.ok(new com.google.gson.JsonPrimitive(
                    blocks.getOrDefault(user.uid, Set.of()).contains(target(request.param("userId"))) ? 1 : 0));
        });
        server.route("/api/sysUser/addOrRemoveBlock", request -> {
            Store.User user = request.user();
            JsonObject body = request.json().getAsJsonObject();
            String target = target(body.get("userId").getAsString());
            Set<String> mine = blocks.computeIfAbsent(user.uid, k -> new LinkedHashSet<>());
            if (body.get("type").getAsInt() == 1) {
                mine.add(target);
                return StubServer.envelope(200, "Blocked", null);
            }
            mine.remove(target);
            return StubServer.envelope(200, "Unblocked", null);
        });
    }

    /** Whether the user may message the target: not blocked by them, and within their privacy choice. */
    public boolean mayMessage(String uid, String target) {
        if (blocks.getOrDefault(target, Set.of()).contains(uid)) {
            return false;
        }
        switch (privacy.getOrDefault(target, EVERYONE)) {
            case FRIENDS:
                return store.follows(uid, target) && store.follows(target, uid);
            case NO_ONE:
                return false;
            default:
                return true;
        }
    }

    private String target(String uid) {
        if (store.user(uid) == null) {
            throw new Request.Refused("No such user");
        }
        return uid;
    }

    private static int flag(Request request, String name) {
        int value = request.intParam(name, -1);
        if (value != 0 && value != 1) {
            throw new Request.Refused(name + " must be 0 or 1");
        }
        return value;
    }
}
