/*
 * Builds the signed-in user's own profile tab: a header with avatar, name, counters, gender,
 * zodiac sign, level badge, background image and family block, above a two-tab pager holding a
 * posts list and a favorites list. Header data comes from the cached UserModel in setUI, then from
 * a fresh fetch in onResume through handleUserInfo and updateUserInfo, which also starts the
 * family-list request. EventBus handlers, registered from onCreate to onDestroy, keep counters,
 * level, profile fields and lists in step with sign-in, sign-out, follow, like, upload and delete
 * events, and write changes back to UserModel. The shared titles list, the fragments list and
 * currentTabPosition tie tab labels and list refreshes together, with index 0 for posts and 1 for
 * favorites. All header controls share one click listener, and two request-code pairs bring
 * background and avatar-frame choices back through onActivityResult.
 */
package com.branotia.shots.video.module.bottom_tab;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branotia.dataplatform.utils.CTParamUtils;
import com.branotia.shots.video.R;
import com.branotia.shots.video.base.mvp.MvpBaseFragment;
import com.branotia.shots.video.databinding.FragmentMineMeBinding;
import com.branotia.shots.video.databinding.IncludeMeFamilyLayoutBinding;
import com.branotia.shots.video.databinding.IncludeMeHeadLayoutBinding;
import com.branotia.shots.video.event.EventDeleteVideo;
import com.branotia.shots.video.model.UserCenterModel;
import com.branotia.shots.video.module.MainActivity;
import com.branotia.shots.video.module.family.activity.FamilyRankingActivity;
import com.branotia.shots.video.module.family.activity.MyFamilyActivity;
import com.branotia.shots.video.module.home.fragment.FriendAndFansFragment;
import com.branotia.shots.video.module.listener.AppBarStateChangeListener;
import com.branotia.shots.video.module.listener.SmartRefreshMultiListenerAdapter;
import com.branotia.shots.video.module.mine.activity.InviteActivity;
import com.branotia.shots.video.module.mine.activity.MineChooseMusicActivity;
import com.branotia.shots.video.module.mine.activity.MineInfoEditActivity;
import com.branotia.shots.video.module.mine.activity.MineSettingActivity;
import com.branotia.shots.video.module.mine.activity.MineVideoUploadActivity;
import com.branotia.shots.video.module.mine.activity.MissionActivity;
import com.branotia.shots.video.module.mine.activity.MyGiftReceivedActivity;
import com.branotia.shots.video.module.mine.activity.MyLevelActivity;
import com.branotia.shots.video.module.mine.activity.SelectAvatarFrameActivity;
import com.branotia.shots.video.module.mine.activity.SelectPersonalBgActivity;
import com.branotia.shots.video.module.mine.activity.WalletActivity;
import com.branotia.shots.video.module.mine.fragment.CommonBottomDialogFragment;
import com.branotia.shots.video.module.mine.fragment.VideoListFragment;
import com.branotia.shots.video.module.mine.interceptor.action.SingleCall;
import com.branotia.shots.video.module.mine.valid.TripartiteLoginValid;
import com.branotia.shots.video.module.share.ShareAuthorDialogFragment;
import com.branotia.shots.video.module.smallvideo.MainPage;
import com.branotia.shots.video.network.api.FamilyApiService;
import com.branotia.shots.video.network.api.VSHotApiService;
import com.branotia.shots.video.util.AnimatorUtils;
import com.branotia.shots.video.util.ConversationWhichPage;
import com.branotia.shots.video.util.DownloadListener;
import com.branotia.shots.video.util.OnLineTimeUtil;
import com.branotia.shots.video.util.StatusBarUtils;
import com.branotia.shots.video.util.Util;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.video.clip.whole.record.beans.ChooseMusicBean;
import com.video.clip.whole.record.beans.WBMediaBean;
import com.video.clip.whole.record.beans.WBVideoBeenModel;
import com.quarenia.common.adapter.FragmentPagerAdapter;
import com.quarenia.common.constants.H5Constants;
import com.quarenia.common.eventbus.BaseEventBus;
import com.quarenia.common.model.BeanUserInfo;
import com.quarenia.common.model.EventUnlike;
import com.quarenia.common.model.FamilyBean;
import com.quarenia.common.model.LevelInfo;
import com.quarenia.common.model.MyFamilyBean;
import com.quarenia.common.model.SignInEvent;
import com.quarenia.common.model.SignOutEvent;
import com.quarenia.common.model.UserModel;
import com.quarenia.common.network.NetWorkManager;
import com.quarenia.common.network.PublicParamsHelper;
import com.quarenia.common.network.base.BaseResponses;
import com.quarenia.common.network.model.BaseActionEvent;
import com.quarenia.common.network.model.FollowStateNoticeEvent;
import com.quarenia.common.network.model.FriendTitleType;
import com.quarenia.common.network.model.UserPageType;
import com.quarenia.common.network.rxjava.BaseObserver;
import com.quarenia.common.network.rxjava.transformer.WeakObservableTransformer;
import com.quarenia.common.utils.DisplayUtil;
import com.quarenia.common.utils.EReport;
import com.quarenia.common.utils.LogUtils;
import com.quarenia.common.utils.RouteUtils;
import com.quarenia.common.utils.SpUtils;
import com.quarenia.common.utils.StatisticHelper;
import com.quarenia.common.utils.ToastUtils;
import com.quarenia.common.utils.UIUtils;
import com.quarenia.common.utils.Utils;
import com.quarenia.common.utils.VerticalCenterSpan;
import com.quarenia.common.utils.glide.GlideUtils;

import io.reactivex.Observable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * The onPageEnter and onPageExit overrides of MainPage are called from onResume and onPause, so
 * each visible period of this tab produces one enter report and one exit report.
 */
public class TabMeFragment extends MvpBaseFragment implements MainPage {
    private IncludeMeHeadLayoutBinding mHead;//头部的控件都在这个里面，如下面的都是mHead..的点用出来
    /**
     * Family block nested inside the header binding; like mHead it is only assigned in
     * getContentLayoutView, so it is null until that method has run.
     */
    private IncludeMeFamilyLayoutBinding mFamily;

    /**
     * Index into fragments and into the tabs: 0 is the posts list and 1 is the favorites list. It
     * is written by the tab listener and read by pull-to-refresh and by onResume.
     */
    private int currentTabPosition = 0;
    /**
     * Saved in onAttach. Several methods cast it to MainActivity, so this fragment must be hosted
     * by that activity.
     */
    private Context mContext;
    /**
     * Time of the previous onResume in milliseconds. It starts at 0, so the first onResume always
     * sees a gap of at least a minute and refreshes the current list.
     */
    private long mTime = 0;
    /**
     * Tab labels, built with an anonymous-subclass initializer so the list can be changed later.
     * Entries 0 and 1 are overwritten with counts such as "12 Posts" by setUI, handleUserInfo and
     * the post and like event handlers.
     */
    private final List<String> titles = new ArrayList<String>() {
        {
            add("Posts");
            add("Favorites");
        }
    };

    /**
     * Filled in initData with the posts list first and the favorites list second. Tab positions,
     * titles entries and the UserPageType chosen on refresh all rely on this order.
     */
    private final List<VideoListFragment> fragments = new ArrayList<>();
    /**
     * Options for the avatar bottom dialog, added in initData. The dialog callback goes by index,
     * so index 0 must remain the avatar-frame option.
     */
    private final List<String> avatarClickContent = new ArrayList<>();
    /**
     * Root view binding; its tab layout, pager, app bar, refresh layout, background image and
     * collapsed-title view are all reached through it.
     */
    private FragmentMineMeBinding mLayout;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the Glide loads, dp conversions and MainActivity casts that run after
        // attachment.
        mContext = context;
    }

    @Override
    public View getContentLayoutView() {
        // The binding and its two nested bindings are created together here, before setupView or
        // initData can touch mHead or mFamily.
        mLayout = FragmentMineMeBinding.inflate(getLayoutInflater());
        mHead = mLayout.includeLayout;
        mFamily = mHead.includeFamily;
        return mLayout.getRoot();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, not only while the view is visible, so
        // the @Subscribe handlers below also run while this tab is paused or hidden.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy so that no event is delivered to a fragment that is
        // being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        getRedDotStatus();//获取任务红点
        // The fetched data arrives in handleUserInfo, which refreshes the header and tab labels
        // and then requests the family list.
        UserCenterModel.getUserInfoData(this::handleUserInfo);//获取个人数据
        long currentTime = System.currentTimeMillis();
        long value = currentTime - mTime;
        // Compares the current time with the previous resume time; for example, resumes at 100000
        // ms and then 130000 ms give a gap of 30000, which is under 60000, so the list is left
        // alone. A later resume at 200000 ms gives 70000 and refreshes it.
        if (value >= 60 * 1000) {
            mTime = 0;
            // The guard is needed because onResume can run before initData has filled fragments.
            // Only the list on the selected tab is reloaded.
            if (!fragments.isEmpty())
                fragments.get(currentTabPosition)
                        .refresh(currentTabPosition == 0 ? UserPageType.LIST_PRODUCT : UserPageType.LIST_COLLECT);
        }
        // Always updated, so the one-minute gap is measured between successive resumes, not from
        // the last refresh.
        mTime = currentTime;
        onPageEnter();//触发埋点
    }
    @Override
    public void onPause() {
        super.onPause();
        stopFlipping();
        onPageExit();//触发埋点
    }

    //开始滚动文本
    public void startFlipping() {
        // Starts flipping only when there are at least two family views to cycle through and the
        // flipper is not already running; with a single family the flipper simply shows that one
        // view.
        if (mFamily.viewFlipper != null && mFamily.viewFlipper.getChildCount() > 1 && !mFamily.viewFlipper.isFlipping()) {
            // Flipping only starts while MainActivity reports its current page as 4.
            if (((MainActivity) mContext).getCurrentPage() == 4) {
                mFamily.viewFlipper.startFlipping();
                // The interval is set after startFlipping; setFamilyUI also sets the same 2000
                // value when it rebuilds the flipper.
                mFamily.viewFlipper.setFlipInterval(2000);//文本滚动频率为2000
            }
        }
    }

    //停止滚动，当前为空实现
    public void stopFlipping() {
    }

    @Override
    public void setupView() {
        // setupView fills the header from the cached UserModel before any network data arrives.
        setUI();
    }

    @Override
    public void initData() {
        LogUtils.me("Me-Fragment--initData");
        // The refresh listeners are attached before the tabs and fragments exist; they check
        // fragments.isEmpty so an early pull does nothing.
        initListener();//初始化监听
        // The tabs get their first labels from titles, so any counts already written into titles
        // by setUI show up here.
        for (String t : titles) {
            mLayout.tabLayout.addTab(mLayout.tabLayout.newTab().setText(t));
        }
        fragments.add(new VideoListFragment(UserPageType.LIST_PRODUCT));
        fragments.add(new VideoListFragment(UserPageType.LIST_COLLECT));
        // setupWithViewPager links tab selection to the pager; the adapter set on the next line
        // uses the same fragments and titles lists.
        mLayout.tabLayout.setupWithViewPager(mLayout.viewPager);
        mLayout.viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), fragments, titles, 1));
        // The outer state field holds the previous app-bar state, so the listener can tell a
        // change away from COLLAPSED apart from other changes.
        mLayout.appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // On collapse tvName's alpha is animated from 1 to 1, which keeps the
                // collapsed-title name fully visible.
                if (state == State.COLLAPSED) {
                    AnimatorUtils.alpha(mLayout.tvName, 1.0F, 1.0f, 500, 0).start();
                } else if (TabMeFragment.this.state == State.COLLAPSED) {
                    AnimatorUtils.alpha(mLayout.tvName, 1.0F, 0.0f, 500, 0).start();
                }
                // Saved after the checks above, because the check on the previous line needs the
                // old value.
                TabMeFragment.this.state = state;
            }
        });
        // The top padding equals the status bar height so the name sits below the status bar when
        // the bar is collapsed.
        mLayout.tvName.setPadding(0, StatusBarUtils.getStatusBarHeight(mContext), 0, 0);//用户昵称的展示
        mLayout.tvName.setText(UserModel.getInstance().getUserName());
        // Minimum tab height is 100 dp converted to pixels for the current screen density.
        mLayout.tabLayout.setMinimumHeight(UIUtils.dp2px(mContext, 100.0f));
        mLayout.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Stored so that pull-to-refresh and onResume reload the list the user is looking
                // at.
                TabMeFragment.this.currentTabPosition = tab.getPosition();
                LogUtils.me("Me-tab-position:" + tab.getPosition());
                // Position 0 maps to LIST_PRODUCT and every other position to LIST_COLLECT, which
                // matches the order the fragments were added in.
                fragments.get(tab.getPosition()).setPageType(tab.getPosition() == 0
                        ? UserPageType.LIST_PRODUCT
                        : UserPageType.LIST_COLLECT);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        //这里是设置背景高度，如果想要调整高度，就改这两个值即可
        int height = (UIUtils.getScreenWidth(mContext) * (157)) / 360;
        // Uses the full screen width, so the background image always spans the screen regardless
        // of the parent's padding.
        FrameLayout.LayoutParams linearParams = new  FrameLayout.LayoutParams(UIUtils.getScreenWidth(mContext), height);
        mLayout.ivBg.setLayoutParams(linearParams);

        // The order fixes the dialog indices used in MyClickListener: index 0 opens the
        // avatar-frame picker, any other index opens profile editing.
        avatarClickContent.add("Set avatar frame");
        avatarClickContent.add("Edit Profile");
    }

    /**
     * Starts as EXPANDED, so the first callback cannot take the fade-out branch until the bar has
     * collapsed at least once.
     */
    private AppBarStateChangeListener.State state = AppBarStateChangeListener.State.EXPANDED;


    //给TextView设置格式化后的数字，preStr 未使用
    private void setText(TextView tv, String preStr, String count) {
        // A null or empty count is shown as "0". This is how handleUserInfo(null) resets every
        // counter, since it passes an empty string.
        if (TextUtils.isEmpty(count)) {
            count = "0";//为空时显示0
        }
        if (count.length() == 0) {
            return;
        }
        // The raw count string is passed through Utils.getFormatExp before display; the same path
        // is used for the fans, likes, follows and flowers counters.
        tv.setText(Utils.getFormatExp(count));
    }

    //设置字符串样式
    private SpannableString setTextStyle(String str, int flg, AbsoluteSizeSpan sizeSpan, ForegroundColorSpan
            colorSpan) {
        Log.d(TAG, "setTextStyle: s=" + str);
        SpannableString s = new SpannableString(str);
        // The size and colour spans cover characters [0, flg), so flg must not exceed
        // str.length(); setSpan throws IndexOutOfBoundsException when the end is past the text.
        s.setSpan(sizeSpan, 0, flg, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(colorSpan, 0, flg, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // INCLUSIVE_EXCLUSIVE lets text inserted at the start of the range take on the vertical
        // centring, unlike the two exclusive spans above. The 18 sp value is converted to pixels
        // first.
        s.setSpan(new VerticalCenterSpan(DisplayUtil.sp2px(mContext, 18)), 0, flg,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return s;
    }

    //这里是初始化监听
    private void initListener() {
        //启用下拉刷新
        mLayout.slideRefreshLayout.setEnableRefresh(true);
        //设置overScroll直接过渡滚动
        mLayout.slideRefreshLayout.setEnableOverScrollDrag(true);
        // finishRefresh(1200) closes the header after 1200 ms, whether or not the list has
        // finished reloading.
        mLayout.slideRefreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshLayout.finishRefresh(1200);
            // Pull-to-refresh reloads only the list on the current tab, using the same
            // position-to-type mapping as the tab listener.
            if (fragments.isEmpty()) return;
            fragments.get(currentTabPosition)
                    .refresh(currentTabPosition == 0 ? UserPageType.LIST_PRODUCT : UserPageType.LIST_COLLECT);
        });
        mLayout.slideRefreshLayout.setOnMultiListener(new SmartRefreshMultiListenerAdapter() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset,
                                       int headerHeight, int maxDragHeight) {
                // The scale grows with both drag fraction and offset; for example, percent 0.5 and
                // offset 90 give 1 + 0.5 / 450 * 90 = 1.1 horizontally and 1 + 0.5 / 550 * 90,
                // about 1.082, vertically, so the image stretches a little more in width than in
                // height.
                mLayout.ivBg.setScaleX(1 + percent / 450 * offset);//设置 背景图下拉(上拉)放大比例
                mLayout.ivBg.setScaleY(1 + percent / 550 * offset);//同上
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void setUI() {
        // Reads only cached data; fresh server data replaces it later through handleUserInfo.
        UserModel userModel = UserModel.getInstance();
        // When there is no cached user data, nothing is filled in, but the click listeners are
        // still bound.
        if (userModel == null || userModel.getDataBean() == null) {
            setClick();
            return;
        }
        // Fills the header in the same order as handleUserInfo and updateUserInfo: name, avatar
        // and optional frame, then the counters.
        mHead.meUserName.setText(userModel.getUserName());
        GlideUtils.loadAvatar(userModel.getUserAvatar(), mHead.meUserAvatar);
        if (!TextUtils.isEmpty(userModel.getUserAvatarFrame())) {
            // The frame is loaded only when a frame URL exists; otherwise the frame view keeps
            // whatever it already shows.
            GlideUtils.loadImageNotDefault(mContext, userModel.getUserAvatarFrame(), mHead.ivAvatarFrame);
        }
        // Each counter goes through setText, so a missing value is shown as "0".
        setText(mHead.tvMeUserFans, getString(R.string.me_user_fans), userModel.getFansNumber());//用户粉丝
        setText(mHead.tvMeUserPraise, getString(R.string.me_user_praise), userModel.getZanNumber());//用户点赞
        setText(mHead.tvMeUserFollow, getString(R.string.me_user_follow), userModel.getFollowNumber());//用户关注
        setText(mHead.tvMeUserFlower, getString(R.string.me_user_follow), userModel.getFlowersNumber());//礼物
        // Gender codes 0, 1 and 2 give the "add" placeholder, male and female; any other value
        // leaves the gender views unchanged. The same mapping appears in updateUserInfo and
        // updateUser.
        if (userModel.getGender() == 0) {
            mHead.layoutGender.setBackgroundResource(R.drawable.bg_default_gender_zodiac);
            mHead.ivGender.setImageResource(R.mipmap.ic_small_add);
            mHead.tvGender.setText("Add gender");//设置性别
        } else if (userModel.getGender() == 1) {
            mHead.layoutGender.setBackgroundResource(R.drawable.bg_gender_male);
            mHead.ivGender.setImageResource(R.mipmap.ic_male);
            mHead.tvGender.setText("Male");
        } else if (userModel.getGender() == 2) {
            mHead.layoutGender.setBackgroundResource(R.drawable.bg_gender_female);
            mHead.ivGender.setImageResource(R.mipmap.ic_female);
            mHead.tvGender.setText("Female");
        }
        // An empty birthday shows the zodiac placeholder. Otherwise the zodiac background is set
        // at once and the icon and name come from the parsed date.
        if (TextUtils.isEmpty(userModel.getBirthday())) {
            mHead.layoutZodiac.setBackgroundResource(R.drawable.bg_default_gender_zodiac);
            mHead.ivZodiac.setImageResource(R.mipmap.ic_small_add);
            mHead.tvZodiac.setText("Zodiac Sign");
        } else {
            mHead.layoutZodiac.setBackgroundResource(R.drawable.bg_me_zodiac);
            // Expects dates like "1995-07-14". On ParseException the background has already
            // changed but the icon and text keep their previous values.
            @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date date = sdf.parse(userModel.getBirthday());
                if (date != null) {
                    mHead.ivZodiac.setImageResource(Util.Zodiac.INSTANCE.getZodiacIcon(date));
                    mHead.tvZodiac.setText(Util.Zodiac.INSTANCE.getZodiacName(date));
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Only the shared titles list changes here; the tabs take their labels from it when
        // initData creates them.
        titles.set(0, userModel.getPosts() + " Posts");
        titles.set(1, userModel.getLikes() + " Favorites");
        mHead.meUserId.setVisibility(View.VISIBLE);
        mHead.meUserId.setText("QuareNia ID:" + userModel.getUserhashid());
        // An empty description shows a prompt; updateUser uses the same prompt text.
        if (TextUtils.isEmpty(userModel.getUserDes())) {
            mHead.meUserDes.setText("Adding introdutction will help you get more followers");
        } else {
            mHead.meUserDes.setText(userModel.getUserDes());
        }
        //等级
        String[] levelBgColor = userModel.getLevelBgColor();
        // The badge is shown only when both the colour pair and the icon URL are present;
        // otherwise it is made INVISIBLE, so it still takes up its space in the layout.
        if (levelBgColor == null || TextUtils.isEmpty(userModel.getLevelIcon())) {
            mHead.layoutLevel.setVisibility(View.INVISIBLE);
        } else {
            mHead.tvLevel.setText("Lv." + userModel.getLevel());
            mHead.layoutLevel.setVisibility(View.VISIBLE);
            int[] colors = new int[2];
            // Needs at least two colour strings in a format Color.parseColor accepts, such as
            // "#RRGGBB"; any further entries are ignored. The two colours form a right-to-left
            // gradient with 7 dp corners.
            colors[0] = Color.parseColor(levelBgColor[0]);
            colors[1] = Color.parseColor(levelBgColor[1]);
            GradientDrawable bg = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, colors);
            bg.setCornerRadius(UIUtils.dp2px(mContext, 7.0f));
            mHead.layoutLevel.setBackground(bg);
            GlideUtils.loadLevelImage(mContext, userModel.getLevelIcon(),
                    mHead.ivLevel);
        }
        //设置个人背景
        if (!TextUtils.isEmpty(userModel.getUserBackground())) {
            // The GIF branch depends on a case-sensitive ".gif" suffix, so a URL ending in ".GIF"
            // is loaded as a still image.
            if (userModel.getUserBackground().endsWith(".gif")) {
                GlideUtils.loadRoundedCornersGif(mContext, userModel.getUserBackground(), mLayout.ivBg);
            } else {
                GlideUtils.loadImage(mContext, userModel.getUserBackground(), mLayout.ivBg);
            }
        }
        // The family block uses the copy cached in UserModel until getFamilyList replaces it.
        // Click listeners are bound after the header is filled.
        setFamilyUI(userModel.getMyFamily());
        setClick();
    }

    //设置个人中心家族信息
    private void setFamilyUI(MyFamilyBean data) {
        // The joined-families layout is used only when the total is positive and the list has at
        // least one entry; a null bean, a zero total or an empty list all show the join-or-create
        // prompt instead.
        if (data != null && data.getTotal() > 0 && data.getList() != null && data.getList().size() > 0) {
            mFamily.ivFamilyText.setVisibility(View.GONE);
            mFamily.tvFamilyText.setVisibility(View.GONE);
            mFamily.tvFamilyNum.setVisibility(View.VISIBLE);
            mFamily.viewFlipper.setVisibility(View.VISIBLE);
            // Singular or plural by total: a total of 1 gives "Joined 1 family" and 3 gives
            // "Joined 3 families". The total can be larger than the number of items received.
            mFamily.tvFamilyNum.setText("Joined " + data.getTotal() + (data.getTotal() > 1 ? " families" : " family"));
            mFamily.tvFamilyText.setText(data.getList().get(0).getFamilyName());
            // Clearing first is needed because this method runs again whenever the family list is
            // refetched; without it each call would add another set of views.
            mFamily.viewFlipper.removeAllViews();
            for (FamilyBean bean : data.getList()) {
                // One view per family goes into the flipper, each with the family name and a cover
                // image with 3 dp rounded corners.
                View view = getLayoutInflater().inflate(R.layout.view_me_family_layout, null);
                ImageView ivFamilyCover = view.findViewById(R.id.ivFamilyCover);
                TextView tvFamilyText = view.findViewById(R.id.tvFamilyText);
                tvFamilyText.setText(bean.getFamilyName());
                GlideUtils.loadRoundedCornersImage(mContext, bean.getPhotoProfile(),
                        UIUtils.dp2px(mContext, 3.0f), ivFamilyCover);
                mFamily.viewFlipper.addView(view);
            }
            // The interval is only set here; flipping itself starts in startFlipping, which has
            // the same more-than-one-child and page-4 checks.
            if (data.getList().size() > 1) {
                if (((MainActivity) mContext).getCurrentPage() == 4) {
                    mFamily.viewFlipper.setFlipInterval(2000);//文本滚动频率
                }
            }
        } else {
            // The prompt mode shows the placeholder icon and text and hides both the count and the
            // flipper.
            mFamily.ivFamilyText.setVisibility(View.VISIBLE);
            mFamily.viewFlipper.setVisibility(View.GONE);
            mFamily.tvFamilyNum.setVisibility(View.GONE);
            mFamily.tvFamilyText.setVisibility(View.VISIBLE);
            mFamily.tvFamilyText.setText("Join or create your family");
        }
    }

    /**
     * Handles both fetched data and null. Null comes from onSignOutEvent and resets the header,
     * tab labels and counters to their empty state.
     */
    private void handleUserInfo(BeanUserInfo.DataBean responses) {
        updateUserInfo(responses);//更新面板信息
        // With null data the labels fall back to plain "Posts" and "Favorites"; otherwise a count
        // is added, as in "12 Posts".
        String post = responses == null ? "Posts" : responses.getPosts() + " Posts";
        String favorite = responses == null ? "Favorites" : responses.getLikes() + " Favorites";
        // Tabs are found by index, and only positions 0 and 1 are relabelled; tabs that getTabAt
        // cannot find are skipped.
        for (int i = 0; i < mLayout.tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mLayout.tabLayout.getTabAt(i);
            if (tab == null) continue;
            if (i == 0) tab.setText(post);
            else if (i == 1) tab.setText(favorite);
        }
        // titles is kept in step with the visible tabs so that later increments and the adapter
        // read the same labels.
        titles.set(0, post);
        titles.set(1, favorite);
        // An empty string becomes "0" in setText, so signing out shows zero for all four counters.
        setText(mHead.tvMeUserFans, getString(R.string.me_user_fans), responses == null ? "" : responses.getFans_number());
        setText(mHead.tvMeUserFollow, getString(R.string.me_user_follow), responses == null ? "" :
                responses.getFollow_number());
        setText(mHead.tvMeUserPraise, getString(R.string.me_user_praise), responses == null ? "" :
                responses.getZan_number());
        setText(mHead.tvMeUserFlower, getString(R.string.me_user_follow),
                responses == null ? "" : responses.getFlowers());

        // On sign-out the default background and avatar images replace the user's and the avatar
        // frame is cleared.
        if (responses == null) {
            mLayout.ivBg.setImageResource(R.mipmap.bg_me_head);
            mHead.ivAvatarFrame.setImageDrawable(null);
            mHead.meUserAvatar.setImageResource(R.drawable.user_avatar_default);
        } else {
            // A blank background URL leaves the current background in place instead of resetting
            // it to the default.
            if (!TextUtils.isEmpty(responses.getBackground_pic())) {
                if (responses.getBackground_pic().endsWith(".gif")) {
                    GlideUtils.loadRoundedCornersGif(mContext, responses.getBackground_pic(), mLayout.ivBg);
                } else {
                    GlideUtils.loadImage(mContext, responses.getBackground_pic(), mLayout.ivBg);
                }
            }
            GlideUtils.loadAvatar(responses.getAvatar(), mHead.meUserAvatar);
            if (!TextUtils.isEmpty(responses.getAvatar_frame())) {
                GlideUtils.loadImageNotDefault(mContext, responses.getAvatar_frame(), mHead.ivAvatarFrame);
            }
        }
        // The header info row is made visible only after the first data or reset has been applied.
        mHead.rlHeadInfo.setVisibility(View.VISIBLE);
        // getFamilyList returns at once when nobody is logged in, so after sign-out the family
        // block keeps its last state.
        getFamilyList();//获取家族列表
    }

    @SuppressLint("SetTextI18n")
    private void updateUserInfo(BeanUserInfo.DataBean responses) {
        // Fills the name, id, description, gender and zodiac from a fresh response. With null it
        // clears the text fields, hides the level badge and hides the profile-edit button.
        if (responses != null) {
            mLayout.tvName.setText(responses.getNickname());
            mHead.meUserName.setText(responses.getNickname());
            // The id is the response's hash id, inserted through String.format.
            mHead.meUserId.setText(String.format("QuareNia ID:%s", responses.getHashId()));
            if (TextUtils.isEmpty(responses.getDes())) {
                mHead.meUserDes.setText("Adding introduction will help you get more followers");
            } else {
                mHead.meUserDes.setText(responses.getDes());
            }
            mHead.meProfileBt.setVisibility(View.VISIBLE);
            // Same gender mapping as setUI: 0 placeholder, 1 male, 2 female, anything else leaves
            // the views unchanged.
            if (responses.getGender() == 0) {
                mHead.layoutGender.setBackgroundResource(R.drawable.bg_default_gender_zodiac);
                mHead.ivGender.setImageResource(R.mipmap.ic_small_add);
                mHead.tvGender.setText("Add gender");
            } else if (responses.getGender() == 1) {
                mHead.layoutGender.setBackgroundResource(R.drawable.bg_gender_male);
                mHead.ivGender.setImageResource(R.mipmap.ic_male);
                mHead.tvGender.setText("Male");
            } else if (responses.getGender() == 2) {
                mHead.layoutGender.setBackgroundResource(R.drawable.bg_gender_female);
                mHead.ivGender.setImageResource(R.mipmap.ic_female);
                mHead.tvGender.setText("Female");
            }
            if (TextUtils.isEmpty(responses.getBirthday())) {
                mHead.layoutZodiac.setBackgroundResource(R.drawable.bg_default_gender_zodiac);
                mHead.ivZodiac.setImageResource(R.mipmap.ic_small_add);
                mHead.tvZodiac.setText("Zodiac Sign");
            } else {
                mHead.layoutZodiac.setBackgroundResource(R.drawable.bg_me_zodiac);
                // Same "yyyy-MM-dd" parsing as setUI; a null result or ParseException leaves the
                // icon and name unchanged.
                @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Date date = sdf.parse(responses.getBirthday());
                    if (date != null) {
                        mHead.ivZodiac.setImageResource(Util.Zodiac.INSTANCE.getZodiacIcon(date));//星座图标
                        mHead.tvZodiac.setText(Util.Zodiac.INSTANCE.getZodiacName(date));//星座
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            String[] levelBgColor = responses.getLevelBgColor();
            // When the level data is incomplete this method leaves the badge as it is, unlike
            // setUI and onUpLevelEvent, which hide it.
            if (levelBgColor != null && !TextUtils.isEmpty(responses.getLevel_icon())) {
                String levelIcon = responses.getLevel_icon();
                // The new level, icon and colour range are written back to UserModel, so setUI
                // shows them on the next rebuild.
                UserModel.getInstance().updateUserInfo(responses.getLevel(),levelIcon, responses.getIcon_color_range());
                // Formatted with the default locale, so level 7 shows as "Lv.7".
                mHead.tvLevel.setText(String.format(Locale.getDefault(), "Lv.%d", responses.getLevel()));
                mHead.layoutLevel.setVisibility(View.VISIBLE);
                int[] colors = new int[2];
                colors[0] = Color.parseColor(levelBgColor[0]);
                colors[1] = Color.parseColor(levelBgColor[1]);
                GradientDrawable bg = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, colors);
                bg.setCornerRadius(UIUtils.dp2px(mContext, 7.0f));
                mHead.layoutLevel.setBackground(bg);
                GlideUtils.loadLevelImage(mContext, responses.getLevel_icon(), mHead.ivLevel);
            }
        } else {
            // Clears the text views and hides the profile button; the gender and zodiac views keep
            // their last values.
            mHead.meUserId.setText("");
            mLayout.tvName.setText("");
            mHead.meUserName.setText("");
            mHead.layoutLevel.setVisibility(View.INVISIBLE);
            mHead.meProfileBt.setVisibility(View.GONE);
        }
    }

    public void onPageEnd() {
        // Refetches only when the user is logged in but has no cached data bean; when data is
        // already cached, onResume's fetch covers it.
        if (UserModel.getInstance().isLogin() && UserModel.getInstance().getDataBean() == null) {
            UserCenterModel.getUserInfoData(this::handleUserInfo);
        }
        getRedDotStatus();//获取任务红点
        // "update_available" is a flag read from SpUtils and defaults to false; when it is set,
        // the dot on the settings icon is shown. This method never hides the dot.
        boolean update = (boolean) SpUtils.get("update_available", false);
        if (update && mHead != null && mHead.vSettingDot != null) {
            mHead.vSettingDot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 查询是否有日常任务未完成
     */
    private void getRedDotStatus() {
        // Nothing is requested for a logged-out user, so the mission dot keeps its last state.
        if (!UserModel.getInstance().isLogin()) return;
        // A local observer class that reads mHead and mContext through the enclosing fragment.
        class RedDotStatusObserver extends BaseObserver<BaseResponses<Integer>> {
            @Override
            protected void doOnNext(BaseResponses<Integer> responses) {
                // The dot shows only for code 200 with data equal to 1; any other code or value
                // hides it.
                if (responses.getCode() == 200 && responses.getData() == 1) {
                    mHead.vMissionTip.setVisibility(View.VISIBLE);
                    ((MainActivity) mContext).setTabMeRedDot(true);
                } else {
                    mHead.vMissionTip.setVisibility(View.GONE);
                    // The MainActivity tab dot is turned off only when no pending update flag is
                    // stored, so a pending update keeps the tab marked even after missions are
                    // done.
                    boolean update = (boolean) SpUtils.get("update_available", false);
                    if (!update) {
                        ((MainActivity) mContext).setTabMeRedDot(false);
                    }
                }
            }

            @Override
            protected void doOnError(Throwable t, boolean isNetWorkError) {
            }
        }
        // The value from OnLineTimeUtil is divided by 60 before it is sent; for example, 150
        // becomes 2 when the value is an integer. Errors are ignored, so a failed request changes
        // nothing.
        NetWorkManager.INSTANCE.create(VSHotApiService.class)
                .getRedDotStatus(OnLineTimeUtil.INSTANCE.getOnLineTime() / 60)
                .compose(new WeakObservableTransformer<>())
                .subscribeWith(new RedDotStatusObserver())
                .disposable(PublicParamsHelper.getWeakDisposable());
    }

    /**
     * 获取加入和创建的家族列表
     */
    private void getFamilyList() {
        // A logged-out user gets no request, so the cached family block stays as it is.
        if (!UserModel.getInstance().isLogin()) return;
        class FamilyListObserver extends BaseObserver<MyFamilyBean> {
            @Override
            protected void doOnNext(MyFamilyBean myFamilyBean) {
                // The result is applied to the view and then cached in UserModel; the family click
                // handler reads that cached copy.
                setFamilyUI(myFamilyBean);
                UserModel.getInstance().setMyFamily(myFamilyBean);
            }

            @Override
            protected void doOnError(Throwable t, boolean isNetWorkError) {}
        }
        // zip waits for both requests, each sent with the user's uid and the values 1 and 5, and
        // combines them in one step, so the UI is updated once per call.
        Observable.zip(
                NetWorkManager.INSTANCE.create(FamilyApiService.class).getFamilyList(UserModel.getInstance().getUserUid(), 1, 5)
                , NetWorkManager.INSTANCE.create(FamilyApiService.class).getCreateList(UserModel.getInstance().getUserUid(), 1, 5),
                (joinedResponse, createResponse) -> {
                    // Empty fallback with total 0, which makes setFamilyUI show the join-or-create
                    // prompt.
                    MyFamilyBean defaultData = new MyFamilyBean(0, new ArrayList<>());
                    MyFamilyBean createData = createResponse.getCode() == 200 && createResponse.getData() != null ?
                            new MyFamilyBean(createResponse.getCount(), createResponse.getData()) : defaultData;
                    // Joined families win when that response has code 200, non-null data and a
                    // positive total; otherwise the created-families result is used, and if that
                    // also failed, the empty fallback. For example, zero joined and two created
                    // gives the created list with a count of 2.
                    MyFamilyBean joinedData = joinedResponse.getCode() == 200 && joinedResponse.getData() != null &&
                            joinedResponse.getData().getTotal() > 0 ? joinedResponse.getData() : createData;
                    return joinedData;
                })
                .compose(new WeakObservableTransformer<>())
                .subscribeWith(new FamilyListObserver())
                .disposable(PublicParamsHelper.getWeakDisposable());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 9901 matches the startActivityForResult call for the background picker, and 9902 is the
        // result code that carries a chosen image in the "url" and "gif" extras.
        if (requestCode == 9901 && resultCode == 9902) {
            String url = data.getStringExtra("url");
            if (!TextUtils.isEmpty(url)) {
                boolean isGif = data.getBooleanExtra("gif", false);
                if (isGif) {
                    GlideUtils.loadRoundedCornersGif(mContext, url, mLayout.ivBg);
                } else {
                    GlideUtils.loadImage(mContext, url, mLayout.ivBg);
                }
                // The new background URL is also saved to UserModel so that setUI shows it on the
                // next rebuild.
                UserModel.getInstance().updateUserBgImg(url);
            }
        } else if (requestCode == 9903 && resultCode == 9904) {
            // Returned from the avatar-frame picker started with 9903; an empty URL hides the
            // frame instead of loading it.
            String url = data.getStringExtra("url");
            if (!TextUtils.isEmpty(url)) {
                mHead.ivAvatarFrame.setVisibility(View.VISIBLE);
                GlideUtils.loadImage(mContext, url, mHead.ivAvatarFrame);
            } else {
                mHead.ivAvatarFrame.setVisibility(View.GONE);
            }
            // UserModel is updated even when the URL is empty, so clearing the frame is also
            // stored.
            UserModel.getInstance().updateUserAvatarFrame(url);
        }
    }

    /**
     * One listener instance serves every header control and tells them apart by view id; setUI
     * calls this on both of its paths.
     */
    private void setClick() {
        MyClickListener listener = new MyClickListener();
        mHead.meUserAvatar.setOnClickListener(listener);
        mHead.meUserName.setOnClickListener(listener);
        mHead.meUserId.setOnClickListener(listener);
        mHead.meUserDes.setOnClickListener(listener);
        mHead.tvMeUserFollow.setOnClickListener(listener);
        mHead.tvMeUserFlower.setOnClickListener(listener);
        mHead.tvMeUserPraise.setOnClickListener(listener);
        mHead.tvMeUserFans.setOnClickListener(listener);
        mHead.layoutLevel.setOnClickListener(listener);
        mHead.meProfileBt.setOnClickListener(listener);
        mHead.ivSetting.setOnClickListener(listener);
        mHead.likesTip.setOnClickListener(listener);
        mHead.fansTip.setOnClickListener(listener);
        mHead.flowerTip.setOnClickListener(listener);
        mHead.followTip.setOnClickListener(listener);
        mHead.ivWallet.setOnClickListener(listener);
        mHead.ivMission.setOnClickListener(listener);
        mHead.ivShare.setOnClickListener(listener);
        mHead.layoutGender.setOnClickListener(listener);
        mHead.layoutZodiac.setOnClickListener(listener);
        mHead.ivChangeBg.setOnClickListener(listener);
        mHead.ivInviteEnter.setOnClickListener(listener);
        mHead.ivFanRank.setOnClickListener(listener);
        mHead.includeFamily.getRoot().setOnClickListener(listener);
    }

    /**
     * Routes each header click to a screen, a web page or a dialog according to the clicked view's
     * id.
     */
    private class MyClickListener implements View.OnClickListener {

        @SuppressLint("NonConstantResourceId")
        @Override
        public void onClick(View v) {
            // Every click is passed to StatisticHelper before it is routed, including ids that
            // fall through to default.
            StatisticHelper.viewOnClick(v);
            switch (v.getId()) {
                case R.id.ivSetting://设置
                    RouteUtils.goToActivity(requireActivity(), MineSettingActivity.class);
                    break;
                // The gender, zodiac, profile-button, description, id and name views all open the
                // profile editor.
                case R.id.layoutGender://性别
                case R.id.layoutZodiac://星座
                case R.id.me_profile_bt://个人设置
                case R.id.me_user_des:
                case R.id.me_user_id:
                case R.id.me_user_name:
                    RouteUtils.goToActivity(requireActivity(), MineInfoEditActivity.class);
                    break;
                case R.id.layout_level://等级
                    // Starting the level screen is queued as a SingleCall action together with a
                    // TripartiteLoginValid built from the host activity; doCall runs the chain.
                    SingleCall.getInstance()
                            .addAction(() -> startActivity(new Intent(mContext, MyLevelActivity.class)))
                            .addValid(new TripartiteLoginValid(getActivity()))
                            .doCall();

                    break;
                case R.id.follow_tip:
                case R.id.tv_me_user_follow://关注
                    // Opens FriendAndFansFragment with the MyFollow title type, through the same
                    // SingleCall chain and TripartiteLoginValid as the level badge.
                    SingleCall.getInstance()
                            .addAction(() -> Util.INSTANCE.startFragment(mContext,
                                    FriendAndFansFragment.class,
                                    true,
                                    true,
                                    FriendTitleType.MyFollow.getTitleType(),
                                    false,
                                    new Bundle()))
                            .addValid(new TripartiteLoginValid(getActivity()))
                            .doCall();
                    break;
                case R.id.flower_tip://礼物
                case R.id.tv_me_user_flower:
                    // Both the flower tip and the flower counter open the same web page, titled
                    // with the flowers_strategy string.
                    Util.INSTANCE.goToWebActivity(mContext, getString(R.string.flowers_strategy),
                            H5Constants.H5_PRODUCT.FLOWERS_STRATEGY, true, false);
                    break;
                case R.id.fans_tip://粉丝
                case R.id.tv_me_user_fans:
                    // Same path as the follow counter but with the MyFans title type.
                    SingleCall.getInstance()
                            .addAction(() -> Util.INSTANCE.startFragment(mContext,
                                    FriendAndFansFragment.class,
                                    true,
                                    true,
                                    FriendTitleType.MyFans.getTitleType(),
                                    false,
                                    new Bundle()))
                            .addValid(new TripartiteLoginValid(getActivity()))
                            .doCall();
                    break;
                case R.id.ivWallet://钱包
                    RouteUtils.goToActivity(requireActivity(), WalletActivity.class);
                    break;
                case R.id.ivMission://日常任务
                    RouteUtils.goToActivity(requireActivity(), MissionActivity.class);
                    break;
                case R.id.ivChangeBg: //个人背景
                    // Request code 9901 is checked in onActivityResult together with result code
                    // 9902.
                    Intent intent = new Intent(mContext, SelectPersonalBgActivity.class);
                    startActivityForResult(intent, 9901);
                    break;
                case R.id.ivFanRank: //获得的礼物
                    // Passes the current user's uid under "userId", so the gift screen shows this
                    // user's received gifts.
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", UserModel.getInstance().getUserUid());
                    RouteUtils.goToActivity(requireActivity(), MyGiftReceivedActivity.class,bundle);
                    break;
                case R.id.ivShare: //去分享
                    // The share dialog is opened with two null arguments; only its onEvent
                    // callback does anything here, and success and custom-button callbacks are
                    // left empty.
                    ShareAuthorDialogFragment.Companion.instance(null, null, new ShareAuthorDialogFragment.ShareCallBack() {
                        @Override
                        public void onEvent(String platform) {
                            // userId and authorId are both the current user's uid, since the user
                            // is sharing their own profile; "which_location" is set to "me".
                            Bundle bundle = new Bundle();
                            bundle.putString("platform", platform);
                            bundle.putString("userId", UserModel.getInstance().getUserUid());
                            bundle.putString("authorId", UserModel.getInstance().getUserUid());
                            bundle.putString("which_location", "me");
                            // The same share is logged to Firebase Analytics as "share_author" and
                            // reported through EReport as "video_author".
                            FirebaseAnalytics.getInstance(mContext).logEvent("share_author", bundle);
                            EReport.INSTANCE.reportEvent("video_author", CTParamUtils.shareAuthor(UserModel.getInstance().getUserUid(), platform, "me"));
                        }

                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onCustomButton(@NonNull String clickType, @NonNull String videoId, @NonNull String videoUrl, @NonNull DownloadListener downloadListener) {

                        }

                    }).show(requireFragmentManager(), "");
                    break;
                case R.id.ivInviteEnter: //去邀请
                    RouteUtils.goToActivity(getContext(), InviteActivity.class);
                    break;
                case R.id.meUserAvatar: //头像
                    // Cancelling the dialog does nothing; the selection callback receives the
                    // chosen index.
                    CommonBottomDialogFragment.Companion.instance(avatarClickContent, () -> {
                        //点击了取消
                        return null;
                    }, (integer, s) -> {
                        // Index 0 opens the avatar-frame picker for result code 9903; any other
                        // index opens the profile editor.
                        if (integer == 0) {
                            startActivityForResult(new Intent(mContext, SelectAvatarFrameActivity.class), 9903);
                        } else {
                            RouteUtils.goToActivity(requireActivity(), MineInfoEditActivity.class);
                        }
                        return null;
                    }).showDialog(TabMeFragment.this);
                    break;
                case R.id.include_family: //家族点击
                    // Uses the family data cached by getFamilyList: a positive total opens the
                    // user's family screen, and no data or a zero total opens the family ranking.
                    if (UserModel.getInstance().getMyFamily() != null &&
                            UserModel.getInstance().getMyFamily().getTotal() > 0) {
                        RouteUtils.goToActivity(requireActivity(), MyFamilyActivity.class);
                    } else {
                        RouteUtils.goToActivity(requireActivity(), FamilyRankingActivity.class);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpLevelEvent(LevelInfo levelInfo) {
        // Handles a level change pushed from elsewhere; missing colours or icon hide the badge, as
        // in setUI.
        String[] levelBgColor = levelInfo.getLevelBgColor();
        if (levelBgColor == null || TextUtils.isEmpty(levelInfo.getLevelIcon())) {
            mHead.layoutLevel.setVisibility(View.INVISIBLE);
        } else {
            // The new level is written to UserModel before the badge is redrawn, with the same
            // two-colour gradient and 7 dp corners as setUI.
            UserModel.getInstance().updateUserInfo(levelInfo.getLevel(), levelInfo.getLevelIcon(), levelInfo.getIconColorRange());
            mHead.tvLevel.setText("Lv." + levelInfo.getLevel());
            mHead.layoutLevel.setVisibility(View.VISIBLE);
            int[] colors = new int[2];
            colors[0] = Color.parseColor(levelBgColor[0]);
            colors[1] = Color.parseColor(levelBgColor[1]);
            GradientDrawable bg = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, colors);
            bg.setCornerRadius(UIUtils.dp2px(mContext, 7.0f));
            mHead.layoutLevel.setBackground(bg);
            GlideUtils.loadLevelImage(mContext, levelInfo.getLevelIcon(), mHead.ivLevel);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignOutEvent(SignOutEvent event) {
        // Only a successful sign-out resets the header to its empty state and clears both lists; a
        // failed one changes nothing.
        if (event.isSuccessFul()) {
            handleUserInfo(null);
            for (VideoListFragment fragment : fragments) {
                fragment.clear();
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignInEvent(SignInEvent event) {
        // After a successful sign-in only the posts list is reloaded; the header refreshes through
        // the next onResume fetch or through onPageEnd.
        if (!event.isSuccessFul()) return;
        // The size check covers a sign-in event that arrives before initData has added the
        // fragments.
        if (fragments.size() > 0 && fragments.get(0) != null) {
            fragments.get(0).refresh(UserPageType.LIST_PRODUCT);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getWBMediaBean(WBMediaBean wbMediaBean) {
        // The media bean is stored on the WBVideoBeenModel singleton, where the upload screen can
        // read it, and the screen is then started.
        WBVideoBeenModel.getInstance().setWbMediaBean(wbMediaBean);//将数据传递给上传界面
        MineVideoUploadActivity.start(requireActivity());//跳入上传页面
    }

    @AfterPermissionGranted(9958)
    private void chooseMusic() {
        if (EasyPermissions.hasPermissions(mContext, getPerms())) {
            RouteUtils.goToActivity(requireActivity(), MineChooseMusicActivity.class);
        }else {
            requestPermissions();
        }
    }

    @Override
    @NonNull
    public String[] setPerms() {
        // The permission list this fragment supplies to its base class: read access to external
        // storage only.
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    @Override
    public void onPermissionsDenied() {
        // Shows a short toast with the permission_tip string when a permission request is refused.
        ToastUtils.showSmallToast(getString(R.string.permission_tip));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//收到ChooseMusicBean后去选择音乐
    public void getWBMediaBean(ChooseMusicBean chooseMusicBean) {
        chooseMusic();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//用户数据更新通知
    public void updateUser(BaseEventBus baseEventBus) {
        // The action string decides what is refreshed; actions not listed here are ignored.
        switch (baseEventBus.action) {
            case "update_avatar":
                // For "update_avatar" the event data's toString is used as the avatar URL; a null
                // payload is ignored.
                if (baseEventBus.data != null)
                    GlideUtils.loadAvatar(baseEventBus.data.toString(), mHead.meUserAvatar);
                break;
            case "update_userinfo":
                // "update_userinfo" reloads name, id, description, gender and zodiac from
                // UserModel, so UserModel must be updated before the event is posted.
                mHead.meUserName.setText(UserModel.getInstance().getUserName());
                mHead.meUserId.setText("QuareNia ID:" + UserModel.getInstance().getUserhashid());
                if (TextUtils.isEmpty(UserModel.getInstance().getUserDes())) {
                    mHead.meUserDes.setText("Adding introdutction will help you get more followers");
                } else {
                    mHead.meUserDes.setText(UserModel.getInstance().getUserDes());
                }
                if (UserModel.getInstance().getGender() == 0) {
                    mHead.layoutGender.setBackgroundResource(R.drawable.bg_default_gender_zodiac);
                    mHead.ivGender.setImageResource(R.mipmap.ic_small_add);
                    mHead.tvGender.setText("Add gender");
                } else if (UserModel.getInstance().getGender() == 1) {
                    mHead.layoutGender.setBackgroundResource(R.drawable.bg_gender_male);
                    mHead.ivGender.setImageResource(R.mipmap.ic_male);
                    mHead.tvGender.setText("Male");
                } else if (UserModel.getInstance().getGender() == 2) {
                    mHead.layoutGender.setBackgroundResource(R.drawable.bg_gender_female);
                    mHead.ivGender.setImageResource(R.mipmap.ic_female);
                    mHead.tvGender.setText("Female");
                }
                if (TextUtils.isEmpty(UserModel.getInstance().getBirthday())) {
                    mHead.layoutZodiac.setBackgroundResource(R.drawable.bg_default_gender_zodiac);
                    mHead.ivZodiac.setImageResource(R.mipmap.ic_small_add);
                    mHead.tvZodiac.setText("Zodiac Sign");
                } else {
                    mHead.layoutZodiac.setBackgroundResource(R.drawable.bg_me_zodiac);
                    @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        Date date = sdf.parse(UserModel.getInstance().getBirthday());
                        mHead.ivZodiac.setImageResource(Util.Zodiac.INSTANCE.getZodiacIcon(date));
                        mHead.tvZodiac.setText(Util.Zodiac.INSTANCE.getZodiacName(date));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case "update_exp":
            case "update_follower":
                // Experience and follower changes refetch the whole user record instead of
                // adjusting a local value.
                UserCenterModel.getUserInfoData(this::handleUserInfo);
                break;
            case "update_family":
                // "update_family" only refetches the family list, which redraws the family block
                // and updates the UserModel cache.
                getFamilyList();
                break;
        }
    }

    /**
     * 增加一个视频
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInsertVideoPlayEvent(BaseActionEvent actionEvent) {
        // Acts only on the "insertVideo" action and only when user data is cached, so that the
        // post count has a base to add to.
        if ("insertVideo".equals(actionEvent.getAction()) && UserModel.getInstance().getDataBean() != null) {
            // The count is incremented in UserModel and in both labels; for example, 12 posts
            // becomes "13 Posts". The posts list is then reloaded to show the new video.
            int mPosts = UserModel.getInstance().getPosts();
            mPosts = mPosts + 1;
            UserModel.getInstance().setPosts(mPosts);
            titles.set(0, mPosts + " Posts");
            mLayout.tabLayout.getTabAt(0).setText(mPosts + " Posts");
            fragments.get(0).refresh(UserPageType.LIST_PRODUCT);
        }
    }

    /**
     * 删除一个视频
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteVideoEvent(EventDeleteVideo event) {
        // Decrements the cached count and both labels, for example 13 becomes "12 Posts"; the
        // posts list itself is not reloaded here.
        int mPosts = UserModel.getInstance().getPosts();
        mPosts = mPosts - 1;
        UserModel.getInstance().setPosts(mPosts);
        titles.set(0, mPosts + " Posts");
        mLayout.tabLayout.getTabAt(0).setText(mPosts + " Posts");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(EventUnlike top) {
        // A like adds one and an unlike removes one, for example 5 becomes "6 Favorites". The
        // count is stored back to UserModel and the favorites list is reloaded.
        int favorites = UserModel.getInstance().getLikes();
        if (top.isLike()) {
            favorites++;
        } else {
            favorites--;
        }
        UserModel.getInstance().updateUserLike(favorites);
        titles.set(1, favorites + " Favorites");
        mLayout.tabLayout.getTabAt(1).setText(favorites + " Favorites");
        fragments.get(1).refresh(UserPageType.LIST_COLLECT);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowStatusChang(FollowStateNoticeEvent event) {
        // The follow count is stored as a string, so it is parsed, changed by one and turned back
        // into text; for example "41" becomes "42" on a follow.
        String num = UserModel.getInstance().getFollowNumber();
        if (event.isFollow()) {
            num = "" + (Integer.parseInt(num) + 1);
        } else {
            num = "" + (Integer.parseInt(num) - 1);
        }
        UserModel.getInstance().updateUserFollow(num);
        // The new value is shown through setText, so it gets the same formatting as the other
        // counters.
        setText(mHead.tvMeUserFollow, getString(R.string.me_user_follow), num);
    }

    //埋点用
    @Override
    public void onPageEnter() {
        LogUtils.d("onPageStatus", "onPageEnter: " + this);
        // Reports a page enter with this class's simple name and the page value from
        // ConversationWhichPage; onPageExit reports the matching exit event.
        EReport.INSTANCE.reportEvent("new_page_enter", CTParamUtils.startPage(getClass().getSimpleName(), ConversationWhichPage.convert(this)));
    }
    //埋点用
    @Override
    public void onPageExit() {
        LogUtils.d("onPageStatus", "onPageExit: " + this);
        EReport.INSTANCE.reportEvent("new_page_exit", CTParamUtils.exitPage(getClass().getSimpleName(), ConversationWhichPage.convert(this)));
    }

    @Override
    public Object createPresenter() {
        // No presenter is created for this fragment.
        return null;
    }

    @Override
    public int getContentLayoutId() {
        // Returns the same layout that getContentLayoutView inflates through its binding.
        return R.layout.fragment_mine_me;
    }
}
