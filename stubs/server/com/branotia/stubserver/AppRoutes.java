// Part of the stand-in for the app's backend (see StubServer).
package com.branotia.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Comparator;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * The app itself: lastVersion answers the latest release (the last of seed "appVersion", with
 * InfoAppVersion's fields), whose APK is a placeholder file the server serves under /media/; and the
 * web pages, one small page for each of H5Constants' paths ("/" is where the Custom server's pages
 * go), each with a button that calls the app's JS interface ("quarenia") as the real pages do.
 * getDynamicAddress gives the leaderboard page's address; its page ranks the users by their fans.
 */
public class AppRoutes {

    /** The latest release as InfoAppVersion reads it; downloadUrl relative to the server. Tests may change it. */
    public final JsonObject latest;

    AppRoutes(StubServer server) {
        JsonArray releases = server.store.array("appVersion");
        latest = releases.get(releases.size() - 1).getAsJsonObject();
        server.route("/api/wbApp/lastVersion", request -> {
            JsonObject version = latest.deepCopy();
            version.addProperty("downloadUrl", server.url() + latest.get("downloadUrl").getAsString());
            return StubServer.ok(version);
        });
        server.route("/api_v2/orders/gift/getDynamicAddress", request -> StubServer.ok(new JsonPrimitive(server.url() + "app/leader-board")));
        Map<String, String> titles = Map.ofEntries(
                Map.entry("/", "Shots"),
                Map.entry("/agreement/service", "User agreement"),
                Map.entry("/agreement/privacy", "Privacy policy"),
                Map.entry("/agreement/community_rules", "Community rules"),
                Map.entry("/agreement/flowers_strategy", "How flowers work"),
                Map.entry("/v-hot/guideline", "V-Hot guidelines"),
                Map.entry("/agreement/familyDescription", "About families"),
                Map.entry("/agreement/invitationRule", "Invitation rules"),
                Map.entry("/agreement/examineOne", "Creative sample 1"),
                Map.entry("/agreement/examineTwo", "Creative sample 2"),
                Map.entry("/app/wabao", "Treasure"),
                Map.entry("/app/doc/diamond", "About diamonds"));
        titles.forEach((path, title) -> server.pages.put(path, () -> page(title, "<p>" + title + " of Shots.</p>")));
        server.pages.put("/app/leader-board", () -> page("Leaderboard", "<ol>" + server.store.allUsers().stream()
                .sorted(Comparator.comparingInt((Store.User user) -> server.store.fans(user.uid).size()).reversed())
                .map(user -> "<li>" + user.nickname() + " (" + server.store.fans(user.uid).size() + " fans)</li>")
                .collect(Collectors.joining()) + "</ol>"));
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "<button onclick=\"window.quarenia.go2Back()\">Back</button></body></html>";
    }
}
