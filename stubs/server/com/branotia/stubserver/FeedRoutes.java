// Part of the stand-in for the app's backend (see StubServer).
package com.branotia.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

/**
 * Home feeds and playback: the recommend queue, related videos, a video's details, the follow feed,
 * likes, not-interested marks, downloads, the author page (info, videos, follows and fans, follow and
 * unfollow), flowers and the live list. Videos are the store's (seed and published), newest first;
 * their media are the files the server serves under /media/.
 */
public class FeedRoutes {

    /** Flowers each user may send a day. */
    static final int FLOWERS_A_DAY = 10;

    private final StubServer server;
    private final Store store;
    /** Likes: user to the videos they like. */
    public final Map<String, Set<String>> likes = new ConcurrentHashMap<>();
    /** Not interested: user to the videos that leave their feeds. */
    public final Map<String, Set<String>> dislikes = new ConcurrentHashMap<>();
    /** Downloads counted per video. */
    public final Map<String, Integer> downloads = new ConcurrentHashMap<>();
    /** Flowers: sent today per user, received in all per user. */
    public final Map<String, Integer> flowersSent = new ConcurrentHashMap<>();
    public final Map<String, Long> flowersReceived = new ConcurrentHashMap<>();
    /** The recommend queue: per session (token, or the device for a guest) the videos already given. */
    private final Map<String, Set<String>> given = new ConcurrentHashMap<>();

    FeedRoutes(StubServer server) {
        this.server = server;
        this.store = server.store;
        server.route("/api/media/getRecommendFindQueue", this::recommendQueue);
        server.route("/api/media/recommendRelevant", this::relevant);
        server.route("/api/media/getSmallDetail", request -> StubServer.ok(json(video(request.param("sourceMediaId")), request.userOrNull())));
        server.route("/api/sysUser/v2/followMediaList", this::followFeed);
        server.route("/api/media/addCollect", this::like);
        server.route("/api/sysUser/addDislike", request -> {
            Store.User me = request.user();
            dislikes.computeIfAbsent(me.uid, k -> new LinkedHashSet<>()).add(video(request.param("sourceMediaId")).get("id").getAsString());
            return StubServer.ok(null);
        });
        server.route("/api/media/download", request -> {
            downloads.merge(video(request.param("sourceMediaId")).get("id").getAsString(), 1, Integer::sum);
            return StubServer.ok(null);
        });
        server.route("/api/sysUser/authorInfo", this::authorInfo);
        server.route("/api/sysUser/v2/authorOriginalList", this::authorVideos);
        server.route("/api/sysUser/addFollow", request -> {
            Store.User me = request.user();
            store.follow(me.uid, author(request.param("followUserId"), me).uid);
            return StubServer.ok(null);
        });
        server.route("/api/sysUser/cancelFollow", request -> {
            Store.User me = request.user();
            store.unfollow(me.uid, author(request.param("followUserId"), me).uid);
            return StubServer.ok(null);
        });
        server.route("/api/sysUser/followList", request -> friends(request, store.following(request.user().uid)));
        server.route("/api/sysUser/fansList", request -> friends(request, store.fans(request.user().uid)));
        server.route("/api/sysUser/authorFollowList", request -> friends(request, store.following(author(request.param("followUserId"), null).uid)));
        server.route("/api/sysUser/authorFansList", request -> friends(request, store.fans(author(request.param("followUserId"), null).uid)));
        server.route("/api/sysUser/flowerLeft", request -> StubServer.ok(new com.google.gson.JsonPrimitive(flowersLeft(request.user()))));
        server.route("/api/sysUser/sendFlowers", this::sendFlowers);
        server.route("/api_v2/live/live/qryLiveList", request -> {
            JsonArray rooms = new JsonArray();
            page(new ArrayList<>(store.lives), request.intParam("pageNo", 1), request.intParam("pageSize", 10)).forEach(rooms::add);
            return StubServer.ok(rooms);
        });
    }

    /** The store's videos, newest first, less those the user marked not interested and those of authors they block. */
    public List<JsonObject> videos(Store.User me, Predicate<JsonObject> filter) {
        Set<String> hidden = me == null ? Set.of() : dislikes.getOrDefault(me.uid, Set.of());
        Set<String> blocked = me == null ? Set.of() : server.chat.blocks.getOrDefault(me.uid, Set.of());
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject video : store.videos) {
            if (!hidden.contains(video.get("id").getAsString()) && !blocked.contains(video.get("authorId").getAsString())
                    && filter.test(video)) {
                list.add(video);
            }
        }
        list.sort(Comparator.comparing((JsonObject v) -> v.get("time").getAsString()).reversed());
        return list;
    }

    private JsonObject video(String id) {
        for (JsonObject video : store.videos) {
            if (video.get("id").getAsString().equals(id)) {
                return video;
            }
        }
        throw new Request.Refused("No such video: " + id);
    }

    private Store.User author(String uid, Store.User me) {
        Store.User author = store.user(uid);
        if (author == null || author == me) {
            throw new Request.Refused(author == null ? "No such user: " + uid : "You can't follow yourself");
        }
        return author;
    }

    /** 0 not followed, 1 followed, 2 each follows the other: as the app's author and friend beans read it. */
    private int followStatus(Store.User me, String uid) {
        if (me == null || !store.follows(me.uid, uid)) {
            return 0;
        }
        return store.follows(uid, me.uid) ? 2 : 1;
    }

    private String absolute(String path) {
        return path.isEmpty() || path.startsWith("http") ? path : server.url() + path;
    }

    /** A video as UserVideoInfo reads it, for this user. */
    public JsonObject json(JsonObject video, Store.User me) {
        JsonObject json = video.deepCopy();
        String id = video.get("id").getAsString();
        Store.User author = store.user(video.get("authorId").getAsString());
        json.addProperty("url", absolute(video.get("url").getAsString()));
        json.addProperty("downloadUrl", absolute(video.get("url").getAsString()));
        json.addProperty("coverImage", absolute(video.has("coverImage") ? video.get("coverImage").getAsString() : ""));
        json.addProperty("nickname", author.nickname());
        json.addProperty("avatar", author.profile.get("avatar").getAsString());
        json.addProperty("followStatus", followStatus(me, author.uid));
        json.addProperty("likeStatus", me != null && likes.getOrDefault(me.uid, Set.of()).contains(id) ? 1 : 0);
        json.addProperty("releaseTime", video.get("time").getAsString());
        json.addProperty("watchMode", 1);
        return json;
    }

    JsonArray jsonList(List<JsonObject> videos, Store.User me) {
        JsonArray array = new JsonArray();
        videos.forEach(video -> array.add(json(video, me)));
        return array;
    }

    static <T> List<T> page(List<T> list, int pageIndex, int pageSize) {
        int from = Math.max(pageIndex - 1, 0) * Math.max(pageSize, 1);
        return from >= list.size() ? List.of() : list.subList(from, Math.min(list.size(), from + pageSize));
    }

    /**
     * The queue gives each session the next videos it has not been given yet; when all have been
     * given it starts again from the newest.
     */
    private JsonObject recommendQueue(Request request) {
        Store.User me = request.userOrNull();
        String session = me != null ? request.token : "guest";
        Set<String> seen = given.computeIfAbsent(session, k -> ConcurrentHashMap.newKeySet());
        List<JsonObject> fresh = videos(me, v -> !seen.contains(v.get("id").getAsString()));
        if (fresh.isEmpty()) {
            seen.clear();
            fresh = videos(me, v -> true);
        }
        List<JsonObject> page = page(fresh, 1, request.intParam("pageSize", 12));
        page.forEach(v -> seen.add(v.get("id").getAsString()));
        JsonObject list = new JsonObject();
        list.addProperty("code", 200);
        list.addProperty("message", "success");
        list.add("data", jsonList(page, me));
        JsonObject data = StubServer.ok(null);
        data.add("list", list);
        return data;
    }

    /** Videos of the same author or with a hashtag of the source video. */
    private JsonObject relevant(Request request) {
        JsonObject source = video(request.param("sourceMediaId"));
        String author = source.get("authorId").getAsString();
        JsonArray tags = source.has("hashtags") ? source.getAsJsonArray("hashtags") : new JsonArray();
        return StubServer.ok(jsonList(videos(request.userOrNull(), v -> v != source
                && (v.get("authorId").getAsString().equals(author)
                || (v.has("hashtags") && shares(v.getAsJsonArray("hashtags"), tags)))), request.userOrNull()));
    }

    private static boolean shares(JsonArray a, JsonArray b) {
        for (int i = 0; i < a.size(); i++) {
            if (b.contains(a.get(i))) {
                return true;
            }
        }
        return false;
    }

    private JsonObject followFeed(Request request) {
        Store.User me = request.user();
        List<String> following = store.following(me.uid);
        List<JsonObject> videos = videos(me, v -> following.contains(v.get("authorId").getAsString()));
        JsonObject data = new JsonObject();
        data.addProperty("code", 200);
        data.addProperty("message", "success");
        data.add("data", jsonList(page(videos, request.intParam("pageIndex", 1), request.intParam("pageSize", 12)), me));
        return data;
    }

    /** type 1 likes the video, any other unlikes it; the count follows. Answers EventUnlike. */
    private JsonObject like(Request request) {
        Store.User me = request.user();
        JsonObject video = video(request.param("videoId"));
        Set<String> mine = likes.computeIfAbsent(me.uid, k -> ConcurrentHashMap.newKeySet());
        String id = video.get("id").getAsString();
        boolean changed = request.intParam("type", 0) == 1 ? mine.add(id) : mine.remove(id);
        if (changed) {
            int count = video.get("collectedNum").getAsInt() + (mine.contains(id) ? 1 : -1);
            video.addProperty("collectedNum", Math.max(count, 0));
        }
        // A like is an entry in the author's inbox, unless the author likes their own
        if (changed && mine.contains(id) && !CommentRoutes.author(video).equals(me.uid)) {
            JsonObject fields = new JsonObject();
            fields.addProperty("message", "liked your video");
            fields.addProperty("mediaId", id);
            fields.addProperty("mediaUrl", absolute(video.get("url").getAsString()));
            store.notice(CommentRoutes.author(video), "like", me.uid, fields);
        }
        JsonObject answer = StubServer.ok(null);
        answer.addProperty("videoId", id);
        return answer;
    }

    private JsonObject authorInfo(Request request) {
        Store.User me = request.userOrNull();
        Store.User author = store.user(request.param("followUserId"));
        if (author == null) {
            throw new Request.Refused("No such user: " + request.param("followUserId"));
        }
        JsonObject info = store.userJson(author);
        List<JsonObject> own = videos(null, v -> v.get("authorId").getAsString().equals(author.uid));
        int liked = own.stream().mapToInt(v -> v.get("collectedNum").getAsInt()).sum();
        info.addProperty("authorID", author.uid);
        info.addProperty("followStatus", followStatus(me, author.uid));
        info.addProperty("zan_number", String.valueOf(liked));
        info.addProperty("collect_number", String.valueOf(likes.getOrDefault(author.uid, Set.of()).size()));
        info.addProperty("collect_small_video_number", likes.getOrDefault(author.uid, Set.of()).size());
        info.addProperty("original_small_video_number", own.size());
        info.addProperty("level_icon", "");
        info.addProperty("icon_color_range", "#FF7A45,#FF3D6E");
        info.addProperty("flowers", flowersReceived.getOrDefault(author.uid, 0L));
        JsonObject rules = new JsonObject();
        rules.addProperty("receive_flowers_exp", 2);
        rules.addProperty("send_flowers_exp", 1);
        info.add("rules", rules);
        // The frame and background in use (LevelRoutes keeps them in the profile).
        info.addProperty("avatar_frame", author.profile.has("avatar_frame") ? author.profile.get("avatar_frame").getAsString() : "");
        info.addProperty("background_pic", author.profile.has("background_pic") ? author.profile.get("background_pic").getAsString() : "");
        info.addProperty("showRank", 0);
        return StubServer.ok(info);
    }

    /** collect 1: the videos the author likes; otherwise the author's own. Answers BeanUserVideoList. */
    private JsonObject authorVideos(Request request) {
        Store.User author = store.user(request.param("followUserId"));
        if (author == null) {
            throw new Request.Refused("No such user: " + request.param("followUserId"));
        }
        Set<String> liked = likes.getOrDefault(author.uid, Set.of());
        boolean collect = request.intParam("collect", 0) == 1;
        List<JsonObject> list = videos(request.userOrNull(), v -> collect
                ? liked.contains(v.get("id").getAsString()) : v.get("authorId").getAsString().equals(author.uid));
        return StubServer.ok(jsonList(page(list, request.intParam("pageIndex", 1), request.intParam("pageSize", 12)), request.userOrNull()));
    }

    /** A page of users as BeanFriendInfo reads them, with the signed-in user's follow status. */
    JsonObject friends(Request request, List<String> uids) {
        Store.User me = request.userOrNull();
        JsonArray list = new JsonArray();
        for (String uid : page(uids, request.intParam("pageIndex", 1), request.intParam("pageSize", 12))) {
            Store.User user = store.user(uid);
            JsonObject item = new JsonObject();
            item.addProperty("hashId", user.profile.get("hashId").getAsString());
            item.addProperty("userId", uid);
            item.addProperty("avatar", user.profile.get("avatar").getAsString());
            item.addProperty("nickname", user.nickname());
            item.addProperty("avatar_frame", "");
            item.addProperty("fans_number", store.fans(uid).size());
            item.addProperty("followStatus", followStatus(me, uid));
            item.addProperty("des", user.profile.get("des").getAsString());
            list.add(item);
        }
        JsonObject answer = StubServer.ok(list);
        answer.addProperty("count", uids.size());
        return answer;
    }

    private int flowersLeft(Store.User me) {
        return FLOWERS_A_DAY - flowersSent.getOrDefault(me.uid, 0);
    }

    private JsonObject sendFlowers(Request request) {
        Store.User me = request.user();
        Store.User author = author(request.param("userId"), me);
        int num = request.intParam("num", 0);
        if (num <= 0 || num > flowersLeft(me)) {
            throw new Request.Refused("Not enough flowers left today");
        }
        flowersSent.merge(me.uid, num, Integer::sum);
        flowersReceived.merge(author.uid, (long) num, Long::sum);
        JsonObject level = new JsonObject();
        level.addProperty("levelUp", false);
        level.addProperty("exp", num);
        level.addProperty("coins", store.coins.getOrDefault(me.uid, 0L));
        JsonObject levelInfo = new JsonObject();
        levelInfo.addProperty("level", me.profile.has("level") ? me.profile.get("level").getAsInt() : 1);
        levelInfo.addProperty("levelIcon", "");
        levelInfo.addProperty("iconColorRange", "#FF7A45,#FF3D6E");
        level.add("levelInfo", levelInfo);
        JsonObject privilege = new JsonObject();
        privilege.addProperty("privilegeType", 0);
        privilege.addProperty("num", 0);
        level.add("privilege", privilege);
        return StubServer.ok(level);
    }
}
