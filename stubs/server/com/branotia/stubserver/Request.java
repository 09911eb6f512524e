// Part of the stand-in for the app's backend (see StubServer).
package com.branotia.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/** One request as a route sees it: its parameters (query and form), its token and its user. */
public class Request {

    /** Thrown by user() when the token is missing or not a live session: the server answers 119. */
    public static class NeedLogin extends RuntimeException {
    }

    /** Thrown by a route for a request it can't serve: the server answers 110 with the message. */
    public static class Refused extends RuntimeException {
        public Refused(String message) {
            super(message);
        }
    }

    public final String method;
    public final String path;
    public final String token;
    public final String body;
    public final Map<String, String> params = new LinkedHashMap<>();
    /** The request's headers as sent (first value of each, names in lower case). */
    public final Map<String, String> headers = new LinkedHashMap<>();
    private final Store store;

    Request(String method, String path, String query, String contentType, String body, String token, Store store) {
        this.method = method;
        this.path = path;
        this.body = body;
        this.token = token == null ? "" : token;
        this.store = store;
        parse(query);
        if (contentType == null || contentType.contains("form-urlencoded")) {
            parse(body);
        }
    }

    private void parse(String encoded) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            params.put(name, value);
        }
    }

    public String param(String name) {
        return params.getOrDefault(name, "");
    }

    public int intParam(String name, int fallback) {
        try {
            return Integer.parseInt(param(name));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The body as JSON, for the paths that post JSON. */
    public JsonElement json() {
        return JsonParser.parseString(body.isEmpty() ? "{}" : body);
    }

    /** The signed-in user, or null. */
    public Store.User userOrNull() {
        return store.userForToken(token);
    }

    /** The signed-in user; a login-only path calls it, and without a live session it answers 119. */
    public Store.User user() {
        Store.User user = userOrNull();
        if (user == null) {
            throw new NeedLogin();
        }
        return user;
    }
}
