// Stand-in for the app's own backend, which can't be had here (see the class comment).
package com.branotia.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the app's own backend, which can't be had here: a small HTTP server on localhost
 * that answers the endpoints the app's Retrofit interfaces declare from an in-memory store that the
 * app's own requests fill. The app reaches it through the debug tool's Custom server address; the
 * data platform's collector host reaches it as an HTTP proxy (JVM http.proxyHost/http.proxyPort),
 * so its requests arrive with their absolute URL.
 *
 * Run alone: java com.branotia.stubserver.StubServer [port]
 */
public class StubServer {

    /** What getConfiguration answers: BaseConfig's fields; tests may change it. */
    public final JsonObject config = new JsonObject();
    /** The data platform's events, as posted to the collector. */
    public final List<JsonElement> events = new CopyOnWriteArrayList<>();
    /** Every request, as "METHOD path". */
    public final List<String> requests = new CopyOnWriteArrayList<>();

    private final HttpServer http;

    public StubServer(int port) throws IOException {
        JsonObject announcement = new JsonObject();
        announcement.addProperty("show", 0);
        announcement.addProperty("title", "Notice");
        announcement.addProperty("content", "");
        announcement.addProperty("button", "OK");
        announcement.addProperty("intercept", 0);
        config.add("announcement", announcement);
        config.addProperty("openPay", 1);
        config.addProperty("openLive", 1);
        config.addProperty("enablePhoneLogin", 1);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = read(exchange.getRequestBody());
        requests.add(exchange.getRequestMethod() + " " + path);
        JsonObject answer;
        if (path.equals("/api_v2/orders/gift/getConfiguration")) {
            answer = envelope(200, config);
        } else if (path.equals("/feedback")) {
            events.add(JsonParser.parseString(body));
            answer = envelope(0, null);
        } else {
            send(exchange, 404, envelope(404, null));
            return;
        }
        send(exchange, 200, answer);
    }

    private static JsonObject envelope(int code, JsonElement data) {
        JsonObject object = new JsonObject();
        object.addProperty("code", code);
        object.addProperty("msg", code == 404 ? "not served by the stand-in" : "success");
        object.add("data", data);
        return object;
    }

    private static String read(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, JsonObject answer) throws IOException {
        byte[] bytes = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server at " + server.url());
    }
}
