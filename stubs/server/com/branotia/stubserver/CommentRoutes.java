// Part of the stand-in for the app's backend (see StubServer).
package com.branotia.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Comments on videos: the list page by page (pinned first, then newest), a new comment, a reply,
 * likes, the author's pin and deleting. The video's commentNum in the store follows.
 */
public class CommentRoutes {

    /** A comment or a reply (root is the top-level comment's id for a reply, null for a comment). */
    public static class Comment {
        public final String id;
        public final String videoId;
        public final String uid;
        public final String content;
        public final String root;
        /** The reply answered (for a reply to a reply) and its author. */
        public final String replyTo;
        public final String toUid;
        public final long createdAt = System.currentTimeMillis() / 1000;
        public final Set<String> likes = ConcurrentHashMap.newKeySet();
        public volatile boolean top;

        Comment(String id, String videoId, String uid, String content, String root, String replyTo, String toUid) {
            this.id = id;
            this.videoId = videoId;
            this.uid = uid;
            this.content = content;
            this.root = root;
            this.replyTo = replyTo;
            this.toUid = toUid;
        }
    }

    public final List<Comment> comments = new CopyOnWriteArrayList<>();
    private final AtomicLong nextId = new AtomicLong(1);
    private final Store store;

    CommentRoutes(StubServer server) {
        store = server.store;
        // The seed's comments are already in their videos' commentNum.
        for (var element : store.array("comments")) {
            JsonObject seed = element.getAsJsonObject();
            comments.add(new Comment(String.valueOf(nextId.getAndIncrement()), seed.get("videoId").getAsString(),
                    seed.get("uid").getAsString(), seed.get("content").getAsString(), null, null, null));
        }
        server.route("/api_v2/media/getMediaCommentPageList", request -> {
            Store.User me = request.userOrNull();
            List<Comment> list = new ArrayList<>();
            for (Comment comment : comments) {
                if (comment.root == null && comment.videoId.equals(request.param("mediaMid"))) {
                    list.add(comment);
                }
            }
            list.sort(Comparator.comparing((Comment c) -> !c.top).thenComparing(c -> -Long.parseLong(c.id)));
            List<JsonObject> records = new ArrayList<>();
            list.forEach(c -> records.add(json(c, me)));
            return StubServer.ok(page(records, request.intParam("pageNo", 1), request.intParam("pageSize", 10)));
        });
        server.route("/api/comment/v2/publishComment", request -> {
            Store.User me = request.user();
            JsonObject video = video(request.param("videoId"));
            Comment comment = add(video.get("id").getAsString(), me.uid, text(request), null, null, null);
            notice(author(video), "comment", me, comment);
            return StubServer.ok(json(comment, me));
        });
        server.route("/api/comment/replyComment", request -> {
            Store.User me = request.user();
            Comment root = comment(request.param("commentId"));
            Comment answered = request.param("replyId").isEmpty() ? null : comment(request.param("replyId"));
            Comment reply = add(root.videoId, me.uid, text(request), root.id,
                    answered == null ? null : answered.id, answered == null ? root.uid : answered.uid);
            notice(reply.toUid, "reply", me, reply);
            return StubServer.ok(json(reply, me));
        });
        server.route("/api/comment/addLike", request -> {
            Store.User me = request.user();
            Comment comment = comment(request.param("commentId"));
            if (comment.uid.equals(me.uid)) {
                throw new Request.Refused("Unable to like comments made by yourself.");
            }
            if (request.intParam("status", 0) == 1) {
                comment.likes.add(me.uid);
            } else {
                comment.likes.remove(me.uid);
            }
            return StubServer.ok(null);
        });
        server.route("/api/comment/topComment", request -> {
            Store.User me = request.user();
            Comment comment = comment(request.param("comment_id"));
            if (!me.uid.equals(author(video(comment.videoId)))) {
                throw new Request.Refused("Only the video's author can pin a comment");
            }
            boolean pin = request.intParam("type", 0) == 1;
            comments.forEach(c -> {
                if (c.videoId.equals(comment.videoId)) {
                    c.top = pin && c == comment;
                }
            });
            return StubServer.ok(null);
        });
        server.route("/api/comment/removeComment", request -> {
            Store.User me = request.user();
            String childId = request.param("child_id");
            Comment comment = comment(childId.isEmpty() ? request.param("comment_id") : childId);
            JsonObject video = video(comment.videoId);
            if (!me.uid.equals(comment.uid) && !me.uid.equals(author(video))) {
                throw new Request.Refused("You can only delete your own comments");
            }
            comments.removeIf(c -> c == comment || comment.id.equals(c.root));
            if (comment.root == null) {
                count(video, -1);
            }
            return StubServer.ok(null);
        });
    }

    /** An entry in the inbox of the one answered (the video's author, or the comment's), unless that is the writer. */
    private void notice(String owner, String kind, Store.User me, Comment comment) {
        if (!owner.equals(me.uid)) {
            JsonObject fields = new JsonObject();
            fields.addProperty("message", comment.content);
            fields.addProperty("mediaId", comment.videoId);
            fields.addProperty("commentId", comment.root == null ? comment.id : comment.root);
            store.notice(owner, kind, me.uid, fields);
        }
    }

    private Comment add(String videoId, String uid, String content, String root, String replyTo, String toUid) {
        Comment comment = new Comment(String.valueOf(nextId.getAndIncrement()), videoId, uid, content, root, replyTo, toUid);
        comments.add(comment);
        if (root == null) {
            count(video(videoId), 1);
        }
        return comment;
    }

    private static String text(Request request) {
        String text = request.param("txt").trim();
        if (text.isEmpty()) {
            throw new Request.Refused("The comment is empty");
        }
        return text;
    }

    private Comment comment(String id) {
        for (Comment comment : comments) {
            if (comment.id.equals(id)) {
                return comment;
            }
        }
        throw new Request.Refused("No such comment: " + id);
    }

    /** The video of the store with this id. */
    JsonObject video(String id) {
        for (JsonObject video : store.videos) {
            if (video.get("id").getAsString().equals(id)) {
                return video;
            }
        }
        throw new Request.Refused("No such video: " + id);
    }

    static String author(JsonObject video) {
        return (video.has("authorId") ? video.get("authorId") : video.get("uid")).getAsString();
    }

    private static void count(JsonObject video, int change) {
        int count = video.has("commentNum") ? video.get("commentNum").getAsInt() : 0;
        video.addProperty("commentNum", Math.max(0, count + change));
    }

    /** A comment as CommentBean reads it, a reply as CommentChildBean; a comment holds its replies. */
    private JsonObject json(Comment comment, Store.User me) {
        Store.User user = store.user(comment.uid);
        JsonObject json = new JsonObject();
        json.addProperty("id", comment.id);
        json.addProperty("userId", comment.uid);
        json.addProperty("nickname", user.nickname());
        json.addProperty("avatar", user.profile.get("avatar").getAsString());
        json.addProperty("content", comment.content);
        json.addProperty("createdAt", comment.createdAt);
        json.addProperty("isLiked", me != null && comment.likes.contains(me.uid) ? 1 : 0);
        json.addProperty("likeNum", comment.likes.size());
        if (comment.root == null) {
            json.addProperty("top", comment.top ? 1 : 0);
            JsonArray replies = new JsonArray();
            comments.forEach(c -> {
                if (comment.id.equals(c.root)) {
                    replies.add(json(c, me));
                }
            });
            json.addProperty("childCount", replies.size());
            json.add("list", replies);
        } else {
            Store.User to = store.user(comment.toUid);
            json.addProperty("commentId", comment.root);
            json.addProperty("toUserId", comment.toUid);
            json.addProperty("toNickname", to.nickname());
            if (comment.replyTo != null) {
                json.addProperty("replyUserId", comment.replyTo);
                json.addProperty("replyNickname", to.nickname());
            }
        }
        return json;
    }

    /** One page of the records in the app's paged shape (Data: pages, total, current, size, records). */
    static JsonObject page(List<JsonObject> all, int pageNo, int pageSize) {
        JsonObject data = new JsonObject();
        JsonArray records = new JsonArray();
        int from = Math.max(0, (pageNo - 1) * pageSize);
        all.subList(Math.min(from, all.size()), Math.min(from + pageSize, all.size())).forEach(records::add);
        data.addProperty("pages", (all.size() + pageSize - 1) / pageSize);
        data.addProperty("total", all.size());
        data.addProperty("current", pageNo);
        data.addProperty("size", pageSize);
        data.add("records", records);
        return data;
    }
}
