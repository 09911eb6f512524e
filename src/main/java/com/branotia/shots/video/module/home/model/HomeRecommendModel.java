/*
 * Keeps one shared, in-memory feed of video items for the recommendation screen, along with the
 * index now playing and the item played before it. Each item is a DataMultiType of type
 * ITEM_TYPE_VIDEO that wraps a UserVideoInfo. getGrandData checks connectivity and then calls
 * refreshVideoLists, which fetches the recommendation queue, wraps the videos and passes them to
 * handleDetailsListData. That method appends or replaces the list and then calls the listener's
 * firstLoadList. getRecommendRelevant inserts related videos right after the playing item, and
 * likeOrUnLike posts an EventUnlike on EventBus without changing the list itself.
 */
package com.branotia.shots.video.module.home.model;

import android.content.Context;
import android.text.TextUtils;

import com.branotia.shots.video.VideoShotsApp;
import com.branotia.shots.video.module.smallvideo.model.BeanSVListData;
import com.branotia.shots.video.module.smallvideo.model.BeanSVListData_v2;
import com.branotia.shots.video.module.smallvideo.model.DataMultiType;
import com.branotia.shots.video.network.api.UserVideoApiService;
import com.quarenia.common.model.EventUnlike;
import com.branotia.shots.video.module.mine.model.UserVideoInfo;
import com.quarenia.common.network.NetWorkManager;
import com.quarenia.common.network.PublicParamsHelper;
import com.quarenia.common.network.api.CommentApiService;
import com.quarenia.common.network.base.BaseResponsesAsList;
import com.quarenia.common.network.rxjava.BaseObserver;
import com.quarenia.common.network.rxjava.transformer.WeakObservableTransformer;
import com.quarenia.common.utils.LogUtils;
import com.quarenia.common.utils.NetworkUtils;
import com.quarenia.common.utils.StringUtils;
import com.quarenia.common.widget.LoadingView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The single INSTANCE gives one process-wide list, so state lasts across screens until release or
 * clearDetailsList empties it.
 */
public enum HomeRecommendModel {
    INSTANCE;

    private static final String TAG = HomeRecommendModel.class.getSimpleName();

    /**
     * Index into videoAdDetailsList used by every "current" getter and as the insertion point. The
     * setter accepts any int, so each reader does its own bounds check.
     */
    private int currentPlayPosition; //记录当前播放到哪里
    private ArrayList<DataMultiType> videoAdDetailsList;
    private UserVideoInfo preUserVideoInfo;

    /**
     * Written only together with preUserVideoInfo through setPreUserVideoInfo, or directly by
     * setPrePosition.
     */
    private int prePosition = 0;
    /**
     * Each call to getGrandData or getRecommendRelevant overwrites this listener. A refresh that
     * completes later reports to whichever listener was stored last.
     */
    private OnFirstLoadListData onFirstLoadListData;
    public static final int ITEM_TYPE_VIDEO = 0;

    /**
     * Sent as the third argument of requestRecommendationList. Nothing in this class reassigns it,
     * so every request sends 1.
     */
    private int flag = 1;

    HomeRecommendModel() {
        videoAdDetailsList = new ArrayList<>();
    }

    public ArrayList<DataMultiType> getDetailsVideoAdList() {
        return videoAdDetailsList;
    }

    public int getCurrentPlayPosition() {
        return currentPlayPosition;
    }


    /**
     * 设置当前播放位置
     *
     * @param currentPlayPosition
     */
    public void setCurrentPlayPosition(int currentPlayPosition) {
        this.currentPlayPosition = currentPlayPosition;
    }

    public void insertVideoInfo(UserVideoInfo data) {
        // The new item takes the play position, and the old current item and everything after it
        // shift one place right. ArrayList.add throws if currentPlayPosition is greater than the
        // size.
        videoAdDetailsList.add(currentPlayPosition, formatDataMultiType(data));
    }


    public void insertVideoInfo(List<UserVideoInfo> data) {
        videoAdDetailsList.addAll(currentPlayPosition, formatDataMultiType(data));
    }


    /**
     * 相关推荐时的数据
     *
     * @param currentPosition 数据的position
     * @param data            UserVideoInfo 当前播放后的数据
     */
    public void insertVideoInfo(int currentPosition, UserVideoInfo data) {
        // An index past the last item falls back to 0, so the item goes to the front rather than
        // the end. For example, with size 5 a position of 5 becomes 0, and on an empty list any
        // position becomes 0.
        if (currentPosition > videoAdDetailsList.size() - 1) currentPosition = 0;
        setCurrentPlayPosition(currentPosition);
        videoAdDetailsList.add(currentPosition, formatDataMultiType(data));
    }

    public int getDetailsCurrentItemType() {
        // -1 is returned only when there is no list; release leaves an empty one.
        if (videoAdDetailsList == null) return -1;
        // An out-of-range position reports a video type instead of throwing.
        if (getCurrentPlayPosition() < 0 || getCurrentPlayPosition() >= videoAdDetailsList.size())
            return ITEM_TYPE_VIDEO; //其实正常情况下根本不会到这里
        return videoAdDetailsList.get(getCurrentPlayPosition()).getType();
    }

    @SuppressWarnings("All")
    public int getDetailsItemType(int position) {
        if (videoAdDetailsList == null) return -1;
        if (position < 0 || position >= videoAdDetailsList.size())
            return ITEM_TYPE_VIDEO;
        return videoAdDetailsList.get(position).getType();
    }

    public void removeVideoDataByPosition(int position) {
        // Only the upper bound is checked, and positions at or past the end are ignored.
        if (videoAdDetailsList != null && videoAdDetailsList.size() > position) {
            videoAdDetailsList.remove(position);
        }
    }

    /**
     * 当前页面播放视频的id
     *
     * @return 视频的id
     */

    public String getDetailsCurrentVideoId() {
        return getDetailsVideoId(currentPlayPosition);
    }

    public String getDetailsVideoId(int position) {
        if (videoAdDetailsList == null) return null;
        // Returns null for an out-of-range position or for an item whose data is not a
        // UserVideoInfo.
        if (position >= 0 && position < videoAdDetailsList.size() &&
                videoAdDetailsList.get(position).getData() instanceof UserVideoInfo)
            return ((UserVideoInfo) videoAdDetailsList.get(position).getData()).getId();
        return null;
    }


    /**
     * @return 当前播放视频的路径
     */

    public String getDetailsCurrentVideoUrl() {
        return getDetailsVideoUrl(currentPlayPosition);
    }

    /**
     * @return 下一个视频封面的url
     */
    public String getDetailsVideoCoverImageUrl() {
        // Looks at the item after the playing one. When the last item is playing, the index equals
        // the size and the result is null.
        return getDetailsVideoCoverImageUrl(currentPlayPosition + 1);
    }

    /**
     * @param position position
     * @return 视频的url
     */
    public String getDetailsVideoUrl(int position) {
        if (videoAdDetailsList == null) return null;
        if (position >= 0 && position < videoAdDetailsList.size() &&
                videoAdDetailsList.get(position).getData() instanceof UserVideoInfo)
            return ((UserVideoInfo) videoAdDetailsList.get(position).getData()).getUrl();
        return null;
    }


    /**
     * @param position position
     * @return 视频封面的url
     */
    public String getDetailsVideoCoverImageUrl(int position) {
        if (videoAdDetailsList == null) return null;
        if (position >= 0 && position < videoAdDetailsList.size() &&
                videoAdDetailsList.get(position).getData() instanceof UserVideoInfo) {
            UserVideoInfo data = (UserVideoInfo) videoAdDetailsList.get(position).getData();
            // Both the stored cover and the video url go to StringUtils.getCoverImage, and its
            // result is returned as is.
            return StringUtils.getCoverImage(data.getCoverImage(), data.getUrl());
        }
        return null;
    }


    /**
     * @return 列表大小
     */
    public int detailsListSize() {
        if (videoAdDetailsList == null) return 0;
        return videoAdDetailsList.size();
    }

    /**
     * 获取单个UserVideoInfo holder type
     *
     * @param userVideoInfo 获取holder type 的数据
     * @return DataMultiType
     */
    public DataMultiType formatDataMultiType(UserVideoInfo userVideoInfo) {
        // Every item this class builds has type ITEM_TYPE_VIDEO (0).
        DataMultiType dataMultiType = new DataMultiType();
        dataMultiType.setType(ITEM_TYPE_VIDEO);
        dataMultiType.setData(userVideoInfo);
        return dataMultiType;
    }

    /**
     * 获取List UserVideoInfo holder type
     *
     * @param userVideoInfo 获取holder type 的数据
     * @return List<DataMultiType>
     */
    public ArrayList<DataMultiType> formatDataMultiType(List<UserVideoInfo> userVideoInfo) {
        ArrayList<DataMultiType> dataMultiTypeList = new ArrayList<>();
        // Keeps the input order. A null list throws NullPointerException from the enhanced for
        // loop.
        for (UserVideoInfo videoInfo : userVideoInfo) {
            DataMultiType dataMultiType = new DataMultiType();
            dataMultiType.setType(ITEM_TYPE_VIDEO);
            dataMultiType.setData(videoInfo);
            dataMultiTypeList.add(dataMultiType);
        }
        return dataMultiTypeList;
    }

    /**
     * 手动修改 关注状态
     *
     * @param authorId id
     * @param isFollow 是否关注
     */
    public void formatFollow(String authorId, boolean isFollow) {
        if (videoAdDetailsList == null || videoAdDetailsList.size() == 0) return;
        // The loop does not stop at the first match, so every item by the same author is updated.
        // Each item's data is cast straight to UserVideoInfo, so the list must hold only videos
        // when this runs.
        for (DataMultiType data : videoAdDetailsList) {
            UserVideoInfo userVideoInfo = (UserVideoInfo) data.getData();
            String authorIdNeed = userVideoInfo.getAuthorId();
            if (authorIdNeed.equals(authorId)) {
                userVideoInfo.setFollowStatus(isFollow ? 1 : 0); //1代表关注，0代表取消关注
            }
        }
    }

    /**
     * 手动修改 点赞状态
     *
     * @param videoId id
     * @param isLike  是否点赞
     */
    public void formatLike(String videoId, boolean isLike) {
        if (videoAdDetailsList == null || videoAdDetailsList.size() == 0) return;
        for (DataMultiType data : videoAdDetailsList) {
            UserVideoInfo userVideoInfo = (UserVideoInfo) data.getData();
            // The count holds the user's own like while the video is marked liked, as the feed shows it.
            if (userVideoInfo.getId().equals(videoId) && userVideoInfo.isCollected() != isLike) {
                // The guard skips items whose isCollected() already equals isLike. A repeated call
                // therefore changes nothing: with a count of 10 and isLike true, the first call
                // gives 11 and a second call leaves 11.
                userVideoInfo.setLikeStatus(isLike ? 1 : 0);
                userVideoInfo.setCollectedNum(userVideoInfo.getCollectedNum() + (isLike ? 1 : -1));
            }
        }
    }


    /**
     * Appends into the caller's list instead of returning a new one.
     */
    private void addDetailsVideoData(List<UserVideoInfo> list, ArrayList<DataMultiType> videoCoverInfoList) {
        for (UserVideoInfo userVideoInfo : list) {
            DataMultiType dataMultiType = new DataMultiType();
            dataMultiType.setType(ITEM_TYPE_VIDEO);
            dataMultiType.setData(userVideoInfo);
            videoCoverInfoList.add(dataMultiType);
        }
    }

    public void addDetailsAllVideoAdData(boolean isPullDownRefresh, List<DataMultiType> dataMultiTypes) {
        if (videoAdDetailsList == null) return;

        // A pull-down refresh replaces the feed, and any other load appends to it.
        if (isPullDownRefresh) {
            if (videoAdDetailsList.size() != 0) {
                videoAdDetailsList.clear();
            }
        }
        videoAdDetailsList.addAll(dataMultiTypes);
    }

    /**
     * 替换全部列表数据
     *
     * @param dataMultiTypes 列表
     */
    public void setData(List<DataMultiType> dataMultiTypes) {
        // Unlike the other mutators, this does no null check on the list.
        videoAdDetailsList.clear();
        videoAdDetailsList.addAll(dataMultiTypes);
    }

    public int findDetailsVideoPosition(String videoId) {
        if (videoAdDetailsList == null) return getCurrentPlayPosition();
        DataMultiType videoInfo = null;
        // Finds the first item whose UserVideoInfo id equals videoId, and TextUtils.equals also
        // treats two nulls as equal.
        for (DataMultiType temp : videoAdDetailsList) {
            if (temp.getData() instanceof UserVideoInfo &&
                    TextUtils.equals(videoId, ((UserVideoInfo) temp.getData()).getId())) {
                videoInfo = temp;
                break;
            }
        }
        // A missing id returns the current play position rather than -1. For example, with
        // position 3 an unknown id yields 3.
        if (videoInfo == null) return getCurrentPlayPosition();
        return videoAdDetailsList.indexOf(videoInfo);
    }

    public UserVideoInfo getCurrentVideoInfo() {
        // Only the upper bound is checked, and the data is cast to UserVideoInfo without an
        // instanceof test.
        if (videoAdDetailsList != null && videoAdDetailsList.size() > currentPlayPosition) {
            return (UserVideoInfo) videoAdDetailsList.get(currentPlayPosition).getData();
        }
        return null;
    }


    public UserVideoInfo getCurrentVideoInfo(int index) {
        if (videoAdDetailsList != null && videoAdDetailsList.size() > index) {
            return (UserVideoInfo) videoAdDetailsList.get(index).getData();
        }
        return null;
    }

    public UserVideoInfo getPreUserVideoInfo() {
        return preUserVideoInfo;
    }

    /**
     * @param preUserVideoInfo 上一次播放的信息
     */
    public void setPreUserVideoInfo(UserVideoInfo preUserVideoInfo, int index) {
        // Stores the previous video and its index together, so the pair stays consistent.
        this.preUserVideoInfo = preUserVideoInfo;
        setPrePosition(index);
    }

    public int getPrePosition() {
        return prePosition;
    }

    public void setPrePosition(int prePosition) {
        this.prePosition = prePosition;
    }


    public void clearDetailsList() {
        if (videoAdDetailsList == null) return;
        videoAdDetailsList.clear();
    }

    /**
     * After this the list field holds a new empty list, so the model can be used again when the
     * screen is reopened.
     */
    public void release() {
        // Position goes back to 0 so the next feed starts at its first item.
        setCurrentPlayPosition(0);
        if (videoAdDetailsList != null) {
            videoAdDetailsList.clear();
            videoAdDetailsList = new ArrayList<>();
        }
    }

    private void handleDetailsListData(boolean isPullDownRefresh, ArrayList<DataMultiType> multiTypes) {
        // A null batch adds nothing, but the listener is still told that loading finished.
        if (multiTypes != null) HomeRecommendModel.INSTANCE.addDetailsAllVideoAdData(isPullDownRefresh, multiTypes);
        if (onFirstLoadListData != null) {
            LogUtils.me("推荐列表---end333");
            onFirstLoadListData.firstLoadList();
        }
    }

    /**
     * firstLoadList runs after items are added. isNetWork gets false when offline, or on a refresh
     * error gets whether the list still has items, and its return value is ignored here.
     */
    public interface OnFirstLoadListData {
        void firstLoadList();

        boolean isNetWork(boolean is);
    }


    public void getGrandData(Context context, boolean isPullDownRefresh, OnFirstLoadListData onFirstLoadListData) {
        this.onFirstLoadListData = onFirstLoadListData;
        // When offline, no request is made and the only callback is isNetWork(false).
        if (!NetworkUtils.isNetworkAvailable(VideoShotsApp.getAppContext())) {
            if (onFirstLoadListData != null) onFirstLoadListData.isNetWork(false);
            return;
        }
        refreshVideoLists(context, isPullDownRefresh);
    }


    public void getRecommendRelevant(OnFirstLoadListData onFirstLoadListData){
        this.onFirstLoadListData = onFirstLoadListData;
        if (!NetworkUtils.isNetworkAvailable(VideoShotsApp.getAppContext())) {
            if (onFirstLoadListData != null) onFirstLoadListData.isNetWork(false);
            return;
        }

        // Asks for videos related to the current one. On a 200 code with a non-empty body they are
        // inserted right after the playing item, so they play next. For example, at position 2,
        // three results land at 3, 4 and 5, and the old item at 3 moves to 6.
        NetWorkManager.INSTANCE.create(UserVideoApiService.class)
                .recommendRelevant(getCurrentVideoInfo().getId())
                .compose(new WeakObservableTransformer<>())
                .subscribeWith(new BaseObserver<BaseResponsesAsList<UserVideoInfo>>() {

                    @Override
                    protected void doOnNext(BaseResponsesAsList<UserVideoInfo> responses) {
                        if (responses.getCode() == 200 && responses.getData() != null && responses.getData().size() > 0) {
                            videoAdDetailsList.addAll(currentPlayPosition + 1, formatDataMultiType(responses.getData()));
                            // Inside this observer the name refers to the method parameter, not
                            // the field, so the caller of this request is the one notified.
                            if (onFirstLoadListData != null) {
                                LogUtils.me("相关推荐---end333");
                                onFirstLoadListData.firstLoadList();
                            }
                        }
                    }

                    // Failures are dropped, so no listener callback runs.
                    @Override
                    protected void doOnError(Throwable t, boolean isUnknownError) {

                    }
                })
                .disposable(PublicParamsHelper.getWeakDisposable());
    }


    public void refreshVideoLists(Context context, final boolean isPullDownRefresh) {
        // Always asks for page 1 with -1 as the second argument. The observer gets true only while
        // the list is empty.
        NetWorkManager.INSTANCE.create(UserVideoApiService.class)
                .getRecommendFindQueue(PublicParamsHelper.requestRecommendationList(1, -1, flag))
                .compose(new WeakObservableTransformer<>())
                .subscribeWith(new BaseObserver<BeanSVListData_v2>(context, detailsListSize() < 1) {
                    @Override
                    protected void doOnNext(BeanSVListData_v2 smallVideoListData) {
                        // The refresh flag rides on the response object and is read back when the
                        // data is handed on.
                        smallVideoListData.setPullDownRefresh(isPullDownRefresh);
                        LoadingView.removeView();
                        // A response without an inner list adds nothing and fires no callback,
                        // though the loading view is still removed.
                        BeanSVListData data = smallVideoListData.getList();
                        if (data != null) {
                            //统一数据格式
                            data.setCode(200);
                            data.setMessage("success");
                            handleDetailsListData(smallVideoListData.isPullDownRefresh(), combineDetailsVideoAndAd(data.getData()));
                        }

                    }

                    @Override
                    protected void doOnError(Throwable t, boolean isUnknownError) {
                        // The loading view is removed on both success and error.
                        LoadingView.removeView();
                        if (onFirstLoadListData != null) {
                            LogUtils.me("推荐列表---end222");
                            // Reports true when older items are still in the list and false when
                            // it is empty.
                            onFirstLoadListData.isNetWork(detailsListSize() != 0);
                        }
                    }
                })
                .disposable(PublicParamsHelper.getWeakDisposable());

    }

    /**
     * Produces only video-type entries, one per input item, in order.
     */
    public ArrayList<DataMultiType> combineDetailsVideoAndAd(List<UserVideoInfo> videoCoverInfos) {
        ArrayList<DataMultiType> dataMultiTypes = new ArrayList<>();
        addDetailsVideoData(videoCoverInfos, dataMultiTypes);
        return dataMultiTypes;
    }


    public void likeOrUnLike(String id, int connectType) {
        // A connectType of 1 is posted as a like and any other value as an unlike, and the third
        // request argument is null.
        NetWorkManager.INSTANCE.create(CommentApiService.class)
                .unLikeOrUnCollections(id, connectType, null)
                .compose(new WeakObservableTransformer<>())
                .subscribeWith(new BaseObserver<EventUnlike>() {

                    @Override
                    protected void doOnNext(EventUnlike eventUnlike) {
                        eventUnlike.setLike(connectType == 1);
                        eventUnlike.setConnectType(connectType);
                        eventUnlike.setVideoId(id);
                        // Subscribers learn the result through this event, because the shared list
                        // is not touched here.
                        EventBus.getDefault().post(eventUnlike);
                    }

                    @Override
                    protected void doOnError(Throwable t, boolean isUnknownError) {
                        LogUtils.d(TAG, "onError:" + t.getMessage());
                        // Only unknown errors still post the event, as if the request had
                        // succeeded. Other errors are just logged.
                        if (isUnknownError) {
                            EventUnlike eventUnlike = new EventUnlike();
                            eventUnlike.setLike(connectType == 1);
                            eventUnlike.setConnectType(connectType);
                            eventUnlike.setVideoId(id);
                            EventBus.getDefault().post(eventUnlike);
                        }
                    }
                })
                .disposable(PublicParamsHelper.getWeakDisposable());
    }


}
