/*
 * Shows a vertical, one-item-per-screen feed of videos from followed authors inside a parent home
 * tab, playing the selected item with one shared player view that is moved into that item's
 * container. The HomeFollowModel singleton holds the list, the current play position and the
 * previous video; the adapter, the paging callbacks and the playback methods all read and write
 * it. Page selection stops the old video, reports its end, starts the new one, hooks a progress
 * listener that counts loops and can request more data near the end of the list. EventBus
 * subscribers, registered in onCreate and unregistered in onDestroy, apply comment counts, gifts,
 * likes and sign-in or sign-out to the model and the visible holders. Data loads through
 * loadFollowListData, which is gated by isLoadOverData and the base class loaded flag, so each
 * reload path clears those flags first.
 */
package com.branotia.shots.video.module.home.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader;
import com.bumptech.glide.util.ViewPreloadSizeProvider;
import com.branotia.dataplatform.utils.CTParamUtils;
import com.branotia.shots.video.R;
import com.branotia.shots.video.base.mvp.MvpBaseFragment;
import com.branotia.shots.video.databinding.FragmentHomeListBinding;
import com.branotia.shots.video.event.EventMessage;
import com.branotia.shots.video.ijkPlayer.controller.TikTokController;
import com.branotia.shots.video.ijkPlayer.listener.OnVideoViewStateChangeListener;
import com.branotia.shots.video.ijkPlayer.player.IjkVideoView;
import com.branotia.shots.video.ijkPlayer.player.PlayerConfig;
import com.branotia.shots.video.module.MainActivity;
import com.branotia.shots.video.module.bottom_tab.TabHomeFragment;
import com.branotia.shots.video.module.home.model.HomeFollowModel;
import com.branotia.shots.video.module.login.activity.LoginActivity;
import com.branotia.shots.video.module.mine.interceptor.action.SingleCall;
import com.branotia.shots.video.module.mine.valid.TripartiteLoginValid;
import com.branotia.shots.video.module.samevideo.ShootSameVideo;
import com.branotia.shots.video.module.samevideo.activity.TopicMusicActivity;
import com.branotia.shots.video.module.smallvideo.MainPage;
import com.branotia.shots.video.module.smallvideo.OnViewPagerListener;
import com.branotia.shots.video.module.smallvideo.SmallViewPagerLayoutManager;
import com.branotia.shots.video.module.smallvideo.VideoPlayerPage;
import com.branotia.shots.video.module.smallvideo.adapter.SmallVideoTikTokAdapter;
import com.branotia.shots.video.module.smallvideo.model.DataMultiType;
import com.branotia.shots.video.module.widget.GiftPreView;
import com.branotia.shots.video.module.widget.OnEmptyClick;
import com.branotia.shots.video.network.api.UserVideoApiService;
import com.branotia.shots.video.util.ConversationWhichPage;
import com.branotia.shots.video.util.Util;
import com.branotia.videocache.cache.PreloadManager;
import com.google.gson.Gson;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.quarenia.common.event.GiftEvent;
import com.quarenia.common.model.EventUnlike;
import com.quarenia.common.model.SignInEvent;
import com.quarenia.common.model.SignOutEvent;
import com.quarenia.common.model.UserModel;
import com.branotia.shots.video.module.mine.model.UserVideoInfo;
import com.quarenia.common.network.NetWorkManager;
import com.quarenia.common.network.PublicParamsHelper;
import com.quarenia.common.network.base.BaseResponses;
import com.quarenia.common.network.model.FollowStateNoticeEvent;
import com.quarenia.common.network.rxjava.BaseObserver;
import com.quarenia.common.network.rxjava.transformer.WeakObservableTransformer;
import com.quarenia.common.utils.EReport;
import com.quarenia.common.utils.LogUtils;
import com.quarenia.common.utils.RouteUtils;
import com.quarenia.common.utils.SpUtils;
import com.quarenia.common.utils.StatisticHelper;
import com.quarenia.common.utils.StringUtils;
import com.quarenia.common.utils.ToastUtils;
import com.quarenia.common.utils.UIUtils;
import com.quarenia.common.utils.Utils;
import com.quarenia.common.widget.LoadingView;
import com.quarenia.common.widget.dialog.comment.DialogComment;
import com.quarenia.common.widget.dialog.comment.EventCommentCountChanged;
import com.quarenia.common.widget.dialog.gift.GiftDialogFragment;
import com.quarenia.common.widget.dialog.gift.GiftLeaveDialogFragment;
import com.quarenia.common.widget.dialog.gift.MyGiftDialogFragment;
import com.quarenia.common.widget.dialog.gift.data.BeanDataGift;
import com.quarenia.common.widget.dialog.gift.data.BeanGiftComment;
import com.quarenia.common.widget.dialog.gift.data.OnGiftLeaderBordDataCallback;
import com.quarenia.common.widget.dialog.gift.data.DataGiveGiftRequestParams;
import com.quarenia.common.widget.dialog.gift.data.GiftModel;
import com.quarenia.common.widget.dialog.gift.data.OnSendGift;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public class HomeFollowFragment extends MvpBaseFragment implements MainPage, VideoPlayerPage, TabHomeFragment.HomeChildPage, View.OnClickListener, OnEmptyClick {
    private static final String TAG = HomeFollowFragment.class.getSimpleName();
    /**
     * View binding created in getContentLayoutView; every other method reaches views through it,
     * so that method must run before setupView or any callback.
     */
    private FragmentHomeListBinding mLayout;
    /**
     * The single player instance: startPlay detaches it from its old parent and adds it to the
     * selected item's container, and onDestroy releases it.
     */
    private IjkVideoView mIjkVideoView;
    private SmallVideoTikTokAdapter smallVideoTikTokAdapter;

    private DialogComment.Builder commentDialog;
    private Context mContext;
    private AnimatorSet animatorSet;
    /**
     * Last pair returned by PreloadManager for the playing URL; the whole pair goes to the player
     * and both halves go into the video_start report.
     */
    private Pair<String, String> cacheUrl;
    /**
     * One drawable shared by all holders: the progress listener puts it on the current holder
     * after the first loop, and onPageRelease stops it.
     */
    private AnimationDrawable animGift;
    private TikTokController mTikTokController;
    /**
     * Read by the layout manager's canScrollVertically; the pull-to-refresh path clears it around
     * notifyDataSetChanged so the list cannot be scrolled during the rebind.
     */
    private boolean mCanScroll = true;
    /**
     * Set while a load-more request is pending so reaching the trigger positions again does not
     * start a second one; each callback of that request clears it.
     */
    private boolean isLoadMore;
    /**
     * Set when any child fragment attaches and cleared in onDestroy; the loading overlay is only
     * added while it is true.
     */
    private boolean isAttached;
    /**
     * Becomes true as soon as a load request is issued, and loadFollowListData does nothing while
     * it stays true; refresh, login, sign-in, sign-out and follow changes reset it.
     */
    private boolean isLoadOverData = false;
    /**
     * Delayed leaderboard refresh started by the gift reply dialog; disposed on every page
     * selection and in onDestroy.
     */
    private Disposable disposable;
    /**
     * Pending like request timer; a new like disposes the previous one, and onDestroy disposes
     * whatever is left.
     */
    private Disposable lickDisposable;
    private MyGiftDialogFragment mMyGiftDialogFragment;
    private GiftDialogFragment mDialogFragmentGift;
    GiftLeaveDialogFragment mGiftLeaveDialogFragment;
    /**
     * Position of the video whose gift reply dialog is open; the dialog callback compares it with
     * the current play position when it runs.
     */
    private int replyIndex;

    /**
     * Handler created on the fragment's thread; used for the 50 ms delayed start after a first
     * load, and all its callbacks are removed in onDestroy.
     */
    private Handler mHandler = new Handler();
    /**
     * True after pause() and false after resume(); startPlay does not start the player while it is
     * set, and the state listener pauses again if playback starts while it is set and play is not
     * enabled.
     */
    private boolean isPause = false;
    /**
     * Latest position and length in milliseconds from the controller's progress listener;
     * clearVideoProgress uses them for the end report and then zeroes them.
     */
    private int currentVideoCurrentProgress;
    private int currentVideoMaxDuration;
    /**
     * Number of completed loops of the current video as detected by the progress listener; reset
     * to 0 in clearVideoProgress.
     */
    private int playCount = 0;
    /**
     * Whole-second mark at which the last loop was counted, so repeated progress ticks in the same
     * final second count once; set back to 0 whenever progress falls below the end.
     */
    private double isEndNum = 0;
    /**
     * Video most recently loaded by startPlay; gifts, comments and likes act on it rather than
     * re-reading the model.
     */
    private UserVideoInfo mVideoInfo;
    private String mVideoId;
    /**
     * Loaded from the "firstUseVideo" preference and set when the swipe guide is dismissed; when
     * true the guide stays hidden.
     */
    private boolean isFirstUse;
    /**
     * Ensures the gift animation starts at most once per selected page; onPageSelected clears it.
     */
    private boolean isGiftPlay = false;

    /**
     * The gift animation drawable is loaded here so it exists before onPageRelease or the progress
     * listener touch it.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.mContext = context;

        animGift = StringUtils.getAnim(R.drawable.anim_gift);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered before the view exists and unregistered in onDestroy; the subscribers below
        // run on the main thread.
        EventBus.getDefault().register(this);
    }


    @Override
    public View getContentView() {
        return mLayout.smallVideoVerticalList;
    }

    /**
     * Inflates and keeps the binding; the root becomes the fragment's content layout.
     */
    @Override
    public View getContentLayoutView() {
        mLayout = FragmentHomeListBinding.inflate(getLayoutInflater());
        return mLayout.getRoot();
    }

    /**
     * When the model already holds videos, playback restarts at the model's current item; stopPlay
     * runs first so the player is reset before startPlay gives it a new URL.
     */
    @Override
    public void initData() {

        int detailsListSize = HomeFollowModel.INSTANCE.detailsListSize();

        if (detailsListSize > 0) {
            mVideoInfo = HomeFollowModel.INSTANCE.getCurrentVideoInfo();
            stopPlay();
            startPlay();
            refreshUI();
        }
    }

    /**
     * Pull-to-refresh path: clearing isLoadOverData lets the load pass its guard, and
     * showLoadingView false makes the callback stop playback and the refresh spinner before
     * rebinding.
     */
    @Override
    public void onRefresh() {
        isLoadOverData = false;
        loadFollowListData(false, false);
    }

    @Override
    public void onResume() {
        // resume() runs after super.onResume so the fragment is resumed when the player is
        // restarted; the page-enter report follows.
        LogUtils.me("HomeFollow--onResume,isLoadOverData :" + isLoadOverData + "  isHidden:" + isHidden());
        super.onResume();
        resume();

        // 页面显示，上报
        onPageEnter();
    }

    /**
     * First lazy load: the one-argument overload loads with showLoadingView true and the overlay
     * requested.
     */
    @Override
    public void lazyInit() {
        super.lazyInit();
        loadFollowListData(true);
    }


    @Override
    public void onPause() {
        // Playback is paused before the page-exit report is sent.
        super.onPause();
        // 页面退出，上报
        pause();
        onPageExit();
    }

    /**
     * 是否允许播放
     */
    private boolean isEnablePlay() {
        // requireActivity and requireParentFragment throw when there is no activity or parent, so
        // the null checks below never decide the result. Play is allowed only on main page 0 with
        // the parent tab at position 0 (follow).
        FragmentActivity activity = requireActivity();
        Fragment fragment = requireParentFragment();

        return activity != null && fragment != null
                && activity instanceof MainActivity
                && fragment instanceof TabHomeFragment
                && ((MainActivity) activity).getCurrentPage() == 0
                && ((TabHomeFragment) fragment).getCurrentPosition() == 0;
    }

    /**
     * Builds the player, controller, adapter and paging layout manager, and wires the paging,
     * playback and item callbacks to the shared model; the player and controller built here are
     * what startPlay and stopPlay act on.
     */
    @Override
    public void setupView() {

        // The parent tab owns the refresh view; logged-out users get no over-scroll drag, so they
        // cannot pull to refresh.
        Fragment parent = getParentFragment();
        if (parent instanceof TabHomeFragment) {
            ((TabHomeFragment) parent).setRefreshView(mLayout.mRefresh);

            if (!UserModel.getInstance().isLogin()) {
                //禁止下拉刷新
                mLayout.mRefresh.setEnableOverScrollDrag(false);
            }
        }

        //播放器配置
        mIjkVideoView = new IjkVideoView(requireActivity());

        // Looping is switched on in both the builder and the field; with looping, each pass shows
        // up in the progress listener as progress reaching the duration again, which is how
        // playCount counts loops.
        PlayerConfig playerConfig = new PlayerConfig.Builder()
                .setLooping()
                .build();
        playerConfig.isLooping = true;

        mIjkVideoView.setPlayerConfig(playerConfig);

        //竖屏的控制器
        mTikTokController = new TikTokController(requireActivity());
        // Playback errors are forwarded to the heart layout of the holder at the current play
        // position, when that holder is laid out.
        mTikTokController.setOnPlayErrorListener(playErrorStatus -> {
            SmallVideoTikTokAdapter.VideoHolder viewHolder = getCurrentViewHolder();
            if (viewHolder != null) {
                viewHolder.heartLayout.setPlayErrorStatus(playErrorStatus);
            }
        });

        // SpUtils returns an Object, so the stored flag is cast back to Boolean with false as the
        // default.
        isFirstUse = (Boolean) SpUtils.get("firstUseVideo", false);
        //adapter初始化
        smallVideoTikTokAdapter = new SmallVideoTikTokAdapter(HomeFollowModel.INSTANCE.getDetailsVideoAdList(), mContext, mTikTokController, "home_follow");

        // Anonymous subclass so mCanScroll can veto vertical scrolling without replacing the
        // layout manager.
        SmallViewPagerLayoutManager smallViewPagerLayoutManager = new SmallViewPagerLayoutManager(requireActivity(), OrientationHelper.VERTICAL) {
            @Override
            public boolean canScrollVertically() {
                return mCanScroll;
            }
        };
        //从尾部创建就会显示到底部
        smallViewPagerLayoutManager.setStackFromEnd(false);
        mLayout.smallVideoVerticalList.setLayoutManager(smallViewPagerLayoutManager);
        mLayout.smallVideoVerticalList.setAdapter(smallVideoTikTokAdapter);

        //绑定UI Glide预加载
        ViewPreloadSizeProvider preloadSizeProvider = new ViewPreloadSizeProvider<>();
        // Glide preloads images for up to 12 items ahead as the list scrolls, with sizes taken
        // from the views and models from the adapter.
        RecyclerViewPreloader preloader = new RecyclerViewPreloader<>(Glide.with(this), smallVideoTikTokAdapter, preloadSizeProvider, 12);
        mLayout.smallVideoVerticalList.addOnScrollListener(preloader);
        mLayout.videoGuide.setOnClickListener(this);
        mLayout.noNetwork.tvTryAgain.setOnClickListener(this);
        mLayout.noLogin.tvStateLoginNow.setOnClickListener(this);
        // Transparent background so the item behind shows until video frames render.
        mIjkVideoView.setBackgroundColor(0);
        mIjkVideoView.setVideoController(mTikTokController);
        // Existing listeners are cleared so this listener is the only one reacting to state
        // changes.
        mIjkVideoView.clearOnVideoViewStateChangeListeners();
        mIjkVideoView.addOnVideoViewStateChangeListener(new OnVideoViewStateChangeListener() {

            private String updateVideoId;

            @Override
            public void onPlayerStateChanged(int playerState) {
            }

            // Maps play states to the current holder's bars: -1 hides both bars and reports a
            // video_error with the current video, 6 and 1 show the buffer bar, and 7 and 3 hide
            // it.
            @Override
            public void onPlayStateChanged(int playState) {


                if (playState == -1) {
                    SmallVideoTikTokAdapter.VideoHolder viewHolder = getCurrentViewHolder();
                    if (viewHolder != null) {
                        viewHolder.hideBufferBarAndProgressBar();
                    }
                    EReport.INSTANCE.reportEvent(
                            "video_error",
                            CTParamUtils.errorPlayVideo(new Gson().toJson(HomeFollowModel.INSTANCE.getCurrentVideoInfo()), "video_followed")

                    );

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


                // If the player reaches states 1, 2 or 3, or the fragment is paused, while this
                // tab is not the visible one (isEnablePlay false), it is paused again so it cannot
                // play in the background.
                if ((playState == 1 || playState == 2 || playState == 3 || isPause) && !isEnablePlay()) {
                    pause();
                }
                if (playState == 100) {
                    if (mVideoInfo != null && !TextUtils.equals(updateVideoId, mVideoInfo.getId())) {
                        updateVideoId = mVideoInfo.getId();
                    }
                }
            }
        });

        // Re-finds the last played video's index in the model's list, stores it as the current
        // position and scrolls there, so a rebuilt view returns to the same item.
        int detailsCurrentPlayPosition = HomeFollowModel.INSTANCE.findDetailsVideoPosition(mVideoId);
        HomeFollowModel.INSTANCE.setDetailsCurrentPlayPosition(detailsCurrentPlayPosition);
        mLayout.smallVideoVerticalList.scrollToPosition(HomeFollowModel.INSTANCE.getDetailsCurrentPlayPosition());
        smallViewPagerLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            // The first laid-out item gets the progress listener, since no page-selected call
            // happens for it.
            @Override
            public void onInitComplete(int curPos) {
                LogUtils.e(TAG, "small onInitComplete----" + " position:" + curPos);
                updateVideoProgress(curPos);

            }

            // The leaving item is reset: leaderboard animator cleared, progress zeroed, gift
            // flipper stopped, emptied and hidden with the preview flag restored, share icon back
            // to its default and the gift animation stopped.
            @Override
            public void onPageRelease(boolean isNext, int position) {
                //重置当前item礼物定时轮播定时器
                LogUtils.e(TAG, "small onPageRelease----" + " isNext:" + isNext + " position:" + position);
                final RecyclerView.ViewHolder viewHolderr = mLayout.smallVideoVerticalList.findViewHolderForLayoutPosition(position);
                if (viewHolderr instanceof SmallVideoTikTokAdapter.VideoHolder) {
                    SmallVideoTikTokAdapter.VideoHolder viewHolder = (SmallVideoTikTokAdapter.VideoHolder) viewHolderr;
                    viewHolder.leaderBoard.clearAnimator();
                    viewHolder.playProgress.setMax(0);
                    viewHolder.playProgress.setProgress(0);

                    if (viewHolder.viewFlipper.isFlipping()) {
                        viewHolder.viewFlipper.stopFlipping();
                    }
                    viewHolder.showGiftPreView = true;
                    viewHolder.viewFlipper.removeAllViews();
                    viewHolder.viewFlipper.setVisibility(View.GONE);
                    viewHolder.ivShowGiftBtn.setImageResource(R.drawable.ic_arrow_white_left);
                    viewHolder.layoutShowGiftBtn.setVisibility(View.GONE);
                    // The share icon's params are set back to 36 dp, undoing any size change made
                    // while it showed the alternate icon.
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolder.shareIv.getLayoutParams();
                    params.width = UIUtils.dp2px(mContext, 36);
                    params.height = UIUtils.dp2px(mContext, 36);
                    viewHolder.shareIv.setImageResource(R.mipmap.small_details_share);

                    animGift.stop();
                    viewHolder.ivGift.setImageResource(R.drawable.gift_anim_1);

                }
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // A pending delayed leaderboard refresh belongs to the previous item, so it is
                // cancelled before switching.
                if (disposable != null) {
                    disposable.dispose();
                }
                //只有第一个位置允许下拉刷新
                mLayout.mRefresh.setEnableOverScrollDrag(position == 0);
                isGiftPlay = false;
                //释放VideoHolder循环定时器
                smallVideoTikTokAdapter.cleanGiftViewHolder();

                LogUtils.e(TAG, "small onPageSelected----" + position + " isBottom:" + isBottom);

                // Load-more fires when landing on the fourth-from-last or the last item; with 10
                // items that is position 6 or 9. isLoadMore keeps a second request from starting
                // until a callback clears it.
                if (!isLoadMore && ((position == HomeFollowModel.INSTANCE.getDetailsVideoAdList().size() - 4) || (position == HomeFollowModel.INSTANCE.getDetailsVideoAdList().size() - 1))) {
                    isLoadMore = true;
                    HomeFollowModel.INSTANCE.getGrandData(false, new HomeFollowModel.OnFirstLoadListData() {
                        @Override
                        public void firstLoadList() {
                            isLoadMore = false;
                            // The adapter is rebound to the model's list after the extra page is
                            // merged in.
                            smallVideoTikTokAdapter.setVideoData(HomeFollowModel.INSTANCE.getDetailsVideoAdList());
                        }

                        @Override
                        public void notLogin() {
                            isLoadMore = false;
                            tryLogin();
                            //未登录

                        }

                        @Override
                        public boolean isNetWork(boolean isNetWork) {
                            isLoadMore = false;
                            checkNetWork(isNetWork);
                            return false;
                        }
                    });
                }
                // Static flag on the sliding menu activity, cleared on every page selection.
                SlidingFragmentActivity.canScroll = false;
                if (HomeFollowModel.INSTANCE.getDetailsCurrentPlayPosition() != position) {//如果不相等就播放视频
                    // The first selection takes the video left behind as the previous one, so its
                    // end is reported too.
                    if (HomeFollowModel.INSTANCE.getPreUserVideoInfo() == null) {
                        HomeFollowModel.INSTANCE.setPreUserVideoInfo(HomeFollowModel.INSTANCE.getCurrentVideoInfo(), HomeFollowModel.INSTANCE.getDetailsCurrentPlayPosition());
                    }
                    HomeFollowModel.INSTANCE.setDetailsCurrentPlayPosition(position);
                    // After the position update the current video is the newly selected one; when
                    // it differs from the stored previous video, the previous one's end is
                    // reported through clearVideoProgress and the new one becomes the previous.
                    if (HomeFollowModel.INSTANCE.getPreUserVideoInfo().getId() != HomeFollowModel.INSTANCE.getCurrentVideoInfo().getId()) {
                        clearVideoProgress(HomeFollowModel.INSTANCE.getPrePosition());
                        HomeFollowModel.INSTANCE.setPreUserVideoInfo(HomeFollowModel.INSTANCE.getCurrentVideoInfo(), position);
                    }
                    // Only item type 0 gets playback; for any other type the player is just
                    // stopped.
                    if (HomeFollowModel.INSTANCE.getDetailsCurrentItemType() == 0) {
                        //播放新视频
                        LogUtils.e(TAG, "small onPageSelected----  startPlay");

                        stopPlay();

                        startPlay();
                        updateVideoProgress(position);
                        refreshUI();
                    } else {
                        stopPlay();
                    }
                }
            }
        });

        // Swiping toward the author opens the author page of the current model video.
        smallVideoTikTokAdapter.setSlideToAuthorClickListener(view -> {
            StatisticHelper.viewOnClick(view);
            Util.INSTANCE.startAuthorPage(mContext, HomeFollowModel.INSTANCE.getCurrentVideoInfo().getAuthorId());
        });

        smallVideoTikTokAdapter.setOnItemClickListener(new SmallVideoTikTokAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                StatisticHelper.eventAnnotation("V0101", "recommend", true);
                // A tap toggles playback: resume when the player is not playing, pause otherwise.
                if (!isStartPly()) {

                    resume();
                } else {
                    if (mIjkVideoView != null) {
                        mIjkVideoView.pause();
                    }
                }

            }

            @Override
            public void onClickCreateSame(UserVideoInfo video) {
                // The cached play URL and the original URL go to the create-same screen in a
                // ShootSameVideo parcel under "shoot_same_video_params".
                Pair<String, String> cacheUrl = PreloadManager.getInstance(mContext).getPlayUrl(video.getUrl());
                Intent intent = new Intent(mContext, TopicMusicActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("shoot_same_video_params", new ShootSameVideo(
                        video.getId(), video.getUrl(), cacheUrl.first));
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void onShowCommentList(View view, int position, int replyCount, String mid) {

                LogUtils.d(TAG, "-----small onShowCommentList-----");
                //点击评论列表
                if (requireActivity().isFinishing()) {
                    return;
                }
                // One comment dialog builder is created lazily and reused for every video;
                // onDestroy releases it.
                if (commentDialog == null) {
                    commentDialog = new DialogComment.Builder(getContext(), "home_follow");
                }
                commentDialog.show(mid, replyCount, null, mVideoInfo);
            }

            @Override
            public void onGift(String videoId, boolean isAllowRewardComment) {
                showGiftPop(videoId);

            }

            @Override
            public void onConnections(SmallVideoTikTokAdapter.VideoHolder currentHolder, boolean isConnection) {

                // 点赞动画和点赞请求
                SmallVideoTikTokAdapter.VideoHolder viewHolder = getCurrentViewHolder();

                if (viewHolder != null) {
                    // The like button stays unclickable until the pending like request ends.
                    // This prevents taps from stacking while a like is in flight.
                    viewHolder.likeBtn.setClickable(false);
                }
                onConnectionsStateChanged(isConnection);


            }

        });

        // Once dismissed the guide stays hidden; otherwise it is shown only to logged-in users
        // with more than one video, so there is a next item to swipe to.
        if (isFirstUse) {
            mLayout.videoGuide.setVisibility(View.GONE);
        } else {
            if (UserModel.getInstance().isLogin() && HomeFollowModel.INSTANCE.getDetailsVideoAdList().size() > 1) {
                mLayout.videoGuide.setVisibility(View.VISIBLE);
                // 指引滑动动画
                floatAnim(mLayout.handGuide, 1000);
            }
        }
    }

    /**
     * Plays the gift effect on the holder at the current play position; nothing happens when that
     * holder is not laid out.
     */
    public void sendGift(BeanDataGift data) {
        SmallVideoTikTokAdapter.VideoHolder holder = getCurrentViewHolder();
        if (holder != null) {
            smallVideoTikTokAdapter.sendGift(data, holder);
        }


    }

    /**
     * Three outcomes: a toast when there is no current video or rewards are off, the own-gift
     * dialog when the viewer is the author, or the send-gift dialog for anyone else.
     */
    private void showGiftPop(String videoId) {
        if (mVideoInfo == null || !mVideoInfo.isAllowReward()) {
            ToastUtils.showSmallToast(StringUtils.getString(R.string.gift_tip_not_allow_reward));
            return;
        }
        if (mVideoInfo.getAuthorId().equals(UserModel.getInstance().getUserUid())) {
            // The own-gift dialog is rebuilt for the current author and video unless an instance
            // is still added.
            if (mMyGiftDialogFragment == null || !mMyGiftDialogFragment.isAdded()) {
                mMyGiftDialogFragment = MyGiftDialogFragment.Companion.instance(mVideoInfo.getAuthorId(), videoId);
            }
            mMyGiftDialogFragment.show(getChildFragmentManager(), "");
        } else {

            // The send-gift dialog is created once and reused; its callback routes a sent gift to
            // sendGift.
            if (mDialogFragmentGift == null) {
                mDialogFragmentGift = GiftDialogFragment.Companion.instance(new OnSendGift() {
                    @Override
                    public void showGift(@NotNull BeanDataGift data) {
                        sendGift(data);

                    }

                    @Override
                    public void onScroll(boolean isScroll) {

                    }
                });
            }
            // A still-added instance, or one found under the tag "gift", is removed before show so
            // the same fragment is not added twice.
            if (mDialogFragmentGift.isAdded() || (getChildFragmentManager().findFragmentByTag("gift") != null)) {
                getChildFragmentManager().beginTransaction().remove(mDialogFragmentGift).commit();
            }

            // The request parameters are reset on each show, so the reused dialog targets this
            // author and video.
            mDialogFragmentGift.setData(new DataGiveGiftRequestParams("home_follow", mVideoInfo.getAuthorId(), videoId));
            mDialogFragmentGift.show(getChildFragmentManager(), "");
        }
    }


    @Override
    public void onAttachFragment(@NonNull Fragment childFragment) {
        super.onAttachFragment(childFragment);
        isAttached = true;
    }

    @Override
    public void onRetryAction(View view) {
        tryLogin();
    }

    /**
     * The reload is queued as a SingleCall action behind a login validation; when the call goes
     * through it clears isLoadOverData and loads with the overlay.
     */
    private void tryLogin() {
        SingleCall.getInstance()
                .addAction(() -> {
                    //登陆完展示数据 先直接show 无内容再显示无内容
                    isLoadOverData = false;
                    loadFollowListData(true);
                })
                .addValid(new TripartiteLoginValid(mContext))
                .doCall();
    }
    /**
     * Shorthand that always uses showLoadingView true and passes the argument as the overlay flag.
     */
    public void loadFollowListData(boolean loading) {
        loadFollowListData(true,loading);
    }
    /**
     * Loads the follow list once per reset: skipped while isLoadOverData or the base class loaded
     * flag is set. showLoadingView false means a pull-to-refresh, which stops playback and the
     * spinner and rebinds with scrolling locked.
     */
    public void loadFollowListData(boolean showLoadingView,boolean isNeedLoadingView) {

        if (!isLoadOverData && !isLoaded()) {

            // Logged-out users see the login prompt; isLoadOverData stays false so a later call
            // tries again.
            if (!UserModel.getInstance().isLogin()) {
                if (mLayout.noLogin != null) {
                    mLayout.noLogin.getRoot().setVisibility(View.VISIBLE);
                }
                return;
            }
            if (isAttached && isNeedLoadingView) {
                //请求数据过程中显示加载框
                LoadingView.addView(requireActivity(), "");
            }

            // The model's first argument is the inverse of showLoadingView, so it is true only on
            // the refresh path.
            HomeFollowModel.INSTANCE.getGrandData(!showLoadingView, new HomeFollowModel.OnFirstLoadListData() {
                @Override
                public void firstLoadList() {


                    if (!showLoadingView) {
                        //停止播放
                        stopPlay();
                        stopRefresh();
                    }

                    // With an empty list, the no-data view is shown only when logged in, and
                    // playback is not started.
                    ArrayList<DataMultiType> mList = HomeFollowModel.INSTANCE.getDetailsVideoAdList();
                    if (smallVideoTikTokAdapter != null) {
                        smallVideoTikTokAdapter.setVideoData(mList);
                        if (showLoadingView) {
                            smallVideoTikTokAdapter.notifyDataSetChanged();
                        } else {
                            mCanScroll = false;
                            smallVideoTikTokAdapter.notifyDataSetChanged();
                            mCanScroll = true;
                        }
                    }
                    if (mList.size() == 0) {
                        //暂无数据
                        dataNotice(UserModel.getInstance().isLogin());
                        return;
                    }
                    // The 50 ms delay gives the list time to lay out after notifyDataSetChanged;
                    // startPlay returns early while the list has no child view.
                    if (mHandler != null) {
                        mHandler.postDelayed(() -> {
                            stopPlay();
                            startPlay();
                            refreshUI();
                        }, 50);
                    }
                }

                @Override
                public void notLogin() {

                    tryLogin();
                }

                // Network result: the refresh spinner stops on the refresh path, views switch
                // between list and no-network, and the loading overlay is removed only when
                // offline.
                @Override
                public boolean isNetWork(boolean isNetWork) {
                    if (!showLoadingView) {
                        stopRefresh();
                    }
                    checkNetWork(isNetWork);
                    if (!isNetWork) {
                        LoadingView.removeView();
                    }
                    return false;
                }

            });
            // Set right after the request is issued, before any response, so calls made while it
            // is in flight are ignored.
            isLoadOverData = true;
        }


    }

    private void stopRefresh() {
        Fragment parent = getParentFragment();
        if (parent instanceof TabHomeFragment) {
            ((TabHomeFragment) parent).stopRefresh();
        }
    }

    /**
     * Offline shows the no-network view and hides the list; online shows the list and shows
     * no-data only when the model list is empty.
     */
    private void checkNetWork(boolean isNet) {
        if (mLayout.smallVideoVerticalList != null) {
            mLayout.smallVideoVerticalList.setVisibility(isNet ? View.VISIBLE : View.GONE);
        }
        if (mLayout.noNetwork != null) {
            mLayout.noNetwork.getRoot().setVisibility(isNet ? View.GONE : View.VISIBLE);
        }
        if (mLayout.noData != null) {
            mLayout.noData.setVisibility((isNet && HomeFollowModel.INSTANCE.detailsListSize() == 0) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * True shows the no-data view and hides the list, false does the opposite; the no-network view
     * is hidden either way.
     */
    private void dataNotice(boolean isNot) {
        if (mLayout.noData != null) {
            mLayout.noData.setVisibility(isNot ? View.VISIBLE : View.GONE);
        }

        if (mLayout.smallVideoVerticalList != null) {
            mLayout.smallVideoVerticalList.setVisibility(isNot ? View.GONE : View.VISIBLE);
        }
        if (mLayout.noNetwork != null) {
            mLayout.noNetwork.getRoot().setVisibility(View.GONE);
        }
    }

    /**
     * Moves the progress listener to the holder at this position and counts loops. Example: a
     * 15300 ms video gives duration floor(15.3)=15; at 14200 ms ceil gives 15, so playCount
     * becomes 1 and isEndNum 15. At 14800 ms the value is still 15 and equals isEndNum, so it is
     * not counted again; after the loop restarts at 500 ms ceil gives 1, isEndNum goes back to 0
     * and the next end counts.
     */
    private void updateVideoProgress(int position) {

        // Clearing first means only one holder receives progress even if no holder is found for
        // this position.
        mTikTokController.setOnVideoProgressListener(null);
        RecyclerView.ViewHolder viewHolder = mLayout.smallVideoVerticalList.findViewHolderForLayoutPosition(position);
        if (viewHolder != null) {
            SmallVideoTikTokAdapter.VideoHolder videoHolder = (SmallVideoTikTokAdapter.VideoHolder) viewHolder;

            mTikTokController.setOnVideoProgressListener((currentProgress, maxDuration) -> {
                currentVideoMaxDuration = maxDuration;
                currentVideoCurrentProgress = currentProgress;
                double duration = Math.floor(currentVideoMaxDuration / 1000.0);
                double progress = Math.ceil(currentVideoCurrentProgress / 1000.0);
                if (progress == duration && progress != isEndNum) {
                    playCount++;
                    isEndNum = progress;
                    mTikTokController.addBufferingStatusKey(mVideoId);
                    LogUtils.e(TAG, "视频重复播放 " + playCount + "次");

                } else if (progress < duration) {
                    isEndNum = 0;
                }

                // After the first loop, the gift preview flipper starts if it has items, is not
                // already flipping and the preview has not been hidden.
                if (playCount > 0) {
                    if (videoHolder.viewFlipper.getChildCount() > 0) {
                        if (!videoHolder.viewFlipper.isFlipping() && videoHolder.showGiftPreView) {
                            videoHolder.layoutShowGiftBtn.setVisibility(View.VISIBLE);
                            videoHolder.ivShowGiftBtn.setImageResource(R.drawable.ic_arrow_white_left);
                            videoHolder.viewFlipper.startFlipping();
                            videoHolder.viewFlipper.setVisibility(View.VISIBLE);
                            videoHolder.viewFlipper.setFlipInterval(2000);
                        }

                    }

                }
                if (playCount == 1 && !isGiftPlay) {
                    isGiftPlay = true;
                    videoHolder.ivGift.setImageDrawable(animGift);
                    animGift.start();
                }
                // With integer seconds the share icon switches once a loop has completed or
                // playback passes 15 s; for example, a 60 s video switches at 16000 ms, since
                // 15999 ms still gives 15, while a 10 s video switches after its first loop.
                if ((currentVideoMaxDuration / 1000 < 15 && playCount > 0) || currentVideoCurrentProgress / 1000 > 15 || playCount > 0) {
                    videoHolder.shareIv.setImageResource(R.drawable.umeng_socialize_whatsapp);
                    setShareIvAnimator(videoHolder.shareIv);
                } else {
                    videoHolder.shareIv.setImageResource(R.mipmap.small_details_share);

                }
                videoHolder.playProgress.setMax(maxDuration);
                // Animated progress updates are only available from API 24, so older devices set
                // the value directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    videoHolder.playProgress.setProgress(currentProgress, true);

                } else {
                    videoHolder.playProgress.setProgress(currentProgress);

                }
            });

        }
    }

    /**
     * Builds one pulse set the first time, scaling the given view 1 to 0.9 to 1 on both axes every
     * second, repeating with reversal forever; it stays tied to that view until clearVideoProgress
     * cancels and drops it.
     */
    private void setShareIvAnimator(ImageView imageView) {

        if (animatorSet == null) {
            ObjectAnimator aScaleX = ObjectAnimator.ofFloat(imageView, "scaleX", 1f, 0.9f, 1f);
            aScaleX.setRepeatCount(ObjectAnimator.INFINITE);
            aScaleX.setRepeatMode(ObjectAnimator.REVERSE);
            aScaleX.setDuration(1000);

            ObjectAnimator aScaleY = ObjectAnimator.ofFloat(imageView, "scaleY", 1f, 0.9f, 1f);
            aScaleY.setRepeatCount(ObjectAnimator.INFINITE);
            aScaleY.setRepeatMode(ObjectAnimator.REVERSE);
            aScaleY.setDuration(1000);

            animatorSet = new AnimatorSet();
            animatorSet.play(aScaleX).with(aScaleY);
        }
        if (!animatorSet.isStarted()) {
            animatorSet.start();
        }
    }

    /**
     * Reports the end of the video that was playing and resets per-video counters; it runs before
     * startPlay, so mVideoId and mVideoInfo still describe the old video. Watched time is current
     * progress plus duration times loops: a 20000 ms video looped twice and now at 5000 ms reports
     * 45000.
     */
    private void clearVideoProgress(int position) {
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }

        if (mVideoInfo != null) {
            // Duration comes from the adapter's item at this position, falling back to the
            // player's reported length when the item gives 0.
            long videoDuration = smallVideoTikTokAdapter.getVideoDurationLong(position);
            if (videoDuration == 0) {
                // 取不到时长时使用播放器回调的时长
                videoDuration = currentVideoMaxDuration;
            }

            EReport.INSTANCE.reportEvent(
                    "video_end",
                    CTParamUtils.videoEnd(mVideoId,
                            mVideoInfo.getAuthorId(), playCount,
                            "home_follow"
                            , videoDuration, (currentVideoCurrentProgress + currentVideoMaxDuration * playCount)
                            , mVideoInfo.getSource_recall(), mVideoInfo.getRec_version())
            );
            // The field is read into a local before the null check and the buffering upload.
            TikTokController mTikTokController = this.mTikTokController;
            if (mTikTokController != null) {
                mTikTokController.uploadBufferingStatus(mVideoInfo.getId());
            }
        }


        playCount = 0;
        isEndNum = 0;
        currentVideoMaxDuration = 0;
        currentVideoCurrentProgress = 0;

        // The holder at the old position gets its buffer bar back, ready for the next time it is
        // shown.
        SmallVideoTikTokAdapter.VideoHolder viewHolder = getCurrentViewHolder(position);
        if (viewHolder != null) {
            viewHolder.showBufferBar();
        }

    }

    /**
     * 开始播放
     */
    private void startPlay() {
        // Takes the model's current video, refreshes the leaderboard, reports video_start and
        // moves the shared player into the item's container before setting the URL.
        mVideoInfo = HomeFollowModel.INSTANCE.getCurrentVideoInfo();
        if (mVideoInfo == null || mIjkVideoView == null) {
            return;
        }


        mVideoId = mVideoInfo.getId();
        updateCurrentVideoLeaderInfo();
        String playVideoUrl = mVideoInfo.getUrl();

        //确保list里有数据才能getChildAt
        if (mLayout.smallVideoVerticalList == null ||
                mIjkVideoView == null || TextUtils.isEmpty(playVideoUrl)) {
            LogUtils.e(TAG, "is finishing or smallvideo or data is null ");
            return;
        }

        // The list's first child view is taken as the item that hosts the player; with no child
        // yet nothing plays.
        View itemView = mLayout.smallVideoVerticalList.getChildAt(0);
        if (itemView == null) {
            LogUtils.e(TAG, "item view is null");
            return;
        }
        mLayout.smallVideoVerticalList.setVisibility(View.VISIBLE);

        getUIManager().showContentLayout();

        //确保容器存在
        FrameLayout playerContainer = itemView.findViewById(R.id.small_video_details_container);
        ViewParent parent = mIjkVideoView.getParent();
        cacheUrl = PreloadManager.getInstance(mContext).getPlayUrl(playVideoUrl);

        LogUtils.e("ahq", TAG + "---缓存视频地址----" + cacheUrl);

        EReport.INSTANCE.reportEvent(
                "video_start",
                CTParamUtils.videoPlay(mVideoInfo.getId(), mVideoInfo.getAuthorId(),
                        playVideoUrl, cacheUrl.second, cacheUrl.first,
                        "video_followed")
        );
        // A view can have only one parent, so the player is removed from its previous container
        // before being added to this one.
        if (parent instanceof FrameLayout) {
            ((FrameLayout) parent).removeView(mIjkVideoView);
        }
        playerContainer.addView(mIjkVideoView);
        mIjkVideoView.setUrl(cacheUrl);
        mIjkVideoView.setVideoId(mVideoId);
        // A paused fragment keeps the player loaded but not started, so resume() can start it
        // later.
        if (!isPause) {
            start();
        }

        // Horizontal and vertical videos use different scale modes.
        if (mVideoInfo.isHorizontal()) {
            mIjkVideoView.setScreenScale(0);
        } else {
            //竖屏就全屏
            mIjkVideoView.setScreenScale(5);
        }

    }

    /**
     * 停止播放
     */
    private void stopPlay() {

        // Pauses the current holder's leaderboard and gift flipper, then pauses the player and
        // stops playback so the next URL starts from a reset player.
        if (mIjkVideoView == null) {
            return;
        }
        SmallVideoTikTokAdapter.VideoHolder viewHolder = getCurrentViewHolder();
        if (viewHolder != null) {
            viewHolder.leaderBoard.pasue();
            if (viewHolder.viewFlipper.getChildCount() > 0) {
                if (viewHolder.viewFlipper.isFlipping()) {
                    viewHolder.viewFlipper.stopFlipping();
                }
            }

        }
        mIjkVideoView.pause();
        mIjkVideoView.stopPlayback();
    }

    /**
     * 拉取视频详情
     *
     * @param mid 视频id
     */
    private void getVideoDetails(String mid) {
        // Fetches one video's details; success passes the data and any error passes null, which
        // updateVideoInfo turns into the network error layout.
        LogUtils.d(TAG, "-------getVideoDetails--------" + mid);
        NetWorkManager.INSTANCE.create(UserVideoApiService.class)
                .getSmallDetail(mid)
                .compose(new WeakObservableTransformer<>())
                .subscribeWith(new BaseObserver<BaseResponses<UserVideoInfo>>() {
                    @Override
                    protected void doOnNext(BaseResponses<UserVideoInfo> eventSVDetails) {
                        updateVideoInfo(eventSVDetails.getData());
                    }

                    @Override
                    protected void doOnError(Throwable e, boolean isNetError) {
                        updateVideoInfo(null);
                    }
                })
                .disposable(PublicParamsHelper.getWeakDisposable());
    }

    /**
     * 更新视频详情
     *
     * @param mVideoInfo 视频详情
     */
    private void updateVideoInfo(UserVideoInfo mVideoInfo) {
        // A null result means the request failed or returned no data.
        if (mVideoInfo == null) {
            getUIManager().showNetworkErrorLayout();
            return;
        }
        updateCurrentVideoItem(mVideoInfo);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the attached flag, stops timers, animations, the player, the comment dialog,
        // queued handler work and the like timer, then unregisters from EventBus.
        isAttached = false;
        if (disposable != null) {
            disposable.dispose();
        }
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }
        if (mIjkVideoView != null) {
            mIjkVideoView.release();
        }
        if (commentDialog != null) {
            commentDialog.releaseDialog();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (lickDisposable != null) {
            lickDisposable.dispose();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Moves the view up and down between -93 and 93 pixels on a one-second cycle repeating
     * forever, to hint that the list can be swiped.
     */
    private void floatAnim(View view, int delay) {
        List<Animator> set = new ArrayList<>();
        ObjectAnimator translationY = ObjectAnimator.ofFloat(view, "translationY", -93f, 93, -93f);
        translationY.setDuration(1000);
        translationY.setRepeatCount(-1);
        translationY.start();
        set.add(translationY);
        AnimatorSet mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playTogether(set);
        mAnimatorSet.setStartDelay(delay);
        mAnimatorSet.start();
    }

    /**
     * Applies the fetched follow status to the holder at the current play position; nothing
     * happens when that holder is not laid out.
     */
    private void updateCurrentVideoItem(UserVideoInfo mVideoInfo) {
        SmallVideoTikTokAdapter.VideoHolder holder = (SmallVideoTikTokAdapter.VideoHolder) mLayout.smallVideoVerticalList
                .findViewHolderForAdapterPosition(HomeFollowModel.INSTANCE.getDetailsCurrentPlayPosition());
        if (holder == null) {
            LogUtils.e(TAG, "small update item is null");
            return;
        }

        View.OnClickListener listener = view -> {

            StatisticHelper.viewOnClick(view);

            Util.INSTANCE.startAuthorPage(mContext, mVideoInfo.getAuthorId());
        };
        smallVideoTikTokAdapter.updateFollowStatus(mVideoInfo, holder);
    }

    @Override
    public void onClick(View v) {

        StatisticHelper.viewOnClick(v);

        int viewId = v.getId();

        // Retry reloads through the base class, the login button opens the login screen, and
        // tapping the guide hides it and stores the dismissal.
        switch (viewId) {
            case R.id.tv_try_again:
                loadData();
                break;
            case R.id.tv_state_login_now:
                RouteUtils.goToActivity(LoginActivity.class);
                break;

            case R.id.video_guide: {//关闭动画指引
                mLayout.videoGuide.setVisibility(View.GONE);
                SpUtils.put("firstUseVideo", true);
                isFirstUse = true;
                break;
            }
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(EventCommentCountChanged eventCommentCountChanged) {
        LogUtils.e("9527", "评论数==" + eventCommentCountChanged.getCommentCount());
        // Only counts from this page's comment dialog, built with "home_follow", are applied.
        if (!eventCommentCountChanged.getPageType().equals("home_follow")) {
            return;
        }
        UserVideoInfo currentVideoInfo = HomeFollowModel.INSTANCE.getCurrentVideoInfo();
        if (currentVideoInfo != null) {
            currentVideoInfo.setCommentNum(eventCommentCountChanged.getCommentCount());
        }
        // The model's current video gets the new count and its item is rebound with the formatted
        // count as a partial-update payload.
        smallVideoTikTokAdapter.notifyItemChanged(HomeFollowModel.INSTANCE.getDetailsCurrentPlayPosition(), eventCommentCountChanged.getCommentCountStr());
    }

    private void showGiftReplyDialog(String giftIcon, int replyId, int giftCount, int position, List<String> tempList) {

        // A reply id of 0 shows no dialog.
        if (replyId == 0) {
            return;
        }
        replyIndex = position;
        if (mGiftLeaveDialogFragment == null || !mGiftLeaveDialogFragment.isVisible()) {
            // The callback reads replyIndex at run time, so the leaderboard is refreshed only
            // when the gifted item is still the one playing. The 300 ms delay comes before the
            // refetch.
            mGiftLeaveDialogFragment = GiftLeaveDialogFragment.Companion.instance(tempList, () -> {
                //如果是当前视频效果，刷新领奖板
                if (replyIndex == HomeFollowModel.INSTANCE.getDetailsCurrentPlayPosition()) {
                    disposable = Flowable.timer(300, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> updateCurrentVideoLeaderInfo());
                    return;
                }
                return;
            });
        }
        // The dialog is shown only when it is not already on screen, and the gift count is set
        // before showing.
        if (!mGiftLeaveDialogFragment.isVisible()) {
            mGiftLeaveDialogFragment.setGiftCount(giftCount);
            mGiftLeaveDialogFragment.show(this, giftIcon, replyId);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiftEvent(GiftEvent eventGift) {
        // Every loaded video with a matching id gets the added coins, and the leaderboard image
        // on its own holder when that holder is laid out.
        for (int i = 0; i < HomeFollowModel.INSTANCE.getDetailsVideoAdList().size(); i++) {
            UserVideoInfo videoInfo = HomeFollowModel.INSTANCE.getCurrentVideoInfo(i);
            if (videoInfo != null && videoInfo.getId().equals(eventGift.getVideoId())) {
                SmallVideoTikTokAdapter.VideoHolder giftHolder = getCurrentViewHolder(i);
                if (giftHolder != null) {
                    giftHolder.leaderBoard.addImg(this);
                }
                //允许留言时弹出留言框
                if (videoInfo.isAllowRewardComment()) {
                    showGiftReplyDialog(eventGift.getGiftIcon(), eventGift.getReplayId(), eventGift.getGiftCount(), i, eventGift.getCommentTemplate());
                }
                // The gift's coins are added to the video's total and its item is rebound with the
                // video as payload.
                videoInfo.setRewardCoins(videoInfo.getRewardCoins() + eventGift.getRewardCoins());
                smallVideoTikTokAdapter.notifyItemChanged(i, videoInfo);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(EventUnlike eventUnlike) {
        LogUtils.d(TAG, "small unlikeEvent:" + eventUnlike.getCode());
        // Like changes are applied to the model only while the activity is in the foreground.
        if (!Utils.isForeground(requireActivity())) {
            return;
        }
        HomeFollowModel.INSTANCE.formatLike(eventUnlike.getVideoId(), eventUnlike.isLike());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(EventMessage messageWrap) {
        LogUtils.d(TAG, "small unlikeEvent:" + messageWrap.message);
        if (!Utils.isForeground(requireActivity())) {
            return;
        }
        // A "home_follow" message restarts playback of the current model video, while the activity
        // is in the foreground.
        if (messageWrap.message.equals("home_follow")) {
            stopPlay();
            startPlay();
        }

    }


    /**
     * Loads the top reward comments for the playing video and rebuilds the current holder's
     * flipper and leaderboard. The callback writes into the holder captured when the request was
     * made; flipping resumes only if it was flipping before and the preview is not hidden.
     */
    private void updateCurrentVideoLeaderInfo() {
        FragmentActivity activity = getActivity();
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            SmallVideoTikTokAdapter.VideoHolder viewHolder = getCurrentViewHolder();
            if (viewHolder == null) {
                LogUtils.e(TAG, "small update item is null");
                return;
            }
            viewHolder.playProgress.setProgress(0);
            GiftModel.INSTANCE.getThreeRewardCommentList(requireContext(), mVideoId, 1, false, new OnGiftLeaderBordDataCallback() {
                @Override
                public void callback(List<BeanGiftComment> dataList) {
                    if (dataList != null && dataList.size() > 0) {
                        boolean oldIsFlipping = viewHolder.viewFlipper.isFlipping();
                        viewHolder.viewFlipper.stopFlipping();
                        viewHolder.viewFlipper.removeAllViews();
                        for (BeanGiftComment beanGiftComment : dataList) {
                            GiftPreView itemView = new GiftPreView(mContext);
                            itemView.setData(beanGiftComment.formatGiftBean(mVideoId));
                            viewHolder.viewFlipper.addView(itemView);
                        }
                        viewHolder.leaderBoard.updateImg(dataList, HomeFollowFragment.this);
                        if (oldIsFlipping && viewHolder.showGiftPreView) {
                            viewHolder.viewFlipper.startFlipping();
                        }
                    } else {
                        // An empty or null result clears the leaderboard images.
                        viewHolder.leaderBoard.updateImg(null, HomeFollowFragment.this);
                    }
                }
            });

        }
    }

    @Override
    public void onEmptyClick() {

        showGiftPop(HomeFollowModel.INSTANCE.getCurrentVideoInfo().getId());
    }

    /**
     * Looks up the holder by adapter position at the current play position; null when the list is
     * missing or that item is not laid out.
     */
    private SmallVideoTikTokAdapter.VideoHolder getCurrentViewHolder() {
        if (mLayout.smallVideoVerticalList != null) {
            return (SmallVideoTikTokAdapter.VideoHolder) mLayout.smallVideoVerticalList.findViewHolderForAdapterPosition(HomeFollowModel.INSTANCE.getDetailsCurrentPlayPosition());

        } else {
            return null;
        }
    }

    private SmallVideoTikTokAdapter.VideoHolder getCurrentViewHolder(int position) {
        if (mLayout.smallVideoVerticalList != null) {
            return (SmallVideoTikTokAdapter.VideoHolder) mLayout.smallVideoVerticalList.findViewHolderForAdapterPosition(position);

        } else {
            return null;
        }
    }

    private void refreshUI() {
        if (mVideoId == null)
            return;


    }


    /**
     * 点赞状态改变
     *
     * @param isLike 点赞状态
     */
    private void onConnectionsStateChanged(boolean isLike) {
        if (mVideoInfo == null) {
            return;
        }

        SingleCall.getInstance()
                .addAction(() -> {
                    // 1 点赞，2 取消点赞
                    int likeOrUnLike = isLike ? 1 : 2;
                    likeOrUnLike(likeOrUnLike);
                })
                .addValid(new TripartiteLoginValid(mContext))
                .doCall();


    }


    /**
     * Moves the saved-count by one toward the new state, for example 10 becomes 11 when saved,
     * then recolors the count and makes the like button clickable.
     */
    private void setConnectionsCount(SmallVideoTikTokAdapter.VideoHolder currentHolder) {
        int connectionsCount = mVideoInfo.getCollectedNum();

        connectionsCount = mVideoInfo.isCollected() ? connectionsCount + 1 : connectionsCount - 1;

        mVideoInfo.setCollectedNum(connectionsCount);

        if (currentHolder != null) {
            currentHolder.likesTv.setText(Utils.getFormatExp(mVideoInfo.getCollectedNum()));
            currentHolder.likesTv.setTextColor(ContextCompat.getColor(mContext,
                    (mVideoInfo.isCollected() ? R.color.color_F64E89 : R.color.color_FFFFFF)));
            currentHolder.likeBtn.setClickable(true);

        }


    }

    /**
     * Debounces the like request. intervalRange emits 0 at once and 1 after one second, then
     * completes, and the request goes out on completion. A second tap within that second disposes
     * the first timer, so only the last state is sent. doFinally re-enables the button on
     * completion or disposal, and the id and holder are captured at tap time.
     */
    private void likeOrUnLike(int joinType) {
        if (mVideoInfo == null) {
            return;
        }
        if (lickDisposable != null && !lickDisposable.isDisposed()) {
            lickDisposable.dispose();
        }
        final String videoId = mVideoInfo.getId();
        final SmallVideoTikTokAdapter.VideoHolder likeHolder = getCurrentViewHolder();
        lickDisposable = Flowable.intervalRange(0, 2, 0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> {
                })
                .doOnComplete(() -> {
                    HomeFollowModel.INSTANCE.likeOrUnLike(videoId, joinType);
                })
                .doFinally(() -> {
                    if (likeHolder != null) {
                        likeHolder.likeBtn.setClickable(true);
                    }
                })
                .subscribe();

    }

    @Override
    public void resume() {
        // Only acts while added; the activity is then cast to MainActivity, and the player resumes
        // only on its main page 0.
        if (!isAdded()) {
            return;
        }
        isPause = false;
        if (mIjkVideoView != null && ((MainActivity) requireActivity()).getCurrentPage() == 0) {
            mIjkVideoView.resume();
            SmallVideoTikTokAdapter.VideoHolder viewHolder = getCurrentViewHolder();
            if (viewHolder != null) {
                viewHolder.leaderBoard.start();
                // The gift flipper restarts only after a completed loop, matching when the
                // progress listener first shows it.
                if (viewHolder.viewFlipper.getChildCount() > 0 && playCount > 0) {
                    viewHolder.viewFlipper.startFlipping();

                }
            }
        }
    }

    @Override
    public void pause() {
        // The paused flag is set even without a player, so a later startPlay will not start
        // playback.
        isPause = true;
        if (mIjkVideoView != null) {
            mIjkVideoView.pause();
            SmallVideoTikTokAdapter.VideoHolder viewHolder = getCurrentViewHolder();
            if (viewHolder != null) {
                viewHolder.leaderBoard.pasue();

                if (viewHolder.viewFlipper.isFlipping()) {
                    if (viewHolder.viewFlipper.isFlipping()) {
                        viewHolder.viewFlipper.stopFlipping();
                    }

                }
            }
        }
    }

    /**
     * Starts the player and the current holder's leaderboard animator; startPlay calls it only
     * when the fragment is not paused.
     */
    public void start() {
        if (mIjkVideoView != null) {
            mIjkVideoView.start();
            SmallVideoTikTokAdapter.VideoHolder viewHolder = getCurrentViewHolder();
            if (viewHolder != null) {
                viewHolder.leaderBoard.startAnimator();

            }
        }
    }

    private boolean isStartPly() {
        return mIjkVideoView != null && mIjkVideoView.isPlaying();
    }

    /**
     * isLoadOverData is cleared whatever the result; on success playback stops, the login prompt
     * shows, pull-to-refresh is disabled and the model list is cleared.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignOutEvent(SignOutEvent event) {
        LogUtils.e("9527", "follow收到登出event=  " + event.isSuccessFul());
        isLoadOverData = false;
        if (event.isSuccessFul()) {
            stopPlay();
            mLayout.noLogin.getRoot().setVisibility(View.VISIBLE);
            mLayout.mRefresh.setEnableOverScrollDrag(false);
            HomeFollowModel.INSTANCE.clearVideoList();
        }

    }

    /**
     * On success the content and pull-to-refresh come back and both load flags are cleared, so the
     * next loadFollowListData fetches again; nothing is loaded here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignInEvent(SignInEvent event) {
        LogUtils.e("9527", "follow收到登陆event=  " + event.isSuccessFul());

        if (event.isSuccessFul()) {
            getUIManager().showContentLayout();
            mLayout.noLogin.getRoot().setVisibility(View.GONE);
            setLoaded(false);
            isLoadOverData = false;
            mLayout.mRefresh.setEnableOverScrollDrag(true);
        }

    }

    /**
     * A follow change clears both load flags so the next load fetches a fresh list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowStatusChang(FollowStateNoticeEvent event) {

        setLoaded(false);
        isLoadOverData = false;

    }


    @Override
    public void onPageEnter() {
        LogUtils.d("onPageStatus", "onPageEnter: " + this);
        // The page name and the page type from ConversationWhichPage go into the enter report;
        // onPageExit sends the matching exit report.
        EReport.INSTANCE.reportEvent(
                "new_page_enter",
                CTParamUtils.startPage(
                        getClass().getSimpleName(),
                        ConversationWhichPage.convert(this)
                )
        );
    }

    @Override
    public void onPageExit() {
        LogUtils.d("onPageStatus", "onPageExit: " + this);
        EReport.INSTANCE.reportEvent(
                "new_page_exit",
                CTParamUtils.exitPage(
                        getClass().getSimpleName(),
                        ConversationWhichPage.convert(this)
                )
        );
    }

    @Override
    public Object createPresenter() {
        // No presenter is created for this fragment.
        return null;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_home_list;
    }
}
