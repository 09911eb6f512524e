// Part of the stand-in for the app's backend (see StubServer).
package com.branotia.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Search (users, videos, hashtags, families, sounds), the Discover tab (activity banners, hashtag
 * rows, family lists), a hashtag's page and a sound's page. Hashtags are the #words of the videos'
 * titles and their "hashtags" (seed "hashtags" adds a cover and a description); a video's sound is
 * its "sound" (seed "sounds"), or the video itself when it has none. Families are the seed's
 * "families".
 */
public class SearchRoutes {

    private static final Pattern HASHTAG = Pattern.compile("#(\\w+)");

    private final StubServer server;
    private final Store store;
    /** Families: the store's (members are user ids). */
    public final Map<String, JsonObject> families;

    SearchRoutes(StubServer server) {
        this.server = server;
        store = server.store;
        families = store.families;
        server.route("/api/sysUser/searchAll", this::searchAll);
        server.route("/api/sysUser/searchToUser", request ->
                StubServer.ok(page(request, "pageSize", "pageIndex", users(request))));
        server.route("/api/sysUser/searchToVideo", request ->
                StubServer.ok(page(request, "pageSize", "pageIndex", videos(request))));
        server.route("/api/sysUser/searchToHashtag", request ->
                StubServer.ok(page(request, "pageSize", "pageIndex", hashtags(request))));
        server.route("/api/sysUser/searchToFamily", request ->
                StubServer.ok(page(request, "pageSize", "pageIndex", searchFamilies(request))));
        server.route("/api/sysUser/searchAudio", this::searchAudio);
        server.route("/api/topic/activityConfig", request -> StubServer.ok(banners()));
        server.route("/api/topic/v2/hashtagList", this::hashtagList);
        server.route("/api/topic/details", this::topicDetails);
        server.route("/api/topic/v2/videoList", request -> videoList(request, matchesTopic(request.param("topic"))));
        server.route("/api/media/sameMediaDetail", this::sameMediaDetail);
        server.route("/api/media/sameMediaList", request -> {
            String sound = request.param("sourceMediaId");
            return videoList(request, video -> sound.equals(soundOf(video)));
        });
        server.route("/api/family/getRankList", request -> StubServer.ok(
                page(request, "pageCount", "pageIndex", familyList(request, byExp()))));
        server.route("/api_v2/family/getFeaturedFamilyListByPage", request -> familyPage(request,
                byExp(), family -> family.has("featured") && family.get("featured").getAsInt() == 1));
        server.route("/api_v2/family/getNewFamilyListByPage", request -> familyPage(request,
                (a, b) -> b.get("createdAt").getAsString().compareTo(a.get("createdAt").getAsString()), family -> true));
    }

    // ---- search ----

    private static String keyword(Request request) {
        String keyword = request.param("keyword").trim();
        if (keyword.isEmpty()) {
            throw new Request.Refused("Please input search content");
        }
        return keyword.toLowerCase(Locale.ROOT);
    }

    private JsonObject searchAll(Request request) {
        JsonObject all = new JsonObject();
        JsonArray tags = hashtags(request);
        JsonArray found = searchFamilies(request);
        all.add("esTags", tags.isEmpty() ? null : tags.get(0));
        all.add("esFamily", found.isEmpty() ? null : found.get(0));
        all.add("esMediaList", first(videos(request), 4));
        all.add("usersEsList", first(users(request), 3));
        return StubServer.ok(all);
    }

    /** Users whose nickname or ID has the keyword. */
    private JsonArray users(Request request) {
        String keyword = keyword(request);
        Store.User me = request.userOrNull();
        JsonArray users = new JsonArray();
        for (Store.User user : store.allUsers()) {
            String hashId = user.profile.has("hashId") ? user.profile.get("hashId").getAsString() : "";
            if (user.nickname().toLowerCase(Locale.ROOT).contains(keyword) || hashId.equalsIgnoreCase(keyword)
                    || user.uid.equals(keyword)) {
                JsonObject item = new JsonObject();
                item.addProperty("userId", user.uid);
                item.addProperty("hashId", hashId);
                item.addProperty("nickname", user.nickname());
                item.add("avatar", user.profile.get("avatar"));
                item.addProperty("status", me != null && store.follows(me.uid, user.uid) ? 1 : 0);
                item.addProperty("fansNumber", store.fans(user.uid).size());
                users.add(item);
            }
        }
        return users;
    }

    /** Videos whose caption has the keyword, newest first. */
    private JsonArray videos(Request request) {
        String keyword = keyword(request);
        JsonArray videos = new JsonArray();
        for (JsonObject video : newestFirst(video -> title(video).toLowerCase(Locale.ROOT).contains(keyword))) {
            videos.add(videoJson(video, request.userOrNull()));
        }
        return videos;
    }

    /** Hashtags whose name has the keyword, with their videos' counts. */
    private JsonArray hashtags(Request request) {
        String keyword = keyword(request);
        JsonArray hashtags = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> tag : hashtagVideos().entrySet()) {
            if (tag.getKey().substring(1).contains(keyword.startsWith("#") ? keyword.substring(1) : keyword)) {
                JsonObject item = new JsonObject();
                item.addProperty("id", String.valueOf(hashtagInfo(tag.getKey()).get("id")));
                item.addProperty("name", tag.getKey());
                item.addProperty("coverImage", media(hashtagCover(tag.getKey(), tag.getValue())));
                item.addProperty("nums", tag.getValue().size());
                item.addProperty("likeNums", sum(tag.getValue(), "collectedNum"));
                hashtags.add(item);
            }
        }
        return hashtags;
    }

    private JsonArray searchFamilies(Request request) {
        String keyword = keyword(request);
        Store.User me = request.userOrNull();
        JsonArray found = new JsonArray();
        for (JsonObject family : families.values()) {
            if (family.get("familyName").getAsString().toLowerCase(Locale.ROOT).contains(keyword)
                    || family.get("id").getAsString().equals(keyword)) {
                JsonObject item = new JsonObject();
                item.add("id", family.get("id"));
                item.add("familyName", family.get("familyName"));
                item.addProperty("levelId", family.get("level").getAsString());
                item.addProperty("photoProfile", media(family.get("photoProfile").getAsString()));
                item.addProperty("memberNums", family.getAsJsonArray("members").size());
                item.addProperty("status", me != null && isMember(family, me.uid) ? 1 : 0);
                found.add(item);
            }
        }
        return found;
    }

    /** Sounds whose title or singer has the keyword, as the music picker reads them. */
    private JsonObject searchAudio(Request request) {
        String keyword = keyword(request);
        JsonArray sounds = new JsonArray();
        for (JsonElement element : store.array("sounds")) {
            JsonObject sound = element.getAsJsonObject();
            if ((sound.get("title").getAsString() + " " + sound.get("singer").getAsString())
                    .toLowerCase(Locale.ROOT).contains(keyword)) {
                JsonObject item = sound.deepCopy();
                item.addProperty("cover", media(sound.get("cover").getAsString()));
                item.addProperty("audioAddress", media(sound.get("audioAddress").getAsString()));
                sounds.add(item);
            }
        }
        return StubServer.ok(sounds);
    }

    // ---- Discover ----

    private JsonArray banners() {
        JsonArray banners = new JsonArray();
        for (JsonElement element : store.array("banners")) {
            JsonObject banner = element.getAsJsonObject().deepCopy();
            banner.addProperty("image", media(banner.get("image").getAsString()));
            banners.add(banner);
        }
        return banners;
    }

    /** The hashtags of the videos, most videos first, each with its newest videos. */
    private JsonObject hashtagList(Request request) {
        List<Map.Entry<String, List<JsonObject>>> tags = new ArrayList<>(hashtagVideos().entrySet());
        tags.sort((a, b) -> b.getValue().size() - a.getValue().size());
        JsonArray rows = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> tag : tags) {
            JsonObject row = new JsonObject();
            row.add("id", hashtagInfo(tag.getKey()).get("id"));
            row.addProperty("name", tag.getKey());
            JsonArray videos = new JsonArray();
            tag.getValue().stream().limit(6).forEach(video -> videos.add(videoJson(video, request.userOrNull())));
            row.add("videoList", videos);
            row.addProperty("viewsNum", sum(tag.getValue(), "watchedTime"));
            rows.add(row);
        }
        return StubServer.ok(page(request, "pageSize", "pageIndex", rows));
    }

    private JsonObject familyPage(Request request, java.util.Comparator<JsonObject> order, Predicate<JsonObject> filter) {
        JsonArray all = new JsonArray();
        familyList(request, order).forEach(family -> {
            if (filter.test(families.get(family.getAsJsonObject().get("id").getAsString()))) {
                all.add(family);
            }
        });
        int size = Math.max(1, request.intParam("pageSize", 10));
        JsonObject data = new JsonObject();
        data.addProperty("pages", (all.size() + size - 1) / size);
        data.addProperty("total", all.size());
        data.addProperty("current", request.intParam("pageNo", 1));
        data.addProperty("size", size);
        data.add("records", page(request, "pageSize", "pageNo", all));
        return StubServer.ok(data);
    }

    /** Every family as FamilyBean reads it, in the order given. */
    private JsonArray familyList(Request request, java.util.Comparator<JsonObject> order) {
        Store.User me = request.userOrNull();
        List<JsonObject> sorted = new ArrayList<>(families.values());
        sorted.sort(order);
        JsonArray list = new JsonArray();
        for (JsonObject family : sorted) {
            JsonObject item = new JsonObject();
            for (String field : new String[]{"id", "familyName", "introduce", "level", "createdAt"}) {
                item.add(field, family.get(field));
            }
            item.addProperty("photoProfile", media(family.get("photoProfile").getAsString()));
            item.add("familyLevel", family.get("level"));
            item.addProperty("memberNums", family.getAsJsonArray("members").size());
            item.addProperty("join", me != null && isMember(family, me.uid) ? 1 : 0);
            item.addProperty("status", 1);
            item.addProperty("signIn", 0);
            Store.User leader = store.user(family.get("leader").getAsString());
            if (leader != null) {
                JsonObject head = new JsonObject();
                head.addProperty("userId", leader.uid);
                head.add("avatar", leader.profile.get("avatar"));
                head.addProperty("nickname", leader.nickname());
                item.add("leader", head);
            }
            list.add(item);
        }
        return list;
    }

    private static java.util.Comparator<JsonObject> byExp() {
        return (a, b) -> Long.compare(b.get("exp").getAsLong(), a.get("exp").getAsLong());
    }

    private static boolean isMember(JsonObject family, String uid) {
        for (JsonElement member : family.getAsJsonArray("members")) {
            if (member.getAsString().equals(uid)) {
                return true;
            }
        }
        return false;
    }

    // ---- a hashtag's page, a sound's page ----

    private JsonObject topicDetails(Request request) {
        String name = tagName(request.param("topic"));
        List<JsonObject> videos = hashtagVideos().get(name);
        if (videos == null) {
            throw new Request.Refused("No such hashtag");
        }
        JsonObject topic = new JsonObject();
        topic.addProperty("videoNums", videos.size());
        topic.addProperty("collectNums", sum(videos, "collectedNum"));
        topic.addProperty("commentNums", sum(videos, "commentNum"));
        topic.addProperty("coverImage", media(hashtagCover(name, videos)));
        JsonElement describe = hashtagInfo(name).get("describe");
        topic.addProperty("describe", describe == null ? "" : describe.getAsString());
        topic.addProperty("topic", name);
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 200);
        answer.add("data", topic);
        answer.addProperty("message", "success");
        return answer;
    }

    private Predicate<JsonObject> matchesTopic(String topic) {
        String name = tagName(topic);
        return video -> tags(video).contains(name);
    }

    /** A video list answered as BeanUserVideoList: {code, data, msg}, paged. */
    private JsonObject videoList(Request request, Predicate<JsonObject> filter) {
        JsonArray videos = new JsonArray();
        for (JsonObject video : newestFirst(filter)) {
            videos.add(videoJson(video, request.userOrNull()));
        }
        return StubServer.ok(page(request, "pageSize", "pageIndex", videos));
    }

    /** The sound of the video whose id is sourceMediaId, with the count of the videos that use it. */
    private JsonObject sameMediaDetail(Request request) {
        JsonObject video = video(request.param("sourceMediaId"));
        if (video == null) {
            throw new Request.Refused("Video not found");
        }
        String soundId = soundOf(video);
        JsonObject sound = sound(soundId);
        JsonObject source = sound == null ? video : video(sound.get("videoId").getAsString());
        if (source == null) {
            source = video;
        }
        Store.User author = store.user(source.get("authorId").getAsString());
        JsonObject detail = new JsonObject();
        detail.addProperty("url", media(source.get("url").getAsString()));
        detail.addProperty("sameId", soundId);
        detail.addProperty("authorId", author == null ? "" : author.uid);
        detail.addProperty("nickname", sound != null ? sound.get("title").getAsString()
                : author == null ? "" : author.nickname());
        detail.addProperty("same_url", sound == null ? "" : media(sound.get("audioAddress").getAsString()));
        detail.addProperty("sameNums", newestFirst(v -> soundId.equals(soundOf(v))).size());
        return StubServer.ok(detail);
    }

    // ---- the store's videos ----

    private static String title(JsonObject video) {
        return video.has("title") ? video.get("title").getAsString() : "";
    }

    /** A video's hashtags: the #words of its title and its "hashtags", lower case, with their "#". */
    static List<String> tags(JsonObject video) {
        List<String> tags = new ArrayList<>();
        Matcher matcher = HASHTAG.matcher(title(video));
        while (matcher.find()) {
            tags.add(tagName(matcher.group(1)));
        }
        if (video.has("hashtags")) {
            video.getAsJsonArray("hashtags").forEach(tag -> tags.add(tagName(tag.getAsString())));
        }
        return new ArrayList<>(new java.util.LinkedHashSet<>(tags));
    }

    private static String tagName(String topic) {
        String name = topic.trim().toLowerCase(Locale.ROOT);
        return name.startsWith("#") ? name : "#" + name;
    }

    private static String soundOf(JsonObject video) {
        return video.has("sound") && !video.get("sound").getAsString().isEmpty()
                ? video.get("sound").getAsString() : video.get("id").getAsString();
    }

    /** Each hashtag to its videos, newest first, in the order the hashtags first appear. */
    Map<String, List<JsonObject>> hashtagVideos() {
        Map<String, List<JsonObject>> tags = new LinkedHashMap<>();
        for (JsonObject video : newestFirst(video -> true)) {
            for (String tag : tags(video)) {
                tags.computeIfAbsent(tag, k -> new ArrayList<>()).add(video);
            }
        }
        return tags;
    }

    /** The seed's entry for the hashtag (id, cover, description), or one with a made-up id. */
    private JsonObject hashtagInfo(String name) {
        for (JsonElement element : store.array("hashtags")) {
            if (element.getAsJsonObject().get("name").getAsString().equalsIgnoreCase(name)) {
                return element.getAsJsonObject();
            }
        }
        JsonObject info = new JsonObject();
        info.addProperty("id", Math.abs(name.hashCode() % 100000) + 1000);
        return info;
    }

    private String hashtagCover(String name, List<JsonObject> videos) {
        JsonElement cover = hashtagInfo(name).get("coverImage");
        return cover != null ? cover.getAsString() : videos.get(0).get("coverImage").getAsString();
    }

    /** The videos that pass the filter, newest first: by "time", then the later added first. */
    private List<JsonObject> newestFirst(Predicate<JsonObject> filter) {
        List<JsonObject> videos = new ArrayList<>();
        for (JsonObject video : store.videos) {
            if (filter.test(video)) {
                videos.add(0, video);
            }
        }
        videos.sort((a, b) -> time(b).compareTo(time(a)));
        return videos;
    }

    private static String time(JsonObject video) {
        return video.has("time") ? video.get("time").getAsString() : "";
    }

    private JsonObject video(String id) {
        for (JsonObject video : store.videos) {
            if (video.get("id").getAsString().equals(id)) {
                return video;
            }
        }
        return null;
    }

    private JsonObject sound(String id) {
        for (JsonElement element : store.array("sounds")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The video as UserVideoInfo reads it: its fields, its author's, and the viewer's follow. */
    private JsonObject videoJson(JsonObject video, Store.User viewer) {
        JsonObject json = video.deepCopy();
        Store.User author = store.user(video.get("authorId").getAsString());
        json.addProperty("nickname", author == null ? "" : author.nickname());
        json.add("avatar", author == null ? null : author.profile.get("avatar"));
        json.addProperty("url", media(video.get("url").getAsString()));
        json.addProperty("coverImage", media(video.has("coverImage") ? video.get("coverImage").getAsString() : ""));
        if (!json.has("watchMode")) {
            json.addProperty("watchMode", 1);
        }
        json.addProperty("followStatus", viewer != null && author != null && store.follows(viewer.uid, author.uid) ? 1 : 0);
        if (!json.has("likeStatus")) {
            json.addProperty("likeStatus", 0);
        }
        return json;
    }

    /** A media path of the seed as the URL the server serves it at. */
    private String media(String path) {
        return path.isEmpty() || path.startsWith("http") ? path : server.url() + path;
    }

    static long sum(List<JsonObject> videos, String field) {
        return videos.stream().mapToLong(v -> v.has(field) ? v.get(field).getAsLong() : 0).sum();
    }

    private static JsonArray first(JsonArray all, int count) {
        JsonArray first = new JsonArray();
        for (int i = 0; i < Math.min(count, all.size()); i++) {
            first.add(all.get(i));
        }
        return first;
    }

    /** The page the request asks for (1-based index, page size), of all. */
    private static JsonArray page(Request request, String sizeParam, String indexParam, JsonArray all) {
        int size = Math.max(1, request.intParam(sizeParam, 20));
        int index = Math.max(1, request.intParam(indexParam, 1));
        JsonArray page = new JsonArray();
        for (int i = (index - 1) * size; i < Math.min(all.size(), index * size); i++) {
            page.add(all.get(i));
        }
        return page;
    }
}
