// Part of the stand-in for the app's backend (see StubServer).
package com.branotia.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Live rooms: who may host (checkUser, seed "liveHosts"), going live (createLive: the room is on air in
 * store.lives, which FeedRoutes lists as qryLiveList), the host's status (hostEvents), who is in each room
 * (userInLiveStatus, qryLiveUserList), ending it (closeLive) with the session's statistics computed from what
 * happened (qryLiveSessionInfo), the host's past sessions (qryLiveSessionList) and reports. The room's chat is
 * the IM replacement's chat room named by imId.
 */
public class LiveRoutes {

    /** Room status as the app reads it: 1 on air, 2 ended, 4 the host stepped away. */
    public static final int ON_AIR = 1, ENDED = 2, AWAY = 4;

    /** One live session of a host. */
    public static class Session {
        public final String liveId;
        public final String uid;
        public final String liveName;
        public final String cover;
        public final long start = System.currentTimeMillis();
        public volatile long end;
        public volatile int status = ON_AIR;
        /** Everyone who entered, and who is in the room now. */
        public final Set<String> viewers = new LinkedHashSet<>();
        public final Set<String> inRoom = new LinkedHashSet<>();
        /** The host's fans when the session started, to count the new ones. */
        final Set<String> fansAtStart;

        Session(String liveId, String uid, String liveName, String cover, List<String> fans) {
            this.liveId = liveId;
            this.uid = uid;
            this.liveName = liveName;
            this.cover = cover;
            this.fansAtStart = new LinkedHashSet<>(fans);
        }

        public String imId() {
            return "room" + liveId;
        }
    }

    private final Store store;
    private final StubServer server;
    public final Map<String, Session> sessions = new LinkedHashMap<>();
    /** Each report: uid, liveId, liveName, reportContent. */
    public final List<JsonObject> reports = new CopyOnWriteArrayList<>();
    private final Set<String> hosts = new LinkedHashSet<>();

    LiveRoutes(StubServer server) {
        store = server.store;
        this.server = server;
        store.array("liveHosts").forEach(uid -> hosts.add(uid.getAsString()));
        server.route("/api_v2/live/live/checkUser", request ->
                StubServer.ok(new JsonPrimitive(hosts.contains(request.user().uid) ? 1 : 0)));
        server.route("/api_v2/live/live/createLive", request -> {
            Store.User user = request.user();
            JsonObject body = request.json().getAsJsonObject();
            String name = body.has("liveName") ? body.get("liveName").getAsString().trim() : "";
            String cover = body.has("liveCoverPhoto") ? body.get("liveCoverPhoto").getAsString() : "";
            if (name.isEmpty() || cover.isEmpty()) {
                throw new Request.Refused("Title and cover are needed");
            }
            return StubServer.ok(startLive(user.uid, name, server.storage.published(cover)));
        });
        server.route("/api_v2/live/live/hostEvents", request -> {
            Session session = onAir(request.user().uid);
            int status = request.intParam("status", -1);
            if (session == null || (status != ON_AIR && status != AWAY)) {
                throw new Request.Refused("Not on air");
            }
            session.status = status;
            // The host's picture stops or comes back for the room's viewers
            io.agora.rtc.RtcEngine.remoteVideoChanged(session.uid, Integer.parseInt(session.uid), 0, status == AWAY ? 5 : 6);
            return StubServer.ok(null);
        });
        server.route("/api_v2/live/live/closeLive", request -> {
            Session session = session(request.param("liveId"));
            if (!session.uid.equals(request.user().uid)) {
                throw new Request.Refused("Only the host can end the live");
            }
            return StubServer.ok(close(session.liveId));
        });
        server.route("/api_v2/live/live/qryLiveSessionInfo", request -> {
            Session session = session(request.param("liveId"));
            if (!session.uid.equals(request.user().uid)) {
                throw new Request.Refused("Only the host can see this");
            }
            return StubServer.ok(statistics(session));
        });
        server.route("/api_v2/live/live/qryLiveSessionList", request -> {
            String uid = request.user().uid;
            Map<String, JsonArray> days = new LinkedHashMap<>();
            List<Session> mine = new ArrayList<>();
            synchronized (sessions) {
                sessions.values().forEach(s -> {
                    if (s.uid.equals(uid) && s.end > 0) mine.add(s);
                });
            }
            mine.sort((a, b) -> Long.compare(b.start, a.start));
            for (Session session : mine) {
                JsonObject item = new JsonObject();
                item.addProperty("liveTime", new SimpleDateFormat("HH:mm").format(new Date(session.start))
                        + " " + session.liveName + " " + duration(session));
                item.addProperty("liveId", session.liveId);
                item.addProperty("itemType", 0);
                days.computeIfAbsent(new SimpleDateFormat("yyyy-MM-dd").format(new Date(session.start)), k -> new JsonArray()).add(item);
            }
            JsonArray list = new JsonArray();
            days.forEach((day, items) -> {
                JsonObject group = new JsonObject();
                group.addProperty("sessionDate", day);
                group.add("sessionInfoList", items);
                list.add(group);
            });
            return StubServer.ok(list);
        });
        server.route("/api_v2/live/live/userInLiveStatus", request -> {
            Store.User user = request.user();
            JsonObject body = request.json().getAsJsonObject();
            return StubServer.ok(enter(user.uid, body.get("liveUserId").getAsString(), !"2".equals(body.get("status").getAsString())));
        });
        server.route("/api_v2/live/live/qryLiveUserList", request -> {
            request.user();
            Session session = latest(request.param("liveUserId"));
            if (session == null) {
                throw new Request.Refused("This user has never been live");
            }
            List<String> uids;
            synchronized (session) {
                uids = new ArrayList<>(session.inRoom);
            }
            JsonArray users = new JsonArray();
            int size = Math.max(1, request.intParam("pageSize", 10));
            uids.stream().skip((long) (Math.max(1, request.intParam("pageNo", 1)) - 1) * size).limit(size).forEach(uid -> {
                JsonObject profile = store.user(uid).profile;
                JsonObject item = new JsonObject();
                item.addProperty("userId", uid);
                item.addProperty("avatar", profile.get("avatar").getAsString());
                item.addProperty("nickname", profile.get("nickname").getAsString());
                item.addProperty("level", profile.has("level") ? profile.get("level").getAsInt() : 0);
                item.addProperty("levelIcon", "");
                item.addProperty("iconColorRange", "");
                users.add(item);
            });
            JsonObject data = new JsonObject();
            data.addProperty("total", uids.size());
            data.addProperty("liveId", session.liveId);
            data.add("liveUserList", users);
            return StubServer.ok(data);
        });
        server.route("/api_v2/live/live/report", request -> {
            Store.User user = request.user();
            JsonObject body = request.json().getAsJsonObject();
            Session session = session(body.get("liveId").getAsString());
            String content = body.has("reportContent") ? body.get("reportContent").getAsString() : "";
            JsonObject report = new JsonObject();
            report.addProperty("uid", user.uid);
            report.addProperty("liveId", session.liveId);
            report.addProperty("liveName", session.liveName);
            report.addProperty("reportContent", content);
            reports.add(report);
            return StubServer.ok(null);
        });
    }

    /** The host goes live: a new session on air, in the live list; an earlier one still on air ends. */
    public JsonObject startLive(String uid, String name, String cover) {
        Session old = onAir(uid);
        if (old != null) {
            endLive(old);
        }
        Session session;
        synchronized (sessions) {
            session = new Session(String.valueOf(1000 + sessions.size()), uid, name, cover, store.fans(uid));
            sessions.put(session.liveId, session);
        }
        JsonObject profile = store.user(uid).profile;
        JsonObject live = new JsonObject();
        live.addProperty("userId", uid);
        live.addProperty("imId", session.imId());
        live.addProperty("liveId", session.liveId);
        live.addProperty("liveName", name);
        live.addProperty("liveCoverPhoto", cover);
        live.addProperty("token", token(session));
        live.addProperty("nickname", profile.get("nickname").getAsString());
        live.addProperty("avatar", profile.get("avatar").getAsString());
        live.addProperty("onlineTotal", "0");
        store.lives.add(live);
        JsonObject created = new JsonObject();
        created.addProperty("imId", session.imId());
        created.addProperty("token", token(session));
        created.addProperty("liveId", session.liveId);
        created.addProperty("liveName", name);
        return created;
    }

    /** A user enters (or leaves) the host's room: RoomBean of the host's newest session. */
    public JsonObject enter(String uid, String hostId, boolean enter) {
        Session session = latest(hostId);
        if (session == null) {
            throw new Request.Refused("This user has never been live");
        }
        synchronized (session) {
            if (!enter) {
                session.inRoom.remove(uid);
            } else if (session.end == 0 && !uid.equals(hostId)) {
                session.viewers.add(uid);
                session.inRoom.add(uid);
            }
        }
        updateOnline(session);
        return room(session, uid);
    }

    private void endLive(Session session) {
        synchronized (session) {
            if (session.end == 0) {
                session.end = System.currentTimeMillis();
            }
            session.status = ENDED;
            session.inRoom.clear();
        }
        store.lives.removeIf(live -> live.get("liveId").getAsString().equals(session.liveId));
        // The host has left the channel: its viewers see the room close
        io.agora.rtc.RtcEngine.remoteVideoChanged(session.uid, Integer.parseInt(session.uid), 0, 7);
    }

    /** The host ends the live (as closeLive does): FinishLiveBean of the session. */
    public JsonObject close(String liveId) {
        Session session = session(liveId);
        endLive(session);
        return statistics(session);
    }

    /** The host of a room on air (a gift to the room is theirs). */
    public String host(String liveId) {
        Session session = session(liveId);
        if (session.end > 0) {
            throw new Request.Refused("This live is over");
        }
        return session.uid;
    }

    /** The host's session on air, if any. */
    public Session onAir(String uid) {
        Session session = latest(uid);
        return session != null && session.end == 0 ? session : null;
    }

    /** The host's newest session. */
    private Session latest(String uid) {
        Session found = null;
        synchronized (sessions) {
            for (Session session : sessions.values()) {
                if (session.uid.equals(uid)) found = session;
            }
        }
        return found;
    }

    private Session session(String liveId) {
        Session session;
        synchronized (sessions) {
            session = liveId == null ? null : sessions.get(liveId);
        }
        if (session == null) {
            throw new Request.Refused("No such live");
        }
        return session;
    }

    private void updateOnline(Session session) {
        for (JsonObject live : store.lives) {
            if (live.get("liveId").getAsString().equals(session.liveId)) {
                live.addProperty("onlineTotal", String.valueOf(session.inRoom.size()));
            }
        }
    }

    private static String token(Session session) {
        return "rtc-" + session.liveId;
    }

    /** RoomBean: the host, the room and whether the viewer follows the host. */
    private JsonObject room(Session session, String viewer) {
        JsonObject host = store.userJson(store.user(session.uid));
        JsonObject room = new JsonObject();
        room.addProperty("imId", session.imId());
        room.addProperty("liveId", session.liveId);
        room.addProperty("liveName", session.liveName);
        room.addProperty("userId", session.uid);
        room.add("hashId", host.get("hashId"));
        room.addProperty("token", token(session));
        room.add("avatar", host.get("avatar"));
        room.add("nickname", host.get("nickname"));
        room.addProperty("level", host.has("level") ? host.get("level").getAsInt() : 0);
        room.addProperty("des", host.has("des") ? host.get("des").getAsString() : "");
        room.addProperty("fansNumber", store.fans(session.uid).size());
        room.addProperty("followStatus", store.follows(viewer, session.uid) ? 1 : 0);
        room.addProperty("liveStatus", session.status);
        return room;
    }

    /** FinishLiveBean: the session's length, viewers, gifts (diamonds and givers), speakers and new fans. */
    private JsonObject statistics(Session session) {
        long diamonds = 0;
        Set<String> givers = new LinkedHashSet<>();
        for (GiftRoutes.Reward reward : server.gifts.rewards) {
            if (reward.videoId.equals(session.liveId) && reward.toUid.equals(session.uid)) {
                diamonds += reward.value();
                givers.add(reward.uid);
            }
        }
        Set<String> newFans = new LinkedHashSet<>(store.fans(session.uid));
        newFans.removeAll(session.fansAtStart);
        JsonObject data = new JsonObject();
        data.addProperty("liveTime", duration(session));
        data.addProperty("diamonds", diamonds);
        data.addProperty("fansNumber", newFans.size());
        synchronized (session) {
            data.addProperty("audienceTotal", session.viewers.size());
        }
        data.addProperty("toSpeakTotal", speakers(session));
        data.addProperty("sendGiftTotal", givers.size());
        return data;
    }

    /** Users other than the host who sent a chat message to the room, from the IM service's record of it. */
    private int speakers(Session session) {
        Set<String> speakers = new LinkedHashSet<>();
        for (EMMessage message : EMClient.getInstance().chatroomManager().messagesOf(session.imId())) {
            if (message.getBody() instanceof EMCustomMessageBody && "chat".equals(((EMCustomMessageBody) message.getBody()).event())
                    && !session.uid.equals(message.getFrom())) {
                speakers.add(message.getFrom());
            }
        }
        return speakers.size();
    }

    private static String duration(Session session) {
        long seconds = ((session.end == 0 ? System.currentTimeMillis() : session.end) - session.start) / 1000;
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
