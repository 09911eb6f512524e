package com.branotia.videocache;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Local proxy on a loopback port that caches remote videos while serving them.
 * A video is written to its temp file as it is read from the network; once all of it has been
 * read, the temp file becomes the cache file. A later request is served from the cached bytes
 * first, and the rest is fetched from where the cache ends.
 */
public class HttpProxyCacheServer {

    private static final String PROXY_HOST = "127.0.0.1";
    private static final Pattern RANGE_HEADER = Pattern.compile("(?i)range:\\s*bytes=(\\d*)-");

    private final File cacheRoot;
    private final ServerSocket serverSocket;
    private final int port;
    private final ExecutorService socketProcessor = Executors.newCachedThreadPool();
    private final OkHttpClient client = new OkHttpClient();
    private final Map<String, ReentrantLock> urlLocks = new HashMap<>();

    public HttpProxyCacheServer(Context context) {
        cacheRoot = new File(context.getCacheDir(), "video-cache");
        cacheRoot.mkdirs();
        try {
            serverSocket = new ServerSocket(0, 8, InetAddress.getByName(PROXY_HOST));
            port = serverSocket.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException("Error starting local proxy server", e);
        }
        Thread waitThread = new Thread(this::waitForRequest, "ProxyCacheServer");
        waitThread.setDaemon(true);
        waitThread.start();
    }

    /**
     * Returns the cache file's path when the video is fully cached, otherwise the proxy url.
     */
    public String getProxyUrl(String url) {
        File cacheFile = getCacheFile(url);
        if (cacheFile.exists()) {
            return cacheFile.getAbsolutePath();
        }
        try {
            return String.format(Locale.US, "http://%s:%d/%s", PROXY_HOST, port, URLEncoder.encode(url, "utf-8"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The file of a fully cached video.
     */
    public File getCacheFile(String url) {
        return new File(cacheRoot, fileName(url));
    }

    /**
     * The file of a video being cached.
     */
    public File getTempCacheFile(String url) {
        return new File(cacheRoot, fileName(url) + ".download");
    }

    private String fileName(String url) {
        String path = url.split("\\?")[0];
        int dot = path.lastIndexOf('.');
        String extension = dot > path.lastIndexOf('/') && path.length() - dot <= 5 ? path.substring(dot) : "";
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes("utf-8"));
            return String.format("%032x", new BigInteger(1, digest)) + extension;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void waitForRequest() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                socketProcessor.submit(() -> processSocket(socket));
            } catch (IOException e) {
                Logger.error("Error during waiting connection: " + e);
            }
        }
    }

    private void processSocket(Socket socket) {
        try (Socket s = socket) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(s.getInputStream(), "utf-8"));
            String requestLine = reader.readLine();
            if (requestLine == null) return;
            String url = URLDecoder.decode(requestLine.split(" ")[1].substring(1), "utf-8");
            long offset = -1;
            String header;
            while ((header = reader.readLine()) != null && !header.isEmpty()) {
                Matcher matcher = RANGE_HEADER.matcher(header);
                if (matcher.find() && !matcher.group(1).isEmpty()) offset = Long.parseLong(matcher.group(1));
            }
            // One request at a time writes a video's temp file; another for the same video, such as
            // the player's seek while the first still streams, is served straight from the network.
            ReentrantLock lock = lockFor(url);
            boolean writer = lock.tryLock();
            try {
                serve(url, offset, s.getOutputStream(), writer);
            } finally {
                if (writer) lock.unlock();
            }
        } catch (Exception e) {
            // The client closing the connection early (a preload that has read enough) ends up here.
            Logger.error("Closing socket: " + e);
        }
    }

    private synchronized ReentrantLock lockFor(String url) {
        ReentrantLock lock = urlLocks.get(url);
        if (lock == null) {
            lock = new ReentrantLock();
            urlLocks.put(url, lock);
        }
        return lock;
    }

    /**
     * @param offset the first byte the client asked for, -1 without a Range header
     * @param writer whether this request may write the video's temp file
     */
    private void serve(String url, long offset, OutputStream out, boolean writer) throws IOException {
        long start = Math.max(offset, 0);
        File cacheFile = getCacheFile(url);
        if (cacheFile.exists()) {
            writeHeaders(out, 200, offset, cacheFile.length());
            copyFile(cacheFile, start, cacheFile.length(), out);
            return;
        }
        File tempFile = getTempCacheFile(url);
        long cached = tempFile.length();
        boolean passThrough = !writer || start > cached;// beyond the cached bytes, or another request writes them: not cached, served straight from the network
        long from = passThrough ? start : cached;
        Request.Builder request = new Request.Builder().url(url);
        if (from > 0) request.header("Range", "bytes=" + from + "-");
        try (Response response = client.newCall(request.build()).execute()) {
            if (!response.isSuccessful()) {
                writeHeaders(out, response.code(), -1, 0);
                return;
            }
            if (from > 0 && response.code() != 206) {
                // The server ignored the range and sends the whole video again.
                from = 0;
                cached = 0;
                passThrough = start > 0;
            }
            long bodyLength = response.body().contentLength();
            long total = bodyLength < 0 ? -1 : from + bodyLength;
            writeHeaders(out, 200, offset, total);
            InputStream in = response.body().byteStream();
            if (passThrough) {
                skip(in, start - from);
                copy(in, null, out);
                return;
            }
            copyFile(tempFile, start, cached, out);
            try (FileOutputStream temp = new FileOutputStream(tempFile, cached > 0)) {
                copy(in, temp, out);
            }
            if (total < 0 || tempFile.length() == total) {
                tempFile.renameTo(cacheFile);
            }
        }
    }

    private void writeHeaders(OutputStream out, int code, long offset, long total) throws IOException {
        StringBuilder headers = new StringBuilder();
        boolean partial = offset >= 0 && code / 100 == 2;
        long start = Math.max(offset, 0);
        headers.append(partial ? "HTTP/1.1 206 PARTIAL CONTENT\r\n" : "HTTP/1.1 " + code + " OK\r\n");
        headers.append("Accept-Ranges: bytes\r\n");
        if (code / 100 == 2 && total >= 0) {
            headers.append("Content-Length: ").append(total - start).append("\r\n");
            if (partial) {
                headers.append(String.format(Locale.US, "Content-Range: bytes %d-%d/%d\r\n", start, total - 1, total));
            }
        }
        headers.append("Content-Type: video/mp4\r\n\r\n");
        out.write(headers.toString().getBytes("utf-8"));
        out.flush();
    }

    private void copyFile(File file, long from, long to, OutputStream out) throws IOException {
        if (from >= to) return;
        try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
            raf.seek(from);
            byte[] buffer = new byte[8 * 1024];
            long left = to - from;
            int read;
            while (left > 0 && (read = raf.read(buffer, 0, (int) Math.min(buffer.length, left))) != -1) {
                out.write(buffer, 0, read);
                left -= read;
            }
        }
        out.flush();
    }

    /**
     * Network bytes go to the cache file first, so what was read stays cached when the client
     * stops reading.
     */
    private void copy(InputStream in, OutputStream cache, OutputStream out) throws IOException {
        byte[] buffer = new byte[8 * 1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            if (cache != null) cache.write(buffer, 0, read);
            out.write(buffer, 0, read);
        }
        out.flush();
    }

    private void skip(InputStream in, long count) throws IOException {
        while (count > 0) {
            long skipped = in.skip(count);
            if (skipped <= 0) throw new IOException("Unexpected end of stream");
            count -= skipped;
        }
    }
}
