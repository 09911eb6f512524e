/*
 * Hosts the home screen's three pages (follow, live, recommend) in a tabbed ViewPager and runs the
 * background upload-and-publish flow for a newly recorded video. An "upload_video" EventBus event
 * unwinds the activity stack and schedules UPLOAD_START on MyHandler, which calls uploadTask.
 * uploadTask may first upload a same-music audio file to OSS, then uploads the video, then posts
 * the publish request to the server. Progress, success and failure come back as handler messages
 * that update the upload card and the app-wide uploadProgress value. Pull gestures on child
 * SmartRefreshLayouts animate the search icon and trigger the current page's onRefresh. A Facebook
 * share result or onActivityResult reports one share for the last published video.
 */
package com.branotia.shots.video.module.bottom_tab;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.SimpleColorFilter;
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;
import com.branotia.dataplatform.utils.CTParamUtils;
import com.branotia.shots.video.R;
import com.branotia.shots.video.VideoShotsApp;
import com.branotia.shots.video.event.PauseOrResumeVideoEvent;
import com.branotia.shots.video.model.AddShareModel;
import com.branotia.shots.video.model.OrderModel;
import com.branotia.shots.video.module.MainActivity;
import com.branotia.shots.video.module.family.activity.FamilyDetailsActivity;
import com.branotia.shots.video.module.home.fragment.HomeFollowFragment;
import com.branotia.shots.video.module.home.fragment.HomeLiveFragment;
import com.branotia.shots.video.module.home.fragment.HomeRecommendFragment;
import com.branotia.shots.video.module.listener.SmartRefreshMultiListenerAdapter;
import com.branotia.shots.video.module.mine.model.BeanPublishSuccess;
import com.branotia.shots.video.module.search.activity.SearchBoardActivity;
import com.branotia.shots.video.module.share.UploadShareDialogFragment;
import com.branotia.shots.video.module.smallvideo.VideoPlayerPage;
import com.branotia.shots.video.network.api.UserVideoApiService;
import com.branotia.shots.video.util.CollectionUtils;
import com.branotia.shots.video.util.StatusBarUtils;
import com.branotia.shots.video.util.Util;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.faceunity.utils.ThreadHelper;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.shuyu.textutillib.model.UserModel;
import com.video.clip.whole.record.ShootSameInfo;
import com.video.clip.whole.record.beans.WBMediaBean;
import com.video.clip.whole.record.beans.WBVideoBeenModel;
import com.quarenia.common.adapter.FragmentPagerAdapter;
import com.quarenia.common.alioss.OSSUploadCallback;
import com.quarenia.common.alioss.OssServiceManager;
import com.quarenia.common.base.BaseFragment;
import com.quarenia.common.base.BasePermissionsActivity;
import com.quarenia.common.constants.H5Constants;
import com.branotia.shots.video.module.mine.model.UserVideoInfo;
import com.quarenia.common.network.NetWorkManager;
import com.quarenia.common.network.PublicParamsHelper;
import com.quarenia.common.network.base.BaseResponses;
import com.quarenia.common.network.model.BaseActionEvent;
import com.quarenia.common.network.rxjava.BaseObserver;
import com.quarenia.common.network.rxjava.transformer.WeakObservableTransformer;
import com.quarenia.common.utils.EReport;
import com.quarenia.common.utils.GetCDN;
import com.quarenia.common.utils.LogUtils;
import com.quarenia.common.utils.NetworkUtils;
import com.quarenia.common.utils.RouteUtils;
import com.quarenia.common.utils.SpUtils;
import com.quarenia.common.utils.StatisticHelper;
import com.quarenia.common.utils.StringUtils;
import com.quarenia.common.utils.ToastUtils;
import com.quarenia.common.utils.glide.GlideUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Child pages reach this fragment to register pull-to-refresh and to stop the refresh animation;
 * upload callbacks from OSS threads talk to the UI only through mHandler messages.
 */
public class TabHomeFragment extends BaseFragment {
    /**
     * The upload message codes share one Handler; each code maps to one case in
     * MyHandler.handleMessage. UPLOAD_CANCEL also cancels the OSS task there.
     */
    public static final int UPLOAD_CANCEL = 10003;//取消上传
    private static final int UPLOAD_START = 9999;//上传开始
    private static final int PUBLISH_VIDEO_PERCENT = 10000;//上传进度
    private static final int UPLOAD_SUCCESS = 10001;//上传成功
    private static final int UPLOAD_FAILED = 10002;//上传失败
    private static final int UPLOADING = 10004;//上传中
    /**
     * Handled in MyHandler like the other codes, but stopRefresh delivers it by a direct
     * handleMessage call, not through the queue.
     */
    private static final int STOP_REFRESH = 78090;//停止刷新
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private List<String> mTitles = new ArrayList<>();
    private ArrayList<Fragment> mFragments;
    private HomeRecommendFragment recommendFragment;
    private ImageView searchView;
    /**
     * Index into mFragments and the tabs: 0 follow, 1 live, 2 recommend. The page listener and
     * setCurrentPosition update it, and isFollow/isLive/isRecommend compare against it.
     */
    private int currentPosition = 0;
    /**
     * Latch for the pull gesture. It is armed when the header is released past a 50 px offset and
     * consumed when the header returns to offset 0.
     */
    private boolean isNeedRefresh;
    private HomeFollowFragment followFragment;
    private HomeLiveFragment homeLiveFragment;

    /**
     * Bound to the looper of the thread that constructs the fragment. onDestroy sets it to null,
     * and every sender checks for null, so OSS callbacks that arrive after destroy send nothing.
     */
    private MyHandler mHandler = new MyHandler(this);
    private View topBg;
    // 上传视频底部上传框
    private CardView layoutUpload;
    private ImageView ivUploadImg;
    private TextView tvUploadProgress;
    /*  游戏入口悬浮横幅  */
    private TextView tvGameHorse;
    private ImageView ivCloseGame;

    //从发布拿到的媒体信息
    private WBMediaBean mMediaBean;
    /**
     * Parsed from the "sp_same_music" preference. When it is non-null, addSameMusic adds the
     * same-music fields to the publish request.
     */
    private ShootSameInfo shootSameInfo;
    /**
     * Id of the latest published video. addShare reports it and then clears it, so each publish is
     * reported as shared at most once.
     */
    private String pushVideoId;
    /**
     * Mentioned users taken from the upload event; videoPublish joins their ids into "friendIds".
     */
    private List<UserModel> atList;

    /**
     * Returns null before initData has filled the list, or when currentPosition is beyond its
     * size.
     */
    public Fragment getFragment() {
        return (mFragments != null && mFragments.size() > currentPosition) ? mFragments.get(currentPosition) : null;
    }

    /**
     * Always the recommend page's class, whichever tab is showing.
     */
    public Class<? extends Fragment> getFragmentClass() {
        return HomeRecommendFragment.class;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any OSS upload still running, then drops queued upload messages so a pending
        // UPLOAD_START can't run uploadTask after the views are gone.
        OssServiceManager.getInstance().cancelUploadTask();
        if (mHandler != null) {
            mHandler.removeMessages(UPLOAD_START);
            mHandler.removeMessages(PUBLISH_VIDEO_PERCENT);
            mHandler.removeMessages(UPLOAD_SUCCESS);
            mHandler.removeMessages(UPLOAD_FAILED);
            mHandler.removeMessages(UPLOAD_CANCEL);
            mHandler.removeMessages(UPLOADING);
            // With the handler null, the null checks in the OSS and network callbacks skip their
            // messages.
            mHandler = null;
        }
        mMediaBean = null;
        // Clearing these makes showUploadDialog return early if a late failure arrives.
        callbackManager = null;
        facebookCallback = null;
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView(View view) {
        // Registration here is what lets onPauseVideo and onUploadVideo receive events; onDestroy
        // undoes it.
        EventBus.getDefault().register(this);
        viewPager = view.findViewById(R.id.home_viewPager);
        tabLayout = view.findViewById(R.id.home_tab_layout);
        searchView = view.findViewById(R.id.search_home);
        topBg = view.findViewById(R.id.top_bg);
        layoutUpload = view.findViewById(R.id.layoutUpload);
        ivUploadImg = view.findViewById(R.id.ivUploadImg);
        tvUploadProgress = view.findViewById(R.id.tvUploadProgress);
        tvGameHorse = view.findViewById(R.id.tvGameHorse);
        ivCloseGame = view.findViewById(R.id.ivCloseGame);
        //显示进度条
        View progressUpload = view.findViewById(R.id.progressUpload);
        progressUpload.setVisibility(View.VISIBLE);

        /*
          主站打榜入口
         */
        view.findViewById(R.id.iv_rank_home).setOnClickListener(v -> {
            StatisticHelper.viewOnClick(v);
            OrderModel.INSTANCE.getRankH5Url(requireContext(), hashId -> {
                String token = com.quarenia.common.model.UserModel.getInstance().getToken();
                Util.INSTANCE.goToWebActivity(getContext(), "", H5Constants.getLeaderBoardUrl(token, hashId, 28), false, true);
                return null;
            });
        });

        /*
        游戏入口悬浮横幅
         */
        tvGameHorse.setOnClickListener(v -> {
            StatisticHelper.viewOnClick(v);
            // Opens the game page only after loginInterceptor's block runs.
            Util.INSTANCE.loginInterceptor(getContext(), () -> {
                String url = H5Constants.getGameUrl(1);
                Util.INSTANCE.goToWebActivity(getContext(), "", url, false, true, true);
                return null;
            });
        });

        // Hides both banner views and stores the close time under "last_close_game_time"; this
        // class never reads that key back.
        ivCloseGame.setOnClickListener(v -> {
            StatisticHelper.viewOnClick(v);
            tvGameHorse.setVisibility(View.GONE);
            ivCloseGame.setVisibility(View.GONE);
            SpUtils.put("last_close_game_time", System.currentTimeMillis());
        });
    }

    @Override
    public void initData() {
        // The order of this list fixes the positions 0, 1 and 2 used everywhere else. mTitles and
        // the tabs must follow the same order.
        mFragments = new ArrayList<>();
        homeLiveFragment = new HomeLiveFragment();
        followFragment = new HomeFollowFragment();
        recommendFragment = new HomeRecommendFragment();
        mFragments.add(followFragment);
        mFragments.add(homeLiveFragment);
        mFragments.add(recommendFragment);

        // Pushes the tab row below the status bar.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tabLayout.getLayoutParams();
        layoutParams.topMargin = StatusBarUtils.getStatusBarHeight(getActivity());
        tabLayout.setLayoutParams(layoutParams);

        mTitles.add(getString(R.string.follow));
        mTitles.add(getString(R.string.live));
        mTitles.add(getString(R.string.recommend));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.follow)));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.live)));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.recommend)));
        // setupWithViewPager is followed by setAdapter, so the tabs end up following the adapter's
        // titles from mTitles.
        tabLayout.setupWithViewPager(viewPager);
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getChildFragmentManager(), mFragments,
                mTitles);
        viewPager.setAdapter(adapter);
        View view = getLayoutInflater().inflate(R.layout.view_home_tab_live, null, false);
        // The custom live tab view is applied to index 1, which must stay the live page.
        TabLayout.Tab tab1 = tabLayout.getTabAt(1);
        assert tab1 != null;
        tab1.setCustomView(view);
        // topBg spans the full width and is 58 dp plus the status-bar height tall, pinned to the
        // top. setRefreshView later translates it with the pull offset.
        ConstraintLayout.LayoutParams layoutParams1 = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, dp2px(58) + StatusBarUtils.getStatusBarHeight(getActivity()));
        layoutParams1.topToTop = 0;
        layoutParams1.leftToLeft = 0;
        layoutParams1.rightToRight = 0;
        topBg.setLayoutParams(layoutParams1);
        initListener();
    }

    private void initListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                StatisticHelper.viewOnPageSelected(position);

                // The live page (position 1) gets a different indicator color; every other page
                // gets white.
                tabLayout.getTabSelectedIndicator().setColorFilter(new SimpleColorFilter(Color.parseColor(position == 1 ? "#FFD34C" : "#FFFFFF")));
                currentPosition = position;
                // Only the recommend page (index 2) sets the static
                // SlidingFragmentActivity.canScroll flag to true; the other pages set it to false.
                if (position == 2) {
                    SlidingFragmentActivity.canScroll = true;
                } else {
                    SlidingFragmentActivity.canScroll = false;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The listener is added first, so switching to the recommend page here also runs
        // onPageSelected and sets currentPosition and canScroll. An offscreen limit of 2 keeps all
        // three pages alive, because no page is more than two away from another.
        viewPager.setCurrentItem(2);
        viewPager.setOffscreenPageLimit(2);
        searchView.setOnClickListener(v -> {
            StatisticHelper.viewOnClick(v);
            RouteUtils.goToActivity(mContext, SearchBoardActivity.class);
        });
    }

    /**
     * 监听下拉，在搜索按钮上播放刷新progress动画
     */
    public void setRefreshView(SmartRefreshLayout smartLayout) {
        if (smartLayout == null) {
            return;
        }
        smartLayout.setEnableRefresh(false);
        smartLayout.setEnableLoadMore(false);
        smartLayout.setEnableOverScrollDrag(true);

        smartLayout.setOnMultiListener(new SmartRefreshMultiListenerAdapter() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, maxDragHeight);
                Log.d("tabHome", "onHeaderMoving: isDragging=" + isDragging + "  percent=" + percent + "  offset=" + offset + "  headerHeight=" + headerHeight + "  maxDragHeight=" + maxDragHeight);
                // The top background follows the pulled header offset.
                topBg.setTranslationY(offset);

                // Hysteresis on the latch: any non-dragging offset of 50 or more arms it, and
                // dragging at 140 or less disarms it. For example, dragging to 160 and letting go
                // arms it during the rebound, and the refresh then fires when the offset reaches
                // 0.
                if (offset >= 50 && !isDragging) {
                    isNeedRefresh = true;
                } else if (offset <= 140 && isDragging) {
                    isNeedRefresh = false;
                }
                // The armed latch is consumed at offset 0. The full refresh animation plays on the
                // search icon, clicks on it are blocked, and the current child page's onRefresh
                // runs.
                if (offset == 0 && isNeedRefresh) {
                    isNeedRefresh = false;
                    AnimationDrawable animationDrawable = StringUtils.getAnim(R.drawable.refresh_anim_common);
                    searchView.setClickable(false);
                    assert animationDrawable != null;
                    searchView.setImageDrawable(animationDrawable);
                    animationDrawable.start();
                    HomeChildPage fragment = getCurrentChildFragment();
                    if (fragment != null) {
                        fragment.onRefresh();
                    }
                } else if (!isNeedRefresh && offset < 200) {
                    AnimationDrawable animationDrawable = StringUtils.getAnim(R.drawable.refresh_anim_common);
                    int index = Math.min((int) (percent / (animationDrawable.getNumberOfFrames() - 1) * offset), animationDrawable.getNumberOfFrames() - 1);
                    Log.d("tabHome", "index: " + index);
                    // Back at rest with frame 0, the plain search icon and its click are restored.
                    if (offset == 0 && index == 0) {
                        searchView.setClickable(true);
                        searchView.setImageResource(R.mipmap.search);
                    } else {
                        searchView.setClickable(false);
                        assert animationDrawable != null;
                        searchView.setImageDrawable(animationDrawable.getFrame(index));
                    }
                }
            }
        });
    }

    /**
     * Runs the STOP_REFRESH case synchronously on the caller's thread. The logo shows at once, and
     * 800 ms later the search icon and its clickability come back.
     */
    public void stopRefresh() {
        assert mHandler != null;
        mHandler.handleMessage(mHandler.obtainMessage(STOP_REFRESH));
    }


    /**
     * Holds the fragment weakly, so queued messages don't keep it alive. Each upload case except
     * PUBLISH_VIDEO_PERCENT's value update checks the fragment for null before touching views. The
     * UPLOADING, UPLOAD_FAILED and UPLOAD_CANCEL cases still publish to uploadProgress even when
     * the fragment is gone.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<TabHomeFragment> mWeakReference;

        public MyHandler(TabHomeFragment context) {
            // Looper.myLooper() ties the handler to the constructing thread's looper. The field
            // initializer runs when the fragment object is created.
            super(Looper.myLooper());
            mWeakReference = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            TabHomeFragment fragment = mWeakReference.get();
            int what = msg.what;
            switch (what) {
                case STOP_REFRESH:
                    if (fragment.searchView != null) {
                        fragment.searchView.setImageResource(R.mipmap.logo);
                        postDelayed(() -> {
                            fragment.searchView.setImageResource(R.mipmap.logo);
                            fragment.searchView.setClickable(true);
                            fragment.searchView.setImageResource(R.mipmap.search);
                        }, 800);
                    }
                    break;
                case UPLOAD_START://准备开始上传
                    if (fragment != null) {
                        fragment.uploadTask();
                    }
                    break;
                case PUBLISH_VIDEO_PERCENT://上传进度
                    if (fragment != null) {
                        // arg1 carries the percentage that uploadVideo's onProgress put into the
                        // message.
                        int percentNum = msg.arg1;
                        VideoShotsApp.uploadProgress.setValue(percentNum);
                    }
                    break;
                case UPLOAD_SUCCESS:
                    if (fragment != null) {
                        // Success clears the app-wide uploading flag and hides the card. The share
                        // dialog is opened separately by handlePublishSuccess.
                        VideoShotsApp.getInstance().isUploading = false;
                        ToastUtils.showSmallToast(fragment.getString(R.string.upload_success));
                        fragment.layoutUpload.setVisibility(View.GONE);
                        fragment.tvUploadProgress.setText("");
                    }
                    break;
                case UPLOAD_FAILED:
                    if (fragment != null) {
                        fragment.layoutUpload.setVisibility(View.GONE);
                        fragment.tvUploadProgress.setText("");
                        VideoShotsApp.getInstance().isUploading = false;
                        ToastUtils.showSmallToast(fragment.getString(R.string.upload_fail));
                        // The retry dialog's action calls uploadTask again.
                        fragment.showUploadDialog();
                    }
                    // uploadProgress reports -1 for failure or cancel, 0 when an upload starts,
                    // and percentages in between.
                    VideoShotsApp.uploadProgress.setValue(-1);
                    break;
                case UPLOAD_CANCEL:
                    if (fragment != null) {
                        fragment.layoutUpload.setVisibility(View.GONE);
                        fragment.tvUploadProgress.setText("");
                        VideoShotsApp.getInstance().isUploading = false;
                        // Cancel additionally stops the OSS upload before showing the retry
                        // dialog.
                        OssServiceManager.getInstance().cancelUploadTask();
                        ToastUtils.showSmallToast(fragment.getString(R.string.upload_cancel));
                        fragment.showUploadDialog();
                    }
                    VideoShotsApp.uploadProgress.setValue(-1);
                    break;
                case UPLOADING:
                    if (fragment != null) {
                        Log.d("oss", "handleMessage: 开始上传视频");
                        // Marks the app as uploading and shows the card with the cover image that
                        // uploadTask loaded.
                        VideoShotsApp.getInstance().isUploading = true;
                        fragment.layoutUpload.setVisibility(View.VISIBLE);
                    }
                    VideoShotsApp.uploadProgress.setValue(0);
                    break;
            }
        }
    }

    /**
     * Moves the pager to the new index; the page listener then stores the same value again.
     */
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        setCurrentItem();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentItem() {
        if (null != viewPager) {
            viewPager.setCurrentItem(currentPosition);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Only resumes playback when the activity is alive, the fragment is added, and the sliding
     * menu is not open. Only the follow and recommend pages have resume and pause here; the live
     * page is left alone.
     */
    public void resume() {
        Activity activity = getActivity();
        if (activity == null || activity.isDestroyed() || !isAdded()) return;
        MainActivity mainActivity = (MainActivity) activity;
        if (mainActivity.getSlidingMenu() == null || !mainActivity.getSlidingMenu().isMenuShowing()) {
            if (isFollow() && followFragment != null) followFragment.resume();
            if (isRecommend() && recommendFragment != null) recommendFragment.resume();
        }
    }

    public void pause() {
        if (isFollow() && followFragment != null) followFragment.pause();
        if (isRecommend() && recommendFragment != null) recommendFragment.pause();
    }

    /**
     * Returns the recommend page's author only while that page is showing; otherwise it returns
     * "".
     */
    public String getAuthorId() {
        if (isRecommend() && recommendFragment != null) {
            return recommendFragment.getAuthorId();
        }
        return "";
    }

    public void setAuthorId(String mAuthorId) {
    }

    /**
     * Always forwarded to the recommend page, whichever tab is current.
     */
    public void insertVideoPlayEvent(UserVideoInfo videoInfo) {
        if (recommendFragment != null) {
            recommendFragment.insertVideoPlayEvent(videoInfo);
        }
    }

    /**
     * Casts the current page to VideoPlayerPage; onPauseVideo uses it.
     */
    public VideoPlayerPage getCurrentVideoFragment() {
        if (mFragments == null) {
            return null;
        }
        return (VideoPlayerPage) mFragments.get(currentPosition);
    }


    /**
     * Casts the current page to HomeChildPage; the pull-to-refresh listener calls onRefresh on it.
     */
    public HomeChildPage getCurrentChildFragment() {
        if (mFragments == null) {
            return null;
        }
        return (HomeChildPage) mFragments.get(currentPosition);
    }

    /**
     * Implemented by child pages that react to the completed pull gesture in setRefreshView.
     */
    public interface HomeChildPage {
        void onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPauseVideo(PauseOrResumeVideoEvent event) {
        if (getCurrentVideoFragment() != null) {
            VideoPlayerPage videoFragment = getCurrentVideoFragment();
            if (event.isPause()) {
                videoFragment.pause();
            } else {
                videoFragment.resume();
            }
        }
    }

    /**
     * 上传视频通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadVideo(BaseActionEvent event) {
        if (event.getAction().equals("upload_video")) {
            atList = (List<UserModel>) event.getData();
            //in case is family
            String to_family = SpUtils.get("to_family", "").toString();
            if (!TextUtils.isEmpty(to_family)) {
                while (true) {
                    BasePermissionsActivity topActivity = VideoShotsApp.getInstance().getTopActivity();
                    if (topActivity != null && !(topActivity instanceof FamilyDetailsActivity)) {
                        VideoShotsApp.getInstance().removeActivity(topActivity);
                        topActivity.finish();
                    } else {
                        break;
                    }
                }
            } else {
                while (true) {
                    BasePermissionsActivity topActivity = VideoShotsApp.getInstance().getTopActivity();
                    if (topActivity != null && !(topActivity instanceof MainActivity)) {
                        VideoShotsApp.getInstance().removeActivity(topActivity);
                        topActivity.finish();
                    } else {
                        break;
                    }
                }
                Intent intent = new Intent(mContext, MainActivity.class);
                intent.putExtra("tabIndex", 0);
                startActivity(intent);
            }

            // The upload itself starts on the handler 500 ms later, after the stack has been
            // unwound.
            mHandler.sendEmptyMessageDelayed(UPLOAD_START, 500);
            // Args are present when a share platform was picked before publishing. The parsed int
            // is handed to the share dialog in handlePublishSuccess, and a non-numeric value
            // throws NumberFormatException here.
            if (event.getArgs() != null)//说明有分享
                mPreSharePlatforms = Integer.parseInt(event.getArgs().toString());
        }
    }

    /**
     * Opens a retry dialog (no video, type 0) whose action calls uploadTask again. Nothing is
     * shown if there is no media, if onDestroy has cleared the Facebook objects, or if there is no
     * top activity.
     */
    private void showUploadDialog() {
        if (null == mMediaBean || null == callbackManager || null == facebookCallback) {
            return;
        }
        FragmentActivity activity = VideoShotsApp.getInstance().getTopActivity();
        if (activity != null) {
            activity.getSupportFragmentManager().beginTransaction().add(UploadShareDialogFragment.Companion.instance(null, 0, () -> {
                uploadTask();
                return null;
            }, mMediaBean.getCoverImage(), callbackManager, facebookCallback, this), "tag").commitAllowingStateLoss();
        }
    }

    private void uploadTask() {
        // Without a network, UPLOAD_FAILED is sent at once. Its retry dialog appears only if
        // mMediaBean was set by an earlier attempt.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            ToastUtils.show("The current network is unavailable!");
            if (mHandler != null) {
                mHandler.sendEmptyMessage(UPLOAD_FAILED);
            }
        } else {
            // Each attempt re-reads the media bean from WBVideoBeenModel, so a retry uses whatever
            // that model holds now.
            mMediaBean = WBVideoBeenModel.getInstance().getWbMediaBean();
            String sameMusic = (String) SpUtils.get("sp_same_music", "");
            if (mMediaBean.getCoverBitmap() != null) {
                GlideUtils.loadImage(mContext, mMediaBean.getCoverBitmap(), ivUploadImg);
            } else {
                GlideUtils.loadImage(mContext, mMediaBean.getCoverImage(), ivUploadImg);
            }
            if (mHandler != null) {
                mHandler.sendEmptyMessage(UPLOADING);
            }
            boolean isSameMusic = false;//是否在上传同款音乐
            // Same-music data is JSON in preferences. When it has no remote URL, the audio is
            // uploaded first and the video upload is chained from the audio's onSuccess. Otherwise
            // the video is uploaded directly. Exactly one background task is started per attempt.
            if (!TextUtils.isEmpty(sameMusic)) {
                Gson gson3 = new Gson();
                //反序列化则利用其fromJson()方法
                shootSameInfo = gson3.fromJson(sameMusic, ShootSameInfo.class);
                if (shootSameInfo != null && TextUtils.isEmpty(shootSameInfo.getSameMusicUrl())) {
                    //如果没有同款oss地址，则上传同款音乐
                    isSameMusic = true;
                    ThreadHelper.getInstance().execute(() -> uploadAudio(shootSameInfo.getSameMusicPath()));
                }
            }
            if (!isSameMusic) {
                //直接上传视频
                ThreadHelper.getInstance().execute(() -> uploadVideo());
            }
        }
    }

    /**
     * On success, stores the OSS path in shootSameInfo and uploads the video from the callback. On
     * failure, sends UPLOAD_FAILED and reports an event, and the video is never uploaded.
     */
    private void uploadAudio(String sameMusic) {
        OssServiceManager ossServiceManager = OssServiceManager.getInstance();
        ossServiceManager.asyncUploadLocalFile("same_audio", sameMusic, new OSSUploadCallback() {
            @Override
            public void onProgress(int percentNum, long totalSize) {

            }

            @Override
            public void onSuccess(ResumableUploadRequest uploadRequest, String ossPath) {
                shootSameInfo.setSameMusicUrl(ossPath);
                uploadVideo();
                LogUtils.e("oss", "oss上传同款音乐--> 成功 ossPath" + ossPath);
            }

            @Override
            public void onFailed(String errorCode, String message) {
                LogUtils.e("oss", "oss上传同款音乐--> 失败 ossPath" + message);
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(UPLOAD_FAILED);
                }
                EReport.INSTANCE.reportEvent("upload_same_music_fail", CTParamUtils.sameMusicUploadFail());
            }
        });
    }

    /**
     * Progress percentages are forwarded as PUBLISH_VIDEO_PERCENT messages with arg1 set. On
     * success, the OSS path goes through loginInterceptor to videoPublish. On failure,
     * UPLOAD_FAILED is sent and an event is reported.
     */
    private void uploadVideo() {
        OssServiceManager ossServiceManager = OssServiceManager.getInstance();
        ossServiceManager.asyncUploadLocalFile("original_video", mMediaBean.getVideoPath(), new OSSUploadCallback() {
            @Override
            public void onProgress(int percentNum, long totalSize) {
                if (mHandler != null) {
                    Message msg = mHandler.obtainMessage();
                    msg.arg1 = percentNum;
                    msg.what = PUBLISH_VIDEO_PERCENT;
                    mHandler.sendMessage(msg);
                }
                LogUtils.e("oss", "上传当前进度和总大小：" + percentNum + "," + totalSize);
            }

            @Override
            public void onSuccess(ResumableUploadRequest uploadRequest, String ossPath) {
                Util.INSTANCE.loginInterceptor(getContext(), () -> {
                    videoPublish(ossPath);
                    return null;
                });
                LogUtils.e("oss", "oss上传视频--> 成功 localPath=" + uploadRequest.getUploadFilePath() + "  ossPath" + ossPath);
            }

            @Override
            public void onFailed(String errorCode, String message) {
                LogUtils.e("oss", "oss上传视频--> 失败");
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(UPLOAD_FAILED);
                }
                EReport.INSTANCE.reportEvent("upload_video_oss_fail", CTParamUtils.videoUploadOssFail(errorCode, message));
            }
        });
    }

    /**
     * 上传视频到后台
     */
    private synchronized void videoPublish(String videoUrl) {
        HashMap<String, String> bodyStr = new HashMap<>();
        if (mMediaBean != null) {
            // Adds the same-music fields, or same="0" when there is no same-music info.
            addSameMusic(bodyStr);
            bodyStr.put("title", mMediaBean.getTitle());
            // coverImage is the cover time, or "0" when empty or negative. For example, "-1" gives
            // "0" and "1500" stays "1500". A non-numeric value throws NumberFormatException.
            if (!TextUtils.isEmpty(mMediaBean.getCoverTime())) {
                if (Long.parseLong(mMediaBean.getCoverTime()) < 0) {
                    bodyStr.put("coverImage", "0");
                } else {
                    bodyStr.put("coverImage", mMediaBean.getCoverTime());
                }
            } else {
                bodyStr.put("coverImage", "0");
            }
            bodyStr.put("url", videoUrl);
            bodyStr.put("duration", String.valueOf(mMediaBean.getDuration()));
            bodyStr.put("size", String.valueOf(mMediaBean.getSize()));
            bodyStr.put("width", String.valueOf(mMediaBean.getWidth()));
            bodyStr.put("height", String.valueOf(mMediaBean.getHeight()));
            if(!TextUtils.isEmpty(mMediaBean.getAudioId())){
                bodyStr.put("audioId", mMediaBean.getAudioId());
            }
            if (!TextUtils.isEmpty(mMediaBean.getFamilyIds())) {
                bodyStr.put("familyIds", String.valueOf(mMediaBean.getFamilyIds()));
            }
            // Joins mention ids with commas and trims the trailing comma. Users 12 and 34 give
            // "12,34".
            if (atList != null && atList.size() > 0 && !CollectionUtils.isEmpty(atList)) {
                StringBuilder sb = new StringBuilder();
                for (UserModel user : atList) {
                    sb.append(user.getUser_id()).append(',');
                }
                if (sb.toString().endsWith(",")) {
                    sb.deleteCharAt(sb.length() - 1);
                }
                bodyStr.put("friendIds", sb.toString());
            }
            // watchMode is "0" when width ≥ height and "1" otherwise. For example, 1080×1920 gives
            // "1".
            bodyStr.put("watchMode", mMediaBean.getWidth() >= mMediaBean.getHeight() ? "0" : "1");
            LogUtils.e("9527", "upload param==" + bodyStr);
            NetWorkManager.INSTANCE.create(UserVideoApiService.class)
                    .videoPublish(bodyStr)
                    .compose(new WeakObservableTransformer<>())
                    .subscribeWith(new BaseObserver<BaseResponses<BeanPublishSuccess>>() {
                        @Override
                        public void doOnNext(BaseResponses<BeanPublishSuccess> responses) {
                            // Counts as success only when the response has data and isSucceed() is
                            // true. The success message goes out before the share dialog and the
                            // insert event.
                            if (responses.getData() != null && responses.isSucceed()) {
                                LogUtils.e("oss", "上传视频到后台成功");
                                if (mHandler != null) {
                                    mHandler.sendEmptyMessage(UPLOAD_SUCCESS);
                                }
                                handlePublishSuccess(responses.getData(), bodyStr);
                            } else {
                                if (mHandler != null) {
                                    mHandler.sendEmptyMessage(UPLOAD_FAILED);
                                }
                            }
                        }

                        @Override
                        public void doOnError(Throwable e, boolean isNetError) {
                            if (mHandler != null) {
                                mHandler.sendEmptyMessage(UPLOAD_FAILED);
                            }
                            LogUtils.e("oss", "上传视频到后台失败: " + e.getMessage());
                        }
                    })
                    .disposable(PublicParamsHelper.getWeakDisposable());
        }
    }

    /**
     * Clears the same-music preference so the next upload doesn't reuse it, and records the new id
     * for addShare. It builds a local UserVideoInfo with the CDN prefix on the returned URL, opens
     * the share dialog (type 1) with any preselected platform, and posts "insertVideo" with the
     * family ids, which may be null.
     */
    private void handlePublishSuccess(BeanPublishSuccess item, HashMap<String, String> bodyStr) {
        SpUtils.remove("sp_same_music");
        pushVideoId = item.getId();
        UserVideoInfo videoInfo = new UserVideoInfo(item.getId(),
                GetCDN.INSTANCE.getUsableUrl() + item.getUrl(), bodyStr.get("size"),
                bodyStr.get("title"), com.quarenia.common.model.UserModel.getInstance().getUserAvatar(), com.quarenia.common.model.UserModel.getInstance().getUserName(), com.quarenia.common.model.UserModel.getInstance().getUserUid(),
                bodyStr.get("duration"), bodyStr.get("friendIds"), "", mMediaBean.getWidth() > mMediaBean.getHeight() ? 0 : 1,0,0,0,0,0,0,0,null,null,"",0,null,Integer.parseInt(mMediaBean.getWidth() +""),Integer.parseInt(mMediaBean.getHeight()+""),null,null,1,1,0,mMediaBean.getVideoPath());
        FragmentActivity activity = VideoShotsApp.getInstance().getTopActivity();
        if (activity != null) {
            activity.getSupportFragmentManager().beginTransaction()
                    .add(UploadShareDialogFragment.Companion.instance(videoInfo, 1, () -> null, mMediaBean.getCoverImage(), callbackManager, facebookCallback, this, mPreSharePlatforms), "tag")
                    .commitAllowingStateLoss();
        }
        String familyIds = bodyStr.get("familyIds");
        BaseActionEvent baseActionEvent = new BaseActionEvent("insertVideo", videoInfo, familyIds);
        EventBus.getDefault().post(baseActionEvent);
    }

    private void addSameMusic(HashMap<String, String> bodyStr) {
        if (shootSameInfo != null) {
            // If either the same-music URL or media id is missing, a toast is shown and no "same"
            // key is added to the request at all.
            if (TextUtils.isEmpty(shootSameInfo.sameMusicUrl) || TextUtils.isEmpty(shootSameInfo.sameMediaId)) {
                ToastUtils.showSmallToast("Lost the same music address");
                return;
            }
            bodyStr.put("same", "1");
            bodyStr.put("sameUrl", shootSameInfo.getSameMusicUrl());
            bodyStr.put("sameMediaId", shootSameInfo.getSameMediaId());
        } else {
            bodyStr.put("same", "0");
        }
    }

    /**
     * -1 when no share platform was preselected; onUploadVideo sets it from the event args.
     */
    int mPreSharePlatforms = -1;

    /**
     * Facebook share results reach callbackManager through onActivityResult below; a successful
     * share reports it through addShare.
     */
    private CallbackManager callbackManager = CallbackManager.Factory.create();
    private FacebookCallback<Sharer.Result> facebookCallback = new FacebookCallback<Sharer.Result>() {
        @Override
        public void onSuccess(Sharer.Result result) {
            addShare();
        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onError(FacebookException error) {

        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to callbackManager first so the Facebook callback fires. Request 9527 also
        // counts as a share only with RESULT_OK, while 9528 and 9529 count regardless of the
        // result code.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == 9527 && resultCode == Activity.RESULT_OK) || requestCode == 9528 || requestCode == 9529) {
            addShare();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Does nothing without a pending published id. Clearing the id afterwards means a second
     * callback for the same video reports nothing.
     */
    private void addShare() {
        if (TextUtils.isEmpty(pushVideoId)) return;
        AddShareModel.getInstance().addShare(pushVideoId, null);
        pushVideoId = "";
    }

    /**
     * Forwarded to the recommend page only.
     */
    public void resetLoadDate() {
        if (recommendFragment != null) {
            recommendFragment.resetLoadDate();
        }
    }

    /**
     * These checks compare against the positions fixed by the order of mFragments in initData.
     */
    public boolean isFollow() {
        return getCurrentPosition() == 0;
    }

    public boolean isLive() {
        return getCurrentPosition() == 1;
    }

    public boolean isRecommend() {
        return getCurrentPosition() == 2;
    }
}
