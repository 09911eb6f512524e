/*
 * Static helpers for small videos. They throttle comments sent within three seconds of the last
 * accepted one, send a like or unlike request whose outcome is posted on the EventBus as an
 * EventUnlike, and copy a UserVideoInfo into a BaseVideoBean. The throttle's only state is the
 * static lastClickTime, shared by every caller in the process.
 */
package com.branotia.shots.video.module.smallvideo.presenter;

import com.branotia.shots.video.module.smallvideo.model.BaseVideoBean;
import com.quarenia.common.model.EventUnlike;
import com.branotia.shots.video.module.mine.model.UserVideoInfo;
import com.quarenia.common.network.NetWorkManager;
import com.quarenia.common.network.PublicParamsHelper;
import com.quarenia.common.network.api.CommentApiService;
import com.quarenia.common.network.rxjava.BaseObserver;
import com.quarenia.common.network.rxjava.transformer.WeakObservableTransformer;
import com.quarenia.common.utils.LogUtils;
import com.quarenia.common.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public class SmallVideoFactory {
    private static final String TAG = SmallVideoFactory.class.getSimpleName();
    /**
     * Time in ms of the last comment the throttle let through. It starts at 0, so the first call
     * passes.
     */
    private static long lastClickTime;

    public interface OnCommentCallback {
        void onCommentSuccess(String videoId);
    }

    public interface OnPraiseCallback {
        void onPraiseSuccess();
    }

    public interface OnCollectionCallback {
        void onCollectionSuccess();
    }

    /**
     * 防止快速点击连续评论
     */
    public static boolean isFastComment() {
        long currentTime = System.currentTimeMillis();
        long timeInterval = currentTime - lastClickTime;
        // If a comment is accepted at 10000 ms, a call at 12000 ms is fast and the mark stays at
        // 10000. A call at 13500 ms then passes and moves the mark. An interval of zero or below
        // counts as not fast.
        if (0 < timeInterval && timeInterval < 3000) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    public static void likeOrUnLike(String videoId, int type, String familyId) {
        NetWorkManager.INSTANCE.create(CommentApiService.class).
                unLikeOrUnCollections(videoId, type, familyId).
                compose(new WeakObservableTransformer<>()).
                subscribeWith(new BaseObserver<EventUnlike>(){
                    @Override
                    protected void doOnNext(@NotNull EventUnlike eventUnlike) {
                        // Type 1 is reported as a like and any other value as an unlike. The raw
                        // type and the video id go into the event too.
                        eventUnlike.setLike(type == 1 );
                        eventUnlike.setConnectType(type);
                        eventUnlike.setVideoId(videoId);
                        EventBus.getDefault().post(eventUnlike);
                    }

                    @Override
                    protected void doOnError(@NotNull Throwable e, boolean isNull) {
                        LogUtils.d(TAG, "onError:" + e.getMessage());
                        // When the isNull flag is set, the same event as on success is built and
                        // posted. Any other failure only shows a toast.
                        if(isNull){
                            EventUnlike eventUnlike = new EventUnlike();
                            eventUnlike.setLike(type == 1);
                            eventUnlike.setConnectType(type);
                            eventUnlike.setVideoId(videoId);
                            EventBus.getDefault().post(eventUnlike);
                        }else {
                            ToastUtils.showSmallToast("operation_fail" );
                        }
                    }
                }).disposable(PublicParamsHelper.getWeakDisposable());
    }

    public static void likeOrUnLike(String videoId, int type) {
        // Same request with the family id sent as null.
        likeOrUnLike(videoId,type,null);
    }

    public static BaseVideoBean createBaseVideoBean(UserVideoInfo smallShowVideo) {
        BaseVideoBean shortVideo = new BaseVideoBean();
        shortVideo.setId(smallShowVideo.getId());
        shortVideo.setCommentNum(smallShowVideo.getCommentNum());
        shortVideo.setCoverImage(smallShowVideo.getCoverImage());
        shortVideo.setDuration(smallShowVideo.getDuration());
        shortVideo.setTitle(smallShowVideo.getTitle());
        shortVideo.setUrl(smallShowVideo.getUrl());
        shortVideo.setWatchTime(smallShowVideo.getWatchedTime());
        // Every converted item gets watch mode 1, and the source's watched time fills the watch
        // time.
        shortVideo.setWatchMode(1);
        return shortVideo;
    }
}
