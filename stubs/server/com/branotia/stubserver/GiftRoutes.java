// Part of the stand-in for the app's backend (see StubServer).
package com.branotia.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Gifts (seed "gifts") and rewards: a gift given to a video costs its price times the number from
 * the giver's coins (sent with isAutoConvert, the coins they lack are converted from the giver's
 * diamonds first, at the wallet's rate) and goes to the video's author; the giver's message on it,
 * the author's reply or block; a video's gift messages ranked by value, the gifts it received, an
 * author's top fans; the message templates (seed "rewardTemplates": 1 for givers, 2 for authors).
 */
public class GiftRoutes {

    /** One gift given: who gave what to which video (or live room) and its author, with the message. */
    public static class Reward {
        public final int id;
        public final String uid;
        public final String toUid;
        public final String videoId;
        public final JsonObject gift;
        public final int number;
        public final long createdAt = System.currentTimeMillis();
        public volatile String message = "";
        public volatile String reply = "";
        /** 1 shown, 0 blocked by the author. */
        public volatile int status = 1;

        Reward(int id, String uid, String toUid, String videoId, JsonObject gift, int number) {
            this.id = id;
            this.uid = uid;
            this.toUid = toUid;
            this.videoId = videoId;
            this.gift = gift;
            this.number = number;
        }

        public int value() {
            return gift.get("price").getAsInt() * number;
        }
    }

    public final List<Reward> rewards = new CopyOnWriteArrayList<>();
    private final AtomicInteger nextId = new AtomicInteger(1);
    private final Store store;
    private final CommentRoutes comments;
    private final StubServer server;

    GiftRoutes(StubServer server) {
        this.server = server;
        store = server.store;
        comments = server.comments;
        server.route("/api_v2/orders/gift/getGiftByPage", request -> {
            List<JsonObject> gifts = new ArrayList<>();
            for (JsonElement gift : store.array("gifts")) {
                if (gift.getAsJsonObject().get("giftType").getAsString().equalsIgnoreCase(request.param("giftType"))) {
                    gifts.add(gift.getAsJsonObject());
                }
            }
            return StubServer.ok(CommentRoutes.page(gifts, request.intParam("pageNo", 1), request.intParam("pageSize", 40)));
        });
        server.route("/api/sysUser/getUserCoins", request -> {
            Store.User me = request.user();
            JsonObject coins = new JsonObject();
            coins.addProperty("coins", store.coins.getOrDefault(me.uid, 0L));
            coins.addProperty("diamonds", store.diamonds.getOrDefault(me.uid, 0L));
            coins.addProperty("cash", 0);
            coins.addProperty("diamondToCoinRate", server.wallet.rate());
            return StubServer.ok(coins);
        });
        server.route("/api_v2/orders/reward/rewardMedia", this::reward);
        server.route("/api_v2/orders/reward/rewardNew", this::reward);
        server.route("/api_v2/orders/gift/getGiftRewardTemplate", request -> {
            JsonObject templates = store.seed.getAsJsonObject("rewardTemplates");
            return StubServer.ok(templates.getAsJsonArray(request.param("type")));
        });
        server.route("/api_v2/orders/reward/addRewardComment", request -> {
            Store.User me = request.user();
            JsonObject body = request.json().getAsJsonObject();
            Reward reward = record(body.get("rewardRecordId").getAsString());
            String content = body.get("content").getAsString().trim();
            if (!reward.uid.equals(me.uid) || content.isEmpty()) {
                throw new Request.Refused("No message to leave on this gift");
            }
            reward.message = content;
            return StubServer.ok(null);
        });
        server.route("/api_v2/orders/reward/authorReplyRewardComment", request -> {
            JsonObject body = request.json().getAsJsonObject();
            Reward reward = byAuthor(request, body.get("commentId").getAsString());
            String reply = body.get("context").getAsString().trim();
            if (reply.isEmpty()) {
                throw new Request.Refused("The reply is empty");
            }
            reward.reply = reply;
            return StubServer.ok(null);
        });
        server.route("/api_v2/orders/reward/removeRewardComment", request -> {
            byAuthor(request, request.json().getAsJsonObject().get("rewardCommentId").getAsString()).status = 0;
            return StubServer.ok(null);
        });
        server.route("/api_v2/orders/reward/getRewardCommentListByPage", request ->
                StubServer.ok(CommentRoutes.page(ranking(request.param("mediaMid")),
                        request.intParam("pageNo", 1), request.intParam("pageSize", 10))));
        server.route("/api_v2/orders/reward/getThreeRewardCommentList", request -> {
            JsonArray three = new JsonArray();
            ranking(request.param("mediaMid")).stream().limit(3).forEach(three::add);
            return StubServer.ok(three);
        });
        server.route("/api_v2/orders/reward/getRewardWbSpuResultListByPage", request -> {
            Map<Integer, JsonObject> byGift = new LinkedHashMap<>();
            for (Reward reward : rewards) {
                if (reward.videoId.equals(request.param("mediaMid"))) {
                    JsonObject item = byGift.computeIfAbsent(reward.gift.get("id").getAsInt(), id -> {
                        JsonObject json = new JsonObject();
                        json.addProperty("price", reward.gift.get("price").getAsInt());
                        json.addProperty("totalNum", 0);
                        json.addProperty("skuImg", reward.gift.get("skuImg").getAsString());
                        json.addProperty("spuName", reward.gift.get("skuName").getAsString());
                        return json;
                    });
                    item.addProperty("totalNum", item.get("totalNum").getAsInt() + reward.number);
                }
            }
            return StubServer.ok(CommentRoutes.page(new ArrayList<>(byGift.values()),
                    request.intParam("pageNo", 1), request.intParam("pageSize", 12)));
        });
        server.route("/api_v2/orders/gift/getFansRewardRanking", request -> {
            Map<String, Integer> given = new LinkedHashMap<>();
            for (Reward reward : rewards) {
                if (reward.toUid.equals(request.param("userId"))) {
                    given.merge(reward.uid, reward.value(), Integer::sum);
                }
            }
            List<JsonObject> fans = new ArrayList<>();
            given.forEach((uid, value) -> {
                Store.User fan = store.user(uid);
                JsonObject json = new JsonObject();
                json.addProperty("userId", uid);
                json.addProperty("uid", uid);
                json.addProperty("hashId", fan.profile.get("hashId").getAsString());
                json.addProperty("avatar", fan.profile.get("avatar").getAsString());
                json.addProperty("nickname", fan.nickname());
                json.addProperty("currency", 1);
                json.addProperty("currencyCount", value);
                json.addProperty("avatarFrameName", "");
                json.addProperty("avatarFrame", "");
                fans.add(json);
            });
            fans.sort(Comparator.comparing(f -> -f.get("currencyCount").getAsInt()));
            return StubServer.ok(CommentRoutes.page(fans, request.intParam("pageNo", 1), request.intParam("pageSize", 10)));
        });
    }

    private JsonElement reward(Request request) {
        JsonObject body = request.json().getAsJsonObject();
        String resource = body.get("mediaMid").getAsString();
        // isAutoConvert 1: the coins the price lacks are first converted from the giver's diamonds
        if (body.has("isAutoConvert") && body.get("isAutoConvert").getAsInt() == 1) {
            server.wallet.convertShortfall(request.user().uid, cost(gift(body.get("skuId").getAsInt()), body.get("skuNum").getAsInt()));
        }
        // relaType 2: a gift to a live room, which its host receives
        Reward reward = body.has("relaType") && body.get("relaType").getAsString().equals("2")
                ? give(request.user().uid, resource, server.live.host(resource), body.get("skuId").getAsInt(), body.get("skuNum").getAsInt())
                : give(request.user().uid, resource, body.get("skuId").getAsInt(), body.get("skuNum").getAsInt());
        return StubServer.ok(new JsonPrimitive(reward.id));
    }

    /** Gives the gift to the video: its price times the number leaves the giver's coins. */
    public Reward give(String uid, String videoId, int giftId, int number) {
        JsonObject video = comments.video(videoId);
        Reward reward = give(uid, videoId, CommentRoutes.author(video), giftId, number);
        JsonObject fields = new JsonObject();
        fields.addProperty("mediaId", videoId);
        // The gift's name, the row's text
        fields.addProperty("message", reward.gift.get("skuName").getAsString());
        fields.addProperty("contentPic", reward.gift.get("skuImg").getAsString());
        fields.addProperty("contentNum", reward.number);
        fields.addProperty("contentTotal", reward.value());
        store.notice(reward.toUid, "gift", uid, fields);
        video.addProperty("rewardCoins", (video.has("rewardCoins") ? video.get("rewardCoins").getAsInt() : 0) + reward.value());
        return reward;
    }

    /** Gives the gift to a video or live room (resourceId) whose owner is toUid. */
    public Reward give(String uid, String resourceId, String toUid, int giftId, int number) {
        JsonObject gift = gift(giftId);
        number = Math.max(1, number);
        long cost = cost(gift, number);
        store.spend(uid, cost);
        if (toUid != null) {
            store.diamonds.merge(toUid, cost, Long::sum);
        }
        Reward reward = new Reward(nextId.getAndIncrement(), uid, toUid, resourceId, gift, number);
        rewards.add(reward);
        return reward;
    }

    /** What the gift costs: its price times the number (at least one). */
    private static long cost(JsonObject gift, int number) {
        return gift.get("price").getAsLong() * Math.max(1, number);
    }

    private JsonObject gift(int giftId) {
        for (JsonElement element : store.array("gifts")) {
            if (element.getAsJsonObject().get("id").getAsInt() == giftId) {
                return element.getAsJsonObject();
            }
        }
        throw new Request.Refused("No such gift");
    }

    private Reward record(String id) {
        for (Reward reward : rewards) {
            if (String.valueOf(reward.id).equals(id)) {
                return reward;
            }
        }
        throw new Request.Refused("No such gift record: " + id);
    }

    /** The record, when the signed-in user is the one who received it. */
    private Reward byAuthor(Request request, String id) {
        Reward reward = record(id);
        if (!reward.toUid.equals(request.user().uid)) {
            throw new Request.Refused("Only the video's author can do this");
        }
        return reward;
    }

    /** A video's gifts as BeanGiftComment reads them, the most valuable first. */
    private List<JsonObject> ranking(String videoId) {
        List<Reward> list = new ArrayList<>();
        rewards.forEach(r -> {
            if (r.videoId.equals(videoId)) {
                list.add(r);
            }
        });
        list.sort(Comparator.comparing(r -> -r.value()));
        List<JsonObject> items = new ArrayList<>();
        for (Reward reward : list) {
            Store.User giver = store.user(reward.uid);
            JsonObject json = new JsonObject();
            json.addProperty("recordId", String.valueOf(reward.id));
            json.addProperty("commentId", String.valueOf(reward.id));
            json.addProperty("userId", reward.uid);
            json.addProperty("userNickName", giver.nickname());
            json.addProperty("userAvatar", giver.profile.get("avatar").getAsString());
            json.addProperty("commentContent", reward.message);
            json.addProperty("spuName", reward.gift.get("skuName").getAsString());
            json.addProperty("skuPrice", reward.gift.get("price").getAsString());
            json.addProperty("skuImg", reward.gift.get("skuImg").getAsString());
            json.addProperty("skuNum", String.valueOf(reward.number));
            json.addProperty("reply", reward.reply);
            json.addProperty("createdAt", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(reward.createdAt)));
            json.addProperty("status", reward.status);
            json.addProperty("totalValue", reward.value());
            items.add(json);
        }
        return items;
    }
}
