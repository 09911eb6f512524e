// Stand-in for the app's own backend, which can't be had here: publishing a video (see the class comment).
package com.branotia.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Publishing: the hashtags offered while writing the caption (getTopicList, counted over the
 * store's videos), and videoPublish, which adds the uploaded video (its storage key) to
 * Store.videos with its caption's hashtags, its sound (audioId, or the same-sound video's), the
 * mentioned users (each gets an "at" notice) and the families it is shared to (a moment each).
 */
public class UploadRoutes {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final StubServer server;
    private final Store store;
    private int nextId = 1;

    public UploadRoutes(StubServer server) {
        this.server = server;
        this.store = server.store;
        server.route("/api/media/getTopicList", this::topics);
        server.route("/api/media/publishing", this::publish);
    }

    /** The hashtags starting with the keyword ("#" for all), the most used first, as TopicBean reads them. */
    private JsonObject topics(Request request) {
        String keyword = request.param("keyword").trim().toLowerCase(Locale.ROOT);
        String prefix = keyword.startsWith("#") ? keyword : "#" + keyword;
        List<Map.Entry<String, List<JsonObject>>> sorted = new ArrayList<>(server.search.hashtagVideos().entrySet());
        sorted.removeIf(tag -> !tag.getKey().startsWith(prefix));
        sorted.sort((a, b) -> b.getValue().size() - a.getValue().size());
        JsonArray list = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> tag : FeedRoutes.page(sorted, request.intParam("pageIndex", 1), request.intParam("pageSize", 12))) {
            JsonObject topic = new JsonObject();
            topic.addProperty("topic", tag.getKey());
            topic.addProperty("videoNums", tag.getValue().size());
            topic.addProperty("collectNums", SearchRoutes.sum(tag.getValue(), "collectedNum"));
            topic.addProperty("commentNums", SearchRoutes.sum(tag.getValue(), "commentNum"));
            topic.addProperty("coverImage", server.url() + "media/cover.png");
            topic.addProperty("describe", "");
            list.add(topic);
        }
        return StubServer.ok(list);
    }

    /** videoPublish: url is the uploaded object's key; answers BeanPublishSuccess {id, url}. */
    private JsonObject publish(Request request) {
        Store.User me = request.user();
        String key = request.param("url");
        if (!server.storage.objects.containsKey(key)) {
            throw new Request.Refused("The video has not been uploaded");
        }
        String id;
        synchronized (this) {
            id = "p" + nextId++;
        }
        JsonObject video = new JsonObject();
        video.addProperty("id", id);
        video.addProperty("authorId", me.uid);
        video.addProperty("title", request.param("title"));
        video.addProperty("url", StorageRoutes.url(key));
        // No frame is drawn here: the cover is the placeholder, with the time the user chose
        video.addProperty("coverImage", "media/cover.png");
        video.addProperty("coverTime", request.param("coverImage"));
        long seconds = Long.parseLong(request.param("duration").isEmpty() ? "0" : request.param("duration")) / 1000;
        video.addProperty("duration", seconds / 60 + ":" + String.format("%02d", seconds % 60));
        video.addProperty("size", request.param("size"));
        video.addProperty("width", request.intParam("width", 0));
        video.addProperty("height", request.intParam("height", 0));
        video.add("hashtags", new JsonArray());
        video.addProperty("sound", sound(request));
        // Comma separated, as the app sends them and UserVideoInfo reads friendIds
        video.addProperty("friendIds", String.join(",", ids(request.param("friendIds"))));
        video.addProperty("familyIds", String.join(",", ids(request.param("familyIds"))));
        video.addProperty("time", LocalDateTime.now().format(TIME));
        video.addProperty("collectedNum", 0);
        video.addProperty("commentNum", 0);
        video.addProperty("shareNum", 0);
        video.addProperty("watchedTime", 0);
        video.addProperty("isAllowReward", true);
        video.addProperty("isAllowRewardComment", true);
        for (String family : ids(request.param("familyIds"))) {
            JsonObject found = store.families.get(family);
            if (found == null || !FamilyRoutes.isMember(found, me.uid)) {
                throw new Request.Refused("Join the family first");
            }
        }
        store.videos.add(video);
        for (String family : ids(request.param("familyIds"))) {
            JsonObject moment = new JsonObject();
            moment.addProperty("familyId", family);
            moment.addProperty("mid", id);
            JsonArray sharers = new JsonArray();
            sharers.add(me.uid);
            moment.add("sharers", sharers);
            moment.addProperty("createdAt", video.get("time").getAsString());
            moment.addProperty("feature", 0);
            server.family.moments.add(moment);
        }
        for (String friend : ids(request.param("friendIds"))) {
            if (store.user(friend) != null) {
                JsonObject fields = new JsonObject();
                fields.addProperty("message", video.get("title").getAsString());
                fields.addProperty("mediaId", id);
                fields.addProperty("mediaUrl", video.get("url").getAsString());
                store.notice(friend, "at", me.uid, fields);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", id);
        data.addProperty("url", key);
        return StubServer.ok(data);
    }

    /** The sound chosen (audioId), or that of the same-sound video (sameMediaId), or none: the video's own. */
    private String sound(Request request) {
        if (!request.param("audioId").isEmpty()) {
            return request.param("audioId");
        }
        if ("1".equals(request.param("same"))) {
            for (JsonObject video : store.videos) {
                if (video.get("id").getAsString().equals(request.param("sameMediaId"))) {
                    return video.has("sound") ? video.get("sound").getAsString() : video.get("id").getAsString();
                }
            }
        }
        return "";
    }

    private static List<String> ids(String list) {
        List<String> ids = new ArrayList<>();
        for (String id : list.split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        return ids;
    }
}
