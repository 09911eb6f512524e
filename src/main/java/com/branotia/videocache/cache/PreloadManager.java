/*
 * Singleton that schedules, tracks and cancels background preloads of video data through the local
 * HTTP proxy cache. addPreloadTask resolves a CDN URL, skips videos already cached under any
 * external CDN prefix, and stores a PreloadTask keyed by the CDN-stripped URL, submitting it to a
 * cached thread pool only while preloading is enabled. getPlayUrl cancels the matching task,
 * reuses its CDN URL and returns the proxy URL together with that CDN URL. pausePreload turns off
 * new submissions and cancels tasks on one side of a list position, while the removal methods
 * cancel tasks and drop them from the map.
 */
package com.branotia.videocache.cache;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.branotia.shots.video.util.CutString;
import com.branotia.videocache.HttpProxyCacheServer;
import com.branotia.videocache.Logger;
import com.quarenia.common.model.BeanCDN;
import com.quarenia.common.utils.GetCDN;
import com.quarenia.common.utils.LogUtils;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PreloadManager {
    /**
     * Obtained once from ProxyVideoCacheManager; every cache-file lookup and proxy URL in this
     * class and in its tasks goes through this server.
     */
    private final HttpProxyCacheServer mHttpProxyCacheServer;//代理服务器 HttpProxyCacheServer
    private static PreloadManager sPreloadManager;//单例
    /**
     * A cached pool creates a new thread whenever no idle one is free, so submitted preload tasks
     * do not wait on each other.
     */
    private final ExecutorService mExecutorService = Executors.newCachedThreadPool();//缓存线程池
    /**
     * Keyed by CutString.cutCdnUrl(rawUrl), so one video reached through different CDN hosts maps
     * to a single entry; adding the same key again replaces the stored task.
     */
    private final LinkedHashMap<String, PreloadTask> mPreloadTasks = new LinkedHashMap<>();//具体下载任务
    /**
     * 2 * 1024 * 1024 = 2,097,152 bytes, used both as the download limit for partial preloads and
     * as the temp-file size that counts as preloaded.
     */
    public static final int PRELOAD_LENGTH = 2 * 1024 * 1024;//预计加载2M 的视频
    /**
     * Cleared by pausePreload; while false, addPreloadTask still records tasks but does not submit
     * them to the pool.
     */
    private boolean mIsStartPreload = true;//是否开始预加载线程


    private PreloadManager(Context context) {
        //构建 HttpProxyCacheServer
        mHttpProxyCacheServer = ProxyVideoCacheManager.getProxy(context);
    }

    //获取代理服务 HttpProxyCacheServer
    public HttpProxyCacheServer getCacheServer() {
        return mHttpProxyCacheServer;
    }

    //获取单例
    public static PreloadManager getInstance(Context context) {
        if (sPreloadManager == null) {
            synchronized (PreloadManager.class) {
                // The second check inside the lock makes sure that two threads racing on the first
                // call create only one instance.
                if (sPreloadManager == null) {
                    // The application context is passed, so the singleton holds no reference to
                    // the caller's own context.
                    sPreloadManager = new PreloadManager(context.getApplicationContext());
                }
            }
        }
        return sPreloadManager;
    }

    /**
     * 创建具体预加载的下载任务
     * @param position  位置
     * @param rawUrl    视频 url
     * @param isCacheAll 是否预缓存整个视频
     */
    public void addPreloadTask(String rawUrl, int position,boolean isCacheAll) {
        //根据cdn 列表查找视频是否已缓存过,已缓存则不再预加载
        String cdnUrl = GetCDN.INSTANCE.getCdnUrl(rawUrl);
        // isPreloaded returns a non-empty key when a cache file of at least 1024 bytes, or a temp
        // file of at least PRELOAD_LENGTH, exists under some external CDN prefix.
        if (!TextUtils.isEmpty(isPreloaded(cdnUrl))) {
            return ;
        }
        Logger.error("9528","addPreloadTask: position="+position +", rawUrl="+rawUrl);
        PreloadTask task = new PreloadTask(isCacheAll, cdnUrl,rawUrl, position, mHttpProxyCacheServer);
        // The map key is the stripped raw URL, while the task itself downloads from cdnUrl.
        mPreloadTasks.put(CutString.cutCdnUrl(rawUrl), task);
        //允许预加载时立即提交任务
        if (mIsStartPreload) {
            // executeOn ignores a task that is already marked as executing.
            task.executeOn(mExecutorService);
        }
    }

    //如果 mPreloadTasks 中包含该 rawUrl，那么就取消该任务并将其移除
    public void removePreloadTask( String rawUrl) {
        // Derives the key the same way as addPreloadTask so that the lookup matches.
        String key = CutString.cutCdnUrl(rawUrl);
        PreloadTask task = mPreloadTasks.get(key);
        if (task != null) {
            Logger.error("9528","removePreloadTask："+rawUrl);
            // cancel only sets a flag; removing the entry means getPlayUrl will resolve a fresh
            // CDN URL for this video.
            task.cancel();
            mPreloadTasks.remove(key);
        }
    }

    //查找指定 cdnurl 的视频是否缓存
    private String isPreloaded(String cndUrl) {
        String key;
        List<BeanCDN.DataBean> dataBeanList = GetCDN.INSTANCE.getCdnList();
        for (BeanCDN.DataBean dataBean : dataBeanList) {
            // Internal CDN entries are never checked for cached data.
            if(dataBean.getIsInternal()==1)continue;
            // The key is the CDN base URL followed by the stripped path, so each external CDN
            // gives its own cache-file name for the same video.
            key = dataBean.getUrl() + CutString.cutCdnUrl(cndUrl);
            LogUtils.d("9528","isPreloaded: "+key);
            File file = mHttpProxyCacheServer.getCacheFile(key);
            if(file.exists()) {
                LogUtils.e("9528","有缓存=="+key);
                //缓存文件可能会被删除，增加缓存全面判断
                if (file.length() >= 1024) {
                    return key;
                } else {
                    file.delete();
                }
            }

            //查看原始缓存文件（举例 1.mp4）是否存在，如果存在判断文件大小是否大于等于预加载大小，如果大于等于说明已经缓存完成
            File tempFile = mHttpProxyCacheServer.getTempCacheFile(key);
            // A temp file of at least 2,097,152 bytes means a partial preload reached its limit.
            if (tempFile.exists() && tempFile.length() >= PRELOAD_LENGTH) {
                LogUtils.e("9528","缓存好了=="+key);
                return key;
            }
        }

        // The empty string means nothing is cached; callers test it with TextUtils.isEmpty.
        return "";
    }

    //获取视频播放地址
    public Pair<String, String> getPlayUrl(String rawUrl) {
        LogUtils.e("PreloadManager","input url=="+rawUrl);
        String mCdnUrl;
        // 获取当前视频对应的预加载任务，有则沿用其 cdn 地址
        PreloadTask task = mPreloadTasks.get(CutString.cutCdnUrl(rawUrl));
        if (task != null) {
            // Cancelling stops the preload from competing with playback; the task's mCdnUrl may
            // already have moved to another CDN after a failed download.
            task.cancel();
            mCdnUrl = task.mCdnUrl;
        } else {
            //获取 cdn 加速
            //task为空说明此链接没加入过队列 新视频
            mCdnUrl = GetCDN.INSTANCE.getCdnUrl(rawUrl);
        }
        Log.d("PreloadManager", "cdn url: " + mCdnUrl);

        // This result is only logged; the returned proxy URL is built from mCdnUrl in either case.
        String cdnUrl = isPreloaded(mCdnUrl);
        Log.d("PreloadManager", "local preload url: " + cdnUrl);
        // The first value is the proxy URL handed to the player, and the second is the CDN URL
        // behind it.
        return new Pair<>(mHttpProxyCacheServer.getProxyUrl(mCdnUrl), mCdnUrl);
    }

    //判断是否缓存整个视频，或者缓存的大小比预加载规定的要多
    private boolean hasCache(String rawUrl) {
        List<BeanCDN.DataBean> list = GetCDN.INSTANCE.getCdnList();
        for (BeanCDN.DataBean dataBean : list) {
            String key = dataBean.getUrl() + CutString.cutCdnUrl(rawUrl);
            File file = mHttpProxyCacheServer.getCacheFile(key);
            if (file.exists()) {
                //file存在不代表数据已缓存，过小的文件视为无效并删除
                if (file.length() >= 1024) {
                    return true;
                } else {
                    file.delete();
                }
            }

            //找到第一个存在的临时缓存文件即以其大小作为结果
            File tempFile = mHttpProxyCacheServer.getTempCacheFile(key);
            // The first existing temp file decides the result, so a short temp file under one CDN
            // returns false without the later CDNs being checked.
            if (tempFile.exists()) {
                return tempFile.length() >= PRELOAD_LENGTH;
            }
        }
        return false;
    }

    public void pausePreload(int position, boolean isReverseScroll) {
        Logger.error("pausePreload："+position + " isReverseScroll: " + isReverseScroll);
        // Stays false after this call, so later addPreloadTask calls only store their tasks.
        mIsStartPreload = false;
        Set<Map.Entry<String, PreloadTask>> set = mPreloadTasks.entrySet();
        for (Map.Entry<String, PreloadTask> stringPreloadTaskEntry : set) {
            PreloadTask task = stringPreloadTaskEntry.getValue();
            //逆向滑动，取消位置不小于 position 的任务
            if (isReverseScroll) {
                // For example, with position 5, a reverse scroll cancels positions 5 and above,
                // while a forward scroll cancels 5 and below; cancelled tasks stay in the map.
                if (task.mPosition >= position) {
                    task.cancel();
                }
            }
            //正向滑动，取消位置不大于 position 的任务
            else {
                if (task.mPosition <= position) {
                    task.cancel();
                }
            }
        }
    }

    //取消并删除所有预加载任务
    public void removeAllPreloadTask() {
        Iterator<Map.Entry<String, PreloadTask>> iterator = mPreloadTasks.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, PreloadTask> next = iterator.next();
            PreloadTask task = next.getValue();
            task.cancel();
            // Removing through the iterator keeps the iteration valid while the map shrinks.
            iterator.remove();
        }
    }
}
