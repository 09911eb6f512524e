// Part of the stand-in for the app's backend (see StubServer).
package com.branotia.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Levels (seed "levels": the experience each starts at and its flowers a day), what they unlock
 * (seed "avatarFrames" and "personalBackgrounds", each with the level it needs) and the missions
 * (seed "missions": what each counts, how many times, its experience and coins). A user's
 * experience is the profile's "exp" (the seed's, plus the rewards claimed) and what the flowers
 * sent and received bring; the level follows from it and is kept in the profile's "level". The
 * frame and background in use are the profile's "avatar_frame" and "background_pic".
 */
public class LevelRoutes {

    static final int SEND_FLOWERS_EXP = 1;
    static final int RECEIVE_FLOWERS_EXP = 2;

    /** Missions whose reward each user has claimed. */
    public final Map<String, Set<String>> claimed = new ConcurrentHashMap<>();
    private final StubServer server;
    private final Store store;

    LevelRoutes(StubServer server) {
        this.server = server;
        store = server.store;
        server.route("/api/sysUser/getMyLevelInfo", request -> StubServer.ok(levelInfo(request.user())));
        server.route("/api/personalized/avatarFrameList", request -> StubServer.ok(items("avatarFrames", "avatar_frame", request.user())));
        server.route("/api/personalized/personalBackgroundList", request -> StubServer.ok(items("personalBackgrounds", "background_pic", request.user())));
        server.route("/api/personalized/useAvatarFrame", request -> use("avatarFrames", "avatar_frame", request));
        server.route("/api/personalized/usePersonalBackground", request -> use("personalBackgrounds", "background_pic", request));
        server.route("/api/vhot/getPersonMissionList", request -> {
            Store.User me = request.user();
            JsonArray all = store.array("missions");
            int size = request.intParam("pageSize", 20);
            int from = (request.intParam("pageIndex", 1) - 1) * size;
            JsonArray missions = new JsonArray();
            for (int i = Math.max(0, from); i < Math.min(from + size, all.size()); i++) {
                missions.add(mission(me, all.get(i).getAsJsonObject()));
            }
            return StubServer.ok(missions);
        });
        server.route("/api/vhot/getRedDotStatus", request -> {
            Store.User me = request.user();
            int dot = 0;
            for (JsonElement mission : store.array("missions")) {
                JsonObject item = mission(me, mission.getAsJsonObject());
                if (item.get("status").getAsInt() == 0 && item.get("complete_time").getAsInt() >= item.get("all_times").getAsInt()) {
                    dot = 1;
                }
            }
            return StubServer.ok(new com.google.gson.JsonPrimitive(dot));
        });
        server.route("/api/vhot/receiveReward", this::receiveReward);
    }

    /** The user's experience: the profile's and what flowers sent and received bring. */
    public long exp(Store.User user) {
        long own = user.profile.has("exp") ? user.profile.get("exp").getAsLong() : 0;
        return own + (long) SEND_FLOWERS_EXP * server.feed.flowersSent.getOrDefault(user.uid, 0)
                + RECEIVE_FLOWERS_EXP * server.feed.flowersReceived.getOrDefault(user.uid, 0L);
    }

    /** The seed level that the user's experience reaches; kept in the profile. */
    public JsonObject level(Store.User user) {
        long exp = exp(user);
        JsonObject reached = null;
        for (JsonElement level : store.array("levels")) {
            if (level.getAsJsonObject().get("levelExp").getAsLong() <= exp) {
                reached = level.getAsJsonObject();
            }
        }
        user.profile.addProperty("level", reached.get("level").getAsInt());
        return reached;
    }

    private JsonObject levelInfo(Store.User me) {
        JsonObject level = level(me);
        int number = level.get("level").getAsInt();
        JsonObject info = new JsonObject();
        info.addProperty("levelId", number);
        info.addProperty("level", number);
        info.addProperty("levelIcon", server.url() + "media/cover.png");
        info.addProperty("iconColorRange", level.get("iconColorRange").getAsString());
        info.addProperty("userLevelExp", exp(me));
        info.addProperty("levelExp", level.get("levelExp").getAsLong());
        JsonObject next = level;
        JsonArray privilege = new JsonArray();
        for (JsonElement element : store.array("levels")) {
            JsonObject each = element.getAsJsonObject();
            if (next == level && each.get("level").getAsInt() == number + 1) {
                next = each;
            }
            JsonObject flowers = new JsonObject();
            flowers.addProperty("level", each.get("level").getAsInt());
            flowers.addProperty("num", each.get("flowers").getAsInt());
            privilege.add(flowers);
        }
        JsonObject nextLevel = new JsonObject();
        nextLevel.addProperty("level", next.get("level").getAsInt());
        nextLevel.addProperty("levelExp", next.get("levelExp").getAsLong());
        info.add("nextLevel", nextLevel);
        info.add("privilege", privilege);
        JsonObject rules = new JsonObject();
        rules.addProperty("receive_flowers_exp", RECEIVE_FLOWERS_EXP);
        rules.addProperty("send_flowers_exp", SEND_FLOWERS_EXP);
        info.add("rules", rules);
        return info;
    }

    /** A seed section's frames or backgrounds as BeanPersonalBg: locked above the user's level, the one in use marked. */
    private JsonArray items(String section, String field, Store.User me) {
        int level = level(me).get("level").getAsInt();
        String using = me.profile.has(field) ? me.profile.get(field).getAsString() : "";
        JsonArray items = new JsonArray();
        for (JsonElement element : store.array(section)) {
            JsonObject item = element.getAsJsonObject().deepCopy();
            item.addProperty("pic", pic(item));
            item.addProperty("lock", item.get("level").getAsInt() > level ? 1 : 0);
            item.addProperty("use", item.get("pic").getAsString().equals(using) ? 1 : 0);
            item.addProperty("level_icon", "");
            item.addProperty("icon_color_range", "");
            for (JsonElement each : store.array("levels")) {
                if (each.getAsJsonObject().get("level").getAsInt() == item.get("level").getAsInt()) {
                    item.addProperty("level_icon", server.url() + "media/cover.png");
                    item.addProperty("icon_color_range", each.getAsJsonObject().get("iconColorRange").getAsString());
                }
            }
            items.add(item);
        }
        return items;
    }

    private String pic(JsonObject item) {
        String pic = item.get("pic").getAsString();
        return pic.isEmpty() ? "" : server.url() + pic;
    }

    private JsonObject use(String section, String field, Request request) {
        Store.User me = request.user();
        for (JsonElement element : items(section, field, me)) {
            JsonObject item = element.getAsJsonObject();
            if (item.get("id").getAsString().equals(request.param("id"))) {
                if (item.get("lock").getAsInt() == 1) {
                    throw new Request.Refused("Reach Lv." + item.get("level").getAsInt() + " to use it");
                }
                me.profile.addProperty(field, item.get("pic").getAsString());
                return StubServer.ok(null);
            }
        }
        throw new Request.Refused("No such item: " + request.param("id"));
    }

    /** How many times the user did what the mission counts. */
    private int done(Store.User me, String counts) {
        switch (counts) {
            case "posted":
                return (int) store.videos.stream().filter(v -> v.get("authorId").getAsString().equals(me.uid)).count();
            case "liked":
                return server.feed.likes.getOrDefault(me.uid, Set.of()).size();
            case "commented":
                return (int) server.comments.comments.stream().filter(c -> c.uid.equals(me.uid)).count();
            case "invited":
                return server.invite.invited(me.uid).size();
            default:
                return 0;
        }
    }

    /** The mission as BeanMission, with the user's progress and whether its reward is claimed. */
    private JsonObject mission(Store.User me, JsonObject seed) {
        JsonObject mission = seed.deepCopy();
        mission.addProperty("complete_time", Math.min(done(me, mission.remove("counts").getAsString()), mission.get("all_times").getAsInt()));
        mission.addProperty("icon", server.url() + "media/cover.png");
        mission.addProperty("status", claimed.getOrDefault(me.uid, Set.of()).contains(seed.get("id").getAsString()) ? 1 : 0);
        return mission;
    }

    private JsonObject receiveReward(Request request) {
        Store.User me = request.user();
        JsonObject mission = null;
        for (JsonElement element : store.array("missions")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(request.param("mission_id"))) {
                mission = mission(me, element.getAsJsonObject());
            }
        }
        if (mission == null) {
            throw new Request.Refused("No such mission");
        }
        if (mission.get("complete_time").getAsInt() < mission.get("all_times").getAsInt()) {
            throw new Request.Refused("The mission is not completed yet");
        }
        if (!claimed.computeIfAbsent(me.uid, k -> ConcurrentHashMap.newKeySet()).add(mission.get("id").getAsString())) {
            throw new Request.Refused("The reward has been received");
        }
        int before = level(me).get("level").getAsInt();
        int exp = mission.get("exp").getAsInt();
        int coins = mission.get("coins").getAsInt();
        me.profile.addProperty("exp", (me.profile.has("exp") ? me.profile.get("exp").getAsLong() : 0) + exp);
        store.coins.merge(me.uid, (long) coins, Long::sum);
        JsonObject level = level(me);
        JsonObject answer = new JsonObject();
        answer.addProperty("levelUp", level.get("level").getAsInt() > before);
        answer.addProperty("exp", exp);
        answer.addProperty("coins", coins);
        JsonObject info = new JsonObject();
        info.addProperty("level", level.get("level").getAsInt());
        info.addProperty("levelIcon", server.url() + "media/cover.png");
        info.addProperty("iconColorRange", level.get("iconColorRange").getAsString());
        answer.add("levelInfo", info);
        JsonObject privilege = new JsonObject();
        privilege.addProperty("privilegeType", 1);
        privilege.addProperty("num", level.get("flowers").getAsInt());
        answer.add("privilege", privilege);
        return StubServer.ok(answer);
    }
}
