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
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's own backend, which can't be had here: a small HTTP server on localhost
 * that answers the endpoints the app's Retrofit interfaces declare from an in-memory store that the
 * app's own requests fill, starting from stubs/server/seed.json. Each area's routes class registers
 * its paths here. The app reaches it through the debug tool's Custom server address; the data
 * platform's collector host reaches it as an HTTP proxy (JVM http.proxyHost/http.proxyPort), so
 * its requests arrive with their absolute URL.
 *
 * Run alone: java com.branotia.stubserver.StubServer [port]
 */
public class StubServer {

    /** What getConfiguration answers: BaseConfig's fields; tests may change it. */
    public final JsonObject config = new JsonObject();
    /** The data platform's events, as posted to the collector. */
    public final List<JsonElement> events = new CopyOnWriteArrayList<>();
    /** The headers each of the events came with (names in lower case), in the same order. */
    public final List<Map<String, String>> eventHeaders = new CopyOnWriteArrayList<>();
    /** Every request, as "METHOD path". */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    public final Store store;
    public final LoginRoutes login;
    public final CommentRoutes comments;
    public final GiftRoutes gifts;
    public final SearchRoutes search;
    public final FeedRoutes feed;
    /** Where the media files that the server serves under /media/ (and the CDN's /banners/ and /topic/) live, next to the seed. */
    public final java.nio.file.Path media;
    public final MessageRoutes message;
    public final ChatRoutes chat;
    public final ProfileRoutes profile;
    public final FamilyRoutes family;
    public final LiveRoutes live;
    public final LevelRoutes level;
    public final InviteRoutes invite;
    public final StorageRoutes storage;
    public final WalletRoutes wallet;
    public final ShareRoutes share;
    public final AppRoutes app;
    public final UploadRoutes upload;
    public final MusicRoutes music;

    /** Web pages by path: each makes its HTML when it is asked for. */
    public final Map<String, java.util.function.Supplier<String>> pages = new ConcurrentHashMap<>();
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final HttpServer http;
    /** Serves requests concurrently: a slow one (a media file streaming) holds no other. */
    private final ExecutorService executor = Executors.newCachedThreadPool();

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
        String seed = System.getProperty("stubserver.seed", "stubs/server/seed.json");
        store = new Store(JsonParser.parseString(Files.readString(Paths.get(seed))).getAsJsonObject());
        media = Paths.get(seed).toAbsolutePath().resolveSibling("media");
        route("/api_v2/orders/gift/getConfiguration", request -> ok(config));
        route("/feedback", request -> {
            synchronized (events) {
                eventHeaders.add(request.headers);
                events.add(request.json());
            }
            return envelope(0, "success", null);
        });
        login = new LoginRoutes(this);
        wallet = new WalletRoutes(this);
        share = new ShareRoutes(this);
        app = new AppRoutes(this);
        upload = new UploadRoutes(this);
        music = new MusicRoutes(this);
        live = new LiveRoutes(this);
        comments = new CommentRoutes(this);
        gifts = new GiftRoutes(this);
        search = new SearchRoutes(this);
        feed = new FeedRoutes(this);
        message = new MessageRoutes(this);
        chat = new ChatRoutes(this);
        profile = new ProfileRoutes(this);
        family = new FamilyRoutes(this);
        level = new LevelRoutes(this);
        invite = new InviteRoutes(this);
        storage = new StorageRoutes(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(executor);
        http.start();
    }

    /** Serves the path (without query) with the route. */
    public void route(String path, Route route) {
        routes.put(path, route);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
        try {
            storage.stop();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static JsonObject ok(JsonElement data) {
        return envelope(200, "success", data);
    }

    /** The app's failure code (110) with the message that it shows. */
    public static JsonObject fail(String msg) {
        return envelope(110, msg, null);
    }

    public static JsonObject envelope(int code, String msg, JsonElement data) {
        JsonObject object = new JsonObject();
        object.addProperty("code", code);
        object.addProperty("msg", msg);
        object.add("data", data);
        return object;
    }

    private void handle(HttpExchange exchange) throws IOException {
        // Leading slashes merged, as the web server in front of the backend does ("//api/..." from a base URL with a slash)
        String path = exchange.getRequestURI().getPath().replaceFirst("^//+", "/");
        String body = read(exchange.getRequestBody());
        requests.add(exchange.getRequestMethod() + " " + path);
        // The CDN's images (its banners/ and topic/ paths) are in the media folder's folders of those names
        if (path.startsWith("/media/") || path.startsWith("/banners/") || path.startsWith("/topic/")) {
            sendFile(exchange, media.resolve(path.substring(path.startsWith("/media/") ? "/media/".length() : 1)).normalize());
            return;
        }
        if (pages.containsKey(path)) {
            String page;
            synchronized (store) {
                page = pages.get(path).get();
            }
            send(exchange, 200, "text/html;charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
            return;
        }
        Route route = routes.get(path);
        if (route == null) {
            send(exchange, 404, envelope(404, "not served by the stand-in", null));
            return;
        }
        Request request = new Request(exchange.getRequestMethod(), path, exchange.getRequestURI().getRawQuery(),
                exchange.getRequestHeaders().getFirst("Content-Type"), body,
                exchange.getRequestHeaders().getFirst("authorization"), store);
        exchange.getRequestHeaders().forEach((name, values) -> request.headers.put(name.toLowerCase(), values.get(0)));
        JsonElement answer;
        // Requests are read and answered concurrently; what the routes compute from the store, one at a time
        try {
            synchronized (store) {
                answer = route.answer(request);
            }
        } catch (Request.NeedLogin e) {
            answer = envelope(119, "Please log in again", null);
        } catch (Request.Refused e) {
            answer = fail(e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, envelope(500, String.valueOf(e), null));
            return;
        }
        send(exchange, 200, answer);
    }

    private static String read(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, JsonElement answer) throws IOException {
        send(exchange, status, "application/json;charset=utf-8", new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A media file as it is, or 404. */
    private void sendFile(HttpExchange exchange, java.nio.file.Path file) throws IOException {
        if (!file.startsWith(media) || !Files.isRegularFile(file)) {
            send(exchange, 404, envelope(404, "no such file", null));
            return;
        }
        String name = file.toString();
        send(exchange, 200, name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") ? "image/jpeg"
                : name.endsWith(".webp") ? "image/webp" : "video/mp4", Files.readAllBytes(file));
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server at " + server.url());
    }
}
