// Part of the stand-in for the app's backend (see StubServer).
package com.branotia.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * What several areas share: users with their sign-in accounts, sessions (token to user), videos,
 * follows and coins, and the SMS gateway's sent codes. Filled from seed.json and by the app's requests.
 */
public class Store {

    /** A user: the profile fields the app reads (seed's own names), the accounts that sign them in. */
    public static class User {
        public final String uid;
        public final JsonObject profile;
        /** Sign-in accounts, type (mobile, google, facebook, sk) to account id. */
        public final Map<String, String> accounts = new ConcurrentHashMap<>();
        public final Set<Integer> categories = new LinkedHashSet<>();

        User(String uid, JsonObject profile) {
            this.uid = uid;
            this.profile = profile;
            profile.addProperty("uid", uid);
        }

        public String nickname() {
            return profile.get("nickname").getAsString();
        }
    }

    public final Map<String, User> users = new ConcurrentHashMap<>();
    public final Map<String, String> sessions = new ConcurrentHashMap<>();
    public final List<JsonObject> videos = new CopyOnWriteArrayList<>();
    /** Follows: user to the users they follow, in the order followed. */
    public final Map<String, Set<String>> follows = new ConcurrentHashMap<>();
    public final Map<String, Long> coins = new ConcurrentHashMap<>();
    /** Diamonds per user (seed "diamonds"): what gifts received earn. */
    public final Map<String, Long> diamonds = new ConcurrentHashMap<>();
    /** Live rooms on air now (LiveBean's fields), newest last; the live routes start and end them. */
    public final List<JsonObject> lives = new CopyOnWriteArrayList<>();
    /** The SMS gateway: phone to the last code sent, as the user reads it in the text message. */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /**
     * Inbox entries, oldest first: each holds id, owner (the uid it is for), kind (comment, reply,
     * at, fans, like, gift, system), actor (the uid that acted), createdAt (seconds), isRead and the
     * kind's own fields (message, mediaId, commentId, ...). An area adds them with notice().
     */
    public final List<JsonObject> notices = new CopyOnWriteArrayList<>();
    /**
     * Families: id to the family (seed "families": familyName, introduce, photoProfile, level, exp,
     * leader, members (user ids, the leader's among them), createdAt, featured), in the order made.
     */
    public final Map<String, JsonObject> families = java.util.Collections.synchronizedMap(new java.util.LinkedHashMap<>());
    /** Invitations: each invited user to the user whose invite they signed up with. */
    public final Map<String, String> invitedBy = new ConcurrentHashMap<>();
    /** The seed's sections that an area reads for itself (categories, hashtags, gifts, ...). */
    public final JsonObject seed;

    private final SecureRandom random = new SecureRandom();
    private int nextUid = 10001;
    private int nextNotice = 1;

    public Store(JsonObject seed) {
        this.seed = seed;
        for (JsonElement element : array("users")) {
            JsonObject profile = element.getAsJsonObject().deepCopy();
            JsonObject accounts = (JsonObject) profile.remove("accounts");
            JsonArray categories = (JsonArray) profile.remove("categories");
            profile.remove("follows");
            JsonElement userCoins = profile.remove("coins");
            String uid = profile.remove("uid").getAsString();
            User user = add(uid, profile);
            if (accounts != null) {
                accounts.entrySet().forEach(e -> user.accounts.put(e.getKey(), e.getValue().getAsString()));
            }
            if (categories != null) {
                categories.forEach(c -> user.categories.add(c.getAsInt()));
            }
            coins.put(uid, userCoins == null ? 0L : userCoins.getAsLong());
        }
        // Follows once every user is there: a user may follow one loaded after them
        for (JsonElement element : array("users")) {
            JsonObject user = element.getAsJsonObject();
            if (user.has("follows")) {
                user.getAsJsonArray("follows").forEach(f -> follow(user.get("uid").getAsString(), f.getAsString()));
            }
        }
        if (seed.has("diamonds")) {
            seed.getAsJsonObject("diamonds").entrySet().forEach(e -> diamonds.put(e.getKey(), e.getValue().getAsLong()));
        }
        for (JsonElement element : array("videos")) {
            videos.add(element.getAsJsonObject().deepCopy());
        }
        for (JsonElement family : array("families")) {
            families.put(family.getAsJsonObject().get("id").getAsString(), family.getAsJsonObject().deepCopy());
        }
        for (JsonElement element : array("notices")) {
            JsonObject fields = element.getAsJsonObject().deepCopy();
            notice(fields.remove("owner").getAsString(), fields.remove("kind").getAsString(),
                    fields.has("actor") ? fields.remove("actor").getAsString() : "", fields);
        }
    }

    /** Adds an unread entry of the kind to the owner's inbox, made by the actor (see notices). */
    public synchronized JsonObject notice(String owner, String kind, String actor, JsonObject fields) {
        JsonObject notice = fields.deepCopy();
        notice.addProperty("id", String.valueOf(nextNotice++));
        notice.addProperty("owner", owner);
        notice.addProperty("kind", kind);
        notice.addProperty("actor", actor);
        if (!notice.has("createdAt")) {
            notice.addProperty("createdAt", System.currentTimeMillis() / 1000);
        }
        notice.addProperty("isRead", 0);
        notices.add(notice);
        return notice;
    }

    /** A section of the seed, or an empty one. */
    public JsonArray array(String name) {
        return seed.has(name) ? seed.getAsJsonArray(name) : new JsonArray();
    }

    private synchronized User add(String uid, JsonObject profile) {
        nextUid = Math.max(nextUid, Integer.parseInt(uid) + 1);
        User user = new User(uid, profile);
        users.put(uid, user);
        return user;
    }

    public User user(String uid) {
        return uid == null ? null : users.get(uid);
    }

    /** The user that this account signs in, or null. */
    public User userByAccount(String type, String accountId) {
        for (User user : users.values()) {
            if (accountId.equals(user.accounts.get(type))) {
                return user;
            }
        }
        return null;
    }

    /** A new user that the account signs in, with a plain profile. */
    public synchronized User newUser(String type, String accountId) {
        String uid = String.valueOf(nextUid);
        JsonObject profile = new JsonObject();
        profile.addProperty("nickname", "User " + uid);
        profile.addProperty("avatar", "");
        profile.addProperty("hashId", uid);
        profile.addProperty("des", "");
        User user = add(uid, profile);
        user.accounts.put(type, accountId);
        coins.put(uid, 0L);
        return user;
    }

    /** Takes the cost from the user's coins, or refuses with the app's "Insufficient balance" when they are too few. */
    public void spend(String uid, long cost) {
        take(coins, uid, cost, "Insufficient balance");
    }

    /** Takes the cost from what the user holds (coins, diamonds), or refuses with the message when it is too little. */
    static void take(Map<String, Long> holdings, String uid, long cost, String refusal) {
        synchronized (holdings) {
            long held = holdings.getOrDefault(uid, 0L);
            if (held < cost) {
                throw new Request.Refused(refusal);
            }
            holdings.put(uid, held - cost);
        }
    }

    /** Opens a session for the user: the token the app sends with each request. */
    public String signIn(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, user.uid);
        return token;
    }

    public User userForToken(String token) {
        return token == null || token.isEmpty() ? null : user(sessions.get(token));
    }

    /** Ends every session of the user, as an expired login does. */
    public void expireSessions(String uid) {
        sessions.values().removeIf(uid::equals);
    }

    /** The SMS gateway: sends a new code to the phone, and prints it as the server's log. */
    public String sendSms(String phone) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, code);
        System.out.println("SMS to " + phone + ": your verification code is " + code);
        return code;
    }

    /** Whether the code is the one last sent to the phone; a right code is used up. */
    public boolean checkSms(String phone, String code) {
        return !code.isEmpty() && smsCodes.remove(phone, code);
    }

    public void follow(String uid, String followed) {
        if (!uid.equals(followed) && users.containsKey(followed)) {
            if (follows.computeIfAbsent(uid, k -> new LinkedHashSet<>()).add(followed)) {
                notice(followed, "fans", uid, new JsonObject());
            }
        }
    }

    public void unfollow(String uid, String followed) {
        follows.getOrDefault(uid, new LinkedHashSet<>()).remove(followed);
    }

    public boolean follows(String uid, String followed) {
        return follows.getOrDefault(uid, Set.of()).contains(followed);
    }

    public List<String> following(String uid) {
        return new ArrayList<>(follows.getOrDefault(uid, Set.of()));
    }

    public List<String> fans(String uid) {
        List<String> fans = new ArrayList<>();
        follows.forEach((fan, followed) -> {
            if (followed.contains(uid)) {
                fans.add(fan);
            }
        });
        return fans;
    }

    /** The user as the app's user beans read them: profile, counts from the store. */
    public JsonObject userJson(User user) {
        JsonObject json = user.profile.deepCopy();
        json.addProperty("follow_number", String.valueOf(following(user.uid).size()));
        json.addProperty("fans_number", String.valueOf(fans(user.uid).size()));
        return json;
    }

    /** Users in the order they were made: the seed's first. */
    public List<User> allUsers() {
        List<User> all = new ArrayList<>(users.values());
        all.sort((a, b) -> Integer.compare(Integer.parseInt(a.uid), Integer.parseInt(b.uid)));
        return all;
    }
}
