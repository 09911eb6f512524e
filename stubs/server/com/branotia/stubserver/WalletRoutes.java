// Part of the stand-in for the app's backend (see StubServer).
package com.branotia.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The wallet: recharge options (seed "rechargeOptions") and coin orders, which stay unpaid until
 * the payment is marked made (markPaid, as the payment service's notice would; only a test calls
 * it) and then credit their coins once; diamonds to coins (seed "convertTemplates") and cash-outs
 * (seed "withdrawalTemplates", the last application from seed "withdrawals"); the bills of each
 * user, by month and by coins (type 1) or diamonds (type 2), gifts among them; the video promotion
 * (VHot, seed "hotRate"): orders paid in coins and their reports, counted from the promoted video's
 * likes, comments, shares and its author's fans since the order.
 */
public class WalletRoutes {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** Coin orders by orderId: uid, skuId, coins, amount, paid. */
    public final Map<String, JsonObject> orders = new ConcurrentHashMap<>();
    /** Bills: uid, kind (1 coins, 2 diamonds), title, time, type (1 in, 2 out), count. */
    public final List<JsonObject> bills = new CopyOnWriteArrayList<>();
    /** Cash-out applications, the seed's first. */
    public final List<JsonObject> withdrawals = new CopyOnWriteArrayList<>();
    /** Promotion orders: id, uid, mediaId, amount, created_at and the video's counts then. */
    public final List<JsonObject> hotOrders = new CopyOnWriteArrayList<>();
    private final AtomicInteger nextId = new AtomicInteger(5001);
    private final Store store;
    private final StubServer server;

    WalletRoutes(StubServer server) {
        this.server = server;
        store = server.store;
        store.array("withdrawals").forEach(w -> {
            JsonObject withdrawal = w.getAsJsonObject().deepCopy();
            withdrawals.add(withdrawal);
            bill(withdrawal.get("uid").getAsString(), 2, "Cash out", withdrawal.get("time").getAsString(), 2,
                    withdrawal.get("diamonds").getAsLong());
        });
        server.route("/api/coin/getCoinRechargeRange", request -> StubServer.ok(store.array("rechargeOptions")));
        server.route("/api_v2/orders/coins/submitOrder", this::submitOrder);
        server.route("/api_v2/orders/convert/getConvertTemplate", request -> StubServer.ok(store.array("convertTemplates")));
        server.route("/api_v2/orders/withDraw/getWithdrawalTemplate", request -> StubServer.ok(store.array("withdrawalTemplates")));
        server.route("/api_v2/orders/convert/convertDiamondsToCoins", request -> {
            Store.User me = request.user();
            JsonObject template = template("convertTemplates", request);
            convert(me.uid, template.get("diamonds").getAsLong(), template.get("coins").getAsLong());
            return StubServer.ok(null);
        });
        server.route("/api_v2/orders/withDraw/getLastApplyWithDraw", request -> {
            Store.User me = request.user();
            JsonObject last = null;
            for (JsonObject withdrawal : withdrawals) {
                if (withdrawal.get("uid").getAsString().equals(me.uid)) {
                    last = withdrawal.deepCopy();
                    last.addProperty("id", String.valueOf(withdrawals.indexOf(withdrawal) + 1));
                    last.addProperty("idFrontImg", absolute(last.get("idFrontImg").getAsString()));
                    last.addProperty("idBackImg", absolute(last.get("idBackImg").getAsString()));
                }
            }
            return StubServer.ok(last);
        });
        server.route("/api_v2/orders/withDraw/applyWithDraw", request -> {
            Store.User me = request.user();
            JsonObject body = request.json().getAsJsonObject();
            long diamonds = template("withdrawalTemplates", request).get("diamonds").getAsLong();
            for (String field : new String[]{"account", "realName", "idNo", "idFrontImg", "idBackImg"}) {
                if (!body.has(field) || body.get(field).getAsString().isEmpty()) {
                    throw new Request.Refused("Please fill in " + field);
                }
            }
            spendDiamonds(me.uid, diamonds);
            body.addProperty("uid", me.uid);
            body.addProperty("time", now());
            withdrawals.add(body);
            bill(me.uid, 2, "Cash out", body.get("time").getAsString(), 2, diamonds);
            return StubServer.ok(null);
        });
        server.route("/api_v2/orders/transactions/getTransactionsByType", this::transactions);
        // The address of the gift ranking's web page (the home tab's rank entry opens it).
        server.route("/api/hot/getRate", request -> StubServer.ok(store.seed.get("hotRate")));
        server.route("/api/hot/getVideo", request -> {
            Store.User me = request.user();
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject video : store.videos) {
                if (CommentRoutes.author(video).equals(me.uid)) {
                    mine.add(video);
                }
            }
            mine.sort(Comparator.comparing((JsonObject v) -> v.get("time").getAsString()).reversed());
            JsonArray list = new JsonArray();
            FeedRoutes.page(mine, request.intParam("pageIndex", 1), request.intParam("pageSize", 20))
                    .forEach(video -> list.add(order(video, null)));
            return StubServer.ok(list);
        });
        server.route("/api/hot/submitOrder", this::submitHotOrder);
        server.route("/api/hot/getOrderList", request -> {
            Store.User me = request.user();
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject order : hotOrders) {
                if (order.get("uid").getAsString().equals(me.uid)) {
                    mine.add(0, order);
                }
            }
            JsonArray list = new JsonArray();
            FeedRoutes.page(mine, request.intParam("pageIndex", 1), request.intParam("pageSize", 20))
                    .forEach(order -> list.add(order(server.comments.video(order.get("mediaId").getAsString()), order)));
            return StubServer.ok(list);
        });
        server.route("/api/hot/getOrderInfo", request -> StubServer.ok(details(hotOrder(request))));
        server.route("/api/hot/orderPlacementReport", request -> StubServer.ok(details(hotOrder(request))));
        server.route("/api/hot/videoHotting", request -> {
            request.user();
            return StubServer.ok(new JsonPrimitive(promoting(request.param("mediaId")) ? 1 : 0));
        });
    }

    /** Makes a coin order for the recharge option skuId; it stays unpaid. Answers BeanOrderPay. */
    private JsonObject submitOrder(Request request) {
        Store.User me = request.user();
        JsonObject option = null;
        for (JsonElement element : store.array("rechargeOptions")) {
            if (element.getAsJsonObject().get("skuId").getAsString().equals(request.param("skuId"))) {
                option = element.getAsJsonObject();
            }
        }
        if (option == null) {
            throw new Request.Refused("No such recharge option");
        }
        String orderId = "C" + nextId.getAndIncrement();
        JsonObject order = new JsonObject();
        order.addProperty("uid", me.uid);
        order.addProperty("skuId", option.get("skuId").getAsInt());
        order.addProperty("coins", option.get("num").getAsLong() + option.get("giveNum").getAsLong());
        // The option's price is in paise.
        int price = option.get("price").getAsInt();
        order.addProperty("amount", String.format("%d.%02d", price / 100, price % 100));
        order.addProperty("paid", false);
        orders.put(orderId, order);
        JsonObject pay = new JsonObject();
        pay.addProperty("orderId", orderId);
        pay.addProperty("mid", "STANDIN00000001");
        pay.addProperty("txnToken", Long.toHexString(Double.doubleToLongBits(Math.random())));
        pay.addProperty("amount", order.get("amount").getAsString());
        pay.addProperty("callbackUrl", server.url() + "paytm/callback?ORDER_ID=" + orderId);
        return StubServer.ok(pay);
    }

    /**
     * The payment of the order was made: its coins go to its user, once. False when the order was
     * paid already.
     */
    public synchronized boolean markPaid(String orderId) {
        JsonObject order = orders.get(orderId);
        if (order == null || order.get("paid").getAsBoolean()) {
            return false;
        }
        order.addProperty("paid", true);
        String uid = order.get("uid").getAsString();
        store.coins.merge(uid, order.get("coins").getAsLong(), Long::sum);
        bill(uid, 1, "Recharge", now(), 1, order.get("coins").getAsLong());
        return true;
    }

    /** The user's newest coin order's id, or null. */
    public String lastOrder(String uid) {
        String last = null;
        for (Map.Entry<String, JsonObject> entry : orders.entrySet()) {
            if (entry.getValue().get("uid").getAsString().equals(uid)
                    && (last == null || Integer.parseInt(entry.getKey().substring(1)) > Integer.parseInt(last.substring(1)))) {
                last = entry.getKey();
            }
        }
        return last;
    }

    /** The template of the section whose diamonds the JSON body names. */
    private JsonObject template(String section, Request request) {
        JsonObject body = request.json().getAsJsonObject();
        for (JsonElement element : store.array(section)) {
            if (body.has("diamonds") && element.getAsJsonObject().get("diamonds").getAsLong() == body.get("diamonds").getAsLong()) {
                return element.getAsJsonObject();
            }
        }
        throw new Request.Refused("No such amount");
    }

    /** Diamonds to coins: the diamonds leave the user's (refused when too few), the coins come, a bill of each. */
    private void convert(String uid, long diamonds, long coins) {
        spendDiamonds(uid, diamonds);
        store.coins.merge(uid, coins, Long::sum);
        String now = now();
        bill(uid, 2, "Convert to V-Coins", now, 2, diamonds);
        bill(uid, 1, "Converted from diamonds", now, 1, coins);
    }

    /** Coins a diamond buys: the conversion templates' rate (the first template's coins for its diamonds). */
    public double rate() {
        JsonObject template = store.array("convertTemplates").get(0).getAsJsonObject();
        return template.get("coins").getAsDouble() / template.get("diamonds").getAsDouble();
    }

    /**
     * Converts from the user's diamonds the coins they lack for the cost (a gift sent with isAutoConvert),
     * at the rate, the diamonds rounded up to whole ones; refused when the diamonds are too few.
     */
    public void convertShortfall(String uid, long cost) {
        long shortfall = cost - store.coins.getOrDefault(uid, 0L);
        if (shortfall > 0) {
            convert(uid, (long) Math.ceil(shortfall / rate()), shortfall);
        }
    }

    private void spendDiamonds(String uid, long diamonds) {
        Store.take(store.diamonds, uid, diamonds, "There is not enough diamonds");
    }

    private void bill(String uid, int kind, String title, String time, int type, long count) {
        JsonObject bill = new JsonObject();
        bill.addProperty("id", String.valueOf(bills.size() + 1));
        bill.addProperty("uid", uid);
        bill.addProperty("kind", kind);
        bill.addProperty("title", title);
        bill.addProperty("time", time);
        bill.addProperty("type", type);
        bill.addProperty("count", count);
        bill.addProperty("status", 1);
        bills.add(bill);
    }

    /** A page of the user's bills of one kind (type), newest first, of the month date (yyyy-MM) if given. */
    private JsonObject transactions(Request request) {
        Store.User me = request.user();
        int kind = request.intParam("type", 1);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject bill : bills) {
            if (bill.get("uid").getAsString().equals(me.uid) && bill.get("kind").getAsInt() == kind) {
                list.add(bill);
            }
        }
        for (GiftRoutes.Reward reward : server.gifts.rewards) {
            String time = LocalDateTime.ofInstant(Instant.ofEpochMilli(reward.createdAt), ZoneId.systemDefault()).format(TIME);
            String gift = reward.gift.get("skuName").getAsString();
            if (kind == 1 && reward.uid.equals(me.uid)) {
                list.add(giftBill(reward, "Gift " + gift + " sent", time, 2));
            } else if (kind == 2 && me.uid.equals(reward.toUid)) {
                list.add(giftBill(reward, "Gift " + gift + " received", time, 1));
            }
        }
        String date = request.param("date");
        list.removeIf(bill -> !bill.get("time").getAsString().startsWith(date));
        list.sort(Comparator.comparing((JsonObject bill) -> bill.get("time").getAsString()).reversed());
        return StubServer.ok(CommentRoutes.page(list, request.intParam("pageNo", 1), request.intParam("pageSize", 20)));
    }

    private static JsonObject giftBill(GiftRoutes.Reward reward, String title, String time, int type) {
        JsonObject bill = new JsonObject();
        bill.addProperty("id", "g" + reward.id);
        bill.addProperty("title", title);
        bill.addProperty("time", time);
        bill.addProperty("type", type);
        bill.addProperty("count", reward.value());
        bill.addProperty("status", 1);
        return bill;
    }

    /** Buys a promotion of one of my videos: amount from the rate's scope, paid amount times the rate in coins. */
    private JsonObject submitHotOrder(Request request) {
        Store.User me = request.user();
        JsonObject rate = store.seed.getAsJsonObject("hotRate");
        int amount = request.intParam("amount", 0);
        if (!rate.getAsJsonArray("coin_scope").contains(new JsonPrimitive(amount))) {
            throw new Request.Refused("No such amount");
        }
        JsonObject video = server.comments.video(request.param("mediaIds"));
        if (!CommentRoutes.author(video).equals(me.uid)) {
            throw new Request.Refused("Only your own videos can be promoted");
        }
        long cost = (long) amount * rate.get("hot_rate").getAsInt();
        store.spend(me.uid, cost);
        JsonObject order = new JsonObject();
        int id = nextId.getAndIncrement();
        order.addProperty("id", id);
        order.addProperty("orderCode", "VH" + id);
        order.addProperty("uid", me.uid);
        order.addProperty("mediaId", video.get("id").getAsString());
        order.addProperty("amount", amount);
        order.addProperty("created_at", now());
        order.add("then", counts(video));
        hotOrders.add(order);
        bill(me.uid, 1, "V-Hot promotion", order.get("created_at").getAsString(), 2, cost);
        return StubServer.ok(new JsonPrimitive(id));
    }

    private JsonObject hotOrder(Request request) {
        Store.User me = request.user();
        for (JsonObject order : hotOrders) {
            if (order.get("id").getAsString().equals(request.param("id")) && order.get("uid").getAsString().equals(me.uid)) {
                return order;
            }
        }
        throw new Request.Refused("No such order");
    }

    /** The video's counts now: likes, comments, shares and its author's fans. */
    private JsonObject counts(JsonObject video) {
        JsonObject counts = new JsonObject();
        counts.addProperty("likeNum", number(video, "collectedNum"));
        counts.addProperty("commentNum", number(video, "commentNum"));
        counts.addProperty("shareNum", number(video, "shareNum"));
        counts.addProperty("followNum", store.fans(CommentRoutes.author(video)).size());
        return counts;
    }

    private static int number(JsonObject video, String name) {
        return video.has(name) ? video.get(name).getAsInt() : 0;
    }

    /** What the promotion brought since the order: each count now less the count then. */
    private JsonObject gained(JsonObject order) {
        JsonObject now = counts(server.comments.video(order.get("mediaId").getAsString()));
        JsonObject then = order.getAsJsonObject("then");
        JsonObject gained = new JsonObject();
        now.keySet().forEach(key -> gained.addProperty(key, Math.max(0, now.get(key).getAsInt() - then.get(key).getAsInt())));
        return gained;
    }

    /** Interactions gained: each one counts 10 of the amount bought. */
    private int current(JsonObject order) {
        JsonObject gained = gained(order);
        return 10 * (gained.get("likeNum").getAsInt() + gained.get("commentNum").getAsInt()
                + gained.get("shareNum").getAsInt() + gained.get("followNum").getAsInt());
    }

    /** 2 delivering, 3 completed (as much delivered as bought). */
    private int status(JsonObject order) {
        return current(order) >= order.get("amount").getAsInt() ? 3 : 2;
    }

    /** Whether an order of the video's promotion is still delivering. */
    private boolean promoting(String mediaId) {
        return hotOrders.stream().anyMatch(order -> order.get("mediaId").getAsString().equals(mediaId) && status(order) != 3);
    }

    /** A video as BeanOrder reads it; with its promotion order, the order's id and status. */
    private JsonObject order(JsonObject video, JsonObject order) {
        JsonObject json = server.feed.json(video, null);
        JsonObject item = new JsonObject();
        item.addProperty("id", order == null ? video.get("id").getAsString() : order.get("id").getAsString());
        item.addProperty("mid", video.get("id").getAsString());
        item.addProperty("actionStatus", order == null ? 0 : status(order));
        for (String field : new String[]{"title", "url", "coverImage", "nickname", "releaseTime"}) {
            item.add(field, json.get(field));
        }
        item.addProperty("watchedNum", number(video, "watchedTime"));
        item.addProperty("likeNum", number(video, "collectedNum"));
        item.addProperty("commentNum", number(video, "commentNum"));
        item.addProperty("isHot", promoting(video.get("id").getAsString()) ? 1 : 0);
        return item;
    }

    /** The order as BeanOrderDetails reads it, its one detail the video with what the promotion brought. */
    private JsonObject details(JsonObject order) {
        JsonObject video = server.comments.video(order.get("mediaId").getAsString());
        JsonObject json = server.feed.json(video, null);
        JsonObject gained = gained(order);
        int all = order.get("amount").getAsInt();
        int current = current(order);
        JsonObject content = gained.deepCopy();
        content.addProperty("commentNum", gained.get("commentNum").getAsString());
        content.addProperty("all", all);
        content.addProperty("current", current);
        content.addProperty("watchNum", number(video, "watchedTime"));
        content.addProperty("homeWatchNum", current);
        content.addProperty("time", java.time.Duration.between(LocalDateTime.parse(order.get("created_at").getAsString(), TIME),
                LocalDateTime.now()).toHours());
        content.addProperty("deliveryCompletion", Math.min(100, 100 * current / all) + "%");
        content.addProperty("totalInteraction", current / 10);
        JsonObject detail = new JsonObject();
        detail.addProperty("actionStatus", status(order));
        detail.add("content", content);
        detail.add("coverImage", json.get("coverImage"));
        detail.addProperty("id", order.get("id").getAsInt());
        detail.add("mediaId", video.get("id"));
        detail.add("nickname", json.get("nickname"));
        detail.add("title", json.get("title"));
        detail.addProperty("extra", "24");
        detail.add("url", json.get("url"));
        JsonArray details = new JsonArray();
        details.add(detail);
        JsonObject data = new JsonObject();
        data.add("amount", order.get("amount"));
        data.add("created_at", order.get("created_at"));
        data.add("orderCode", order.get("orderCode"));
        data.add("id", order.get("id"));
        data.add("detail", details);
        return data;
    }

    private String absolute(String path) {
        return path.isEmpty() || path.startsWith("http") ? path : server.url() + path;
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }
}
