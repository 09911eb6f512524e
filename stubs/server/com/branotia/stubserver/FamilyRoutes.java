// Part of the stand-in for the app's backend (see StubServer).
package com.branotia.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.time.temporal.IsoFields;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

/**
 * Families (the store's, which search and Discover list too): my joined and created families,
 * creating one for coins and editing it, the family's page (join, leave, daily sign-in, the
 * user's experience), moments (videos shared to the family; feature, unfeature, remove), missions,
 * the contribution ranking, members, and admins. Experience comes from sign-ins and shared videos:
 * it goes to the family (its level) and to the member's contribution. Only the leader manages
 * admins; the leader and admins feature and remove moments and edit the family.
 */
public class FamilyRoutes {

    /** What a new family costs in coins. */
    public static final int GEN_COST = 300;
    /** Experience of a sign-in, of a video shared to the family; experience of one level. */
    static final int SIGN_IN_EXP = 10;
    static final int SHARE_EXP = 20;
    static final int LEVEL_EXP = 2000;
    static final int MAX_ADMINS = 3;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final StubServer server;
    private final Store store;
    /** Family id to its admins' ids. */
    public final Map<String, List<String>> admins = new ConcurrentHashMap<>();
    /** Moments (seed "familyMoments"): familyId, mid (a video id), sharers (who shared it, first the first), createdAt, feature. */
    public final List<JsonObject> moments = new CopyOnWriteArrayList<>();
    /** Experience earned: familyId, userId, kind (signIn, share), exp, day (yyyy-MM-dd). */
    public final List<JsonObject> earned = new CopyOnWriteArrayList<>();
    private int nextId = 40100;

    FamilyRoutes(StubServer server) {
        this.server = server;
        store = server.store;
        for (JsonElement moment : store.array("familyMoments")) {
            moments.add(moment.getAsJsonObject().deepCopy());
        }
        server.route("/api/vhot/getCoinsCount", request -> StubServer.ok(
                new JsonPrimitive(store.coins.getOrDefault(request.user().uid, 0L))));
        server.route("/api/family/getGenCost", request -> StubServer.ok(new JsonPrimitive(GEN_COST)));
        server.route("/api/family/joinLists", request -> {
            JsonArray all = list(request, f -> isMember(f, request.param("userId")));
            JsonObject data = new JsonObject();
            data.addProperty("total", all.size());
            data.add("list", page(request, "pageCount", all));
            return StubServer.ok(data);
        });
        server.route("/api/family/createList", request -> {
            JsonArray all = list(request, f -> f.get("leader").getAsString().equals(request.param("userId")));
            JsonObject answer = StubServer.ok(page(request, "pageCount", all));
            answer.addProperty("count", all.size());
            return answer;
        });
        server.route("/api/family/generatorFamily", this::create);
        server.route("/api/family/updateFamily", this::update);
        server.route("/api/family/getFamilyInfo", request -> StubServer.ok(json(family(request), request.userOrNull())));
        server.route("/api/family/join", this::join);
        server.route("/api/family/signIn", this::signIn);
        server.route("/api/family/selfEpx", request -> {
            JsonObject family = family(request);
            String me = request.user().uid;
            JsonObject data = new JsonObject();
            data.addProperty("week", String.valueOf(exp(family, me, thisWeek())));
            data.addProperty("total", String.valueOf(exp(family, me, e -> true)));
            return StubServer.ok(data);
        });
        server.route("/api/family/getFamilyMoment", request -> momentList(request, m -> true, false));
        server.route("/api/family/getFamilyMomentHot", request -> momentList(request, m -> true, true));
        server.route("/api/family/getFeatureFamilyMoment", request -> momentList(request, m -> m.get("feature").getAsInt() == 1, false));
        server.route("/family/moments/joinFeature", request -> feature(request, 1));
        server.route("/family/moments/cancelFeature", request -> feature(request, 0));
        server.route("/api/family/removeFamilyMoment", this::removeMoment);
        server.route("/api/family/shareToFamilyMoment", this::share);
        server.route("/api/family/getFamilyMissionList", this::missions);
        server.route("/api/family/expRankList", request -> {
            JsonObject family = family(request);
            return StubServer.ok(page(request, "pageSize", ranking(family, request.intParam("type", 1))));
        });
        server.route("/api/family/getSelfRank", request -> {
            JsonObject family = family(request);
            String me = request.user().uid;
            for (JsonElement row : ranking(family, request.intParam("type", 1))) {
                if (row.getAsJsonObject().get("userId").getAsString().equals(me)) {
                    return StubServer.ok(row);
                }
            }
            return StubServer.ok(contribution(me, 0, "-"));
        });
        server.route("/api/family/memberLists", request -> {
            JsonObject family = family(request);
            return StubServer.ok(page(request, "pageCount", members(family, "")));
        });
        server.route("/api/family/searchMemberList", request -> {
            JsonObject family = family(request);
            String keyword = request.param("keyword").trim().toLowerCase(Locale.ROOT);
            return StubServer.ok(page(request, "pageSize", members(family, keyword)));
        });
        server.route("/api/family/adminList", request -> {
            JsonObject family = family(request);
            JsonArray list = new JsonArray();
            list.add(member(family, store.user(family.get("leader").getAsString())));
            for (String uid : admins(family)) {
                list.add(member(family, store.user(uid)));
            }
            JsonObject data = new JsonObject();
            data.add("list", page(request, "pageSize", list));
            data.add("ownerId", family.get("leader"));
            data.addProperty("count", list.size());
            data.addProperty("maxCount", MAX_ADMINS);
            return StubServer.ok(data);
        });
        server.route("/api/family/addAdmin", request -> {
            JsonObject family = ownFamily(request);
            String uid = request.param("userId");
            List<String> list = admins(family);
            if (!isMember(family, uid) || uid.equals(family.get("leader").getAsString())) {
                throw new Request.Refused("Not a member of the family");
            }
            if (list.contains(uid)) {
                throw new Request.Refused("Already an admin");
            }
            if (list.size() >= MAX_ADMINS) {
                throw new Request.Refused("The family has its most admins");
            }
            list.add(uid);
            return StubServer.ok(new JsonPrimitive(true));
        });
        server.route("/api/family/delAdmin", request -> {
            JsonObject family = ownFamily(request);
            if (!admins(family).remove(request.param("userId"))) {
                throw new Request.Refused("Not an admin");
            }
            return StubServer.ok(new JsonPrimitive(true));
        });
        server.route("/api/family/transferAdmin", request -> {
            JsonObject family = ownFamily(request);
            String uid = request.param("userId");
            if (!isMember(family, uid) || uid.equals(family.get("leader").getAsString())) {
                throw new Request.Refused("Not a member of the family");
            }
            admins(family).remove(uid);
            // The old leader stays an admin.
            admins(family).add(family.get("leader").getAsString());
            family.addProperty("leader", uid);
            return StubServer.ok(new JsonPrimitive(true));
        });
    }

    // ---- families ----

    private JsonObject family(Request request) {
        JsonObject family = store.families.get(request.param("familyId"));
        if (family == null) {
            throw new Request.Refused("Family not found");
        }
        return family;
    }

    /** The family of the request, which the signed-in user leads; else refused. */
    private JsonObject ownFamily(Request request) {
        JsonObject family = family(request);
        if (!family.get("leader").getAsString().equals(request.user().uid)) {
            throw new Request.Refused("Only the family's leader can do this");
        }
        return family;
    }

    /** 1 for the leader, 2 for an admin, else 0 (FamilyBean's adminTag). */
    private int role(JsonObject family, String uid) {
        return family.get("leader").getAsString().equals(uid) ? 1 : admins(family).contains(uid) ? 2 : 0;
    }

    private List<String> admins(JsonObject family) {
        return admins.computeIfAbsent(family.get("id").getAsString(), k -> new CopyOnWriteArrayList<>());
    }

    static boolean isMember(JsonObject family, String uid) {
        for (JsonElement member : family.getAsJsonArray("members")) {
            if (member.getAsString().equals(uid)) {
                return true;
            }
        }
        return false;
    }

    /** The families that pass, newest first, as FamilyBean reads them. */
    private JsonArray list(Request request, Predicate<JsonObject> filter) {
        List<JsonObject> all = new ArrayList<>(store.families.values());
        all.sort((a, b) -> b.get("createdAt").getAsString().compareTo(a.get("createdAt").getAsString()));
        JsonArray list = new JsonArray();
        for (JsonObject family : all) {
            if (filter.test(family)) {
                list.add(json(family, request.userOrNull()));
            }
        }
        return list;
    }

    /** The family as FamilyBean reads it, for the viewer. */
    private JsonObject json(JsonObject family, Store.User viewer) {
        JsonObject item = new JsonObject();
        for (String field : new String[]{"id", "familyName", "introduce", "level", "createdAt"}) {
            item.add(field, family.get(field));
        }
        item.addProperty("photoProfile", media(family.get("photoProfile").getAsString()));
        long exp = family.get("exp").getAsLong();
        item.add("familyLevel", family.get("level"));
        item.addProperty("had_exp", exp - (family.get("level").getAsLong() - 1) * LEVEL_EXP);
        item.addProperty("all_exp", LEVEL_EXP);
        item.addProperty("memberNums", family.getAsJsonArray("members").size());
        String uid = viewer == null ? "" : viewer.uid;
        item.addProperty("join", isMember(family, uid) ? 1 : 0);
        item.addProperty("signIn", signedInToday(family, uid) ? 1 : 0);
        item.addProperty("adminTag", role(family, uid));
        item.addProperty("status", 1);
        item.addProperty("editStatus", 0);
        item.addProperty("type", 0);
        item.addProperty("mute", 0);
        Store.User leader = store.user(family.get("leader").getAsString());
        JsonObject head = new JsonObject();
        head.addProperty("userId", leader.uid);
        head.add("avatar", leader.profile.get("avatar"));
        head.addProperty("nickname", leader.nickname());
        item.add("leader", head);
        return item;
    }

    /** generatorFamily: a name, a cover and an introduction; costs GEN_COST coins; the creator leads it. */
    private JsonObject create(Request request) {
        Store.User me = request.user();
        String name = request.param("familyName").trim();
        if (name.isEmpty()) {
            throw new Request.Refused("Family name cannot be empty");
        }
        for (JsonObject family : store.families.values()) {
            if (family.get("familyName").getAsString().equalsIgnoreCase(name)) {
                throw new Request.Refused("The family name is taken");
            }
        }
        store.spend(me.uid, GEN_COST);
        JsonObject family = new JsonObject();
        String id;
        synchronized (this) {
            id = String.valueOf(nextId++);
        }
        family.addProperty("id", id);
        family.addProperty("familyName", name);
        family.addProperty("introduce", request.param("introduce"));
        family.addProperty("level", 1);
        family.addProperty("photoProfile", server.storage.published(request.param("photoProfile")));
        family.addProperty("leader", me.uid);
        JsonArray members = new JsonArray();
        members.add(me.uid);
        family.add("members", members);
        family.addProperty("createdAt", LocalDateTime.now().format(TIME));
        family.addProperty("featured", 0);
        family.addProperty("exp", 0);
        store.families.put(id, family);
        return StubServer.ok(null);
    }

    /** updateFamily: the fields sent change; the leader and admins may. */
    private JsonObject update(Request request) {
        JsonObject family = family(request);
        if (role(family, request.user().uid) == 0) {
            throw new Request.Refused("Only the family's leader and admins can edit it");
        }
        if (request.params.containsKey("familyName") && request.param("familyName").trim().isEmpty()) {
            throw new Request.Refused("Family name cannot be empty");
        }
        for (String field : new String[]{"familyName", "introduce", "photoProfile"}) {
            if (request.params.containsKey(field)) {
                family.addProperty(field, server.storage.published(request.param(field).trim()));
            }
        }
        return StubServer.ok(null);
    }

    /** join: type 1 joins, 2 leaves; the leader can't leave. */
    private JsonObject join(Request request) {
        JsonObject family = family(request);
        String me = request.user().uid;
        JsonArray members = family.getAsJsonArray("members");
        if (request.intParam("type", 1) == 2) {
            if (family.get("leader").getAsString().equals(me)) {
                throw new Request.Refused("The leader can't leave the family");
            }
            if (!isMember(family, me)) {
                throw new Request.Refused("Not a member of the family");
            }
            for (int i = 0; i < members.size(); i++) {
                if (members.get(i).getAsString().equals(me)) {
                    members.remove(i);
                    break;
                }
            }
            admins(family).remove(me);
        } else {
            if (isMember(family, me)) {
                throw new Request.Refused("Already a member of the family");
            }
            members.add(me);
        }
        return StubServer.ok(null);
    }

    /** signIn: once a day, for members; it earns SIGN_IN_EXP. */
    private JsonObject signIn(Request request) {
        JsonObject family = family(request);
        String me = request.user().uid;
        if (!isMember(family, me)) {
            throw new Request.Refused("Join the family first");
        }
        if (signedInToday(family, me)) {
            throw new Request.Refused("Checked in today");
        }
        earn(family, me, "signIn", SIGN_IN_EXP);
        return StubServer.ok(null);
    }

    private boolean signedInToday(JsonObject family, String uid) {
        return count(family, uid, "signIn") > 0;
    }

    /** Today's entries of the kind that the user earned in the family. */
    private int count(JsonObject family, String uid, String kind) {
        String today = LocalDate.now().toString();
        int count = 0;
        for (JsonObject entry : earned) {
            if (entry.get("familyId").getAsString().equals(family.get("id").getAsString())
                    && entry.get("userId").getAsString().equals(uid) && entry.get("kind").getAsString().equals(kind)
                    && entry.get("day").getAsString().equals(today)) {
                count++;
            }
        }
        return count;
    }

    /** Experience to the member and the family, whose level follows it. */
    private void earn(JsonObject family, String uid, String kind, int exp) {
        JsonObject entry = new JsonObject();
        entry.add("familyId", family.get("id"));
        entry.addProperty("userId", uid);
        entry.addProperty("kind", kind);
        entry.addProperty("exp", exp);
        entry.addProperty("day", LocalDate.now().toString());
        earned.add(entry);
        synchronized (family) {
            long total = family.get("exp").getAsLong() + exp;
            family.addProperty("exp", total);
            family.addProperty("level", total / LEVEL_EXP + 1);
        }
    }

    private static Predicate<LocalDate> thisWeek() {
        LocalDate now = LocalDate.now();
        return day -> day.get(IsoFields.WEEK_BASED_YEAR) == now.get(IsoFields.WEEK_BASED_YEAR)
                && day.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR) == now.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR);
    }

    private static Predicate<LocalDate> lastWeek() {
        Predicate<LocalDate> thisWeek = thisWeek();
        return day -> thisWeek.test(day.plus(1, ChronoUnit.WEEKS));
    }

    private long exp(JsonObject family, String uid, Predicate<LocalDate> days) {
        long exp = 0;
        for (JsonObject entry : earned) {
            if (entry.get("familyId").getAsString().equals(family.get("id").getAsString())
                    && entry.get("userId").getAsString().equals(uid)
                    && days.test(LocalDate.parse(entry.get("day").getAsString()))) {
                exp += entry.get("exp").getAsLong();
            }
        }
        return exp;
    }

    /** Members with experience in the period (type 1 this week, 2 last week, 3 all time), most first. */
    private JsonArray ranking(JsonObject family, int type) {
        Predicate<LocalDate> days = type == 2 ? lastWeek() : type == 3 ? d -> true : thisWeek();
        List<String> uids = new ArrayList<>();
        family.getAsJsonArray("members").forEach(m -> uids.add(m.getAsString()));
        uids.removeIf(uid -> exp(family, uid, days) == 0);
        uids.sort((a, b) -> Long.compare(exp(family, b, days), exp(family, a, days)));
        JsonArray rows = new JsonArray();
        for (int i = 0; i < uids.size(); i++) {
            rows.add(contribution(uids.get(i), exp(family, uids.get(i), days), String.valueOf(i + 1)));
        }
        return rows;
    }

    private JsonObject contribution(String uid, long exp, String rank) {
        Store.User user = store.user(uid);
        JsonObject row = new JsonObject();
        row.addProperty("userId", uid);
        row.addProperty("name", user.nickname());
        row.add("momentAvatar", user.profile.get("avatar"));
        row.addProperty("momentAvatarFrame", "");
        row.addProperty("level", 1);
        row.addProperty("sumExp", String.valueOf(exp));
        row.addProperty("rank", rank);
        return row;
    }

    /** Members whose nickname or ID has the keyword: the leader first, then admins, then in the order joined. */
    private JsonArray members(JsonObject family, String keyword) {
        List<String> uids = new ArrayList<>();
        family.getAsJsonArray("members").forEach(m -> uids.add(m.getAsString()));
        uids.sort((a, b) -> Integer.compare(order(family, a), order(family, b)));
        JsonArray list = new JsonArray();
        for (String uid : uids) {
            Store.User user = store.user(uid);
            if (user.nickname().toLowerCase(Locale.ROOT).contains(keyword) || uid.equals(keyword)) {
                list.add(member(family, user));
            }
        }
        return list;
    }

    private int order(JsonObject family, String uid) {
        int role = role(family, uid);
        return role == 1 ? 0 : role == 2 ? 1 : 2;
    }

    /** A member as BeanMyFollowOrMyFansList reads them. */
    private JsonObject member(JsonObject family, Store.User user) {
        JsonObject json = store.userJson(user);
        json.addProperty("userId", user.uid);
        json.addProperty("familyTag", 1);
        json.addProperty("creator", role(family, user.uid) == 1 ? 1 : 0);
        json.addProperty("adminTag", role(family, user.uid));
        json.addProperty("level", 1);
        return json;
    }

    // ---- moments ----

    /** The family's moments that pass, newest first (hot: most liked first), as FamilyMomentBean reads them. */
    private JsonObject momentList(Request request, Predicate<JsonObject> filter, boolean hot) {
        JsonObject family = family(request);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject moment : moments) {
            if (moment.get("familyId").getAsString().equals(family.get("id").getAsString()) && filter.test(moment)
                    && video(moment.get("mid").getAsString()) != null) {
                list.add(0, moment);
            }
        }
        list.sort((a, b) -> b.get("createdAt").getAsString().compareTo(a.get("createdAt").getAsString()));
        if (hot) {
            list.sort((a, b) -> Long.compare(likes(b), likes(a)));
        }
        JsonArray all = new JsonArray();
        for (JsonObject moment : list) {
            JsonArray sharers = moment.getAsJsonArray("sharers");
            Store.User sharer = store.user(sharers.get(0).getAsString());
            JsonObject shareUser = new JsonObject();
            shareUser.addProperty("userId", sharer.uid);
            shareUser.addProperty("nickname", sharer.nickname());
            shareUser.add("avatar", sharer.profile.get("avatar"));
            JsonObject shareContent = new JsonObject();
            shareContent.add("shareIds", sharers);
            shareContent.addProperty("count", sharers.size());
            shareContent.add("shareUser", shareUser);
            JsonObject json = new JsonObject();
            json.addProperty("userId", sharer.uid);
            json.addProperty("name", sharer.nickname());
            json.add("momentAvatar", sharer.profile.get("avatar"));
            json.addProperty("momentAvatarFrame", "");
            json.add("createdAt", moment.get("createdAt"));
            json.add("videoInfo", server.feed.json(video(moment.get("mid").getAsString()), request.userOrNull()));
            json.add("isFeature", moment.get("feature"));
            json.add("shareContent", shareContent);
            all.add(json);
        }
        return StubServer.ok(page(request, "pageSize", all));
    }

    private long likes(JsonObject moment) {
        JsonObject video = video(moment.get("mid").getAsString());
        return video.has("collectedNum") ? video.get("collectedNum").getAsLong() : 0;
    }

    private JsonObject video(String id) {
        for (JsonObject video : store.videos) {
            if (video.get("id").getAsString().equals(id)) {
                return video;
            }
        }
        return null;
    }

    private JsonObject moment(JsonObject family, String mid) {
        for (JsonObject moment : moments) {
            if (moment.get("familyId").getAsString().equals(family.get("id").getAsString())
                    && moment.get("mid").getAsString().equals(mid)) {
                return moment;
            }
        }
        throw new Request.Refused("Moment not found");
    }

    /** joinFeature / cancelFeature: the leader and admins may. */
    private JsonObject feature(Request request, int feature) {
        JsonObject family = family(request);
        if (role(family, request.user().uid) == 0) {
            throw new Request.Refused("Only the family's leader and admins can feature posts");
        }
        moment(family, request.param("mid")).addProperty("feature", feature);
        return StubServer.ok(null);
    }

    /**
     * removeFamilyMoment: a sharer takes back their share (the moment goes with the last one); else
     * the leader and admins remove the moment.
     */
    private JsonObject removeMoment(Request request) {
        JsonObject family = family(request);
        String me = request.user().uid;
        JsonObject moment = moment(family, request.param("mid"));
        JsonArray sharers = moment.getAsJsonArray("sharers");
        if (sharers.remove(new JsonPrimitive(me))) {
            if (sharers.isEmpty()) {
                moments.remove(moment);
            }
            return StubServer.ok(null);
        }
        if (role(family, me) == 0) {
            throw new Request.Refused("Only the family's leader and admins can delete posts");
        }
        moments.remove(moment);
        return StubServer.ok(null);
    }

    /** shareToFamilyMoment: the video goes to each family of familyIds (comma separated) that the user is in. */
    private JsonObject share(Request request) {
        String me = request.user().uid;
        String mid = request.param("mid");
        if (video(mid) == null) {
            throw new Request.Refused("Video not found");
        }
        List<JsonObject> families = new ArrayList<>();
        for (String id : request.param("familyIds").split(",")) {
            JsonObject family = store.families.get(id.trim());
            if (family == null || !isMember(family, me)) {
                throw new Request.Refused("Join the family first");
            }
            families.add(family);
        }
        for (JsonObject family : families) {
            JsonObject moment = null;
            for (JsonObject m : moments) {
                if (m.get("familyId").getAsString().equals(family.get("id").getAsString()) && m.get("mid").getAsString().equals(mid)) {
                    moment = m;
                }
            }
            if (moment == null) {
                moment = new JsonObject();
                moment.add("familyId", family.get("id"));
                moment.addProperty("mid", mid);
                moment.add("sharers", new JsonArray());
                moment.addProperty("feature", 0);
                moments.add(moment);
            }
            if (!moment.getAsJsonArray("sharers").contains(new JsonPrimitive(me))) {
                moment.getAsJsonArray("sharers").add(me);
                earn(family, me, "share", SHARE_EXP);
            }
            moment.addProperty("createdAt", LocalDateTime.now().format(TIME));
        }
        return StubServer.ok(null);
    }

    /** The missions: sign in once a day, share videos (type 2) up to three a day. */
    private JsonObject missions(Request request) {
        JsonObject family = family(request);
        String me = request.user().uid;
        JsonArray list = new JsonArray();
        list.add(mission("1", "Check in", 1, count(family, me, "signIn"), 1, SIGN_IN_EXP));
        list.add(mission("2", "Share a video to the family", 2, count(family, me, "share"), 3, SHARE_EXP));
        return StubServer.ok(page(request, "pageSize", list));
    }

    private static JsonObject mission(String id, String name, int type, int done, int limit, int exp) {
        JsonObject mission = new JsonObject();
        mission.addProperty("id", id);
        mission.addProperty("name", name);
        mission.addProperty("all_time", String.valueOf(limit));
        mission.addProperty("icon", "");
        mission.addProperty("had_complete", Math.min(done, limit));
        mission.addProperty("exp", String.valueOf(exp));
        mission.addProperty("type", type);
        mission.addProperty("top_limit", limit);
        mission.addProperty("top_exp", exp * limit);
        return mission;
    }

    // ---- helpers ----

    private String media(String path) {
        return path.isEmpty() || path.startsWith("http") ? path : server.url() + path;
    }

    /** The page the request asks for (pageIndex, 1-based; the size under sizeParam). */
    private static JsonArray page(Request request, String sizeParam, JsonArray all) {
        int size = Math.max(1, request.intParam(sizeParam, 20));
        int index = Math.max(1, request.intParam("pageIndex", 1));
        JsonArray page = new JsonArray();
        for (int i = (index - 1) * size; i < Math.min(all.size(), index * size); i++) {
            page.add(all.get(i));
        }
        return page;
    }
}
