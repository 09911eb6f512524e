/*
 * Downloads a URL to a local file on OkHttp's worker thread and reports progress and speed through
 * OnDownloadListener. It also builds an install intent for a downloaded APK and creates unique
 * local paths for music and video files. download makes a Call from the shared client and enqueues
 * it through the Firebase performance wrapper. Its callback streams the body into the file
 * prepared by isExistDir and samples throughput roughly every 500 ms. downloadApp turns those
 * callbacks into Handler messages keyed by DOWNLOADING, DOWNLOAD_SUCCESS and DOWNLOAD_FAILED, and
 * the path generators rely on isExistDir to create the empty file before returning its path.
 */
package com.branotia.shots.video.module.upgrade;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.branotia.videocache.Logger;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.quarenia.common.constants.StaticFinalValues;
import com.quarenia.common.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/*
 * 文件下载
 */
public class DownloadUtils {
    private static final String TAG = DownloadUtils.class.getSimpleName();
    /**
     * One client is shared by every call made here, so all downloads share its connection pool and
     * the 10 s connect, 30 s write and 20 s read timeouts.
     */
    public static final OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS) // 连接超时
            .writeTimeout(30, TimeUnit.SECONDS) // 写入超时
            .readTimeout(20, TimeUnit.SECONDS) // 读取超时
            .build();
    /**
     * These are the Message.what values that downloadApp posts: DOWNLOADING carries the percentage
     * in arg1, and the other two carry the path or the error text in obj.
     */
    public static final int DOWNLOADING = 1000;
    public static final int DOWNLOAD_SUCCESS = 1001;
    public static final int DOWNLOAD_FAILED = 1002;

    /**
     * Speeds are in KB per second, and the methods are called from inside the enqueued Callback,
     * so they run on OkHttp's worker thread rather than the main thread.
     */
    public interface OnDownloadListener {
        void onDownloadSuccess(String path, int speedAverage, int speedLowest, int speedHeight);

        void onDownloading(int progress);

        void onDownloadFailed(Exception e);
    }

    /**
     * 异步下载文件
     *
     * @param url      文件连接地址
     * @param savePath 文件保存路径
     * @param listener 下载监听
     * @param maxCacheLength 最大下载长度，-1 表示不限制
     * @return 下载任务，未能开始时为 null
     */
    public static Call download(final String url, final String savePath, int maxCacheLength, final OnDownloadListener listener) {
        // Empty or non-http(s) URLs are rejected before any request exists; the caller then gets
        // null and no listener method is ever called.
        if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
            return null;
        }
        Request request;
        request = new Request.Builder().url(url).build();
        // The returned Call lets the caller cancel the download; a cancel before the response ends
        // up in onFailure, and a cancel during reading makes read throw into the catch below.
        Call tempCall = createCall(request);
        startHttpRequest(tempCall, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Connection errors, timeouts and cancellation all arrive here and are passed on
                // to the listener unchanged.
                listener.onDownloadFailed(e);
                Logger.error("下载失败："+url);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                // 储存下载文件的目录
                String filePath = isExistDir(savePath);
                try {
                    // A non-2xx response is closed and reported as an IOException carrying the
                    // status code, for example "HTTP 404".
                    if (!response.isSuccessful()) {
                        response.close();
                        listener.onDownloadFailed(new IOException("HTTP " + response.code()));
                        return;
                    }
                    is = response.body().byteStream();
                    // The header's total size is used only for the percentage; the loop ends only
                    // at end of stream or at maxCacheLength.
                    long total = response.body().contentLength();
                    if (!TextUtils.isEmpty(filePath)) {
                        File file = new File(filePath);
                        fos = new FileOutputStream(file);
                    }
                    int tempProgress;
                    // 初始为 -1，未读到任何数据时视为失败
                    long sum = -1;
                    long lastTime = System.currentTimeMillis();
                    int cellTime;
                    int speedAverage = 0;
                    int speedLowest = 0;
                    int speedHeight = 0;
                    int count = 0;
                    int tempSpeed;
                    long lastSum = 0;
                    // Each pass writes up to 2048 bytes, adds them to sum, and recomputes the
                    // percentage as sum divided by total times 100, truncated to an int.
                    while ((len = is.read(buf)) != -1) {
                        if (fos != null) {
                            fos.write(buf, 0, len);
                        }
                        sum += len;
                        // 计算当前下载百分比
                        tempProgress = (int) (sum * 1.0f / total * 100);
                        // 避免频繁更新ui,每秒两次更新最佳
                        BigDecimal progressDecima;
                        cellTime = (int) (System.currentTimeMillis() - lastTime);
                        // A sample is taken only after at least 500 ms since the previous one,
                        // which limits onDownloading to about two calls a second.
                        if (cellTime >= 500) {
                            count++;
                            BigDecimal bigDecimal = new BigDecimal(tempProgress);
                            progressDecima = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
                            // Speed is counted from the bytes read since the last sample. For
                            // example, 262144 bytes over 500 ms gives 262144/1024 = 256, then 256
                            // / 500 * 1000 = 512 KB/s; the division by 1024 is a long division and
                            // truncates first.
                            tempSpeed = (int) ((sum - lastSum)/1024 * 1.0f / cellTime * 1000);
                            lastTime = System.currentTimeMillis();
                            listener.onDownloading(progressDecima.intValue());
                            // A value of zero means no sample has been seen yet, so the first
                            // sample seeds both the lowest and the highest speed.
                            if (speedLowest == 0) {
                                speedLowest = tempSpeed;
                            }
                            if (speedLowest > tempSpeed) {
                                speedLowest = tempSpeed;
                            }
                            if (speedHeight == 0) {
                                speedHeight = tempSpeed;
                            }
                            if (speedHeight < tempSpeed) {
                                speedHeight = tempSpeed;
                            }
                            // speedAverage holds the running total of the samples until it is
                            // divided by count after the loop.
                            speedAverage += tempSpeed;
                            lastSum = sum;
                        }
                        // When a limit is set, reading stops once sum reaches maxCacheLength. Only
                        // that prefix is saved, and it is still reported as a success.
                        if (maxCacheLength !=-1 && sum >= maxCacheLength) {
                            break;
                        }
                    }
                    if (fos != null) {
                        fos.flush();
                    }
                    // 不足 500ms 完成时没有测速数据
                    speedAverage = count > 0 ? speedAverage/count : 0;
                    // 下载完成
                    if(sum == -1){
                        // This is reached only when the stream ended before a single byte was
                        // read.
                        listener.onDownloadFailed(new Exception("-1"));
                    }else {
                        // It reports savePath as given; that path equals filePath whenever a file
                        // was written.
                        listener.onDownloadSuccess(savePath, speedAverage, speedLowest, speedHeight);
                    }
                } catch (Exception e) {
                    listener.onDownloadFailed(e);
                } finally {
                    // The two streams are closed in separate try blocks, so a failure closing one
                    // still lets the other close.
                    try {
                        if (is != null) {
                            is.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        return tempCall;
    }

    /**
     * Passes download results to the Handler as messages so they are handled on its thread; app
     * packages are downloaded with no size limit.
     */
    public static void downloadApp(Handler handler, String url, String savePath){
        LogUtils.d(TAG, "----download url:" + url + " path:" + savePath);
        download(url, savePath, -1, new OnDownloadListener() {
            @Override
            public void onDownloadSuccess(String path, int speedAverage, int speedLowest, int speedHeight) {
                LogUtils.d(TAG, "------download success file path:" + path);
                handler.sendMessage(handler.obtainMessage(DOWNLOAD_SUCCESS, path));
            }

            @Override
            public void onDownloading(int progress) {
                LogUtils.d(TAG, "------download progress:" + progress);
                // A progress message is posted only when none is already waiting in the queue, so
                // at most one waits at a time and updates that arrive meanwhile are dropped.
                if (!handler.hasMessages(DOWNLOADING) || progress == DOWNLOADING) {
                    handler.sendMessage(handler.obtainMessage(DOWNLOADING, progress, 0));
                }
            }

            @Override
            public void onDownloadFailed(Exception e) {
                LogUtils.e(TAG, "------download failed:" + e.getMessage());
                // The error text goes in obj, and it can be null for exceptions that have no
                // message.
                handler.sendMessage(handler.obtainMessage(DOWNLOAD_FAILED, e.getMessage()));
            }
        });
    }

    /**
     * @param savePath 如果savePath为空,则没有储存目录,只能返回空
     * @return 文件路径
     */
    private static String isExistDir(String savePath) throws IOException {
        // Returns the same path after creating its parent directories and an empty file, so a
        // later FileOutputStream or writer can open it directly.
        if (TextUtils.isEmpty(savePath)) {
            return null;
        }
        // 去除文件名,留下路径
        File downloadFile = new File(savePath);
        File dir = downloadFile.getParentFile();
        if (!dir.exists()) {// 判断文件目录是否存在
            dir.mkdirs();
        }
        File file = new File(savePath);
        if (!file.exists()) {
            file.createNewFile();
        }
        return savePath;
    }

    /**
     * This only checks that the path exists, so the empty placeholder made by isExistDir also
     * counts as existing.
     */
    public static boolean hasExist(String savePath) {
        return new File(savePath).exists();
    }

    /**
     * Takes the text after the last slash; with no slash, lastIndexOf gives -1, so the whole
     * string is returned.
     */
    private String getNameFromUrl(String url) {
        return url.substring(url.lastIndexOf("/") + 1);
    }

    /**
     * 安装应用
     *
     * @param context context
     * @param path    安装文件路径
     */
    public static void install(Context context, String path) {
        // The intent carries FLAG_ACTIVITY_NEW_TASK, so a context that is not an Activity can
        // start it.
        context.startActivity(createInstallIntent(context, path));
    }

    /**
     * 创建安装的Intent
     *
     * @param context context
     * @param path    路径
     * @return install intent
     */
    public static Intent createInstallIntent(Context context, String path) {
        LogUtils.i(TAG, "开始执行安装: " + path);
        File file = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //版本在7.0以上是不能直接通过uri访问的
            LogUtils.d(TAG, "版本大于 N ，开始使用 fileProvider 进行安装");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            LogUtils.d(TAG, "正常进行安装");
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        return intent;
    }

    /**
     * Enqueues through FirebasePerfOkHttpClient so Firebase Performance Monitoring records the
     * request while OkHttp still runs it asynchronously. A call that has already been executed is
     * skipped silently, and its callback then never fires.
     */
    private static void startHttpRequest(Call call, Callback callback) {
        if (call == null || callback == null) {
            LogUtils.e("tomlin", "call or callback is null");
            return;
        }

        if (!call.isExecuted()) {
            //跟踪数据
            FirebasePerfOkHttpClient.enqueue(call, callback);
        }
    }

    private static Call createCall(Request request) {
        if (request == null) {
            return null;
        }
        // Every call comes from the shared client, so every call uses the same timeouts.
        return okHttpClient.newCall(request);
    }

    /**
     * 生成音乐合成本地路径
     *
     * @param musicFileName 音乐文件名
     * @return 本地路径，失败时为 null
     */
    public static String generateMusicMergeVideoToLocalPath(Context context, String musicFileName) {
        // Spaces become hyphens and null becomes an empty name, and the millisecond timestamp
        // keeps repeated names apart. For example, "my song" gives merge_my-song_<millis>.mp4 in
        // the temp video directory.
        String newFileName = musicFileName != null ? musicFileName : "";
        if (musicFileName!=null && musicFileName.contains(" ")) {
            newFileName = musicFileName.replace(" ", "-");
        }
        String filePath = StaticFinalValues.getTempVideoPath(context) + "merge_" + newFileName + "_" + System.currentTimeMillis() + ".mp4";
        String savePath = null;
        try {
            // isExistDir creates the empty file now, so the returned path already exists on disk;
            // on IOException the trace is printed and null is returned.
            savePath = isExistDir(filePath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return savePath;
    }

    /**
     * 生成临时音乐的本地路径
     *
     * @param musicFileName 音乐文件名
     * @return 本地路径，失败时为 null
     */
    public static String generateTempMusicToLocalPath(Context context, String musicFileName) {
        String newFileName = musicFileName != null ? musicFileName : "";
        if (musicFileName!=null && musicFileName.contains(" ")) {
            newFileName = musicFileName.replace(" ", "-");
        }
        // Temp music paths use the temp_ prefix and the .mp4 extension in the temp mp3 directory.
        String filePath = StaticFinalValues.getTempMp3Path(context) + "temp_" + newFileName + "_" + System.currentTimeMillis() + ".mp4";
        String savePath = null;
        try {
            savePath = isExistDir(filePath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return savePath;
    }

    /**
     * 生成下载音乐的本地路径
     *
     * @param musicFileName 音乐文件名
     * @return 本地路径，失败时为 null
     */
    public static String generateDownloadMusicToLocalPath(Context context, String musicFileName) {
        String newFileName = musicFileName != null ? musicFileName : "";
        if (musicFileName!=null && musicFileName.contains(" ")) {
            newFileName = musicFileName.replace(" ", "-");
        }
        // Downloaded music uses the download_ prefix and the .mp3 extension in its own download
        // directory.
        String filePath = StaticFinalValues.getDownloadMp3Path(context) + "download_" + newFileName + "_" + System.currentTimeMillis() + ".mp3";
        String savePath = null;
        try {
            savePath = isExistDir(filePath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return savePath;
    }

    /**
     * 生成编辑音乐的本地路径
     * @param musicFileName 音乐文件名
     * @return 本地路径，失败时为 null
     */
    public static String generateEditMusicToLocalPath(Context context,String musicFileName) {
        String newFileName = musicFileName != null ? musicFileName : "";
        if (musicFileName!=null && musicFileName.contains(" ")) {
            newFileName = musicFileName.replace(" ", "-");
        }
        // Cut music shares the temp mp3 directory with the temp_ files; only the cut_ prefix and
        // the .mp3 extension tell them apart.
        String filePath = StaticFinalValues.getTempMp3Path(context) + "cut_" + newFileName + "_" + System.currentTimeMillis() + ".mp3";
        String savePath = null;
        try {
            savePath = isExistDir(filePath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return savePath;
    }
}
