// Part of the stand-in for the app's backend (see StubServer).
package com.branotia.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Sign-in and accounts: the SMS code, login by phone or by a sign-in service's account, logout,
 * the token check, bound accounts, the new user's interests and recommended users; and the partner
 * app's open platform (OAuth code for a token, its refresh, the partner user's profile).
 */
public class LoginRoutes {

    private final Store store;
    /** Open platform: codes the partner app issued, and the live access and refresh tokens, to openId. */
    private final Map<String, String> partnerCodes = new ConcurrentHashMap<>();
    private final Map<String, String> partnerTokens = new ConcurrentHashMap<>();
    private final Map<String, String> partnerRefreshTokens = new ConcurrentHashMap<>();
    private final Map<String, String> partnerNames = new ConcurrentHashMap<>();

    LoginRoutes(StubServer server) {
        store = server.store;
        server.route("/api/sms/loginSendSms", this::sendSms);
        server.route("/api/login", this::login);
        server.route("/api/quitLogin", request -> {
            request.user();
            store.sessions.remove(request.token);
            return StubServer.ok(null);
        });
        server.route("/api/newTokenValidator", request -> {
            if (request.userOrNull() == null) {
                return StubServer.envelope(120, "Login expired, please log in again", null);
            }
            JsonObject token = new JsonObject();
            token.addProperty("token", request.token);
            return StubServer.ok(token);
        });
        server.route("/api/sysUser/bindAccount", this::bindAccount);
        server.route("/api/sysUser/getBindAccountLists", request -> {
            Store.User user = request.user();
            JsonArray accounts = new JsonArray();
            user.accounts.forEach((type, account) -> {
                JsonObject item = new JsonObject();
                item.addProperty("type", type);
                item.addProperty("account", account);
                item.addProperty("nickname", user.nickname());
                accounts.add(item);
            });
            return StubServer.ok(accounts);
        });
        server.route("/api/sysUser/getCategoryList", request -> StubServer.ok(store.array("categories")));
        server.route("/api/sysUser/getUserWithCategory", this::usersWithCategory);
        server.route("/api/sysUser/userNoCategory", request -> {
            Store.User me = request.userOrNull();
            JsonArray users = new JsonArray();
            for (Store.User user : store.allUsers()) {
                if (me != user && (me == null || !store.follows(me.uid, user.uid))) {
                    users.add(recommended(user));
                }
            }
            return StubServer.ok(users);
        });
        server.route("/api/sysUser/addRecommandFollow", request -> {
            Store.User me = request.user();
            JsonArray followed = new JsonArray();
            for (String uid : request.param("userIds").split(",")) {
                if (store.user(uid.trim()) == null) {
                    throw new Request.Refused("No such user: " + uid);
                }
                store.follow(me.uid, uid.trim());
                followed.add(uid.trim());
            }
            return StubServer.ok(followed);
        });
        server.route("/openplatform/oauth/getAccessToken", request -> {
            String openId = partnerCodes.remove(request.param("openplatformCode"));
            return openId == null ? partner(1002, "Invalid authorization code", null) : partnerToken(openId);
        });
        server.route("/openplatform/oauth/refreshAccessToken", request -> {
            String openId = partnerRefreshTokens.remove(request.param("refreshToken"));
            return openId == null ? partner(1004, "Invalid refresh token", null) : partnerToken(openId);
        });
        server.route("/openplatform/oauth/userInfo", request -> {
            String openId = request.param("openId");
            if (!openId.equals(partnerTokens.get(request.param("accessToken")))) {
                return partner(1005, "Invalid access token", null);
            }
            JsonObject info = new JsonObject();
            info.addProperty("openId", openId);
            info.addProperty("nickname", partnerNames.get(openId));
            info.addProperty("portrait", "");
            return partner(0, "success", info);
        });
    }

    /**
     * The partner app's part: its user agrees to sign in to this app, and it hands back the code
     * that the app exchanges for a token.
     */
    public String authorize(String openId, String nickname) {
        String code = UUID.randomUUID().toString().replace("-", "");
        partnerCodes.put(code, openId);
        partnerNames.put(openId, nickname);
        return code;
    }

    private JsonElement sendSms(Request request) {
        String phone = request.param("mobile");
        if (!phone.matches("\\d{10}")) {
            throw new Request.Refused("Please enter a valid phone number");
        }
        Store.User owner = store.userByAccount("mobile", phone);
        if (request.param("type").equals("1") && owner != null) {
            throw new Request.Refused("This phone number is already bound to an account");
        }
        store.sendSms(phone);
        return StubServer.ok(null);
    }

    /** Answers BeanLogin: the user and a new token; a new account makes a new user. */
    private JsonElement login(Request request) {
        String type = request.param("type");
        String accountId = request.param("accountId");
        String credential = request.param("accessToken");
        if (accountId.isEmpty() || credential.isEmpty()) {
            return StubServer.fail("Login failed: missing account");
        }
        switch (type) {
            case "mobile":
                if (!store.checkSms(accountId, credential)) {
                    return StubServer.fail("Wrong verification code");
                }
                break;
            case "sk":
                if (!accountId.equals(partnerTokens.get(credential))) {
                    return StubServer.fail("Login failed: the partner app's token is not valid");
                }
                break;
            case "google":
            case "facebook":
                // The sign-in services are not rebuilt: their token is taken as they would vouch for it.
                break;
            default:
                return StubServer.fail("Unknown login type: " + type);
        }
        Store.User user = store.userByAccount(type, accountId);
        boolean isNew = user == null;
        if (isNew) {
            user = store.newUser(type, accountId);
            if (store.user(request.param("invite_user_id")) != null) {
                store.invitedBy.put(user.uid, request.param("invite_user_id"));
            }
        }
        JsonObject data = store.userJson(user);
        data.addProperty("token", store.signIn(user));
        data.addProperty("new_user", isNew ? 1 : 0);
        return StubServer.ok(data);
    }

    private JsonElement bindAccount(Request request) {
        Store.User user = request.user();
        String phone = request.param("accountId");
        if (!request.param("type").equals("mobile")) {
            throw new Request.Refused("Only a phone number can be bound here");
        }
        Store.User owner = store.userByAccount("mobile", phone);
        if (owner != null && owner != user) {
            throw new Request.Refused("This phone number is already bound to an account");
        }
        if (!store.checkSms(phone, request.param("accessToken"))) {
            throw new Request.Refused("Wrong verification code");
        }
        user.accounts.put("mobile", phone);
        return StubServer.envelope(200, "Phone number bound", null);
    }

    private JsonElement usersWithCategory(Request request) {
        Store.User me = request.user();
        JsonArray answer = new JsonArray();
        for (String id : request.param("ids").split(",")) {
            for (JsonElement element : store.array("categories")) {
                JsonObject category = element.getAsJsonObject();
                if (!category.get("id").getAsString().equals(id.trim())) {
                    continue;
                }
                JsonArray users = new JsonArray();
                for (Store.User user : store.allUsers()) {
                    if (user != me && user.categories.contains(category.get("id").getAsInt())) {
                        users.add(recommended(user));
                    }
                }
                JsonObject item = new JsonObject();
                item.addProperty("category_id", id.trim());
                item.addProperty("category_name", category.get("name").getAsString());
                item.add("users", users);
                answer.add(item);
            }
        }
        return StubServer.ok(answer);
    }

    /** A recommended user as BeanCategoryUser.User reads it. */
    private JsonObject recommended(Store.User user) {
        JsonObject item = new JsonObject();
        item.addProperty("id", Integer.parseInt(user.uid));
        item.addProperty("nickname", user.nickname());
        item.add("avatar", user.profile.get("avatar"));
        item.add("des", user.profile.get("des"));
        item.addProperty("fans_number", store.fans(user.uid).size());
        return item;
    }

    private JsonObject partnerToken(String openId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        String refresh = UUID.randomUUID().toString().replace("-", "");
        partnerTokens.values().removeIf(openId::equals);
        partnerTokens.put(token, openId);
        partnerRefreshTokens.put(refresh, openId);
        JsonObject data = new JsonObject();
        data.addProperty("accessToken", token);
        data.addProperty("refreshToken", refresh);
        data.addProperty("openId", openId);
        // The 7200 seconds is only reported: here an access token stays valid until a new token is
        // issued for the same openId, whereas under OAuth an access token lapses once its
        // expires-in time has passed.
        data.addProperty("expiresIn", 7200);
        return partner(0, "success", data);
    }

    /** The open platform's envelope: errorCode 0 is success. */
    private static JsonObject partner(int errorCode, String msg, JsonElement data) {
        JsonObject object = new JsonObject();
        object.addProperty("errorCode", errorCode);
        object.addProperty("msg", msg);
        object.add("data", data);
        return object;
    }
}
