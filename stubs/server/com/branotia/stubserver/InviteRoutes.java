// Part of the stand-in for the app's backend (see StubServer).
package com.branotia.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Friends: the invitations (Store.invitedBy, filled at sign-up with the inviter's id; inviteData
 * counts them and the INVITE_COINS each earned), the popular creators and videos to invite with, the friends to
 * mention in a caption (the users one follows), and the talent applications (seed "talentTypes"
 * and "states").
 */
public class InviteRoutes {

    static final int INVITE_COINS = 20;

    /** Talent applications: user to the fields the application sent. */
    public final Map<String, JsonObject> talents = new ConcurrentHashMap<>();
    private final Store store;

    InviteRoutes(StubServer server) {
        store = server.store;
        FeedRoutes feed = server.feed;
        server.route("/api/inviteFriends/inviteData", request -> {
            int count = invited(request.user().uid).size();
            JsonObject data = new JsonObject();
            data.addProperty("invite_count", count);
            data.addProperty("coins", count * INVITE_COINS);
            return StubServer.ok(data);
        });
        server.route("/api/inviteFriends/inviteDetail", request -> {
            JsonArray list = new JsonArray();
            for (String uid : FeedRoutes.page(invited(request.user().uid), request.intParam("pageIndex", 1), request.intParam("pageSize", 12))) {
                JsonObject item = store.userJson(store.user(uid));
                item.addProperty("userId", uid);
                item.addProperty("invite_coins", String.valueOf(INVITE_COINS));
                list.add(item);
            }
            return StubServer.ok(list);
        });
        server.route("/api/inviteFriends/inviteFriends", request -> {
            Store.User me = request.user();
            String inviter = request.param("invite_user_id");
            if (store.user(inviter) == null || inviter.equals(me.uid) || store.invitedBy.containsKey(me.uid)) {
                throw new Request.Refused("This invitation can't be accepted");
            }
            store.invitedBy.put(me.uid, inviter);
            return StubServer.ok(null);
        });
        // Creators with the most fans first, the signed-in user left out.
        server.route("/api/inviteFriends/popularUserList", request -> {
            Store.User me = request.user();
            List<String> uids = new ArrayList<>();
            store.allUsers().stream().filter(u -> !u.uid.equals(me.uid))
                    .sorted(Comparator.comparingInt((Store.User u) -> store.fans(u.uid).size()).reversed())
                    .forEach(u -> uids.add(u.uid));
            return feed.friends(request, uids);
        });
        // Videos with the most likes first.
        server.route("/api/inviteFriends/popularVideoList", request -> {
            List<JsonObject> videos = feed.videos(request.user(), v -> true);
            videos.sort(Comparator.comparingInt((JsonObject v) -> v.get("collectedNum").getAsInt()).reversed());
            return StubServer.ok(feed.jsonList(FeedRoutes.page(videos, request.intParam("pageIndex", 1), request.intParam("pageSize", 12)), request.user()));
        });
        server.route("/api/sysUser/chooseFriends", request -> {
            Store.User me = request.user();
            String keyword = request.param("keyword").toLowerCase();
            JsonArray list = new JsonArray();
            List<String> friends = new ArrayList<>();
            for (String uid : store.following(me.uid)) {
                Store.User user = store.user(uid);
                if (user.nickname().toLowerCase().contains(keyword) || user.profile.get("hashId").getAsString().toLowerCase().contains(keyword)) {
                    friends.add(uid);
                }
            }
            for (String uid : FeedRoutes.page(friends, request.intParam("pageIndex", 1), request.intParam("pageSize", 12))) {
                Store.User user = store.user(uid);
                JsonObject item = new JsonObject();
                item.addProperty("hashId", user.profile.get("hashId").getAsString());
                item.addProperty("userId", uid);
                item.addProperty("nickname", user.nickname());
                item.addProperty("avatar", user.profile.get("avatar").getAsString());
                item.addProperty("followStatus", store.follows(uid, me.uid) ? 2 : 1);
                list.add(item);
            }
            return StubServer.ok(list);
        });
        server.route("/api/sysUser/types", request -> StubServer.ok(store.array("talentTypes")));
        server.route("/api/sysUser/state", request -> StubServer.ok(store.array("states")));
        server.route("/api/sysUser/applyTalent", request -> {
            Store.User me = request.user();
            if (talents.containsKey(me.uid)) {
                throw new Request.Refused("Your application is under review");
            }
            JsonObject application = new JsonObject();
            request.params.forEach(application::addProperty);
            talents.put(me.uid, application);
            return StubServer.ok(null);
        });
    }

    /** The users who signed up with the inviter's invitation, first signed up first. */
    public List<String> invited(String inviter) {
        List<String> uids = new ArrayList<>();
        store.invitedBy.forEach((uid, by) -> {
            if (by.equals(inviter)) {
                uids.add(uid);
            }
        });
        uids.sort(Comparator.comparingInt(Integer::parseInt));
        return uids;
    }
}
