/*
 * Runnable that requests the start, or all, of one video through the proxy server so that the
 * proxy caches the bytes. run calls start, which checks the retry budget, validates the URL and
 * calls DownloadUtils.download on the proxy URL with a byte limit. On failure, the listener marks
 * the CDN unusable, switches to the next CDN and calls start again, bounded by mRetryCount against
 * the maximum from GetCDN. The flags mIsExecuted and mIsCanceled coordinate executeOn, cancel and
 * run; once start returns, run clears both flags so the task can be submitted again.
 */
package com.branotia.videocache.cache;

import android.text.TextUtils;

import com.branotia.dataplatform.utils.CTParamUtils;
import com.branotia.shots.video.module.upgrade.DownloadUtils;
import com.branotia.videocache.HttpProxyCacheServer;
import com.quarenia.common.utils.EReport;
import com.quarenia.common.utils.GetCDN;
import com.quarenia.common.utils.LogUtils;

import java.io.File;
import java.util.concurrent.ExecutorService;

import okhttp3.Call;

public class PreloadTask implements Runnable {
    public HttpProxyCacheServer mCacheServer;
    public int mPosition;
    public String mRawUrl;//网络原始路径 url
    public String mCdnUrl;//加速路径 url
    private boolean mIsExecuted;//是否运行
    private boolean mIsCanceled;//是否取消
    private Call mCall;
    /**
     * Incremented on every start call, including failover retries, and not reset by run, so the
     * limit covers the whole life of the task.
     */
    private int mRetryCount = 0; // 已经重试次数
    //预缓存整个视频
    public boolean isCacheAll;

    public PreloadTask(boolean isCacheAll, String mCdnUrl, String mOriginalUrl, int mPosition, HttpProxyCacheServer mCacheServer) {
        this.isCacheAll = isCacheAll;
        this.mCdnUrl = mCdnUrl;
        this.mRawUrl = mOriginalUrl;
        this.mPosition = mPosition;
        this.mCacheServer = mCacheServer;
    }

    @Override
    public void run() {
        // A task cancelled before its thread ran skips the download entirely.
        if (!mIsCanceled) {
            start();
        }
        // Clearing both flags lets executeOn submit this task again and discards any pending
        // cancel.
        mIsExecuted = false;
        mIsCanceled = false;
    }

    private void start() {
        //超过限制停止预加载
        int maxRetryCount = GetCDN.INSTANCE.getMaxRetryCount();
        // For example, with a maximum of 3, the counts 0, 1 and 2 pass, so there are three
        // attempts in all and the fourth call returns here.
        if ( mRetryCount >= maxRetryCount) {
            return;
        }
        mRetryCount++;

        LogUtils.me("开始预加载：position: " + mPosition + ", url: " + mCdnUrl);
        // Empty URLs and URLs not starting with "http" are not downloaded; only the non-empty ones
        // are reported.
        if (TextUtils.isEmpty(mCdnUrl) || !mCdnUrl.startsWith("http")) {
           if(!TextUtils.isEmpty(mCdnUrl)) {
               EReport.INSTANCE.reportEvent("cache_video",CTParamUtils.videoCacheUrlIllegal(mCdnUrl));
           }
            return;
        }

        DownloadUtils.OnDownloadListener onDownloadListener = new DownloadUtils.OnDownloadListener() {
            //下载成功
            @Override
            public void onDownloadSuccess(String url, int averageSpeed,int lowSpeed,int highSpeed) {
                //标记当前 CDN 地址可用
                GetCDN.INSTANCE.setUsableUrl(mCdnUrl);
                EReport.INSTANCE.reportEvent("cache_video", CTParamUtils.videoFirstSpeed(mCdnUrl,averageSpeed,lowSpeed,highSpeed));
            }

            @Override
            public void onDownloading(int progress) {
                // 任务已被取消时中断下载
                if (mIsCanceled) {
                    // mCall is assigned only after download returns, so it can still be null when
                    // a progress callback arrives.
                    if (mCall != null) {
                        mCall.cancel();
                    }
                }
            }

            //下载失败,尝试下一个 CDN 地址
            @Override
            public void onDownloadFailed(Exception e) {
                if(mCall != null && mCall.isExecuted()) {
                    mCall.cancel(); //停止当前线程继续下载
                }
                // A message of "-1" is treated as a download with no data; the cache file for this
                // CDN URL is deleted so that it does not count as cached.
                if (e != null && "-1".equals(e.getMessage()) ) {
                    File file = mCacheServer.getCacheFile(mCdnUrl);
                    if (file.exists()) {
                        file.delete();
                    }
                    LogUtils.me("预加载失败无数据：" + mPosition + ", 原始地址：" + mRawUrl+ ", 加速地址：" + mCdnUrl);

                } else {
                    String error = e == null ? "" : e.toString();
                    LogUtils.me("预加载异常结束：" + mPosition+ ", error: " + error+ ", 原始地址：" + mRawUrl+ ", 加速地址：" + mCdnUrl);
                }

                //下载异常，标记当前 CDN 地址不可用
                EReport.INSTANCE.reportEvent("cdn_error", CTParamUtils.errorCdn(mRawUrl, mCdnUrl));
                GetCDN.INSTANCE.setNotUsableUrl(mCdnUrl);
                // Failover happens only while GetCDN still reports a usable URL, and the recursive
                // start call is bounded by the retry count.
                if(GetCDN.INSTANCE.hasUsableUrl()) {
                    //获取下一个可用CDN地址
                    mCdnUrl = GetCDN.INSTANCE.getCdnUrl(mCdnUrl);
                    // 继续尝试下一条 CDN 加速地址
                    start();
                }
            }
        };

        // Downloading through the proxy URL makes the proxy write the bytes to its cache; -1
        // requests the whole video, otherwise the download stops at PRELOAD_LENGTH.
        mCall = DownloadUtils.download(
                mCacheServer.getProxyUrl(mCdnUrl),
                null,
                isCacheAll? -1 : PreloadManager.PRELOAD_LENGTH,
                onDownloadListener);
    }

    public void executeOn(ExecutorService executor) {
        // Prevents submitting the same task twice while a run is still pending.
        if (mIsExecuted) {
            return;
        }
        mIsExecuted = true;
        executor.submit(this);
    }

    public void cancel() {
        //只有已提交执行的任务才需要取消
        if (mIsExecuted) {
            mIsCanceled = true;
        }
    }
}
