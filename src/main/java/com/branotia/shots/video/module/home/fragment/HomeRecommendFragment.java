/*
 * Drives a vertically paged, full-screen video feed: one shared player view is moved into
 * whichever list item is selected, started there, and stopped when the page changes. The feed list
 * lives in the shared HomeRecommendModel singleton. This fragment loads or refreshes that list,
 * hands it to the adapter, and reads the current play position back from the model to find the
 * visible holder. A page-selected callback drives each switch: it reports the end of the previous
 * video, resets per-video counters, starts the new one and hooks a progress listener that counts
 * loops and updates the share icon and gift preview. Lifecycle calls pair up: onResume registers a
 * network callback and resumes playback while onPause undoes both, and onCreate/onDestroy register
 * and unregister the EventBus handlers that patch follow, like, comment and gift state in place.
 */
package com.branotia.shots.video.module.home.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader;
import com.bumptech.glide.util.ViewPreloadSizeProvider;
import com.branotia.dataplatform.utils.CTParamUtils;
import com.branotia.shots.video.R;
import com.branotia.shots.video.VideoShotsApp;
import com.branotia.shots.video.base.mvp.MvpBaseFragment;
import com.branotia.shots.video.databinding.FragmentHomeListBinding;
import com.branotia.shots.video.event.EventMessage;
import com.branotia.shots.video.ijkPlayer.controller.TikTokController;
import com.branotia.shots.video.ijkPlayer.listener.OnVideoViewStateChangeListener;
import com.branotia.shots.video.ijkPlayer.player.IjkVideoView;
import com.branotia.shots.video.ijkPlayer.player.PlayerConfig;
import com.branotia.shots.video.module.MainActivity;
import com.branotia.shots.video.module.bottom_tab.TabHomeFragment;
import com.branotia.shots.video.module.home.model.HomeRecommendModel;
import com.branotia.shots.video.module.mine.interceptor.action.SingleCall;
import com.branotia.shots.video.module.mine.valid.TripartiteLoginValid;
import com.branotia.shots.video.module.samevideo.ShootSameVideo;
import com.branotia.shots.video.module.samevideo.activity.TopicMusicActivity;
import com.branotia.shots.video.module.smallvideo.MainPage;
import com.branotia.shots.video.module.smallvideo.OnViewPagerListener;
import com.branotia.shots.video.module.smallvideo.SmallViewPagerLayoutManager;
import com.branotia.shots.video.module.smallvideo.VideoPlayerPage;
import com.branotia.shots.video.module.smallvideo.adapter.SmallVideoTikTokAdapter;
import com.branotia.shots.video.module.widget.GiftPreView;
import com.branotia.shots.video.module.widget.OnEmptyClick;
import com.branotia.shots.video.util.ConversationWhichPage;
import com.branotia.videocache.cache.PreloadManager;
import com.google.gson.Gson;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.quarenia.common.base.BasePermissionsActivity;
import com.quarenia.common.event.GiftEvent;
import com.quarenia.common.model.EventUnlike;
import com.quarenia.common.model.SignOutEvent;
import com.quarenia.common.model.UserModel;
import com.branotia.shots.video.module.mine.model.UserVideoInfo;
import com.quarenia.common.network.model.ClearAuthorDataEvent;
import com.quarenia.common.network.model.FollowStateNoticeEvent;
import com.quarenia.common.utils.EReport;
import com.quarenia.common.utils.LogUtils;
import com.quarenia.common.utils.NetworkUtils;
import com.quarenia.common.utils.SpUtils;
import com.quarenia.common.utils.StatisticHelper;
import com.quarenia.common.utils.StringUtils;
import com.quarenia.common.utils.ToastUtils;
import com.quarenia.common.utils.UIUtils;
import com.quarenia.common.utils.Utils;
import com.quarenia.common.widget.dialog.comment.DialogComment;
import com.quarenia.common.widget.dialog.comment.EventCommentCountChanged;
import com.quarenia.common.widget.dialog.gift.GiftDialogFragment;
import com.quarenia.common.widget.dialog.gift.GiftLeaveDialogFragment;
import com.quarenia.common.widget.dialog.gift.MyGiftDialogFragment;
import com.quarenia.common.widget.dialog.gift.data.BeanDataGift;
import com.quarenia.common.widget.dialog.gift.data.BeanGiftComment;
import com.quarenia.common.widget.dialog.gift.data.DataGiveGiftRequestParams;
import com.quarenia.common.widget.dialog.gift.data.GiftModel;
import com.quarenia.common.widget.dialog.gift.data.OnSendGift;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description 推荐
 * @Packname com.branotia.shots.video.module.home.fragment
 * @Classname HomeRecommendFragment
 */
public class HomeRecommendFragment extends MvpBaseFragment implements MainPage, VideoPlayerPage, TabHomeFragment.HomeChildPage, View.OnClickListener, OnEmptyClick {

    private static final String TAG = HomeRecommendFragment.class.getSimpleName();

    /**
     * Created with the no-argument constructor, so it posts to the thread that built the fragment.
     * Used to delay start-play by 50 or 250 ms so the list has laid out the target item first, and
     * emptied of all callbacks in onDestroy.
     */
    private final Handler mHandler = new Handler();
    private SmallVideoTikTokAdapter smallVideoTikTokAdapter;
    /**
     * One player view shared by every list item; startPlay detaches it from its old parent and
     * adds it to the current item's container before setting the URL.
     */
    private IjkVideoView mIjkVideoView;
    private TikTokController mTikTokController;
    /**
     * Id of the video last started by startPlay; starts as an empty string rather than null, and
     * clearVideoProgress reports the outgoing video under this id before startPlay overwrites it.
     */
    private String mVideoId = "";
    /**
     * Video last taken by startPlay. Gifting, liking, comments and end-of-video reporting read
     * this field rather than the model, so it names the outgoing video until startPlay runs for
     * the new page.
     */
    private UserVideoInfo mVideoInfo;
    private Context mContext;
    /**
     * Pending 500 ms cache probe from checkCacheVideoLength; each new probe disposes the previous
     * one, so at most one is scheduled.
     */
    private Disposable mTimeDisposable;
    private DialogComment.Builder commentDialog;
    /**
     * Mirrors the stored firstUseVideo preference; when true the guide overlay stays hidden, and
     * clicking the guide sets it.
     */
    private boolean isFirstUse;
    private String mAuthorId;
    /**
     * Delayed leaderboard refresh scheduled by the gift-comment dialog; disposed on every page
     * change and in onDestroy so it cannot update a holder the user has left.
     */
    private Disposable disposable;
    GiftLeaveDialogFragment mGiftLeaveDialogFragment;
    private GiftDialogFragment mDialogFragmentGift;
    /* 记录最新上传的视频id */
    private String uploadVideoId = "";

    /**
     * Stays true until the first load result or the first pause. While true the network callback
     * never reloads, so the connectivity report that follows registration cannot duplicate the
     * request made by initData.
     */
    private boolean isFirstLoad = true;

    /**
     * Guards load-more so only one request runs at a time; both load callbacks clear it, on
     * success and on failure.
     */
    private boolean isLoadMore = false;

    /**
     * Read by the layout manager's canScrollVertically. Cleared during a full notifyDataSetChanged
     * and while a gift is being sent, and set back by the gift dialog's onScroll callback.
     */
    private boolean mCanScroll = true;

    private FragmentHomeListBinding mLayout;

    private AnimationDrawable animGift;//礼物图标动画
    private AnimatorSet animatorSet;//动画

    /**
     * The listener treats both values as milliseconds, dividing by 1000 to compare whole seconds.
     */
    private int currentVideoMaxDuration;//当前视频播放时长
    private int currentVideoCurrentProgress;//当前视频进度
    private MyGiftDialogFragment mMyGiftDialogFragment;

    private Disposable lickDisposable;//点赞
    /**
     * Reloads the whole feed when a usable network is reported after the first load and the model
     * holds at most one item, for example when the app opened offline and the connection came
     * back. Registered in onResume and unregistered in onPause.
     */
    private final ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {

        @Override
        public void onCapabilitiesChanged(@NonNull Network network, @NonNull NetworkCapabilities networkCapabilities) {
            super.onCapabilitiesChanged(network, networkCapabilities);
            Log.d(TAG, "onCapabilitiesChanged: 网络状态改变--->" + networkCapabilities.toString());
            // 是否可用
            if (!isFirstLoad && NetworkUtils.isEnableToNetwork(getContext(), networkCapabilities)) {
                // With zero or one item the feed is treated as not loaded, so the no-argument
                // overload runs a clearing reload rather than an append.
                if (HomeRecommendModel.INSTANCE.detailsListSize() <= 1) {
                    Log.d(TAG, "onCapabilitiesChanged ---> 加载一次数据");
                    loadRecommendListData();
                }
            }
        }
    };

    /**
     * Incremented once each time progress reaches the last whole second of the clip;
     * clearVideoProgress resets it when the page changes.
     */
    private int playCount = 0;//视频重复播放次数
    /**
     * Whole-second mark at which the last loop end was counted. It stops the several progress
     * ticks inside that final second from counting the same loop twice, and drops back to 0 once
     * progress is before the end again.
     */
    private double isEndNum = 0;//当前是否视频播放结束
    /**
     * Set once the gift icon starts flashing for the current page, so the drawable is not
     * reassigned on every tick; cleared on each page selection.
     */
    private boolean isGiftPlay = false;//礼物动画是否已开始
    /**
     * Set by pause and cleared by resume; while set, every player state change re-checks whether
     * this page is really on screen.
     */
    private boolean isPause = false;


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.mContext = context;
        // The gift animation drawable is loaded once per attach and shared by all holders, which
        // is why releasing any page stops it.
        animGift = StringUtils.getAnim(R.drawable.anim_gift);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so the subscriber methods below receive events
        // for the whole fragment lifetime, even while paused.
        EventBus.getDefault().register(this);
    }

    @Override
    public View getContentLayoutView() {
        mLayout = FragmentHomeListBinding.inflate(getLayoutInflater());
        return mLayout.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Order matters: the network callback is active before playback resumes, and the
        // page-enter event is reported last.
        registerNetworkStatus();
        resume();
        onPageEnter();
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.me("onPause--recommend");
        // After the first pause the network callback is allowed to trigger reloads even if no load
        // has completed yet.
        isFirstLoad = false;
        unRegisterNetworkStatus();
        pause();
        // The gift dialog is closed on pause so it is not left open over a feed that is no longer
        // playing.
        if (mDialogFragmentGift!=null) {
            mDialogFragmentGift.dismiss();
        }
        onPageExit();
    }

    /**
     * From API 24 the callback tracks the system default network. Below that it falls back to
     * registerNetworkCallback with a default-built request, so callbacks may come from networks
     * other than the default one.
     */
    private void registerNetworkStatus() {
        final Context context = getContext();
        if (context != null) {
            final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                connectivityManager.registerDefaultNetworkCallback(networkCallback);
            } else {
                NetworkRequest request = new NetworkRequest.Builder().build();
                connectivityManager.registerNetworkCallback(request, networkCallback);
            }
        }
    }

    private void unRegisterNetworkStatus() {
        final Context context = getContext();
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Relies on onResume having registered the same callback object; ConnectivityManager
            // throws IllegalArgumentException when asked to unregister a callback it does not
            // hold.
            connectivityManager.unregisterNetworkCallback(networkCallback);
        }
    }

    /**
     * Playback is allowed only when MainActivity shows page 0 and the parent TabHomeFragment
     * reports position 2. requireActivity and requireParentFragment throw IllegalStateException
     * when the fragment is detached or not nested, so callers must only use this while attached.
     */
    private boolean isEnablePlay() {
        FragmentActivity activity = requireActivity();
        Fragment fragment = requireParentFragment();
        return (activity != null && fragment != null) && (activity instanceof MainActivity && fragment instanceof TabHomeFragment) && (((MainActivity) activity).getCurrentPage() == 0) && ((((TabHomeFragment) fragment)).getCurrentPosition() == 2);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void setupView() {
        // The parent owns the pull-to-refresh layout; it gets this fragment's refresh view so its
        // refresh gesture can drive onRefresh here.
        Fragment fragment = getParentFragment();
        if (fragment instanceof TabHomeFragment) {
            ((TabHomeFragment) fragment).setRefreshView(mLayout.mRefresh);
        }
        // Looping matters beyond playback: the progress listener counts each time a clip reaches
        // its last second as one replay.
        final PlayerConfig playerConfig = new PlayerConfig.Builder()
                .setLooping()
                .build();
        playerConfig.isLooping = true;
        mIjkVideoView = new IjkVideoView(requireActivity());
        mIjkVideoView.setPlayerConfig(playerConfig);
        mTikTokController = new TikTokController(requireActivity());

        if (mTikTokController != null) {
            // Play errors are shown on the holder at the model's current position; if that item is
            // not laid out the report is dropped.
            mTikTokController.setOnPlayErrorListener(isPlayError -> {
                SmallVideoTikTokAdapter.VideoHolder holder = getCurrentViewHolder();
                if (holder != null) {
                    holder.heartLayout.setPlayErrorStatus(isPlayError);
                }
            });
        }
        // 首次引导
        isFirstUse = (boolean) SpUtils.get("firstUseVideo", false);
        // The adapter is built over the model's list and the "home_list" tag, the same tag the
        // comment and message events are filtered by.
        smallVideoTikTokAdapter = new SmallVideoTikTokAdapter(HomeRecommendModel.INSTANCE.getDetailsVideoAdList(), mContext, mTikTokController, "home_list");
        // The vertical pager reads mCanScroll on every scroll attempt, so clearing the flag
        // freezes swiping without rebuilding anything.
        final SmallViewPagerLayoutManager smallViewPagerLayoutManager =
                new SmallViewPagerLayoutManager(requireActivity(), LinearLayout.VERTICAL) {
                    @Override
                    public boolean canScrollVertically() {
                        return mCanScroll;
                    }
                };
        smallViewPagerLayoutManager.setStackFromEnd(false);
        mLayout.smallVideoVerticalList.setLayoutManager(smallViewPagerLayoutManager);
        mLayout.smallVideoVerticalList.setAdapter(smallVideoTikTokAdapter);
        //预加载
        ViewPreloadSizeProvider viewPreloadSizeProvider = new ViewPreloadSizeProvider();
        // Glide preloads images for up to 12 items ahead while the list scrolls.
        RecyclerViewPreloader smallVideoPreLoader = new RecyclerViewPreloader(Glide.with(this), smallVideoTikTokAdapter, viewPreloadSizeProvider, 12);
        mLayout.smallVideoVerticalList.addOnScrollListener(smallVideoPreLoader);
        mLayout.videoGuide.setOnClickListener(this);
        //无网络页面相应事件
        mLayout.noNetwork.tvTryAgain.setOnClickListener(this);
        mIjkVideoView.setBackgroundColor(Color.TRANSPARENT);
        mIjkVideoView.setVideoController(mTikTokController);
        // The listener list is emptied before adding, so only the listener below reacts to player
        // states.
        mIjkVideoView.clearOnVideoViewStateChangeListeners();
        mIjkVideoView.addOnVideoViewStateChangeListener(new OnVideoViewStateChangeListener() {
            private String updateVideoId;
            @Override
            public void onPlayerStateChanged(int playerState) {
            }

            @Override
            public void onPlayStateChanged(int playState) {
                // State -1 is handled as a failure: buffer and progress bars are hidden and a
                // video_error event is reported with the model's current video serialized to JSON.
                if (playState == -1) {
                    SmallVideoTikTokAdapter.VideoHolder viewHolder = getCurrentViewHolder();
                    if (viewHolder != null) {
                    viewHolder.hideBufferBarAndProgressBar();}
                    EReport.INSTANCE.reportEvent("video_error",
                            CTParamUtils.errorPlayVideo(new Gson().toJson(HomeRecommendModel.INSTANCE.getCurrentVideoInfo()), "video_trending"));
                } else if (playState == 6 || playState == 1) {
                    SmallVideoTikTokAdapter.VideoHolder viewHolder = getCurrentViewHolder();
                    if (viewHolder != null) {
                        viewHolder.showBufferBar();
                    }
                } else if (playState == 7 || playState == 3) {
                    SmallVideoTikTokAdapter.VideoHolder viewHolder = getCurrentViewHolder();
                    if (viewHolder != null) {
                        viewHolder.hideBufferBar();
                    }
                }

                // In states 1, 2 and 3, or in any state while paused, playback is paused again
                // when this feed is not the visible page, so a start that lands while another tab
                // is showing does not keep playing.
                if (playState == 1 || playState == 2 || playState == 3 || isPause) {
                    if (!isEnablePlay()) {
                        pause();
                    }
                }
                if (playState==100&&mVideoInfo!=null){
                    if (updateVideoId==null||!TextUtils.equals(updateVideoId, mVideoInfo.getId())) {
                        updateVideoId=  mVideoInfo.getId();
                    }
                }
            }
        });

        LogUtils.d(TAG, "------small details init videoId:" + mVideoId);
        // Seeds the model's play position from mVideoId, which is still empty on a first setup,
        // and scrolls there before the pager listener is attached.
        HomeRecommendModel.INSTANCE.setCurrentPlayPosition(HomeRecommendModel.INSTANCE.findDetailsVideoPosition(mVideoId));
        mLayout.smallVideoVerticalList.scrollToPosition(HomeRecommendModel.INSTANCE.getCurrentPlayPosition());
        smallViewPagerLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete(int position) {
                //初始化完成
                LogUtils.e("ahq", "首页推荐 + onInitComplete（）-----：" + position);
                // Attaches the progress listener to the first page once the pager has laid it out.
                updateVideoProgress(position);
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                LogUtils.e("ahq", "首页推荐 + onPageRelease（）AAAAAA：" + position + ", isNext：" + isNext);
                // Returns the released page's holder to a clean state so a recycled view starts
                // without the previous video's progress, gift preview, enlarged share icon or
                // flashing gift.
                SmallVideoTikTokAdapter.VideoHolder viewHolder = getCurrentViewHolder(position);
                if (viewHolder != null) {
                    viewHolder.leaderBoard.clearAnimator();
                    viewHolder.playProgress.setMax(0);
                    viewHolder.playProgress.setProgress(0);
                    if (viewHolder.viewFlipper.isFlipping()) {
                        viewHolder.viewFlipper.stopFlipping();
                    }
                    viewHolder.viewFlipper.removeAllViews();
                    viewHolder.showGiftPreView = true;
                    viewHolder.viewFlipper.setVisibility(View.GONE);
                    viewHolder.ivShowGiftBtn.setImageResource(R.drawable.ic_arrow_white_left);
                    viewHolder.layoutShowGiftBtn.setVisibility(View.GONE);


                    // Share icon size is reset to 36 dp square together with its default image.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.shareIv.getLayoutParams();
                    layoutParams.width = UIUtils.dp2px(mContext, 36);
                    layoutParams.height = UIUtils.dp2px(mContext, 36);
                    viewHolder.shareIv.setImageResource(R.mipmap.small_details_share);
                    //礼物图标
                    animGift.stop();
                    viewHolder.ivGift.setImageResource(R.drawable.gift_anim_1);
                }


            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // Drops a pending leaderboard refresh that belonged to the page being left.
                if (disposable != null) {
                    disposable.dispose();
                }
                // Over-scroll drag is allowed only on the first item, so pull-to-refresh starts
                // only from the top of the feed.
                mLayout.mRefresh.setEnableOverScrollDrag(position == 0);
                smallVideoTikTokAdapter.cleanGiftViewHolder();
                isGiftPlay = false;
                // 滑到底部
                LogUtils.e("ahq", "首页推荐 + onPageSelected（）：" + position + ", isBottom:" + isBottom);
                // Load-more fires at the fourth item from the end or at the last one. With 20
                // items that is position 16 or 19; the second check still triggers when the user
                // jumps past 16 or an earlier request failed.
                if (position == HomeRecommendModel.INSTANCE.getDetailsVideoAdList().size() - 4 || position == HomeRecommendModel.INSTANCE.getDetailsVideoAdList().size() - 1) {
                    if (!isLoadMore) {
                        //加载更多数据
                        isLoadMore = true;
                        LogUtils.me("推荐列表---start");
                        // Old size is captured before the request so only the newly appended range
                        // is rebound. For example, growing from 20 to 30 items gives
                        // notifyItemRangeChanged(20, 10).
                        int mSize = HomeRecommendModel.INSTANCE.getDetailsVideoAdList().size();
                        HomeRecommendModel.INSTANCE.getGrandData(getContext(), false, new HomeRecommendModel.OnFirstLoadListData() {
                            @Override
                            public void firstLoadList() {
                                isLoadMore = false;
                                LogUtils.me("推荐列表---end000");
                                checkNetWork(true);
                                smallVideoTikTokAdapter.setVideoData(HomeRecommendModel.INSTANCE.getDetailsVideoAdList());
                                smallVideoTikTokAdapter.notifyItemRangeChanged(mSize, HomeRecommendModel.INSTANCE.getDetailsVideoAdList().size() - mSize);

                            }

                            @Override
                            public boolean isNetWork(boolean isLoadSucces) {
                                // On failure the no-network view is shown or hidden from the
                                // result and the guard is released, so the next qualifying page
                                // can retry.
                                checkNetWork(isLoadSucces);
                                        isLoadMore = false;
                                LogUtils.me("推荐列表---end1111");
                                LogUtils.me("isLoadMore===" + isLoadMore);
                                return false;
                            }
                        });
                    }
                }
                LogUtils.e("ahq", "small onPageSelected----start1" + position + " isBottom:" + isBottom);

                // Acts only when the selected position differs from the model's current one, so
                // repeated callbacks for the same page do not restart playback.
                if (HomeRecommendModel.INSTANCE.getCurrentPlayPosition() != position) {
                    // The first selection takes the video left behind as the previous one, so its
                    // end is reported too.
                    if (HomeRecommendModel.INSTANCE.getPreUserVideoInfo() == null)
                        HomeRecommendModel.INSTANCE.setPreUserVideoInfo(HomeRecommendModel.INSTANCE.getCurrentVideoInfo(), HomeRecommendModel.INSTANCE.getCurrentPlayPosition());
                    //记录播放位置
                    HomeRecommendModel.INSTANCE.setCurrentPlayPosition(position);
                    // When the previous and new videos differ, the outgoing video's end is
                    // reported and its counters reset before startPlay runs. This order is
                    // required because clearVideoProgress reads mVideoId and mVideoInfo, which
                    // still describe the outgoing video. If both entries have the same id, nothing
                    // is reported and the counters carry over.
                    if (!HomeRecommendModel.INSTANCE.getPreUserVideoInfo().getId().equals(HomeRecommendModel.INSTANCE.getCurrentVideoInfo().getId())) {
                        clearVideoProgress(HomeRecommendModel.INSTANCE.getPrePosition());
                        HomeRecommendModel.INSTANCE.setPreUserVideoInfo(HomeRecommendModel.INSTANCE.getCurrentVideoInfo(), position);
                    }
                    // Detaches the old progress listener so its ticks cannot update the holder
                    // just left; updateVideoProgress installs a new one after startPlay.
                    mTikTokController.setOnVideoProgressListener(null);
                    // Only item type 0 is played; for any other type playback stops and the
                    // sliding menu's scrolling is disabled until a type 0 item is selected again.
                    if (HomeRecommendModel.INSTANCE.getDetailsCurrentItemType() == 0) {
                        SlidingFragmentActivity.canScroll = true;
                        stopPlay();
                        startPlay();
                        updateVideoProgress(position);
                        refreshUI();
                    } else {
                        SlidingFragmentActivity.canScroll = false;
                        stopPlay();
                    }
                }
            }
        });

        smallVideoTikTokAdapter.setOnItemClickListener(new SmallVideoTikTokAdapter.OnItemClickListener() {

            @Override
            public void onClick(int position) {
                StatisticHelper.eventAnnotation("V0101", "recommend", true);
                // A tap on the item toggles playback: pause if playing, otherwise resume with all
                // of resume's visibility checks.
                if (isStartPly()) {
                    if (mIjkVideoView != null) mIjkVideoView.pause();
                } else {
                    resume();
                }
            }


            @Override
            public void onClickCreateSame(UserVideoInfo videoInfo) {
                // Passes the first element of the preload pair, the same element startPlay
                // replaces with a local file path when one exists.
                final Pair<String, String> playUrl = PreloadManager.getInstance(mContext).getPlayUrl(videoInfo.getUrl());
                Intent topicMusicIntent = new Intent(mContext, TopicMusicActivity.class);
                Bundle b = new Bundle();
                b.putParcelable("shoot_same_video_params", new ShootSameVideo(videoInfo.getId(), videoInfo.getUrl(), playUrl.first));
                topicMusicIntent.putExtras(b);
                startActivity(topicMusicIntent);

            }

            @Override
            public void onShowCommentList(View view, int position, int commentNum, String videoId) {
                // Skips the comment dialog once the activity is finishing; the builder is created
                // once and reused for later comment taps.
                if (requireActivity().isFinishing()) return;
                if (commentDialog == null) {
                    commentDialog = new DialogComment.Builder(getContext(), "home_list");
                }
                // Passes mVideoInfo, the last started video, as the dialog's video object
                // alongside the tapped item's id and count.
                commentDialog.show(videoId, commentNum, null, mVideoInfo);
            }

            @Override
            public void onGift(String videoId, boolean isAllowRewardComment) {
                // Whether gifting is allowed is decided inside showGiftPop from mVideoInfo.
                showGiftPop(videoId);

            }

            @Override
            public void onConnections(SmallVideoTikTokAdapter.VideoHolder holder, boolean isConnection) {//点赞
                SmallVideoTikTokAdapter.VideoHolder videoHolder = getCurrentViewHolder();
                // The like button stays disabled until likeOrUnLike's stream finishes, where
                // doFinally makes it clickable again.
                if (videoHolder != null) videoHolder.likeBtn.setClickable(false);
                onConnectionsStateChanged(isConnection);


            }


        });


        // The guide overlay shows with a floating hand until the user taps it once.
        if (isFirstUse) {
            mLayout.videoGuide.setVisibility(View.GONE);
        } else {
            mLayout.videoGuide.setVisibility(View.VISIBLE);
            //增加一个浮动的手的动画
            floatAnim(mLayout.handGuide, 1000);
        }
        // When the model already has items, for example after the view is recreated, playback
        // starts after 50 ms so the first child exists for startPlay.
        if (HomeRecommendModel.INSTANCE.detailsListSize() > 0) {
            mHandler.postDelayed(() -> {
                stopPlay();
                startPlay();
                refreshUI();
            }, 50);
        }
    }



    @Override
    public void initData() {
        // The first load appends rather than clears, keeping any items the model already holds.
        loadRecommendListData(false);
    }

    @Override
    public void onRefresh() {
        //刷新
        loadRecommendListData(true);
    }

    @Override
    public void onRetryAction(View v) {
        //重试
        if (HomeRecommendModel.INSTANCE.detailsListSize() > 0) {
            refreshUI();
        } else {
            loadRecommendListData();
        }
    }

    /**
     * 重新加载数据
     */
    public void resetLoadDate() {
        // Reloads through initData, so the model's list is appended to, not cleared.
        initData();
    }

    private void loadRecommendListData() {
        // The no-argument form always clears the list and restarts from scratch.
        loadRecommendListData(true);
    }


    /**
     * 推荐视频列表
     */
    private void loadRecommendListData(boolean isClear) {
        // Size before the request marks where appended items begin for the partial notify below.
        int mSize = HomeRecommendModel.INSTANCE.getDetailsVideoAdList().size();

        HomeRecommendModel.INSTANCE.getGrandData(getContext(), isClear, new HomeRecommendModel.OnFirstLoadListData() {
            @Override
            public void firstLoadList() {
                // A clearing load stops the current video and ends the parent's refresh spinner
                // before rebinding.
                if (isClear) {
                    stopPlay();
                    stopRefresh();
                }
                checkNetWork(true);

                if (smallVideoTikTokAdapter != null) {
                    smallVideoTikTokAdapter.setVideoData(HomeRecommendModel.INSTANCE.getDetailsVideoAdList());

                    // On a clearing load the whole list is rebound with scrolling frozen, so the
                    // pager cannot page while every holder changes.
                    if (isClear) {
                        mCanScroll = false;
                        smallVideoTikTokAdapter.notifyDataSetChanged();
                        mCanScroll = true;
                    } else {
                        // When appending, only the new range is rebound and the current item is
                        // re-initialised at the model's play position.
                        smallVideoTikTokAdapter.notifyItemRangeChanged(mSize, HomeRecommendModel.INSTANCE.getDetailsVideoAdList().size() - mSize);

                        smallVideoTikTokAdapter.initVideoItem(HomeRecommendModel.INSTANCE.getCurrentPlayPosition());
                    }
                }
                // Restarts playback after 50 ms only if nothing is playing. This uses
                // mIjkVideoView without a null check, so setupView must have run before any load
                // result arrives.
                if (!mIjkVideoView.isPlaying()) {
                    mHandler.postDelayed(() -> {
                        stopPlay();
                        startPlay();
                        refreshUI();
                    }, 50);
                }
            }

            @Override
            public boolean isNetWork(boolean isLoadSucces) {
                // On failure a clearing load still ends the refresh spinner, and the view switches
                // to the no-network page when the result says the load failed.
                if (isClear) {
                    stopRefresh();
                }
                checkNetWork(isLoadSucces);
                return false;
            }
        });

    }

    private void stopRefresh() {
        // Only a TabHomeFragment parent has a spinner to stop; any other parent is ignored.
        Fragment fragment = getParentFragment();
        if (fragment instanceof TabHomeFragment) {
            ((TabHomeFragment) fragment).stopRefresh();
        }
    }

    /**
     * Installs the controller's progress listener for one page. The holder is captured now, so
     * ticks always update this holder. Loop counting works in whole seconds: for a 15400 ms clip c
     * is floor(15.4) = 15; at 14100 ms i is ceil(14.1) = 15, which equals c and differs from
     * isEndNum, so playCount rises. A tick at 14600 ms gives 15 again and is ignored, and once the
     * loop restarts at 300 ms, i = 1 < 15 resets isEndNum to 0.
     */
    private void updateVideoProgress(int position) {
        SmallVideoTikTokAdapter.VideoHolder holder = getCurrentViewHolder(position);
        if (holder != null) {
            // listen video progress
            mTikTokController.setOnVideoProgressListener((current, duration) -> {
                currentVideoMaxDuration = duration;
                currentVideoCurrentProgress = current;
                double c = currentVideoMaxDuration / 1000.0;
                c = Math.floor(c);//向下取整函数，即小于等于该数的最大整数
                double i = currentVideoCurrentProgress / 1000.0;
                i = Math.ceil(i);//向上取整函数，即大于等于该数的最小整数
                if (i == c && i != isEndNum) {
                    isEndNum = i;
                    playCount++;
                    // Each counted loop records a buffering key for the current video id, which
                    // clearVideoProgress later uploads.
                    mTikTokController.addBufferingStatusKey(mVideoId);
                    LogUtils.e(TAG, "视频重复播放 " + playCount + "次");

                } else if (i < c) {
                    isEndNum = 0;
                }
                //第一次播放礼物图标开始闪烁
                if (playCount == 1 && !isGiftPlay) {
                    // The shared gift drawable is put on this holder and started once per page,
                    // after the first loop.
                    isGiftPlay = true;
                    holder.ivGift.setImageDrawable(animGift);
                    animGift.start();
                }

                //重复播放预览 小于15秒或重复播放的才显示首页布局

                if (playCount > 0 && holder.viewFlipper.getChildCount() > 0 && !holder.viewFlipper.isFlipping() && holder.showGiftPreView) {
                    holder.layoutShowGiftBtn.setVisibility(View.VISIBLE);
                    holder.ivShowGiftBtn.setImageResource(R.drawable.ic_arrow_white_left);
                    holder.viewFlipper.startFlipping();
                    holder.viewFlipper.setVisibility(View.VISIBLE);
                    holder.viewFlipper.setFlipInterval(2000);
                }
                // Because && binds tighter than ||, this is true once integer seconds of progress
                // pass 15 or any loop has been counted. For example, a 10 s clip switches only
                // after its first loop, while a 40 s clip switches at 16000 ms, where 16 > 15.
                if (currentVideoMaxDuration / 1000 < 15 && playCount > 0 || currentVideoCurrentProgress / 1000 > 15 || playCount > 0) {
                    holder.shareIv.setImageResource(R.drawable.umeng_socialize_whatsapp);

                    setShareIvAnimator(holder.shareIv);

                } else {
                    holder.shareIv.setImageResource(R.mipmap.small_details_share);

                }
                // The bar's maximum is the duration in milliseconds, so progress maps directly
                // without scaling; API 24 and above animate the change.
                holder.playProgress.setMax(currentVideoMaxDuration);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    holder.playProgress.setProgress(currentVideoCurrentProgress, true);
                } else {
                    holder.playProgress.setProgress(currentVideoCurrentProgress);
                }
            });


        }
    }

    /**
     * The pulse is built once for the first share view it receives and reused until
     * clearVideoProgress cancels it and sets the field to null. The next page then builds a new
     * set around its own view.
     */
    private void setShareIvAnimator(ImageView shareIv) {
        if (animatorSet == null) {
            //缩放动画
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(shareIv, "scaleX", 1f, 0.9f, 1f);
            // Each axis scales 1 to 0.9 to 1 over 1000 ms, reversing forever until the set is
            // cancelled.
            objectAnimator.setRepeatCount(ValueAnimator.INFINITE);//设置动画重复次数
            objectAnimator.setRepeatMode(ValueAnimator.REVERSE);//设置反方向执行
            objectAnimator.setDuration(1000);
            ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(shareIv, "scaleY", 1f, 0.9f, 1f);
            objectAnimator1.setRepeatCount(ValueAnimator.INFINITE);
            objectAnimator1.setRepeatMode(ValueAnimator.REVERSE);
            objectAnimator1.setDuration(1000);
            animatorSet = new AnimatorSet();
            animatorSet.play(objectAnimator).with(objectAnimator1);
        }
        if (!animatorSet.isStarted()) {
            animatorSet.start();
        }

    }

    /**
     * Reports the outgoing video's end and resets per-video counters. Watched time is progress
     * plus full loops: with playCount 2, a 15000 ms duration and 4000 ms progress it reports 4000
     * + 2 * 15000 = 34000.
     */
    private void clearVideoProgress(int position) {
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }
        if (mVideoInfo != null) {

            long mVideoDuration = smallVideoTikTokAdapter.getVideoDurationLong(position);
            // When the adapter has no duration for the item, the duration last seen by the
            // progress listener is used instead.
            if (mVideoDuration == 0) {
                mVideoDuration = currentVideoMaxDuration;
            }
            EReport.INSTANCE.reportEvent("video_end",
                    CTParamUtils.videoEnd(mVideoId
                            , mVideoInfo.getAuthorId()
                            , playCount
                            , "video_trending"
                            , mVideoDuration
                            , currentVideoCurrentProgress + (playCount * mVideoDuration)
                            , mVideoInfo.getSource_recall()
                            , mVideoInfo.getRec_version()));
            // Uploads the buffering keys collected during this video's loops.
            if (mTikTokController != null)
                mTikTokController.uploadBufferingStatus(mVideoInfo.getId());
        }
        // Counters are reset even when no video info exists, so the next page always starts
        // counting from zero.
        playCount = 0;
        isEndNum = 0;
        currentVideoMaxDuration = 0;
        currentVideoCurrentProgress = 0;
        // The buffering bar is shown again on the outgoing holder, so it reappears when that page
        // is scrolled back to.
        SmallVideoTikTokAdapter.VideoHolder holder = getCurrentViewHolder(position);
        if (holder != null)
            holder.showBufferBar();
    }

    /**
     * 判断网络状态并显示无网络页面
     *
     * @param isNetWork 是否有网络
     */
    private void checkNetWork(boolean isNetWork) {
        // Any load result, success or failure, ends the first-load phase, so later network changes
        // may reload.
        isFirstLoad = false;
        if (isNetWork) {
            if (mLayout.smallVideoVerticalList != null)
                mLayout.smallVideoVerticalList.setVisibility(View.VISIBLE);
            if (mLayout.noNetwork != null) mLayout.noNetwork.getRoot().setVisibility(View.INVISIBLE);
            if (mLayout.noData != null) {
                // Success with an empty model shows the empty-state text and icon instead of the
                // list.
                if (HomeRecommendModel.INSTANCE.detailsListSize() == 0) {
                    mLayout.noData.setText("Not recommend");
                    Drawable shapeDrawable = StringUtils.getDrawable(R.mipmap.ic_status_empty);
                    mLayout.noData.setCompoundDrawables(null, shapeDrawable, null, null);
                }
                mLayout.noData.setVisibility(HomeRecommendModel.INSTANCE.detailsListSize() == 0 ? View.VISIBLE : View.GONE);
            }
        } else {
            // On failure the no-network page is shown, the list is hidden, and the empty state is
            // hidden so the two never overlap.
            if (mLayout.noNetwork != null) {
                mLayout.noNetwork.getRoot().setVisibility(View.VISIBLE);
            }
            if (mLayout.smallVideoVerticalList != null)
                mLayout.smallVideoVerticalList.setVisibility(View.INVISIBLE);
            if (mLayout.noData != null) {
                if (mLayout.noData.getVisibility() != View.GONE) {
                    mLayout.noData.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 开始播放视频
     */
    private void startPlay() {
        // Takes the model's current video into mVideoInfo, mAuthorId and mVideoId before any view
        // check. An early return therefore still updates those fields even when nothing plays.
        mVideoInfo = HomeRecommendModel.INSTANCE.getCurrentVideoInfo();
        if (mVideoInfo == null) return;
        mAuthorId = mVideoInfo.getAuthorId();
        mVideoId = mVideoInfo.getId();
        // Must follow the mVideoId assignment, because the leaderboard request is made for
        // mVideoId.
        updateCurrentVideoLeaderInfo();
        String videoUrl = mVideoInfo.getUrl();
        if (mLayout.smallVideoVerticalList == null || mIjkVideoView == null || TextUtils.isEmpty(videoUrl)) {
            LogUtils.e(TAG, "is finishing or smallVideo or data is null ");
            return;
        }
        if (mLayout.smallVideoVerticalList.getVisibility() != View.VISIBLE) {
            mLayout.smallVideoVerticalList.setVisibility(View.VISIBLE);
        }
        // Takes the first attached child as the current page, relying on the paging layout showing
        // one item at a time.
        View itemView = mLayout.smallVideoVerticalList.getChildAt(0);
        if (itemView == null) {
            LogUtils.e(TAG, "item view is null");
            return;
        }
        ViewGroup playerContainer = itemView.findViewById(R.id.small_video_details_container);
        ViewParent v = mIjkVideoView.getParent();
        final Pair<String, String> playUrl = PreloadManager.getInstance(mContext).getPlayUrl(videoUrl);
        LogUtils.e("ahq", TAG + "-视频地址" + videoUrl + " --缓存视频地址----" + playUrl);

        // The start report carries the source URL and both elements of the preload pair.
        EReport.INSTANCE.reportEvent("video_start",
                CTParamUtils.videoPlay(mVideoInfo.getId(),
                        mVideoInfo.getAuthorId(),
                        videoUrl,
                        playUrl.second,
                        playUrl.first,
                        "video_trending"));
        LogUtils.e("9520", "Video_URL：" + videoUrl);
        LogUtils.e("9520", "Video地址：" + (PreloadManager.getInstance(mContext).getCacheServer().getProxyUrl(videoUrl)));
        // Starts polling the video cache every 500 ms until a complete cache file exists.
        checkCacheVideoLength(videoUrl);

        // A view can have only one parent, and addView throws IllegalStateException otherwise, so
        // the player is removed from its previous item first.
        if (v instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) v;
            viewGroup.removeView(mIjkVideoView);
        }
        playerContainer.addView(mIjkVideoView);
        final Pair<String, String> play;
        // A local file, when its path is set and the file exists, is played instead of the preload
        // result; the second element of the pair is kept.
        if (!TextUtils.isEmpty(mVideoInfo.getLocalUrl()) && new File(mVideoInfo.getLocalUrl()).exists()) {
            play = new Pair<>(mVideoInfo.getLocalUrl(), playUrl.second);
        } else {
            play = playUrl;
        }
        mIjkVideoView.setUrl(play);
        mIjkVideoView.setVideoId(mVideoId);

        // The view is started before the screen scale is set: 0 for horizontal videos, 5
        // otherwise.
        start();
        if (mVideoInfo.isHorizontal()) {
            mIjkVideoView.setScreenScale(0);
        } else {
            mIjkVideoView.setScreenScale(5);
        }
    }

    /**
     * Probes the cache for the URL every 500 ms, delivering results on the main thread. It
     * schedules itself again while a temp file exists or no file exists, and stops once a complete
     * cache file is found. Disposing the previous timer first keeps a single probe alive;
     * startPlay's next call or onDestroy also ends it.
     */
    private void checkCacheVideoLength(String videoUrl) {
        if (mTimeDisposable != null && !mTimeDisposable.isDisposed()) {
            mTimeDisposable.dispose();
        }
        mTimeDisposable = Flowable.timer(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    File f = PreloadManager.getInstance(mContext).getCacheServer().getTempCacheFile(videoUrl);
                    if (f.exists()) {
                        LogUtils.e("9520", "Video缓存地址：" + f.getAbsolutePath());
                        LogUtils.e("9520", "Video缓存大小：" + f.length());
                    } else {
                        File realFile = PreloadManager.getInstance(mContext).getCacheServer().getCacheFile(videoUrl);
                        if (realFile.exists()) {
                            LogUtils.e("9520", "Video大小：" + f.length());
                            LogUtils.e("9520", "Video_Url：" + videoUrl);
                            LogUtils.e("9520", "Video地址：" + (PreloadManager.getInstance(mContext).getCacheServer().getProxyUrl(videoUrl)));
                            // Disposing the current timer and returning without rescheduling ends
                            // the polling.
                            mTimeDisposable.dispose();
                            return;
                        }
                    }
                    checkCacheVideoLength(videoUrl);
                });

    }

    /**
     * 停止播放视频
     */
    private void stopPlay() {
        // Stops the leaderboard and gift preview on the current holder, then pauses and stops the
        // player. The view stays attached to its item until the next startPlay moves it.
        if (mIjkVideoView == null) return;
        SmallVideoTikTokAdapter.VideoHolder holder = getCurrentViewHolder();
        if (holder != null) {
            holder.leaderBoard.pasue();
            if (holder.viewFlipper.getChildCount() > 0 && holder.viewFlipper.isFlipping()) {
                holder.viewFlipper.stopFlipping();

            }
        }
        mIjkVideoView.pause();
        mIjkVideoView.stopPlayback();
        LogUtils.me("stopPlay() 808080080808080");

    }

    /**
     * Loads reward comments for mVideoId, page 1, and rebuilds the gift preview and leaderboard.
     * The holder is looked up before the request, so the result fills that holder even if the user
     * has moved on. Returns early when the activity is finishing or destroyed, or the current item
     * is not laid out.
     */
    private void updateCurrentVideoLeaderInfo() {
        FragmentActivity activity = this.getActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        SmallVideoTikTokAdapter.VideoHolder holder = getCurrentViewHolder();
        if (holder == null) {
            LogUtils.e(TAG, "small update item is null");
            return;
        }
        holder.playProgress.setProgress(0);
        GiftModel.INSTANCE.getThreeRewardCommentList(requireContext(), mVideoId, 1, false, rewardIds -> {
            if (rewardIds != null && rewardIds.size() > 0) {

                // Flipping state is saved before the rebuild and restored only if the preview was
                // running and has not been hidden.
                boolean isFlipping = holder.viewFlipper.isFlipping();
                holder.viewFlipper.stopFlipping();
                holder.viewFlipper.removeAllViews();
                for (BeanGiftComment rewardId : rewardIds) {
                    GiftPreView preView = new GiftPreView(mContext);
                    preView.setData(rewardId.formatGiftBean(mVideoId));
                    holder.viewFlipper.addView(preView);
                }

                holder.leaderBoard.updateImg(rewardIds, HomeRecommendFragment.this);
                if (isFlipping && holder.showGiftPreView) {
                    holder.viewFlipper.startFlipping();
                }
            } else {
                // An empty or null result clears the leaderboard images.
                holder.leaderBoard.updateImg(null, HomeRecommendFragment.this);
            }

        });
    }

    @Override
    public void onEmptyClick() {
        // Uses the model's current video id; the gift permission check still applies to
        // mVideoInfo.
        showGiftPop(HomeRecommendModel.INSTANCE.getCurrentVideoInfo().getId());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes all pending timers and animations, releases the player and dialog, and drops
        // delayed posts so no callback runs after destroy.
        if (disposable != null) disposable.dispose();
        if (mTimeDisposable != null) mTimeDisposable.dispose();
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }
        if (mIjkVideoView != null) {
            mIjkVideoView.release();
        }
        if (commentDialog != null) commentDialog.releaseDialog();
        if(mHandler!=null)mHandler.removeCallbacksAndMessages(null);
        if (lickDisposable != null) {
            lickDisposable.dispose();
        }
        // Unregistered last, after resources are released, pairing with the register in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 首次安装动画上下浮动
     */
    private void floatAnim(View view, int mStartTime) {
        // Moves the view between -93 and 93 pixels and back every second, repeating forever, with
        // the set delaying by mStartTime milliseconds.
        List<Animator> animatorList = new ArrayList();
        ObjectAnimator flowAnimator = ObjectAnimator.ofFloat(view, "translationY", -93f, 93f, -93f);
        flowAnimator.setDuration(1000);
        flowAnimator.setRepeatCount(ValueAnimator.INFINITE);
        flowAnimator.start();
        animatorList.add(flowAnimator);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorList);
        animatorSet.setStartDelay(mStartTime);
        animatorSet.start();
    }

    /**
     * Gifting needs a started video that allows rewards; otherwise a toast is shown. The author of
     * the video gets their own gift list, and everyone else gets the send-gift dialog.
     */
    private void showGiftPop(String videoId) {
        if (mVideoInfo == null || !mVideoInfo.isAllowReward()) {
            ToastUtils.showSmallToast(StringUtils.getString(R.string.gift_tip_not_allow_reward));
            return;
        }

        if (mVideoInfo.getAuthorId().equals(UserModel.getInstance().getUserUid())) {//自己主页我的礼物
            // A new own-gift dialog is created only when none exists or the old one is no longer
            // added.
            if (mMyGiftDialogFragment == null || !mMyGiftDialogFragment.isAdded()) {
                mMyGiftDialogFragment = MyGiftDialogFragment.Companion.instance(mVideoInfo.getAuthorId(), videoId);
            }
            mMyGiftDialogFragment.show(getChildFragmentManager(), "");

        } else {

            // The send-gift dialog is created once and reused; its callbacks freeze paging while a
            // gift is sent and restore it afterwards.
            if (mDialogFragmentGift == null) {
                    mDialogFragmentGift = GiftDialogFragment.Companion.instance(new OnSendGift() {
                    @Override
                    public void showGift(BeanDataGift beanDataGift) {
                        mCanScroll = false;
                        sendGift(beanDataGift);
                    }

                    @Override
                    public void onScroll(boolean canScroll) {
                        // Sets scrolling back on whatever value canScroll carries.
                        mCanScroll = true;
                    }
                });
            }
            // DialogFragment.show adds the fragment, so an instance still attached, or any
            // fragment tagged gift, is removed first.
            if (mDialogFragmentGift.isAdded() || getChildFragmentManager().findFragmentByTag(("gift")) != null) {
                getChildFragmentManager().beginTransaction().remove(mDialogFragmentGift).commit();
            }
            mDialogFragmentGift.setData(new DataGiveGiftRequestParams(
                    "home_list"
                    , mVideoInfo.getAuthorId()
                    , videoId));
            mDialogFragmentGift.show(getChildFragmentManager(), "gift");

        }
    }


    @Override
    public void onClick(View v) {
        StatisticHelper.viewOnClick(v);
        switch (v.getId()) {
            case R.id.tv_try_again:
                //点击重试数据
                loadRecommendListData();
                break;
            case R.id.video_guide:
                mLayout.videoGuide.setVisibility(View.GONE);
                // Persisting the flag keeps the guide hidden on later launches as well.
                SpUtils.put("firstUseVideo", true);
                isFirstUse = true;
                break;
            default:
                break;


        }
    }

    /**
     * Returns null when the model's current position is not laid out, for example before the first
     * layout or while scrolled away.
     */
    private SmallVideoTikTokAdapter.VideoHolder getCurrentViewHolder() {
        SmallVideoTikTokAdapter.VideoHolder holder = null;
        if (mLayout.smallVideoVerticalList != null) {
            holder = (SmallVideoTikTokAdapter.VideoHolder) mLayout.smallVideoVerticalList.findViewHolderForAdapterPosition(HomeRecommendModel.INSTANCE.getCurrentPlayPosition());
        }
        return holder;
    }

    /**
     * Same lookup for an explicit position; null when that item has no attached holder.
     */
    private SmallVideoTikTokAdapter.VideoHolder getCurrentViewHolder(int position) {
        SmallVideoTikTokAdapter.VideoHolder holder = null;
        if (mLayout.smallVideoVerticalList != null) {
            holder = (SmallVideoTikTokAdapter.VideoHolder) mLayout.smallVideoVerticalList.findViewHolderForAdapterPosition(position);
        }
        return holder;
    }

    /**
     * Removes the current item and plays its neighbour: the following item if one exists,
     * otherwise the preceding one. With 10 items and current position 9 the neighbour is 8.
     * startPlay then reads whatever the model reports as current after the removal.
     */
    private void playNextVideo() {
        int maxPosition = 0;
        int currentPosition = HomeRecommendModel.INSTANCE.getCurrentPlayPosition();
        if (currentPosition + 1 < HomeRecommendModel.INSTANCE.getDetailsVideoAdList().size()) {
            maxPosition = currentPosition + 1;
        } else {
            maxPosition = currentPosition - 1;
        }

        HomeRecommendModel.INSTANCE.getDetailsVideoId(maxPosition);

        HomeRecommendModel.INSTANCE.removeVideoDataByPosition(currentPosition);

        smallVideoTikTokAdapter.notifyItemRemoved(currentPosition);

        updateVideoProgress(maxPosition);
        stopPlay();
        LogUtils.me("44444444444");
        startPlay();
        refreshUI();
    }

    /**
     * Inserts a just-uploaded video at the current play position and plays it after 250 ms. Its id
     * is kept in uploadVideoId so refreshUI will not post an author-data clear for it.
     */
    public void insertVideoPlayEvent(UserVideoInfo videoInfo) {
        BasePermissionsActivity topActivity = VideoShotsApp.getInstance().getTopActivity();
        // A null video returns here, whichever activity is on top, before getId is reached.
        if (videoInfo == null && !(topActivity instanceof MainActivity)) return;
        // Guards getId from null for any top activity.
        if (videoInfo == null) return;
        uploadVideoId = videoInfo.getId();
        int currentPlayPosition = HomeRecommendModel.INSTANCE.getCurrentPlayPosition();
        HomeRecommendModel.INSTANCE.insertVideoInfo(currentPlayPosition, videoInfo);
        smallVideoTikTokAdapter.setVideoData(HomeRecommendModel.INSTANCE.getDetailsVideoAdList());
        mLayout.smallVideoVerticalList.scrollToPosition(currentPlayPosition);
        // A full rebind is needed because every item after the insertion point shifts by one.
        smallVideoTikTokAdapter.notifyDataSetChanged();
        updateVideoProgress(currentPlayPosition);
        mHandler.postDelayed(() -> {
            stopPlay();
            startPlay();
        }, 250);
    }


    /**
     * 关注监听
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowStateNoticeEvent(FollowStateNoticeEvent event) {
        // Animates or resets the follow button only when the event's author owns the video being
        // played; the model's follow state is updated for every item either way.
        if (mVideoInfo != null && mVideoInfo.getAuthorId().equals(event.getId())) {

            SmallVideoTikTokAdapter.VideoHolder holder = getCurrentViewHolder();
            if (holder != null) {
                if (event.isFollow()) {
                    holder.startFollowAnim(holder.leaderBoard.getAttentionView());
                } else {
                    holder.leaderBoard.getAttentionView().setVisibility(View.VISIBLE);
                    holder.setFollowBtn(holder.leaderBoard.getAttentionView(), false);
                }
            }
        }
        HomeRecommendModel.INSTANCE.formatFollow(event.getId(), event.isFollow());

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(EventMessage messageWrap) {
        LogUtils.d(TAG, "small unlikeEvent:" + messageWrap.message);
        // Ignored unless the activity is in the foreground; the "home_list" message restarts the
        // current video from the model.
        if (!Utils.isForeground(requireActivity())) return;
        if (messageWrap.message.equals("home_list")) {
            stopPlay();
            startPlay();
        }
    }

    /**
     * 评论相关监听
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(EventCommentCountChanged event) {
        LogUtils.e("9527", "评论数==" + event.getCommentCount());
        LogUtils.e("9527", "评论pateType==" + event.getPageType());

        // Only comment changes made from this feed's dialog are applied here.
        if (!event.getPageType().equals("home_list")) return;

        // Also fetches related videos after the current one before updating the comment count.
        getRecommendOnceVideo();
        UserVideoInfo videoInfo = HomeRecommendModel.INSTANCE.getCurrentVideoInfo();
        if (videoInfo != null) {
            videoInfo.setCommentNum(event.getCommentCount());
        }


        // The video object is passed as the payload, so the adapter can apply a partial bind for
        // the current item.
        smallVideoTikTokAdapter.notifyItemChanged(HomeRecommendModel.INSTANCE.getCurrentPlayPosition(), videoInfo);
    }

    /**
     * Fetches videos related to the current one into the model and rebinds the items after the
     * current position. Failures are ignored.
     */
    private void getRecommendOnceVideo() {
        HomeRecommendModel.INSTANCE.getRecommendRelevant(new HomeRecommendModel.OnFirstLoadListData() {
            @Override
            public void firstLoadList() {
                if (smallVideoTikTokAdapter != null) {
                    smallVideoTikTokAdapter.setVideoData(HomeRecommendModel.INSTANCE.getDetailsVideoAdList());
                    smallVideoTikTokAdapter.notifyItemRangeChanged(HomeRecommendModel.INSTANCE.getCurrentPlayPosition() + 1, HomeRecommendModel.INSTANCE.getDetailsVideoAdList().size() - HomeRecommendModel.INSTANCE.getCurrentPlayPosition());
                }
            }

            @Override
            public boolean isNetWork(boolean isLoadSucces) {
                return false;
            }
        });
    }

    /**
     * 显示礼物评论框
     *
     * @param img
     * @param rewardId
     * @param giftCount
     */
    private void showGiftReplyDialog(String img, int rewardId, int giftCount, int index, List<String> commentTemplate) {


        // A reward id of 0 means there is no comment to leave, so no dialog is shown.
        if (rewardId == 0) return;

        // A visible dialog is kept; otherwise a new one is created. Its callback refreshes the
        // leaderboard after 300 ms, but only if the gifted item is still the current page.
        if (mGiftLeaveDialogFragment == null || !mGiftLeaveDialogFragment.isVisible()) {
            mGiftLeaveDialogFragment = GiftLeaveDialogFragment.Companion.instance(commentTemplate,
                    () -> {
                        if (index == HomeRecommendModel.INSTANCE.getCurrentPlayPosition()) {
                            disposable = Flowable.timer(300, TimeUnit.MILLISECONDS)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(aLong -> updateCurrentVideoLeaderInfo());
                        }
                    });
        }
        if (!mGiftLeaveDialogFragment.isVisible()) {
            mGiftLeaveDialogFragment.setGiftCount(giftCount);
            mGiftLeaveDialogFragment.show(HomeRecommendFragment.this, img, rewardId);
        }
    }

    /**
     * 订阅打赏事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiftEvent(GiftEvent event) {
        // Every item whose id matches gets the added coins, a partial rebind and one more
        // leaderboard image. A comment dialog follows only where comments on rewards are allowed.
        for (int i = 0; i < HomeRecommendModel.INSTANCE.getDetailsVideoAdList().size(); i++) {

            UserVideoInfo videoInfo = HomeRecommendModel.INSTANCE.getCurrentVideoInfo(i);
            if (videoInfo != null && videoInfo.getId().equals(event.getVideoId())) {
                videoInfo.setRewardCoins(videoInfo.getRewardCoins() + event.getRewardCoins());
                smallVideoTikTokAdapter.notifyItemChanged(i, videoInfo);
                SmallVideoTikTokAdapter.VideoHolder giftHolder = getCurrentViewHolder(i);
                if (giftHolder != null) giftHolder.leaderBoard.addImg(HomeRecommendFragment.this);
                if (videoInfo.isAllowRewardComment()) {
                    showGiftReplyDialog(event.getGiftIcon(), event.getReplayId(), event.getGiftCount(), i, event.getCommentTemplate());
                }
            }
        }
        // Related videos are fetched once after the scan, even when no item matched.
        getRecommendOnceVideo();
    }


    /**
     * 收到取消点赞
     *
     * @param unlikeEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnlikeEvent(EventUnlike unlikeEvent) {
        LogUtils.d(TAG, "small unlikeEvent:" + unlikeEvent.getCode());
        // Ignored unless the activity is in the foreground; a like, but not an unlike, also
        // fetches related videos.
        if (!Utils.isForeground(requireActivity())) return;
        HomeRecommendModel.INSTANCE.formatLike(unlikeEvent.getVideoId(), unlikeEvent.isLike());
        if (unlikeEvent.isLike()) {
            getRecommendOnceVideo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignOutEvent(SignOutEvent event) {
        LogUtils.e("9527", "recommend收到登出event= " + " " + event.isSuccessFul());

        // After a successful sign-out the feed is reloaded with a clear, dropping items loaded for
        // the previous user.
        if (event.isSuccessFul()) {
            loadRecommendListData();
        }
    }

    private void refreshUI() {
        // Posts a clear of author data for the current video, except for the video just uploaded.
        if (mVideoId != null && !mVideoId.equals(uploadVideoId))
            EventBus.getDefault().post(new ClearAuthorDataEvent(mVideoId));
    }


    /**
     * 监听是否连接状态改变
     *
     * @param isConnection
     */
    private void onConnectionsStateChanged(boolean isConnection) {//点赞监听
//        1 => "喜欢你的视频"
//        2 => "取消喜欢你的视频"
        if (mVideoInfo == null) return;

        // The like action is queued behind a login check; codes 1 and 2 are the like and unlike
        // values listed above.
        SingleCall.getInstance().addAction(() -> {
            if (isConnection) {
                likeOrUnLike(1);
            } else {
                likeOrUnLike(2);
            }
        }).addValid(new TripartiteLoginValid(mContext)).doCall();
    }

    /**
     * Sends the like after a one-second delay: the range emits at 0 s and 1 s and completes. A new
     * tap within that second disposes the earlier stream, so only the last choice is sent. The id
     * and holder are captured now, and doFinally re-enables the button on completion or disposal.
     */
    private void likeOrUnLike(int i) {
        if (mVideoInfo == null) return;
        if (lickDisposable != null && !lickDisposable.isDisposed()) {
            lickDisposable.dispose();
        }
        final String likeVideoId = mVideoInfo.getId();
        final SmallVideoTikTokAdapter.VideoHolder likeHolder = getCurrentViewHolder();

        lickDisposable = Flowable.intervalRange(0, 2, 0, 1, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                doOnNext(first -> {
                }).doOnComplete(() -> {
                    HomeRecommendModel.INSTANCE.likeOrUnLike(likeVideoId, i);
                }).doFinally(() -> {
                    if (likeHolder != null) likeHolder.likeBtn.setClickable(true);
                }).subscribe();

    }

    /**
     * Returns without resuming when the activity is gone, the fragment is not added, or the
     * sliding menu is open. The cast assumes MainActivity hosts this fragment, and the player
     * resumes only on page 0.
     */
    @Override
    public void resume() {
        Activity activity = this.getActivity();
        if (activity == null || activity.isDestroyed() || !isAdded()) return;
        MainActivity activity1 = ((MainActivity) activity);

        if (activity1.getSlidingMenu() != null && activity1.getSlidingMenu().isMenuShowing())
            return;
        isPause = false;
        if (mIjkVideoView != null && (((MainActivity) requireActivity()).getCurrentPage() == 0)) {
            mIjkVideoView.resume();
            SmallVideoTikTokAdapter.VideoHolder holder = getCurrentViewHolder();
            if (holder != null) {
                holder.leaderBoard.start();
                // The gift preview restarts only if a loop was already counted, matching the rule
                // used when it first appears.
                if (holder.viewFlipper.getChildCount() > 0 && playCount > 0) {
                    holder.viewFlipper.startFlipping();
                }
            }
            LogUtils.e("playStatus", "resume");
        }
    }

    @Override
    public void pause() {
        // The flag is set even without a player, so later state changes still re-check visibility.
        isPause = true;
        if (mIjkVideoView != null) {
            mIjkVideoView.pause();
            SmallVideoTikTokAdapter.VideoHolder holder = getCurrentViewHolder();
            if (holder != null) {
                holder.leaderBoard.pasue();
                if (holder.viewFlipper.getChildCount() > 0 && holder.viewFlipper.isFlipping()) {
                    holder.viewFlipper.stopFlipping();
                }
            }
            LogUtils.e("playStatus", "pause");
        }
    }

    /**
     * Starts only when not already playing, after resetting the view's play state to 0, and starts
     * the leaderboard animation on the current holder.
     */
    public void start() {
        if (!isStartPly()) {
            mIjkVideoView.setCurrentPlayState(0);
            mIjkVideoView.start();
            SmallVideoTikTokAdapter.VideoHolder holder = getCurrentViewHolder();
            if (holder != null) {
                holder.leaderBoard.startAnimator();
            }
            LogUtils.e("playStatus", "start");
        }
    }

    private boolean isStartPly() {
        return mIjkVideoView != null && mIjkVideoView.isPlaying();
    }


    @Override
    public Object createPresenter() {
        // No presenter is used; the feed talks to the model singleton directly.
        return null;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_home_list;
    }

    public String getAuthorId() {
        // Set by startPlay to the author of the video last started, and can be overwritten through
        // the setter.
        return mAuthorId;
    }

    public void setAuthorId(String authorId) {
        this.mAuthorId = authorId;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        LogUtils.e("9527", "onActivityResult");
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void sendGift(BeanDataGift beanDataGift) {
        // The gift animation is sent to the current holder only; if the current item is not laid
        // out, nothing is shown.
        SmallVideoTikTokAdapter.VideoHolder viewHolder = getCurrentViewHolder();
        if (viewHolder != null) {
            smallVideoTikTokAdapter.sendGift(beanDataGift, viewHolder);
        }
    }

    @Override
    public void onPageEnter() {
        LogUtils.d("onPageStatus", "onPageEnter: " + this);
        // Reported from onResume; the matching exit event comes from onPause.
        EReport.INSTANCE.reportEvent("new_page_enter", CTParamUtils.startPage(getClass().getSimpleName(), ConversationWhichPage.convert(this)));
    }

    @Override
    public void onPageExit() {
        LogUtils.d("onPageStatus", "onPageExit: " + this);
        EReport.INSTANCE.reportEvent("new_page_exit", CTParamUtils.exitPage(getClass().getSimpleName(), ConversationWhichPage.convert(this)));
    }
}
