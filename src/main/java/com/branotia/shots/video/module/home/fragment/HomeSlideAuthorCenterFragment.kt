/*
 * Shows an author's profile header (avatar, name, counts, level, gender, zodiac, family and
 * flowers) above a child HomeSlideVideoFragment that lists the author's videos. An author is
 * loaded from the fragment arguments in initView, from a LoadAuthorDataEvent, or from a direct
 * call with an id; each load requests the author info and the family list, then fills the views
 * from the responses. EventBus events from elsewhere adjust the follow and fan counts in place,
 * update the follow button, and track the flowers the user has left. Flower taps are batched by a
 * three-second timer and sent as one request, and any unconfirmed count is sent again when the
 * fragment is destroyed.
 */
package com.branotia.shots.video.module.home.fragment

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import android.widget.ViewFlipper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import com.branotia.dataplatform.utils.CTParamUtils
import com.branotia.shots.video.R
import com.branotia.shots.video.VideoShotsApp
import com.branotia.shots.video.event.PauseOrResumeVideoEvent
import com.branotia.shots.video.module.MainActivity
import com.branotia.shots.video.module.family.activity.FamilyRankingActivity
import com.branotia.shots.video.module.family.activity.MyFamilyActivity
import com.branotia.shots.video.module.home.helper.AuthorStatusHelper
import com.branotia.shots.video.module.home.model.BeanAuthorInfo
import com.branotia.shots.video.module.home.model.BeanBaseAuthor
import com.branotia.shots.video.module.home.model.HomeRecommendModel
import com.branotia.shots.video.module.listener.AppBarStateChangeListener
import com.branotia.shots.video.module.message.activity.ChatActivity
import com.branotia.shots.video.module.mine.activity.MyGiftReceivedActivity
import com.branotia.shots.video.module.mine.fragment.LevelUpgradeDialogFragment
import com.branotia.shots.video.module.mine.fragment.PreviewImgDialogFragment
import com.branotia.shots.video.module.mine.interceptor.action.SingleCall
import com.branotia.shots.video.module.mine.valid.TripartiteLoginValid
import com.branotia.shots.video.module.share.ShareAuthorDialogFragment
import com.branotia.shots.video.module.widget.LightAnimPresenter
import com.branotia.shots.video.network.api.FamilyApiService
import com.branotia.shots.video.network.api.UserAuthorApiService
import com.branotia.shots.video.util.AnimatorUtils
import com.branotia.shots.video.util.DownloadListener
import com.branotia.shots.video.util.Util
import com.branotia.shots.video.util.isNotEmptyOrNull
import com.google.android.material.appbar.AppBarLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.quarenia.common.base.BaseFragment
import com.quarenia.common.base.CommonDialogFragment
import com.quarenia.common.constants.H5Constants
import com.quarenia.common.model.FlowersEvent
import com.quarenia.common.model.LevelBean
import com.quarenia.common.model.MyFamilyBean
import com.quarenia.common.model.SignInEvent
import com.quarenia.common.model.SignOutEvent
import com.quarenia.common.model.UserModel
import com.quarenia.common.network.NetWorkManager
import com.quarenia.common.network.PublicParamsHelper
import com.quarenia.common.network.base.BaseResponses
import com.quarenia.common.network.model.AuthorDataLoadType
import com.quarenia.common.network.model.AuthorModel
import com.quarenia.common.network.model.BaseActionEvent
import com.quarenia.common.network.model.ClearAuthorDataEvent
import com.quarenia.common.network.model.ControlFansNumberEvent
import com.quarenia.common.network.model.FollowStateNoticeEvent
import com.quarenia.common.network.model.FriendTitleType
import com.quarenia.common.network.model.LoadAuthorDataEvent
import com.quarenia.common.network.model.StopRefreshEvent
import com.quarenia.common.network.rxjava.BaseObserver
import com.quarenia.common.network.rxjava.transformer.WeakObservableTransformer
import com.quarenia.common.utils.EReport
import com.quarenia.common.utils.LogUtils
import com.quarenia.common.utils.NetworkUtils
import com.quarenia.common.utils.RouteUtils
import com.quarenia.common.utils.StatisticHelper
import com.quarenia.common.utils.ToastUtils
import com.quarenia.common.utils.UIUtils
import com.quarenia.common.utils.Utils
import com.quarenia.common.utils.glide.GlideUtils
import com.quarenia.common.widget.CircleImageView
import com.quarenia.common.widget.LoadingView
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import com.branotia.shots.video.databinding.FragmentAuthorVideoCenterSlideBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit

class HomeSlideAuthorCenterFragment(val pageType: Int = 0) : BaseFragment(), View.OnClickListener {
    /**
     * Binds the fragment's current view on every access instead of caching a binding, so it is
     * only valid between onCreateView and onDestroyView.
     */
    private val mLayout get() = FragmentAuthorVideoCenterSlideBinding.bind(requireView())


    /**
     * Load type of the previous LoadAuthorDataEvent; a VIDEO_LIST event is ignored when the
     * previous event was also VIDEO_LIST.
     */
    private var perType: AuthorDataLoadType = AuthorDataLoadType.BASIC_INFO
    private var authorId: String? = null
    /**
     * Author id from the previous load; a BASIC_INFO event for this same id does not request the
     * author info again.
     */
    private var authorIdPre: String? = null
    private var authorInfo: BeanAuthorInfo? = null
    /**
     * Flowers the signed-in user still has to give; each tap uses one, and the value is refreshed
     * from the server or from FlowersEvent.
     */
    private var hasFlowers = 0
    private val authorInfoParams = HashMap<String, String>()
    private var lightAnim: LightAnimPresenter? = null
    /**
     * Mirror of the last value passed to refreshFollowStatus: 0 makes a tvFollow tap send a follow
     * request, and any other value makes it open the chat screen.
     */
    private var followStatus = 0
    /**
     * Set by setFamilyUI once the author has at least one family, and decides where a tap on the
     * family row goes.
     */
    private var hasFamily = false

    /** 作者信息 */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onLoadAuthorDataEvent(event: LoadAuthorDataEvent) {
        // Runs on the thread that posted the event (ThreadMode.POSTING). The event's id is stored
        // before the null check, so a null-id event still clears the current author id.
        val loadType = event.loadType
        val authorId = event.authorId
        this.authorId = authorId
        if (null == authorId) {
            return
        }
        when (loadType) {
            AuthorDataLoadType.BASIC_INFO -> {
                // Example: BASIC_INFO for "a" and then BASIC_INFO for "a" again sends one info
                // request, because the second event matches authorIdPre. A new author also resets
                // the count of unconfirmed flowers.
                if (authorIdPre != authorId) {
                    doSendFlowers = 0
                    requestAuthorInfoData(authorId)
                }
            }
            AuthorDataLoadType.VIDEO_LIST -> {
                // Loads videos only when the previous event was not already VIDEO_LIST, so
                // repeated video-list events cause one load.
                if (perType != AuthorDataLoadType.VIDEO_LIST) {
                    homeSlideVideoFragment.loadVideoData(authorId)
                }
            }
            AuthorDataLoadType.ALL -> {
                // An id that is null has already returned above, so this only handles an empty
                // string: inside MainActivity it falls back to the author of the video that is
                // playing now.
                if (TextUtils.isEmpty(authorId) && mContext is MainActivity) {
                    if (HomeRecommendModel.INSTANCE.currentVideoInfo != null) {
                        this.authorId = HomeRecommendModel.INSTANCE.currentVideoInfo?.authorId
                    }
                }
                val authorId1 = this.authorId
                if (authorId1 != null) {
                    requestAuthorInfoData(authorId1)
                    homeSlideVideoFragment.loadVideoData(authorId1)
                }
            }
            else -> {
            }
        }
        // Both markers are updated whatever the branch did. For ALL they hold the event's own id,
        // not the fallback id chosen above.
        perType = loadType
        authorIdPre = authorId
    }

    /**
     * Direct entry point for callers that hold the fragment. It loads info and videos only for a
     * non-empty id that differs from the current one, so calling it again with the same id does
     * nothing.
     */
    fun onLoadAuthorDataEvent(authorId: String) {
        if (!TextUtils.isEmpty(authorId) && (this.authorId == null || this.authorId != authorId)) {
            this.authorId = authorId
            requestAuthorInfoData(authorId)
            homeSlideVideoFragment.loadVideoData(authorId)
            authorIdPre = authorId
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClearAuthorData(event: ClearAuthorDataEvent) {
        // Clears the header only when the event names a different author than the one shown, so
        // data already on screen for that author stays.
        if (!TextUtils.isEmpty(authorId) && event.authorId != authorId) {
            // Each view is looked up on the nullable view first, so a missing view is skipped
            // instead of throwing.
            if (null != view?.findViewById<TextView>(R.id.tvName)) {
                requireView().findViewById<TextView>(R.id.tvName)!!.text = ""
            }
            if (null != view?.findViewById<TextView>(R.id.tvFans)) {
                requireView().findViewById<TextView>(R.id.tvFans)!!.text = ""
            }
            if (null != view?.findViewById<TextView>(R.id.tvCollected)) {
                requireView().findViewById<TextView>(R.id.tvCollected)!!.text = ""
            }
            if (null != view?.findViewById<TextView>(R.id.tvAttention)) {
                requireView().findViewById<TextView>(R.id.tvAttention)!!.text = ""
            }
            if (null != view?.findViewById<TextView>(R.id.tvId)) {
                requireView().findViewById<TextView>(R.id.tvId)!!.text = ""
            }
            if (null != view?.findViewById<ConstraintLayout>(R.id.layout_level)) {
                requireView().findViewById<ConstraintLayout>(R.id.layout_level)!!.visibility = View.GONE
            }
            if (null != view?.findViewById<ConstraintLayout>(R.id.layout_gender)) {
                requireView().findViewById<ConstraintLayout>(R.id.layout_gender)!!.visibility = View.GONE
            }
            if (null != view?.findViewById<ConstraintLayout>(R.id.layout_zodiac)) {
                requireView().findViewById<ConstraintLayout>(R.id.layout_zodiac)!!.visibility = View.GONE
            }
            if (null != view?.findViewById<TextView>(R.id.tvGetFlowerCount)) {
                requireView().findViewById<TextView>(R.id.tvGetFlowerCount)!!.text = "0"
            }
            if (null != view?.findViewById<TextView>(R.id.tvProfile)) {
                requireView().findViewById<TextView>(R.id.tvProfile)!!.text = ""
            }
            if (null != view?.findViewById<ImageView>(R.id.ivAvatarFrame)) {
                requireView().findViewById<ImageView>(R.id.ivAvatarFrame)!!.visibility = View.GONE
            }
            // Resets the child video list to its first tab.
            homeSlideVideoFragment.setTabIndex(0)

            val params =
                mLayout.appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
            val behavior = params.behavior
            // Setting the behavior's offset to 0 expands the app bar again, so the next author's
            // header is shown fully expanded.
            if (behavior is AppBarLayout.Behavior) {
                val appBarLayoutBehavior = behavior as AppBarLayout.Behavior?
                if (appBarLayoutBehavior!!.topAndBottomOffset != 0) {
                    appBarLayoutBehavior.topAndBottomOffset = 0
                }
            }
            // Shows the plain follow button until the new author's info says otherwise.
            refreshFollowStatus(0)
            if (null != view?.findViewById<ImageView>(R.id.ivHead)) {
                requireView().findViewById<ImageView>(R.id.ivHead)!!.setImageResource(R.drawable.user_avatar_default)
            }
            homeSlideVideoFragment.setTabData("", "")
            AuthorStatusHelper.currentVideoType = 1
        }
    }

    override fun onResume() {
        super.onResume()
        // Each time this page resumes, it posts an event with true to the video players.
        EventBus.getDefault().post(PauseOrResumeVideoEvent(true))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFansNumberEvent(event: ControlFansNumberEvent) {
        // tvFollow is turned off when a follow request is sent from onClick, and this result event
        // turns it on again.
        val layoutFollow =
            requireView().findViewById<TextView>(R.id.tvFollow)
        layoutFollow.isClickable = true
        when (event.type) {
            // Follow changes made on the user's own lists change only the "following" count shown
            // here.
            FriendTitleType.MyFans, FriendTitleType.MyFollow -> {
                controlMy(event, false)
            }
            FriendTitleType.TaFans, FriendTitleType.TaFollow, FriendTitleType.TaAuthorHomePage -> {
                // A change that concerns another author updates that author's fan count. When the
                // event's author is the signed-in user, the page is the user's own, so the
                // following count changes instead.
                if (event.authorId != UserModel.getInstance().userUid) {
                    controlAuthor(event)
                } else {
                    controlMy(event, true)
                }
            }
            else -> {
            }
        }
    }

    /**
     * isMy is true only when the page shows the signed-in user; then the follow button is updated
     * as well (2 after an add, 0 after a removal).
     */
    private fun controlMy(event: ControlFansNumberEvent, isMy: Boolean = false) {
        val attentionsNum = requireView().findViewById<TextView>(R.id.tvAttention)!!.text.toString()
        if (attentionsNum.contains('k') || attentionsNum.contains("m")) {
            return
        }
        // Abbreviated counts containing 'k' or "m" are left as they are, because they cannot be
        // incremented; so is any other text that is not a plain integer, such as a cleared one.
        val currentFollow = attentionsNum.toIntOrNull()
        // Example: "12" becomes "13" on add and "11" on removal; "0" stays "0" on removal, so the
        // count never goes below zero.
        if (event.isAdd) {
            if (currentFollow != null) {
                requireView().findViewById<TextView>(R.id.tvAttention)!!.text =
                    (currentFollow + 1).toString()
            }
            if (isMy) {
                refreshFollowStatus(2)
            }
        } else {
            if (currentFollow != null && currentFollow > 0) {
                requireView().findViewById<TextView>(R.id.tvAttention)!!.text = (currentFollow - 1).toString()
            }
            if (isMy) {
                refreshFollowStatus(0)
            }
        }
    }

    /**
     * Adjusts the shown author's fan count by one and sets the follow button to 1 after a follow
     * or 0 after an unfollow.
     */
    private fun controlAuthor(event: ControlFansNumberEvent) {
        val fansNum = requireView().findViewById<TextView>(R.id.tvFans)!!.text.toString()
        // Abbreviated fan counts, such as those containing 'w' or the R.string.yi unit, are not
        // adjusted. Only a plain integer text is changed by ±1; other text (a cleared count, or
        // one in K or M) is left as it is.
        if (fansNum.contains('w') || fansNum.contains(resources.getString(R.string.yi))) {
            return
        }
        val currentFans = fansNum.toIntOrNull()
        if (event.isAdd) {
            if (currentFans != null) {
                // Example: a fan text of "99" is parsed to 99, and 100 is formatted back with
                // Utils.getFormatExp.
                requireView().findViewById<TextView>(R.id.tvFans)!!.text = Utils.getFormatExp(currentFans.toLong() + 1)
            }
            // The follow button is updated even when the count text could not be parsed.
            refreshFollowStatus(1)
        } else {
            if (currentFans != null && currentFans > 0) {
                val temp = currentFans - 1
                requireView().findViewById<TextView>(R.id.tvFans)!!.text = Utils.getFormatExp(temp.toLong())
            }
            refreshFollowStatus(0)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowStateNoticeEvent(event: FollowStateNoticeEvent) {
        // Only the author on screen is affected; notices about other ids are ignored.
        if (authorId == event.id) {
            refreshFollowStatus(if (event.isFollow) 1 else 0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration lasts from onCreate to onDestroy, so the subscribers can run whenever the
        // fragment exists, not only while it is resumed.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The timer is disposed before anything else, so its completion step will not send the
        // current batch. Flowers that have not been confirmed are sent further down instead.
        lightAnim?.release()
        disposable?.dispose()
        alphaAnimation.cancel()
        // mRootView may already be null here, so the flipper is only stopped when it can still be
        // found.
        val viewFlipper = mRootView?.findViewById<ViewFlipper>(R.id.viewFlipper)
        if (null != viewFlipper) {
            if (viewFlipper.isFlipping) {
                viewFlipper.stopFlipping()
            }
        }
        // doSendFlowers counts every tap since the last successful send response. Here it is sent
        // with isShow = false, so the response does not touch the UI of a fragment that is going
        // away.
        doSendFlowers.let {
            if (it > 0){
                requestSendFlower(it, false)
            }
        }
        EventBus.getDefault().unregister(this)
    }

    override fun getContentLayoutId(): Int = R.layout.fragment_author_video_center_slide

    override fun initView(rootView: View) {
        // Adds the video list into R.id.frag. loadVideoData is called on this same instance below
        // and in the event handlers.
        childFragmentManager.beginTransaction().add(R.id.frag, homeSlideVideoFragment).commit()
        if (arguments != null) {
            arguments?.getString("authorId")?.let { id ->
                authorId = id
            }

            // When an "author_nick_name" argument is present, its value replaces the id read from
            // "authorId" before the requests below.
            arguments?.getString("author_nick_name")?.let { author_nick_name ->
                authorId = author_nick_name
            }

            authorId?.let {
                requestAuthorInfoData(it)
                homeSlideVideoFragment.loadVideoData(it)
            }
        }
        // Loads the user's remaining flowers, which does nothing when nobody is signed in.
        requestFlowerLeft()
        // On the signed-in user's own page the follow button is hidden.
        if (UserModel.getInstance().isMy(authorId)) {
            requireView().findViewById<TextView>(R.id.tvFollow)!!.visibility = View.GONE
        }
        initListener()
        initClick()
        // The keyframes 1, 1, 1, 0 are spread evenly over 3000 ms, so the send tip stays opaque
        // for about two seconds and fades out in the last second. This matches the three-second
        // timer in sendFlowerShutDown.
        alphaAnimation =
            ObjectAnimator.ofFloat(requireView().findViewById<View>(R.id.layoutSendTips), "alpha", 1f, 1f, 1f, 0f).apply {
                duration = 3000
            }

        //设置背景图片高度
        val height = UIUtils.getScreenWidth(mContext) * 157 / 360
        val lp =
            ConstraintLayout.LayoutParams(UIUtils.getScreenWidth(mContext), height)
        requireView().findViewById<ImageView>(R.id.ivBg)!!.layoutParams = lp
        //(top-偏移值) 动态设置头像位置
        (requireView().findViewById<CircleImageView>(R.id.ivHead)!!.layoutParams as ConstraintLayout.LayoutParams).topMargin =
            height - UIUtils.dp2px(mContext, 26f)
    }

    lateinit var alphaAnimation: ObjectAnimator
    private fun initListener() {
        // The field state holds the previous app bar state, so the fade-out runs only on the
        // change away from COLLAPSED and not on every offset callback.
        mLayout.appBarLayout.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(
                appBarLayout: AppBarLayout,
                i: State
            ) {
                // When collapsed, the toolbar name is animated at full alpha (1 to 1), which shows
                // it even after an earlier fade-out.
                if (i == State.COLLAPSED) {
                    AnimatorUtils.alpha(
                        requireView().findViewById(R.id.tvNameTool)!!,
                        1f, 1f, 500, 0
                    ).start()
                } else if (state == State.COLLAPSED) {
                    AnimatorUtils.alpha(
                        requireView().findViewById(R.id.tvNameTool)!!,
                        1f, 0f, 500, 0
                    ).start()
                }
                state = i
            }
        })
    }

    private fun initClick() {
        requireView().findViewById<ImageView>(R.id.ivBack)!!.setOnClickListener { clickedView ->
            StatisticHelper.viewOnClick(clickedView)
            // Inside MainActivity this page is one slide of a larger screen, so it posts
            // "close_slide" instead of finishing the activity; elsewhere it finishes the activity
            // with a fade transition.
            if (activity is MainActivity) {
                EventBus.getDefault().post(BaseActionEvent("close_slide", null))
            } else if (activity != null) {
                requireActivity().finish()
                requireActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
            }
        }

        requireView().findViewById<TextView>(R.id.tvId)!!.setOnClickListener { clickedView ->
            StatisticHelper.viewOnClick(clickedView)
            // Copies the shown id text to the clipboard as plain text.
            val cm = mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val mClipData =
                ClipData.newPlainText("Label", "" + requireView().findViewById<TextView>(R.id.tvId)!!.text)
            // 将ClipData内容放到系统剪贴板里。
            cm.setPrimaryClip(mClipData)
            Toast.makeText(mContext, "Copy success", Toast.LENGTH_SHORT).show()
        }

        requireView().findViewById<TextView>(R.id.tvFollow)!!.setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.ivFollowed)!!.setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvAttention)!!.setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_attention_gone)!!.setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvFans)!!.setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.ivFanRank)!!.setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_fans_gone)!!.setOnClickListener(this)
        requireView().findViewById<View>(R.id.bgFlower)!!.setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.ivShare)!!.setOnClickListener(this)
        requireView().findViewById<View>(R.id.include_family)!!.setOnClickListener(this)
    }

    /**
     * Created when the fragment is constructed, with the same pageType, so it exists before
     * initView adds it and before any load event calls it.
     */
    private var homeSlideVideoFragment = HomeSlideVideoFragment(pageType)


    /**
     * Number of flowers the author has received. It is set from the author info and raised by one
     * on each local tap.
     */
    private var getFlowers: Long = 0

    @SuppressLint("SetTextI18n")
    override fun onClick(v: View?) {
        StatisticHelper.viewOnClick(v)
        if (v == null) {
            return
        }
        val bundle = Bundle()
        // The author id goes to the follow and fan list screens under "id".
        bundle.putString("id", authorId)
        when {
            // With families the row opens that author's family screen; without, it opens the
            // family ranking.
            v === requireView().findViewById<View>(R.id.include_family) -> {
                if (hasFamily) {
                    val bundle = bundleOf("userId" to authorId)
                    RouteUtils.goToActivity(mContext, MyFamilyActivity::class.java, bundle)
                } else {
                    RouteUtils.goToActivity(requireActivity(), FamilyRankingActivity::class.java)
                }
            }
            v === requireView().findViewById<TextView>(R.id.tvAttention) ||
                    v === requireView().findViewById<TextView>(R.id.tv_attention_gone) ->
                Util.startFragment(
                    mContext,
                    FriendAndFansFragment::class.java,
                    true,
                    true,
                    FriendTitleType.TaFollow.titleType,
                    false,
                    bundle
                )
            v === requireView().findViewById<TextView>(R.id.tvFans) ||
                    v === requireView().findViewById<TextView>(R.id.tv_fans_gone) ->
                Util.startFragment(
                    mContext,
                    FriendAndFansFragment::class.java,
                    true,
                    true,
                    FriendTitleType.TaFans.titleType,
                    false,
                    bundle
                )
            v === requireView().findViewById<ImageView>(R.id.ivShare) -> {
                // Sharing needs the loaded author info, so taps before the info response arrives
                // are ignored.
                if (authorInfo == null) {
                    return
                }
                ShareAuthorDialogFragment.instance(
                    BeanBaseAuthor(authorInfo!!),
                    true,
                    object : ShareAuthorDialogFragment.ShareCallBack {
                        override fun onSuccess() {}
                        // The analytics calls run for each platform the share dialog reports, with
                        // "homepage" as the source location.
                        override fun onEvent(platform: String) {
                            val bundle = Bundle()
                            bundle.putString("platform", platform)
                            bundle.putString("userId", UserModel.getInstance().userUid)
                            bundle.putString("authorId", authorId)
                            bundle.putString("which_location", "homepage")
                            FirebaseAnalytics.getInstance(mContext)
                                .logEvent("share_author", bundle)

                            EReport.reportEvent("video_author",
                                CTParamUtils.shareAuthor(authorId, platform, "homepage"))

                        }

                        override fun onCustomButton(
                            clickType: String,
                            videoId: String,
                            url: String,
                            listener: DownloadListener
                        ) {
                        }
                    }
                ).show(requireFragmentManager(), "")
            }
            v === requireView().findViewById<ImageView>(R.id.ivFollowed) -> {
                // The icon stays off while the confirm dialog is shown. The first callback turns
                // it on again, and after the second one it stays off until refreshFollowStatus
                // runs for the new follow state.
                requireView().findViewById<ImageView>(R.id.ivFollowed)!!.isClickable= false
                CommonDialogFragment
                    .instance("", "You won't be able to receive updates if you unfollow this account.Unfollow anyway?",
                        null, "Unfollow", false, {
                            requireView().findViewById<ImageView>(R.id.ivFollowed)!!.isClickable= true
                        }, {
                            Util.cancelFollowAuthor(
                                authorId!!,
                                FriendTitleType.TaAuthorHomePage)
                        }).show(requireFragmentManager(), "")
            }
            v === requireView().findViewById<ImageView>(R.id.ivFanRank) -> {
                // Opens the gift list only when the author id is present.
                if (authorId.isNotEmptyOrNull()) {
                    RouteUtils.goToActivity(context,MyGiftReceivedActivity::class.java,
                        bundleOf("userId" to authorId))
                }
            }
            v === requireView().findViewById<View>(R.id.iv_flower)
                    || v === requireView().findViewById<TextView>(R.id.tvHasFlowerCount)
                    || v === requireView().findViewById<View>(R.id.bgFlower) -> {
                // On the user's own page a tap opens the flowers strategy web page instead of
                // sending a flower.
                if (UserModel.getInstance().isMy(authorId)) {
                    Util.goToWebActivity(
                        mContext, getString(R.string.flowers_strategy),
                        H5Constants.H5_PRODUCT.FLOWERS_STRATEGY, true, false
                    )
                } else {
                    // The action runs through SingleCall with TripartiteLoginValid, so it waits on
                    // that check before anything is sent.
                    SingleCall.getInstance()
                        .addAction {
                            // Each tap only updates counts locally and starts or extends the batch
                            // timer; no request is made until the timer completes.
                            if (hasFlowers > 0) {
                                hasFlowers--
                                getFlowers++
                                setFlowerInfo()
                                setGetFlowerCount()
                                // The light animation is built on the first flower and reused
                                // afterwards.
                                if (null == lightAnim) {
                                    lightAnim = LightAnimPresenter(
                                        mContext,
                                        mRootView as ViewGroup,
                                        view?.findViewById(R.id.iv_flower)
                                    )
                                }
                                lightAnim?.play()
                                // 开启秒礼物定时器
                                sendFlowerShutDown(true)
                            } else {
                                sendFlowerShutDown(false)
                            }
                        }
                        .addValid(TripartiteLoginValid(activity))
                        .doCall()
                }
            }

            //关注
            v === requireView().findViewById<TextView>(R.id.tvFollow) -> {
                // Without a network connection or a known author, a toast is shown and nothing is
                // sent.
                if (!NetworkUtils.isNetworkAvailable(VideoShotsApp.getAppContext()) || null == authorId) {
                    ToastUtils.showSmallToast(getString(R.string.net_work_error))
                } else {
                    SingleCall.getInstance().addAction {
                        requireView().findViewById<TextView>(R.id.tvFollow)!!.isClickable =
                            false
                        // When not following, the button is turned off and a follow request is
                        // sent; the resulting ControlFansNumberEvent turns it on again. When
                        // following, it opens a chat with the author from the loaded info.
                        if (followStatus == 0) {
                            Util.requestFollowAuthor(
                                authorId!!,
                                FriendTitleType.TaAuthorHomePage)
                        } else {
                            LogUtils.e("环信", "authorId----------$authorId")


                            ChatActivity.launch(requireContext(),
                                authorInfo?.authorID,
                                authorInfo?.nickname, authorInfo?.avatar)
                            requireView().findViewById<TextView>(R.id.tvFollow)!!.isClickable =
                                true
                        }
                    }.addValid(TripartiteLoginValid(activity))
                        .doCall()
                }
            }
        }
    }


    /**
     * Experience added per flower when the author info has no send_flowers_exp rule.
     */
    val expCount = 10
    /**
     * One level-up dialog is kept and reused for every level-up response.
     */
    var upDialog: LevelUpgradeDialogFragment? = null
    /**
     * hasFlower is true when a flower was used. It adds to the batch and shows "+count" and
     * "+exp"; with no flowers left it shows the not-sent tip instead.
     */
    private fun sendFlowerShutDown(hasFlower: Boolean) {
        if (hasFlower) {
            // Example: three taps with no rule give sendFlowers = 3 and getExp = 30, shown as "+3"
            // and "+30".
            getExp += authorInfo?.rules?.send_flowers_exp ?: expCount
            // The author is recorded at tap time, so the batch is sent to this author even if
            // authorId changes before the timer ends.
            sendFlowerAuthorId = authorId
            sendFlowers++
            doSendFlowers++
            requireView().findViewById<TextView>(R.id.tvGetTip)!!.text = "+$sendFlowers"
            requireView().findViewById<TextView>(R.id.tvGetExp)!!.text = "+$getExp"
            requireView().findViewById<TextView>(R.id.tvGetTip)!!.visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvGetExp)!!.visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvNotSend)!!.visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.tvGetTip)!!.visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvGetExp)!!.visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvNotSend)!!.visibility = View.VISIBLE
        }

        // Each tap cancels the running timer and starts a new one, so taps made less than three
        // seconds apart add up to one batch and one request.
        disposable?.dispose()

        //定时器
        disposable = Flowable.intervalRange(0L, 4, 0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                LogUtils.e("9527", "long==" + it)
                requireView().findViewById<ConstraintLayout>(R.id.layoutSendTips)!!.visibility = View.VISIBLE
                // The fade starts only on the first tick of each timer.
                if (it == 0L) {
                    alphaAnimation.start()
                }
            }.doOnComplete {
                requireView().findViewById<ConstraintLayout>(R.id.layoutSendTips)!!.visibility = View.GONE
                // 代表结束
                if (hasFlower) {
                    requestSendFlower(sendFlowers, true)
                    sendFlowers = 0
                    getExp = 0
                }
            }.subscribe()
    }

    /**
     * 总共要上传多少送礼
     */
    var doSendFlowers = 0
    /**
     * Flowers in the current timer batch, shown as "+n" in the send tip.
     */
    var sendFlowers = 0
    /**
     * Experience gained in the current batch, shown as "+n".
     */
    var getExp = 0

    /**
     * The running batch timer; it is replaced on every tap and disposed in onDestroy.
     */
    private var disposable: Disposable? = null
    private var sendFlowerAuthorId: String? = null

    /**
     * Reads the authorId field, not a parameter, so it needs the field to be set before the call.
     * Requests the first page of up to 10 families.
     */
    private fun getFamilyList() {
        if (authorId.isNullOrEmpty()) return
        val familyApi = NetWorkManager.create(FamilyApiService::class.java)
        familyApi.getFamilyList(authorId!!, 1, 10)
            .compose(WeakObservableTransformer())
            .subscribeWith(object : BaseObserver<BaseResponses<MyFamilyBean>>() {
                override fun doOnNext(responses: BaseResponses<MyFamilyBean>) {
                    // Only code 200 with data fills the family row; any other response shows the
                    // server message. Errors are ignored.
                    if (responses.code == 200 && responses.data != null) {
                        setFamilyUI(responses.data!!)
                    } else {
                        ToastUtils.showSmallToast(responses.msg)
                    }
                }

                override fun doOnError(
                    t: Throwable,
                    isNullObject: Boolean
                ) {

                }
            })
            .disposable(PublicParamsHelper.getWeakDisposable())
    }

    /**
     * 作者信息接口
     *
     * @param followUserId
     */
    private fun requestAuthorInfoData(followUserId: String) {
        // Each author load also refreshes the family row. The request map is rebuilt first because
        // authorInfoParams is shared between loads.
        getFamilyList()
        createRequestParams(followUserId)
        LoadingView.addView(activity, null)
        NetWorkManager.create(UserAuthorApiService::class.java).getAuthorInfo(authorInfoParams)
            .compose(WeakObservableTransformer())
            .subscribeWith(object : BaseObserver<BaseResponses<BeanAuthorInfo>>() {
                override fun doOnNext(beanAuthorInfoBaseResponses: BaseResponses<BeanAuthorInfo>) {
                    // The loading view is removed in both the success and the error paths; a
                    // response that does not report success is dropped without a message.
                    LoadingView.removeView()
                    if (beanAuthorInfoBaseResponses.isSucceed) {
                        handleAuthorInfoData(beanAuthorInfoBaseResponses.data!!)
                    }
                }

                override fun doOnError(throwable: Throwable, isNullObject: Boolean) {
                    LoadingView.removeView()
                    LogUtils.e("http", "作者信息获取失败: " + throwable.message)
                    // isNullObject chooses between the "no author data" and the "load failed"
                    // messages.
                    if (isNullObject) {
                        ToastUtils.showSmallToast(getString(R.string.not_get_author_data))
                    } else {
                        ToastUtils.showSmallToast(getString(R.string.get_author_data_fail))
                    }
                }
            })
            .disposable(PublicParamsHelper.getWeakDisposable())
    }

    /**
     * 获取剩余鲜花数
     */
    private fun requestFlowerLeft() {
        // Without a signed-in user, the remaining flowers are not requested and hasFlowers keeps
        // its value.
        if (!UserModel.getInstance().isLogin) {
            return
        }
        NetWorkManager.create(UserAuthorApiService::class.java).getFlowerLeft()
            .compose(WeakObservableTransformer())
            .subscribeWith(object : BaseObserver<BaseResponses<Int>>() {
                override fun doOnNext(responses: BaseResponses<Int>) {
                    hasFlowers = responses.data!!
                    setFlowerInfo()
                }

                override fun doOnError(t: Throwable, isNullObject: Boolean) {
                    LogUtils.e("http", "getFlowerLeft: ${t.message}")
                }
            }).disposable(PublicParamsHelper.getWeakDisposable())
    }

    /**
     * 送礼
     *
     * @param sendFlowerNumber
     */
    private fun requestSendFlower(sendFlowerNumber: Int, isShow: Boolean) {
        val params = HashMap<String, String>()
        // The recorded batch author is preferred, then the current author.
        params["userId"] = sendFlowerAuthorId ?: authorId ?: ""
        params["num"] = sendFlowerNumber.toString()
        NetWorkManager.create(UserAuthorApiService::class.java).sendFlowers(params)
            .compose(WeakObservableTransformer())
            .subscribeWith(object : BaseObserver<BaseResponses<LevelBean>>() {
                override fun doOnNext(responses: BaseResponses<LevelBean>) {
                    // Any successful response clears the unconfirmed count. With isShow false (the
                    // onDestroy flush) nothing else happens.
                    doSendFlowers = 0
                    if (!isShow) {
                        return
                    }
                    // On a level-up the single dialog is dismissed if it is showing, given the new
                    // level data and shown again, and the new level info is posted.
                    if (responses.data!!.levelUp) {
                        requestFlowerLeft()
                        if (upDialog == null) {
                            upDialog =
                                LevelUpgradeDialogFragment.instance(responses.data!!)
                        }
                        if (upDialog!!.isVisible) {
                            upDialog?.dismiss()
                        }
                        upDialog?.levelBean = responses.data
                        upDialog?.show(requireFragmentManager(), "up")
                        EventBus.getDefault().post(responses.data!!.levelInfo)
                    }
                    // This fragment also receives this FlowersEvent through onUpdateFlowersEvent.
                    // requestFlowerLeft then replaces the local count with the server's value.
                    EventBus.getDefault().post(FlowersEvent(hasFlowers))
                    requestFlowerLeft()
                }

                override fun doOnError(
                    t: Throwable,
                    isNullObject: Boolean
                ) {
                    // Failures of the onDestroy flush are silent; others show the error and reload
                    // the remaining flowers.
                    if (!isShow) {
                        return
                    }
                    LogUtils.e("http", "getFlowerLeft: ${t.message}")
                    ToastUtils.showSmallToast(t.message)
                    requestFlowerLeft()
                }
            })
            .disposable(PublicParamsHelper.getWeakDisposable())
    }

    /**
     * 构建作者获取请求参数
     *
     * @param authorId
     */
    private fun createRequestParams(authorId: String) {
        // The map is cleared first, so it only ever holds followUserId for the current author.
        if (authorInfoParams.size != 0) {
            authorInfoParams.clear()
        }
        authorInfoParams["followUserId"] = authorId
    }

    /**
     * 处理作者信息的显示
     *
     * @param bean authorData
     */
    @SuppressLint("SetTextI18n")
    private fun handleAuthorInfoData(bean: BeanAuthorInfo) {
        authorInfo = bean
        // The id is replaced with the one the server returns, and the child video list is given
        // the same id.
        authorId = bean.authorID
        homeSlideVideoFragment.setAuthorId(bean.authorID?:"")
        GlideUtils.loadAvatar(bean.avatar, requireView().findViewById<ImageView>(R.id.ivHead))
        // The avatar preview opens only when the author has an avatar URL.
        requireView().findViewById<CircleImageView>(R.id.ivHead)!!.setOnClickListener {
            StatisticHelper.viewOnClick(it)
            if (bean.avatar != null) {
                PreviewImgDialogFragment.instance(bean.avatar!!)
                    .show(childFragmentManager, "")
            }
        }
        requireView().findViewById<TextView>(R.id.tvName)!!.text = bean.nickname
        // Counts come pre-formatted from the bean, with "0" when it returns null.
        requireView().findViewById<TextView>(R.id.tvFans)!!.text = bean.getConvertFansNumber()?:"0"
        requireView().findViewById<TextView>(R.id.tvId)!!.text = "" + bean.hashId
        if (bean.des == null) {
            requireView().findViewById<TextView>(R.id.tvProfile)!!.text = "I forgot to introduce myself"
        } else {
            requireView().findViewById<TextView>(R.id.tvProfile)!!.text ="" + bean.des
        }
        //收藏数量
        requireView().findViewById<TextView>(R.id.tvCollected)!!.text = bean.getConvertCollectNumber()?:"0"
        requireView().findViewById<TextView>(R.id.tvAttention)!!.text = bean.getConvertFollowNumber()?:"0"
        requireView().findViewById<TextView>(R.id.tvNameTool)!!.text = String.format(
            resources.getString(R.string.nike_name),
            bean.nickname)
        homeSlideVideoFragment.setTabData(
            bean.getConvertVideoProductNumber(), bean.getConvertVideoCollectionTotalNumber())
        refreshFollowStatus(bean.followStatus)
        getFlowers = bean.flowers
        setGetFlowerCount()
        //level
        val levelBgColors = bean.getLevelBgColors()
        // The level badge needs a level of at least 0, a color list and an icon. Only the first
        // two colors are used for a right-to-left gradient with 7 dp corners.
        if (bean.level >= 0 && levelBgColors != null && !TextUtils.isEmpty(bean.level_icon)) {
            requireView().findViewById<ConstraintLayout>(R.id.layout_level)!!.visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_level)!!.text = "Lv." + bean.level
            val colors = intArrayOf(
                Color.parseColor(levelBgColors[0]),
                Color.parseColor(levelBgColors[1])
            )
            //create a new gradient color
            val gd =
                GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, colors)
            gd.cornerRadius = UIUtils.dp2px(mContext, 7f).toFloat()
            requireView().findViewById<ConstraintLayout>(R.id.layout_level)!!.background = gd
            GlideUtils.loadLevelImage(mContext, bean.level_icon, requireView().findViewById(R.id.iv_level))
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.layout_level)!!.visibility = View.GONE
        }
        //gender
        when (bean.gender) {
            0 -> {
                requireView().findViewById<ConstraintLayout>(R.id.layout_gender)!!.visibility = View.GONE
            }
            1 -> {
                requireView().findViewById<ConstraintLayout>(R.id.layout_gender)!!.visibility = View.VISIBLE
                requireView().findViewById<ConstraintLayout>(R.id.layout_gender)!!.setBackgroundResource(R.drawable.bg_gender_male)
                requireView().findViewById<ImageView>(R.id.iv_gender)!!.setImageResource(R.mipmap.ic_male)
                requireView().findViewById<TextView>(R.id.tv_gender)!!.text = "Male"
            }
            2 -> {
                requireView().findViewById<ConstraintLayout>(R.id.layout_gender)!!.visibility = View.VISIBLE
                requireView().findViewById<ConstraintLayout>(R.id.layout_gender)!!.setBackgroundResource(R.drawable.bg_gender_female)
                requireView().findViewById<ImageView>(R.id.iv_gender)!!.setImageResource(R.mipmap.ic_female)
                requireView().findViewById<TextView>(R.id.tv_gender)!!.text = "Female"
            }
            else -> {
            }
        }

        //birthday
        if (TextUtils.isEmpty(bean.birthday)) {
            requireView().findViewById<ConstraintLayout>(R.id.layout_zodiac)!!.visibility = View.GONE
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.layout_zodiac)!!.visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.layout_zodiac)!!.setBackgroundResource(R.drawable.bg_me_zodiac)
            @SuppressLint("SimpleDateFormat") val sdf =
                SimpleDateFormat("yyyy-MM-dd")
            try {
                val date = sdf.parse(bean.birthday)
                requireView().findViewById<ImageView>(R.id.iv_zodiac)!!.setImageResource(Util.Zodiac.getZodiacIcon(date))
                requireView().findViewById<TextView>(R.id.tv_zodiac)!!.text = Util.Zodiac.getZodiacName(date)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }


        //设置背景图
        if (!TextUtils.isEmpty(bean.background_pic)) {
            GlideUtils.loadImage(mContext, bean.background_pic, requireView().findViewById<ImageView>(R.id.ivBg))
        } else {
            GlideUtils.loadImage(mContext, R.mipmap.bg_me_head, requireView().findViewById<ImageView>(R.id.ivBg))
        }

        //头像框
        if (!TextUtils.isEmpty(bean.avatar_frame)) {
            GlideUtils.loadImageNotDefault(mContext, bean.avatar_frame, requireView().findViewById<ImageView>(R.id.ivAvatarFrame))
            requireView().findViewById<ImageView>(R.id.ivAvatarFrame)!!.visibility = View.VISIBLE
        }
    }


    /**
     * Last app bar state seen by the offset listener; it starts as EXPANDED.
     */
    private var state: AppBarStateChangeListener.State = AppBarStateChangeListener.State.EXPANDED

    private fun setGetFlowerCount() {
        // Formatted with Utils.getFormatExp, the same as the fan count.
        requireView().findViewById<TextView>(R.id.tvGetFlowerCount)!!.text = Utils.getFormatExp(getFlowers)
    }

    private fun setFlowerInfo() {
        requireView().findViewById<TextView>(R.id.tvHasFlowerCount)!!.text =
            "$hasFlowers flowers left"
    }

    /**
     * Also writes the state to AuthorModel.currentAuthorIsFollow. Both buttons are turned on
     * first, so this undoes the disabling done in onClick.
     */
    private fun refreshFollowStatus(followStatus: Int = 1) {
        this.followStatus = followStatus
        AuthorModel.currentAuthorIsFollow = followStatus
        val layoutFollowed = requireView().findViewById<ImageView>(R.id.ivFollowed)
        val layoutFollow = requireView().findViewById<TextView>(R.id.tvFollow)

        layoutFollow.isClickable = true
        layoutFollowed.isClickable = true
        layoutFollowed.visibility = View.GONE
        // States 1 and 2 look the same: the followed icon is shown and the button becomes
        // "message". Any other value leaves ivFollowed hidden and tvFollow unchanged.
        when (followStatus) {
            0 -> {
                layoutFollowed.visibility = View.GONE
                layoutFollow.text = getString(R.string.un_follow)
                layoutFollow.setTextColor(resources.getColor(R.color.color_F0F0F0))
                layoutFollow.setBackgroundResource(R.drawable.bg_pink_gradient_radius16)
            }
            1 -> {
                layoutFollowed.visibility = View.VISIBLE
                layoutFollow.text = getString(R.string.message)
                layoutFollow.setTextColor(resources.getColor(R.color.white))
                layoutFollow.setBackgroundResource(R.drawable.edit_profile)
            }
            2 -> {
                layoutFollowed.visibility = View.VISIBLE
                layoutFollow.text = getString(R.string.message)
                layoutFollow.setTextColor(resources.getColor(R.color.white))
                layoutFollow.setBackgroundResource(R.drawable.edit_profile)
            }
        }
    }

    /**
     * 设置家族信息
     */
    private fun setFamilyUI(data: MyFamilyBean) {
        // A family row needs both a positive total and at least one item in the list; otherwise
        // the row is hidden.
        if (data.total > 0 && data.list.isNotEmpty()) {
            hasFamily = true
            requireView().findViewById<View>(R.id.include_family)!!.visibility = View.VISIBLE
            val viewFlipper = requireView().findViewById<ViewFlipper>(R.id.viewFlipper)
            // Flipping is stopped before the children are rebuilt, so the flipper never cycles
            // through views that are being removed.
            if (viewFlipper.isFlipping) {
                viewFlipper.stopFlipping()
            }
            requireView().findViewById<ImageView>(R.id.ivFamilyText)!!.visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvFamilyText)!!.visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvFamilyNum)!!.visibility = View.VISIBLE
            requireView().findViewById<ViewFlipper>(R.id.viewFlipper)!!.visibility = View.VISIBLE
            // "family" or "families" follows the list size, while the number shown is data.total.
            requireView().findViewById<TextView>(R.id.tvFamilyNum)!!.text =
                "Joined ${data.total} " + if (data.list.size > 1) "families" else "family"
            requireView().findViewById<TextView>(R.id.tvFamilyText)!!.text = data.list[0].familyName
            requireView().findViewById<ViewFlipper>(R.id.viewFlipper)!!.removeAllViews()
            // One view per family is inflated from the destructured cover and name.
            for ((_, familyCover, familyName) in data.list) {
                val view = layoutInflater.inflate(R.layout.view_me_family_layout, null)
                val ivFamilyCover = view.findViewById<ImageView>(R.id.ivFamilyCover)
                view.findViewById<TextView>(R.id.tvFamilyName).text = familyName
                GlideUtils.loadRoundedCornersImage(
                    mContext, familyCover,
                    mContext.let { UIUtils.dp2px(it, 3f) }, ivFamilyCover
                )
                requireView().findViewById<ViewFlipper>(R.id.viewFlipper)!!.addView(view)
            }
            // Example: two families flip every 2000 ms; a single family stays still.
            if (data.list.size > 1) {
                requireView().findViewById<ViewFlipper>(R.id.viewFlipper)!!.flipInterval = 2000
                requireView().findViewById<ViewFlipper>(R.id.viewFlipper)!!.startFlipping()
            }
        } else {
            requireView().findViewById<View>(R.id.include_family)!!.visibility = View.GONE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStopRefreshEvent(event: StopRefreshEvent) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignOutEvent(event: SignOutEvent) {
        // After a successful sign-out the remaining flowers are set to zero.
        if (event.isSuccessFul) {
            hasFlowers = 0
            setFlowerInfo()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignInEvent(event: SignInEvent) {
        // After a successful sign-in the remaining flowers are requested again.
        if (event.isSuccessFul) {
            requestFlowerLeft()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateFlowersEvent(event: FlowersEvent) {
        // The count comes straight from the event, including the one this fragment posts after
        // sending flowers.
        hasFlowers = event.count
        setFlowerInfo()
    }

    /**
     * Returns the shown author's id, which handleAuthorInfoData may have replaced with the
     * server's value.
     */
    fun getAuthorId(): String? {
        return authorId
    }

    override fun initData() {
    }
}
