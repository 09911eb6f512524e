// Stand-in for the storage service the app uploads to (Aliyun OSS), which can't be had here.
package com.branotia.stubserver;

import com.google.gson.JsonObject;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URI;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

/**
 * The storage service: /api/oss/token hands the signed-in user temporary credentials, and the
 * bucket's host (BUCKET_HOST, as the SDK addresses the app's upload domain) takes the SDK's object
 * requests - a plain PUT, or a multipart upload (initiate, parts, complete, abort) - keeping the
 * bytes by key, answering ETag and the CRC-64 the SDK may check, and serves each stored object at
 * url(key). Signatures are not checked. The bucket is served on a socket of its own, reached through
 * a proxy selector that sends the storage's hosts there: the SDK reads response headers under their
 * exact names ("Content-Type"), which the HTTP server of the rest would change.
 */
public class StorageRoutes {

    public static final String BUCKET = "quarenia";
    /** The bucket's host under the app's default upload domain (oss-accelerate.aliyuncs.com). */
    public static final String BUCKET_HOST = BUCKET + ".oss-accelerate.aliyuncs.com";

    /** The stored objects by key, e.g. "avatar/10001_<md5>.jpg". */
    public final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    /** Multipart uploads in progress: upload id to its parts by number. */
    private final Map<String, Map<Integer, byte[]>> uploads = new ConcurrentHashMap<>();
    private final ServerSocket socket;
    private final StubServer server;

    public StorageRoutes(StubServer server) throws IOException {
        this.server = server;
        server.route("/api/oss/token", request -> {
            JsonObject data = new JsonObject();
            data.addProperty("accessKeyId", "STS.standin");
            data.addProperty("accessKeySecret", "standin-secret");
            data.addProperty("token", "standin-" + request.user().uid);
            data.addProperty("expiration", Instant.now().plus(1, ChronoUnit.DAYS).truncatedTo(ChronoUnit.SECONDS).toString());
            JsonObject answer = StubServer.ok(data);
            answer.addProperty("message", "success");
            return answer;
        });
        socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(() -> {
            while (true) {
                try {
                    Socket connection = socket.accept();
                    Thread serve = new Thread(() -> serve(connection));
                    serve.setDaemon(true);
                    serve.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "storage");
        accept.setDaemon(true);
        accept.start();
        route(socket.getLocalPort());
    }

    /**
     * Points the JVM's proxy selector at this bucket: installed once, it reads the latest bucket's port
     * from a system property, as the JVM has one selector (and HTTP clients keep the one they were
     * built with) while each test's class loader has its own copy of this class. The app's token
     * request goes through it too: its URL is the base URL with its slash joined with
     * "/api/oss/token", a request line "//api/..." that the HTTP server refuses and takes only as a
     * proxied request's absolute URL, so such a local request goes to its own server as a proxy.
     */
    private static synchronized void route(int bucket) {
        if (System.getProperty("stubserver.bucket") == null) {
            ProxySelector previous = ProxySelector.getDefault();
            ProxySelector.setDefault(new ProxySelector() {
                @Override
                public List<Proxy> select(URI uri) {
                    InetAddress local = InetAddress.getLoopbackAddress();
                    // The bucket's own hosts, and the CDN in front of it that downloads go through (BaseConfig's cdnList)
                    if (uri.getHost() != null && (uri.getHost().endsWith(".aliyuncs.com") || uri.getHost().endsWith(".media.example"))) {
                        return List.of(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(local,
                                Integer.parseInt(System.getProperty("stubserver.bucket")))));
                    }
                    if (uri.getRawPath() != null && uri.getRawPath().startsWith("//") && "127.0.0.1".equals(uri.getHost())) {
                        return List.of(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(local, uri.getPort())));
                    }
                    return previous.select(uri);
                }

                @Override
                public void connectFailed(URI uri, SocketAddress address, IOException e) {
                    previous.connectFailed(uri, address, e);
                }
            });
        }
        System.setProperty("stubserver.bucket", String.valueOf(bucket));
    }

    public void stop() throws IOException {
        socket.close();
    }

    /** Where the stored object is served. */
    public static String url(String key) {
        return "http://" + BUCKET_HOST + "/" + key;
    }

    /** The URL of the stored object that the app names by its key; any other value as it is. */
    public String published(String value) {
        return objects.containsKey(value) ? url(value) : value;
    }

    /**
     * Answers one HTTP/1.1 request, as a proxy gets it (absolute URL), and closes the connection:
     * no connection kept by the SDK outlives this server.
     */
    private void serve(Socket connection) {
        try (Socket socket = connection; InputStream in = new BufferedInputStream(socket.getInputStream());
             OutputStream out = socket.getOutputStream()) {
            String line;
            if ((line = readLine(in)) != null && !line.isEmpty()) {
                String[] parts = line.split(" ");
                long length = 0;
                // Only Content-Length is read from the headers. A body sent with chunked transfer
                // encoding, which OSS accepts, is taken as empty here.
                while (!(line = readLine(in)).isEmpty()) {
                    if (line.toLowerCase().startsWith("content-length:")) {
                        length = Long.parseLong(line.substring(15).trim());
                    }
                }
                byte[] body = in.readNBytes((int) length);
                URI uri = URI.create(parts[1]);
                Map<String, String> headers = new LinkedHashMap<>();
                byte[] answer = answer(parts[0], uri.getPath().substring(1), uri.getRawQuery(), body, headers);
                StringBuilder head = new StringBuilder("HTTP/1.1 " + headers.remove(":status") + "\r\n");
                headers.put("x-oss-request-id", UUID.randomUUID().toString());
                headers.put("Connection", "close");
                headers.put("Content-Length", String.valueOf(parts[0].equals("HEAD") ? headers.getOrDefault("Content-Length", "0") : answer.length));
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    head.append(header.getKey()).append(": ").append(header.getValue()).append("\r\n");
                }
                out.write(head.append("\r\n").toString().getBytes(StandardCharsets.ISO_8859_1));
                if (!parts[0].equals("HEAD")) {
                    out.write(answer);
                }
                out.flush();
            }
        } catch (IOException | RuntimeException e) {
            // The connection ends
        }
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        int c;
        while ((c = in.read()) != '\n') {
            if (c < 0) {
                return line.length() == 0 ? null : line.toString();
            }
            if (c != '\r') {
                line.append((char) c);
            }
        }
        return line.toString();
    }

    /** The answer's body; its status (":status") and headers go into headers. */
    private byte[] answer(String method, String key, String raw, byte[] body, Map<String, String> headers) throws IOException {
        Map<String, String> query = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            query.put(eq < 0 ? pair : pair.substring(0, eq), eq < 0 ? "" : pair.substring(eq + 1));
        }
        headers.put(":status", "200 OK");
        String uploadId = query.get("uploadId");
        Map<Integer, byte[]> parts = uploadId == null ? null : uploads.get(uploadId);
        if (uploadId != null && parts == null) {
            return error(headers, "NoSuchUpload", "The specified upload does not exist.");
        } else if (method.equals("POST") && query.containsKey("uploads")) {
            String id = UUID.randomUUID().toString().replace("-", "").toUpperCase();
            uploads.put(id, new ConcurrentSkipListMap<>());
            return xml(headers, "InitiateMultipartUploadResult", "<Bucket>" + BUCKET + "</Bucket><Key>" + key
                    + "</Key><UploadId>" + id + "</UploadId>");
        } else if (method.equals("PUT") && parts != null) {
            // Any part number is kept. OSS accepts only 1 to 10000 and refuses others.
            parts.put(Integer.parseInt(query.get("partNumber")), body);
            return stored(headers, body);
        } else if (method.equals("POST") && parts != null) {
            // The part list in the complete request's body is ignored here: every uploaded part is
            // joined in number order. OSS instead builds the object from the parts that list names
            // and checks their ETags.
            ByteArrayOutputStream whole = new ByteArrayOutputStream();
            for (byte[] part : parts.values()) {
                whole.write(part);
            }
            uploads.remove(uploadId);
            byte[] bytes = whole.toByteArray();
            objects.put(key, bytes);
            stored(headers, bytes);
            // This ETag is the MD5 of the whole object. OSS gives a multipart object an ETag that
            // is not its content's MD5.
            return xml(headers, "CompleteMultipartUploadResult", "<Location>" + url(key) + "</Location><Bucket>"
                    + BUCKET + "</Bucket><Key>" + key + "</Key><ETag>" + etag(bytes) + "</ETag>");
        } else if (method.equals("DELETE")) {
            if (parts != null) {
                uploads.remove(uploadId);
            } else {
                objects.remove(key);
            }
            headers.put(":status", "204 No Content");
            return new byte[0];
        } else if (method.equals("PUT")) {
            objects.put(key, body);
            return stored(headers, body);
        }
        // A Range header is ignored: the whole object comes back with 200, where OSS answers a
        // range with 206 Partial Content.
        byte[] bytes = objects.containsKey(key) ? objects.get(key) : seed(key);
        if (bytes == null) {
            return error(headers, "NoSuchKey", "The specified key does not exist.");
        }
        stored(headers, bytes);
        headers.put("Content-Type", key.endsWith(".mp4") ? "video/mp4" : key.endsWith(".png") ? "image/png"
                : key.endsWith(".jpg") || key.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream");
        headers.put("Content-Length", String.valueOf(bytes.length));
        return bytes;
    }

    /**
     * A seed's video (or other medium) that the app's download asks for: its key is the video's whole
     * URL on this server (".../media/v2001.mp4"), as the app keeps a URL whose host it doesn't cut; or null.
     */
    private byte[] seed(String key) throws IOException {
        String prefix = server.url() + "media/";
        java.nio.file.Path file = server.media.resolve(key.substring(Math.min(prefix.length(), key.length()))).normalize();
        return key.startsWith(prefix) && file.startsWith(server.media) && java.nio.file.Files.isRegularFile(file)
                ? java.nio.file.Files.readAllBytes(file) : null;
    }

    private static byte[] xml(Map<String, String> headers, String root, String content) {
        headers.put("Content-Type", "application/xml");
        return ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<" + root + ">" + content + "</" + root + ">")
                .getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] error(Map<String, String> headers, String code, String message) {
        headers.put(":status", "404 Not Found");
        return xml(headers, "Error", "<Code>" + code + "</Code><Message>" + message
                + "</Message><RequestId>standin</RequestId><HostId>" + BUCKET_HOST + "</HostId>");
    }

    /** The stored bytes' ETag and CRC-64; no body. */
    private static byte[] stored(Map<String, String> headers, byte[] object) {
        headers.put("ETag", etag(object));
        headers.put("x-oss-hash-crc64ecma", Long.toUnsignedString(crc64(object)));
        return new byte[0];
    }

    private static String etag(byte[] bytes) {
        try {
            return "\"" + String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes))) + "\"";
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** CRC-64/ECMA-182 as the storage service computes it (reflected, all bits set at start and end). */
    private static long crc64(byte[] bytes) {
        long crc = -1;
        for (byte b : bytes) {
            crc ^= b & 0xff;
            for (int i = 0; i < 8; i++) {
                crc = (crc >>> 1) ^ (-(crc & 1) & 0xC96C5795D7870F42L);
            }
        }
        return ~crc;
    }
}
