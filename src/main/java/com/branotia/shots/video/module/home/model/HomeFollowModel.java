/*
 * Holds, as a process-wide enum singleton, the paged feed of videos from followed authors and the
 * play positions used while browsing it. getGrandData checks connectivity, stores the caller's
 * listener and calls refreshVideoList, which requests page currentPage with 12 items. On a 200
 * response the items are wrapped as ITEM_TYPE_VIDEO DataMultiType entries that replace or extend
 * videoAdDetailsList; currentPage then advances and the listener is told the load finished.
 * Position-based getters read that list, formatLike and formatFollow patch its entries, and
 * likeOrUnLike reports results over EventBus.
 */
package com.branotia.shots.video.module.home.model;

import android.text.TextUtils;

import com.branotia.shots.video.VideoShotsApp;
import com.branotia.shots.video.module.smallvideo.model.BeanSVListData;
import com.branotia.shots.video.module.smallvideo.model.DataMultiType;
import com.branotia.shots.video.network.api.UserVideoApiService;
import com.quarenia.common.model.EventUnlike;
import com.branotia.shots.video.module.mine.model.UserVideoInfo;
import com.quarenia.common.network.NetWorkManager;
import com.quarenia.common.network.PublicParamsHelper;
import com.quarenia.common.network.api.CommentApiService;
import com.quarenia.common.network.rxjava.BaseObserver;
import com.quarenia.common.network.rxjava.transformer.WeakObservableTransformer;
import com.quarenia.common.utils.LogUtils;
import com.quarenia.common.utils.NetworkUtils;
import com.quarenia.common.utils.StringUtils;
import com.quarenia.common.widget.LoadingView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public enum HomeFollowModel {
    INSTANCE;
    /**
     * The tag is taken from HomeRecommendModel's simple name, so this class logs under that name.
     */
    private static final String TAG = HomeRecommendModel.class.getSimpleName();

    private int currentPlayPosition;
    private int prePosition = 0;
    private int detailsCurrentPlayPosition;
    private UserVideoInfo preUserVideoInfo;
    /**
     * Starts at 0; a pull-down refresh sets it to 1 before requesting, and each 200 response
     * increments it.
     */
    private int currentPage = resetCurrentPage();
    private ArrayList<UserVideoInfo> smallVideoList;
    private ArrayList<DataMultiType> videoAdDetailsList;

    /**
     * Incremented on every refreshVideoList call and reset to 0 only by a 200 response, so it
     * counts requests since the last success.
     */
    private int loadCount = 0;

    /**
     * Listener from the most recent getGrandData call; load results always go to whichever
     * listener was stored last.
     */
    private OnFirstLoadListData onFirstLoadListData;

    public static final int ITEM_TYPE_VIDEO = 0;

    public UserVideoInfo getPreUserVideoInfo() {
        return preUserVideoInfo;
    }

    /**
     * Stores the video and its list index together so both describe the same item.
     */
    public void setPreUserVideoInfo(UserVideoInfo preUserVideoInfo, int position) {
        this.preUserVideoInfo = preUserVideoInfo;
        setPrePosition(position);
    }

    public int getPrePosition() {
        return prePosition;
    }

    public void setPrePosition(int prePosition) {
        this.prePosition = prePosition;
    }

    public void setCurrentPlayPosition(int currentPlayPosition) {
        this.currentPlayPosition = currentPlayPosition;
    }

    {
        // The instance initializer runs once when the enum constant is created, so both lists are
        // non-null from the start; release never nulls videoAdDetailsList.
        smallVideoList = new ArrayList<>();

        videoAdDetailsList = new ArrayList<>();
    }

    public ArrayList<DataMultiType> getDetailsVideoAdList() {
        return videoAdDetailsList;
    }

    public int getDetailsCurrentPlayPosition() {
        return detailsCurrentPlayPosition;
    }

    public void setDetailsCurrentPlayPosition(int detailsCurrentPlayPosition) {
        this.detailsCurrentPlayPosition = detailsCurrentPlayPosition;
    }

    public int getDetailsCurrentItemType() {
        if (videoAdDetailsList == null) {
            return -1;
        }
        // Returns -1 only for a null list, the entry's type when the position is in range, and 0
        // (ITEM_TYPE_VIDEO) otherwise. For example, position 5 on a 3-item list reads as a video.
        if (null != videoAdDetailsList && getDetailsCurrentPlayPosition() >= 0 && getDetailsCurrentPlayPosition() < videoAdDetailsList.size()) {
            return videoAdDetailsList.get(getDetailsCurrentPlayPosition()).getType();
        }
        return 0;
    }

    public String getDetailsCurrentVideoId() {
        return getDetailsVideoId(detailsCurrentPlayPosition);
    }

    public String getDetailsVideoId(int pos) {
        if (videoAdDetailsList == null) {
            return null;
        }
        // Gives null for an out-of-range position or for data that is not a UserVideoInfo; for
        // example, pos 3 in a 3-entry list returns null.
        if (pos >= 0 && pos < videoAdDetailsList.size() && videoAdDetailsList.get(pos).getData() instanceof UserVideoInfo) {
            return ((UserVideoInfo) videoAdDetailsList.get(pos).getData()).getId();
        }
        return null;
    }

    public String getDetailsCurrentVideoUrl() {
        return getDetailsVideoUrl(detailsCurrentPlayPosition);
    }

    public String getDetailsVideoCoverImageUrl() {
        return getDetailsVideoCoverImageUrl(detailsCurrentPlayPosition);
    }

    public String getDetailsVideoUrl(int pos) {
        if (videoAdDetailsList == null) {
            return null;
        }
        if (pos >= 0 && pos < videoAdDetailsList.size() && videoAdDetailsList.get(pos).getData() instanceof UserVideoInfo) {
            return ((UserVideoInfo) videoAdDetailsList.get(pos).getData()).getUrl();
        }
        return null;
    }

    public String getDetailsVideoCoverImageUrl(int pos) {
        if (videoAdDetailsList == null) {
            return null;
        }
        if (pos >= 0 && pos < videoAdDetailsList.size() && videoAdDetailsList.get(pos).getData() instanceof UserVideoInfo) {
            UserVideoInfo userVideoInfo = (UserVideoInfo) videoAdDetailsList.get(pos).getData();
            // The cover comes from StringUtils.getCoverImage, which is given both the stored cover
            // and the video URL.
            return StringUtils.getCoverImage(userVideoInfo.getCoverImage(), userVideoInfo.getUrl());
        }
        return null;
    }

    public int detailsListSize() {
        return null == videoAdDetailsList ? 0 : videoAdDetailsList.size();
    }

    public UserVideoInfo getCurrentVideoInfo() {
        // Only the upper bound is checked, and the data is cast to UserVideoInfo without an
        // instanceof test.
        if (null != videoAdDetailsList && videoAdDetailsList.size() > detailsCurrentPlayPosition) {
            return (UserVideoInfo) videoAdDetailsList.get(detailsCurrentPlayPosition).getData();
        }
        return null;
    }

    public UserVideoInfo getCurrentVideoInfo(int position) {
        if (null != videoAdDetailsList && videoAdDetailsList.size() > position) {
            return (UserVideoInfo) videoAdDetailsList.get(position).getData();
        }
        return null;
    }

    /**
     * Wraps each video in a new DataMultiType of type ITEM_TYPE_VIDEO, keeping the order of the
     * input.
     */
    private void addDetailsVideoData(List<UserVideoInfo> userVideoInfoList, ArrayList<DataMultiType> videoAdList) {
        for (UserVideoInfo userVideoInfo : userVideoInfoList) {
            DataMultiType dataMultiType = new DataMultiType();
            dataMultiType.setType(ITEM_TYPE_VIDEO);
            dataMultiType.setData(userVideoInfo);
            videoAdList.add(dataMultiType);
        }
    }

    public void addDetailsAllVideoAdData(List<DataMultiType> dataList) {
        if (videoAdDetailsList == null) {
            return;
        }
        videoAdDetailsList.addAll(dataList);
    }

    public int findDetailsVideoPosition(String id) {
        if (videoAdDetailsList == null) {
            return getDetailsCurrentPlayPosition();
        }
        DataMultiType currentVideoPosition = null;
        for (DataMultiType dataMultiType : videoAdDetailsList) {
            // The first entry whose video id matches (TextUtils.equals, so two nulls match) wins.
            // When none matches, the current play position is returned rather than -1.
            if (dataMultiType.getData() instanceof UserVideoInfo && TextUtils.equals(id, ((UserVideoInfo) dataMultiType.getData()).getId())) {
                currentVideoPosition = dataMultiType;
                break;
            }
        }
        return null == currentVideoPosition ? getDetailsCurrentPlayPosition() : videoAdDetailsList.indexOf(currentVideoPosition);
    }

    public void clearDetailsList() {
        // Clears only once the list holds 100 or more entries; smaller lists are kept as they are.
        if (videoAdDetailsList != null && videoAdDetailsList.size() >= 100) {
            videoAdDetailsList.clear();
        }
    }

    public void clearVideoList() {
        if (null != videoAdDetailsList) {
            videoAdDetailsList.clear();
        }
    }

    public void release() {
        // Resets the play position and page to 0 and drops smallVideoList; videoAdDetailsList and
        // the listener are left as they are.
        setCurrentPlayPosition(0);
        currentPage = 0;
        if (smallVideoList != null) {
            smallVideoList.clear();
            smallVideoList = null;
        }
    }

    public void removeVideoDataByPosition(int position) {
        // Positions at or beyond the size are ignored. remove shifts later entries down by one, so
        // stored positions after it now point at the following item.
        if (null != videoAdDetailsList && videoAdDetailsList.size() > position) {
            videoAdDetailsList.remove(position);
        }
    }

    private void handleDetailsListData(boolean append, ArrayList<DataMultiType> videoList) {
        if (videoList != null) {
            // Both branches append; with append true the list is first cleared.
            if (append) {
                LogUtils.d(TAG, "small Pull Down Refresh add data");
                clearVideoList();
                addDetailsAllVideoAdData(videoList);
            } else {
                addDetailsAllVideoAdData(videoList);
            }
        }
        // The listener is notified even when videoList is null.
        if (null != onFirstLoadListData) {
            onFirstLoadListData.firstLoadList();
        }
    }

    public interface OnFirstLoadListData {
        /**
         * 第一次请求完数据
         */
        void firstLoadList();

        boolean isNetWork(boolean isNet);

        void notLogin();
    }

    public void getGrandData(boolean isPullDownRefresh, OnFirstLoadListData onFirstLoadListData) {
        this.onFirstLoadListData = onFirstLoadListData;
        // Without a network the listener gets isNetWork(false) and no request is made, so
        // firstLoadList is not called on this path.
        if (!NetworkUtils.isNetworkAvailable(VideoShotsApp.getAppContext())) {
            if (null != onFirstLoadListData) {
                onFirstLoadListData.isNetWork(false);
            }
            return;
        }
        refreshVideoList(isPullDownRefresh);
    }

    public void refreshVideoList(boolean isPullDownRefresh) {
        // A pull-down restarts at page 1; otherwise the stored page is used. For example, after a
        // refresh and one further successful load, the next request asks for page 3.
        if (isPullDownRefresh) {
            currentPage = 1;
        }
        loadCount += 1;

        NetWorkManager.INSTANCE.create(UserVideoApiService.class).followMediaList(PublicParamsHelper.followMediaList(1, currentPage, 12))
                .compose(new WeakObservableTransformer<>())
                .subscribeWith(new BaseObserver<BeanSVListData>() {
                    @Override
                    protected void doOnNext(BeanSVListData smallVideoListData) {
                        // Only code 200 updates the list and page; any other code still removes
                        // the loading view but leaves the data and listener untouched.
                        if (smallVideoListData.getCode() == 200) {
                            loadCount = 0;
                            // The refresh flag is stored on the response and read back by
                            // handleDetailsListData, so a refresh replaces the list and a page
                            // load appends to it.
                            smallVideoListData.setPullDownRefresh(isPullDownRefresh);
                            ArrayList videoList = combineDetailsVideoAndAd(smallVideoListData.getData());
                            handleDetailsListData(smallVideoListData.isPullDownRefresh(), videoList);
                            // The page advances only after the data is handled, so a non-200 or
                            // failed request retries the same page next time.
                            currentPage++;
                        }
                        LoadingView.removeView();
                    }

                    @Override
                    protected void doOnError(Throwable t, boolean isNetWorkError) {
                        LoadingView.removeView();
                        // On error the listener still gets firstLoadList, and currentPage is
                        // unchanged.
                        if (null != onFirstLoadListData) {
                            onFirstLoadListData.firstLoadList();
                        }
                    }
                }).disposable(PublicParamsHelper.getWeakDisposable());

    }

    public ArrayList<DataMultiType> combineDetailsVideoAndAd(List<UserVideoInfo> userVideoInfoList) {
        ArrayList<DataMultiType> videoList = new ArrayList<>();
        addDetailsVideoData(userVideoInfoList, videoList);

        return videoList;
    }

    public void likeOrUnLike(String videoId, int type) {

        // Type 1 marks a like. The same event is built on success and on network errors, so
        // observers receive the requested state even when the server was not reached; other errors
        // post nothing.
        NetWorkManager.INSTANCE.create(CommentApiService.class).unLikeOrUnCollections(videoId, type, null)
                .compose(new WeakObservableTransformer<>())
                .subscribeWith(new BaseObserver<EventUnlike>() {
                    @Override
                    protected void doOnNext(EventUnlike eventUnlike) {
                        eventUnlike.setLike(type == 1);
                        eventUnlike.setConnectType(type);
                        eventUnlike.setVideoId(videoId);
                        EventBus.getDefault().post(eventUnlike);
                    }

                    @Override
                    protected void doOnError(Throwable t, boolean isNetWorkError) {
                        LogUtils.d(TAG, "onError:" + t.getMessage());
                        if (isNetWorkError) {
                            EventUnlike eventUnlike = new EventUnlike();
                            eventUnlike.setLike(type == 1);
                            eventUnlike.setConnectType(type);
                            eventUnlike.setVideoId(videoId);
                            EventBus.getDefault().post(eventUnlike);
                        }
                    }
                }).disposable(PublicParamsHelper.getWeakDisposable());

    }

    public void formatLike(String authorId, boolean isLike) {
        if (null != videoAdDetailsList && videoAdDetailsList.size() != 0) {
            for (DataMultiType dataMultiType : videoAdDetailsList) {
                // Every entry by this author gets likeStatus 1 or 0, not just one video, and
                // entries are cast straight to UserVideoInfo.
                UserVideoInfo userVideoInfo = (UserVideoInfo) dataMultiType.getData();
                if (userVideoInfo.getAuthorId().equals(authorId)) {
                    userVideoInfo.setLikeStatus(isLike ? 1 : 0);
                }
            }
        }
    }

    public void formatFollow(String userId, boolean isFollow) {
        if (null != videoAdDetailsList && videoAdDetailsList.size() != 0) {
            Iterator<DataMultiType> iterator = videoAdDetailsList.iterator();
            while (iterator.hasNext()) {
                UserVideoInfo userVideoInfo = (UserVideoInfo) iterator.next().getData();
                if (userVideoInfo.getAuthorId().equals(userId)) {
                    userVideoInfo.setFollowStatus(isFollow ? 1 : 0);
                    // Matching entries are updated and then removed through the iterator, which
                    // avoids a ConcurrentModificationException. This happens for either follow
                    // value; for example, an author with 2 of 5 entries leaves 3.
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Supplies the initial page number 0 used by the currentPage field initializer.
     */
    private int resetCurrentPage() {
        return 0;
    }
}
