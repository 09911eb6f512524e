/*
 * Shows one family's detail screen: a collapsing header with the family's info, a three-avatar
 * contribution preview, and three moment tabs in a pager. The family id comes from the intent
 * extras. loadData fetches the details and the contribution list in coroutines, and handleHead
 * stores the details in mFamilyBean and fills the header. Join, sign-in, leave, edit and publish
 * actions all read and change that one mFamilyBean; after server calls succeed, setJoinStatus
 * redraws the join button. EventBus events and the app-wide upload progress feed back into the
 * header and tabs. The public methods joinFeature, cancelFeature, delMoment and notifyMoment pass
 * a moment change to every tab. Stay time runs from onResume or onNewIntent to onPause.
 */
package com.branotia.shots.video.module.family.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.branotia.dataplatform.utils.CTParamUtils
import com.branotia.shots.video.R
import com.branotia.shots.video.VideoShotsApp
import com.branotia.shots.video.base.AppActivity
import com.branotia.shots.video.databinding.ActivityFamilyDetailsBinding
import com.branotia.shots.video.event.FamilyEvent
import com.branotia.shots.video.module.family.fragment.MomentFragment
import com.branotia.shots.video.module.family.model.FamilyModel
import com.branotia.shots.video.module.family.model.FamilyMomentBean
import com.branotia.shots.video.module.listener.AppBarStateChangeListener
import com.branotia.shots.video.module.listener.SmartRefreshMultiListenerAdapter
import com.branotia.shots.video.module.login.activity.LoginActivity
import com.branotia.shots.video.module.share.FamilyMoreDialogFragment
import com.branotia.shots.video.module.share.ShareFamilyDialogFragment
import com.branotia.shots.video.util.AnimatorUtils
import com.branotia.shots.video.util.Util
import com.flyco.tablayout.listener.OnTabSelectListener
import com.google.android.material.appbar.AppBarLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.quarenia.common.adapter.FragmentPagerAdapter
import com.quarenia.common.base.BasePullRefreshFragment
import com.quarenia.common.base.CommonDialogFragment
import com.quarenia.common.eventbus.BaseEventBus
import com.quarenia.common.model.FamilyBean
import com.quarenia.common.model.UserModel
import com.quarenia.common.network.model.BaseActionEvent
import com.quarenia.common.utils.EReport
import com.quarenia.common.utils.LogUtils
import com.quarenia.common.utils.RouteUtils
import com.quarenia.common.utils.SpUtils
import com.quarenia.common.utils.StringUtils
import com.quarenia.common.utils.ToastUtils
import com.quarenia.common.utils.UIUtils
import com.quarenia.common.utils.glide.GlideBorderTransform
import com.quarenia.common.utils.glide.GlideUtils
import com.quarenia.common.widget.popup.CommonPopupWindow
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

/**
 * 家族详情
 */
class FamilyDetailsActivity : AppActivity() {

    /**
     * Request code for the edit screen started by the "family_edit" action; onActivityResult
     * compares against it to recognise that screen's result.
     */
    private val requestCode = 7890

    /**
     * Created in getContentLayoutView; every view access in this class goes through it.
     */
    private lateinit var mLayout: ActivityFamilyDetailsBinding

    /**
     * Null until a details load succeeds, and only handleHead assigns it. Click handlers show a
     * "Not find family info!" toast while it is null. The join, sign-in, mute and edit flags are
     * read from and written to this same object, so local changes show up in every later check.
     */
    private var mFamilyBean: FamilyBean? = null

    /** 埋点用 **/
    private var mFamilyId: String? = null

    /** 在该页面停留的时间，不同的家族会重新计算 **/
    private var delayTime = 0L

    /**
     * The layout comes from the view binding in getContentLayoutView, so no layout resource id is
     * given here.
     */
    override fun getContentLayoutId(): Int {
        return 0
    }

    override fun getContentLayoutView(): View {
        mLayout = ActivityFamilyDetailsBinding.inflate(layoutInflater)
        return mLayout.root
    }

    override fun setPerWindowOptions() {
        // This id is the family used by every request and report below; loadFamilyDetailsInfo and
        // loadFamilyContributionList dereference it with !!, so it must be set before loadData
        // runs.
        mFamilyId = intent?.extras?.getString("familyId")
        EReport.reportEvent(
            "family", CTParamUtils.inFamilyDetails(
                mFamilyId
            )
        )

        ImmersionBar.with(this).statusBarDarkFont(true).transparentBar().init()
    }

    /**
     * An incoming intent that carries "familyId" switches this same screen to another family:
     * details and ranking reload, every tab gets the new id, an entry event is reported, and
     * the stay timer restarts so the new family's time is counted separately.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // An intent without "familyId" leaves the current family, tabs and timer untouched.
        if (intent?.hasExtra("familyId") == true) {
            mFamilyId = intent.extras?.getString("familyId")
            // mFamilyBean keeps the previous family's data until handleHead replaces it with the
            // new details.
            loadData()
            // The arguments carry the new id for a tab whose view is created later; a tab with a
            // view reloads now.
            mFragment.forEach {
                it.arguments?.putString("familyId", mFamilyId)
                if (it is MomentFragment && it.view != null) it.setFamilyId(mFamilyId)
            }
            EReport.reportEvent(
                "family", CTParamUtils.inFamilyDetails(
                    mFamilyId
                )
            )
            delayTime = System.currentTimeMillis()
        }
    }

    override fun onResume() {
        super.onResume()
        // Start point for the stay time reported in onPause. For example, resuming at 10,000 ms
        // and pausing at 25,000 ms reports 15,000 ms.
        delayTime = System.currentTimeMillis()
    }

    override fun onPause() {
        super.onPause()
        // The initial 0 means no start time has been recorded yet, so no duration is reported.
        if (delayTime != 0L) {
            EReport.reportEvent(
                "family", CTParamUtils.delayFamilyDetails(
                    mFamilyId, System.currentTimeMillis() - delayTime, "family_details"
                )
            )
        }
    }

    override fun initView() {
        initClick()
        initTabVp()

        // The progress is shared app-wide. -1 hides the upload overlay. Any other value shows the
        // overlay at that progress, but only after the family details have loaded, so values
        // emitted before that are not shown.
        VideoShotsApp.uploadProgress.observe(this) {
            LogUtils.me("upload_progress:$it")
            if (it == -1) {
                mLayout.loadingLayout.visibility = View.GONE
            } else {
                if (mFamilyBean != null) {
                    mLayout.loadingLayout.visibility = View.VISIBLE
                    mLayout.progressView.setProgress(it)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onInsertVideoPlayEvent(event: BaseActionEvent) {
        // Hides the upload overlay and switches to tab index 1, which is "Latest Moment" in
        // mTabTitle.
        if ("insertVideo" == event.action) {
            mLayout.loadingLayout.visibility = View.GONE
            mLayout.tabLayout.setCurrentTab(1, true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun familyMissionEvent(event: FamilyEvent) {
        // Only events for the family on screen are handled. Type 1 marks the user as signed in and
        // type 4 as joined, and both redraw the join button. Type 2 starts publishing unless the
        // user is muted. Other types are ignored.
        if (!TextUtils.isEmpty(event.familyId) && event.familyId == mFamilyId) {
            when (event.type) {
                1 -> {
                    mFamilyBean?.let {
                        it.signIn = 1
                        setJoinStatus(it)
                    }
                }
                4 -> {
                    mFamilyBean?.let {
                        it.join = 1
                        setJoinStatus(it)
                    }
                }
                2 -> {
                    if (mFamilyBean?.mute == 1){
                        val str = "You have been temporarily muted\n(read only mode)"
                        CommonDialogFragment.instance("",str,null, "OK",true)
                            .show(supportFragmentManager,"")
                        return
                    }
                    // This path goes straight to saving the family and opening the video selector,
                    // without the join check that publishVideo performs.
                    toToPublishVideoAndSaveFamilyInfo()
                }
            }
        }
    }

    /**
     * Builds a new popup on each call, with the level texts and an experience bar. The percentage
     * uses a float divisor to avoid integer division: had_exp 30 and all_exp 120 give 30 / 120.0 *
     * 100 = 25. A had_exp of 0 or less sets the bar to 0 without dividing.
     */
    private fun showLevelPopupWindow() {
        if (null != mFamilyBean) {
            val mContext = this
            val layout = LayoutInflater.from(mContext)
                .inflate(R.layout.layout_family_level, null)
            val tvCurrentLevel = layout.findViewById<TextView>(R.id.tv_current_level)
            val progress = layout.findViewById<ProgressBar>(R.id.progress)
            val tvNext = layout.findViewById<TextView>(R.id.tv_next)
            val tvProgress = layout.findViewById<TextView>(R.id.tv_progress)
            tvCurrentLevel.text = "Current level：Lv ${mFamilyBean!!.familyLevel}"
            tvNext.text = "Next:Lv ${mFamilyBean!!.familyLevel + 1}"
            tvProgress.text = "${mFamilyBean!!.had_exp}/${mFamilyBean!!.all_exp}"
            if (mFamilyBean!!.had_exp <= 0) {
                progress.progress = 0
            } else {
                val percent = mFamilyBean!!.had_exp / mFamilyBean!!.all_exp.toFloat() * 100
                progress.progress = percent.toInt()
            }
            levelPopupWindow = CommonPopupWindow.Builder(mContext)
                .setView(layout)
                .setWidthAndHeight(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                .setBackGroundLevel(0.5f)
                .create()
            if (levelPopupWindow != null && !levelPopupWindow!!.isShowing) {
                // Centres the popup under the level text, assuming the popup is 220 dp wide. For
                // example, a 300 px wide level view and 220 dp = 440 px give an offset of (300 -
                // 440) / 2 = -70 px.
                val offsetX = (mLayout.tvLevel.width - UIUtils.dp2px(mContext, 220f)) / 2
                levelPopupWindow!!.showAsDropDown(mLayout.tvLevel, offsetX, 0)
            }
        }
    }

    private var levelPopupWindow: CommonPopupWindow? = null

    /** 点击事件 **/
    private fun initClick() {
        mLayout.ivBack.setOnClickListener {
            finish()
        }

        // Opens the contribution screen with the current mFamilyBean, which is still null if the
        // details have not loaded.
        mLayout.layoutRanking.root.setOnClickListener {
            RouteUtils.goToActivity(this, FamilyContributionActivity::class.java, bundleOf("familyBean" to mFamilyBean))
        }

        // TODO report
        mLayout.ivMore.setOnClickListener {
            if (mFamilyBean == null) {
                ToastUtils.showSmallToast("Not find family info!")
                return@setOnClickListener
            }
            // The dialog reports the chosen action as a string. "family_report" currently does
            // nothing.
            FamilyMoreDialogFragment.instance(mFamilyBean!!) { actionStr ->
                when (actionStr) {
                    "family_report" -> {

                    }
                    "family_edit" -> {
                        // An editStatus of 1 shows the under-review message instead of opening the
                        // editor. Otherwise the editor is started for a result, which
                        // onActivityResult matches by requestCode.
                        if (mFamilyBean!!.editStatus == 1){
                            val str = "Family profile is under review"
                            CommonDialogFragment.instance(null,str,null, "Ok",true)
                                .show(supportFragmentManager,"")
                        }else{
                            val intent =
                                Intent(this@FamilyDetailsActivity, CreateFamilyActivity::class.java)
                            intent.putExtra("familyBean", mFamilyBean as Parcelable?)
                            startActivityForResult(intent, requestCode)
                        }
                    }
                    "family_admin" -> {
                        RouteUtils.goToActivity(this, FamilyAdminActivity::class.java, bundleOf("familyBean" to mFamilyBean))
                    }
                    "family_out" -> {
                        val str = "Are you sure you want to leave the family?\n You may miss the highlights after quitting."
                        // The confirm action calls joinFamily. It sends the current join value to
                        // joinOrExitToFamily and, on success, flips that value with
                        // updateJoinStatus.
                        CommonDialogFragment.instance(
                            null,
                            str, null, null, false, null,
                            { joinFamily(mFamilyBean!!) }
                        )
                            .show(supportFragmentManager, "")
                    }
                }
            }.show(supportFragmentManager, "")
        }

        mLayout.ivShare.setOnClickListener {
            if (mFamilyBean == null) {
                ToastUtils.showSmallToast("Not find family info!")
                return@setOnClickListener
            }
            ShareFamilyDialogFragment.instance(mFamilyBean!!, object : ShareFamilyDialogFragment.ShareCallBack {
                    override fun onSuccess() {
                    }

                    // Each chosen share platform is logged to both Firebase and EReport, with the
                    // family id and this screen as the location.
                    override fun onEvent(platform: String) {
                        val bundle = Bundle()
                        bundle.putString("platform", platform)
                        bundle.putString("userId", UserModel.getInstance().userUid)
                        bundle.putString("familyId", mFamilyBean!!.id)
                        bundle.putString("which_location", "family_details")
                        FirebaseAnalytics.getInstance(this@FamilyDetailsActivity).logEvent("share_family", bundle)
                        EReport.reportEvent("family", CTParamUtils.shareFamily(mFamilyBean!!.id, platform, "family"))
                    }
                })
                .show(supportFragmentManager, "")
        }

        mLayout.ivRanking.setOnClickListener {
            RouteUtils.goToActivity(this,FamilyRankingActivity::class.java)
        }

        mLayout.tvLevel.setOnClickListener {
            showLevelPopupWindow()
        }

        // The join button has four outcomes. A logged-out user goes to login. A non-member joins.
        // A member who has not signed in signs in. A member who has signed in opens the mission
        // screen.
        mLayout.tvJoin.setOnClickListener {
            if (!UserModel.getInstance().isLogin()) {
                RouteUtils.goToActivity(this, LoginActivity::class.java)
                return@setOnClickListener
            }
            if (mFamilyBean == null) {
                ToastUtils.showSmallToast("Not find family info!")
                return@setOnClickListener
            }
            if (mFamilyBean!!.join == 1) {
                if (mFamilyBean!!.signIn == 0) {
                    signIn(mFamilyBean!!)
                } else {
                    RouteUtils.goToActivity(this, FamilyMissionActivity::class.java,bundleOf("familyBean" to mFamilyBean))
                }
            } else {
                joinFamily(mFamilyBean!!)
            }
        }

        mLayout.tvMember.setOnClickListener {
            RouteUtils.goToActivity(this, FamilyMemberActivity::class.java,bundleOf("familyId" to mFamilyId))
        }

        mLayout.ivUpload.setOnClickListener {
            // The mute check runs before publishVideo's own null and join checks, so a muted user
            // sees only this dialog.
            if (mFamilyBean?.mute == 1){
                val str = "You have been temporarily muted\n(read only mode)"
                CommonDialogFragment.instance("",str,null, "OK",true)
                    .show(supportFragmentManager,"")
                return@setOnClickListener
            }

            publishVideo()
        }

        mLayout.refresh.setOnMultiListener(object : SmartRefreshMultiListenerAdapter() {
            override fun onHeaderMoving(
                header: RefreshHeader?,
                isDragging: Boolean,
                percent: Float,
                offset: Int,
                headerHeight: Int,
                maxDragHeight: Int
            ) {
                super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, maxDragHeight)
                // Zooms the header background while the refresh header is pulled. For example,
                // percent 0.5 and offset 100 give 1 + (0.5 / 200) * 100 = 1.25.
                val scale = 1 + (percent / 200) * offset
                mLayout.ivBg.scaleX = scale
                mLayout.ivBg.scaleY = scale
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                super.onRefresh(refreshLayout)
                // Only the selected tab reloads, starting again from page 1.
                mFragment.forEachIndexed { index, fragment ->
                    if (index == mTabPosition && fragment is BasePullRefreshFragment<*>) {
                        fragment.pageIndex = 1
                        fragment.refresh()
                    }
                }
                // The refresh header closes after 1200 ms, whether or not the tab has finished
                // loading.
                refreshLayout.finishRefresh(1200)
            }
        })
        // The listener captures this variable to remember the previous app bar state between
        // callbacks.
        var preState: AppBarStateChangeListener.State = AppBarStateChangeListener.State.EXPANDED
        mLayout.appBar.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
                // Leaving the collapsed state fades the header back in and the title out over 300
                // ms. Entering it does the reverse. Other changes, such as expanded to an idle
                // state, play no animation.
                if (preState == State.COLLAPSED) {
                    AnimatorUtils.alpha(mLayout.head, 0f, 1f, 300, 0).start()
                    AnimatorUtils.alpha(mLayout.tvTitle, 1f, 0f, 300, 0).start()
                } else if (state == State.COLLAPSED) {
                    AnimatorUtils.alpha(mLayout.head, 1f, 0f, 300, 0).start()
                    AnimatorUtils.alpha(mLayout.tvTitle, 0f, 1f, 300, 0).start()
                }
                preState = state
            }
        })
    }

    /**
     * The selected tab index, updated by the tab listener and read by the pull-to-refresh handler.
     * It starts at 0, the first tab.
     */
    private var mTabPosition = 0

    private val mTabTitle by lazy { arrayListOf("Hot Moment", "Latest Moment","Featured") }
    /**
     * The order must match mTabTitle. Each tab gets the new family id in onNewIntent.
     */
    private val mFragment by lazy {
        // joinFeature and cancelFeature treat the tab whose momentType is 3 as the featured list.
        arrayListOf<Fragment>(MomentFragment(1), MomentFragment(2), MomentFragment(3))
    }

    private fun initTabVp() {
        val tabLayout = mLayout.tabLayout
        mFragment.forEach {
            // requireArguments throws if a fragment has no arguments bundle, so each
            // MomentFragment must already carry one when it is created.
            it.requireArguments().putString("familyId", mFamilyId)
        }
        mLayout.vp.adapter = FragmentPagerAdapter(supportFragmentManager, mFragment, mTabTitle, 1)
        tabLayout.setViewPager(mLayout.vp)
        tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                mTabPosition = position
            }

            override fun onTabReselect(position: Int) {

            }
        })
    }

    override fun loadData() {
        loadFamilyDetailsInfo()
        // The two loads run in separate coroutines, so either may finish first.
        loadFamilyContributionList()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the family JSON saved by toToPublishVideoAndSaveFamilyInfo when the screen is
        // destroyed.
        SpUtils.remove("to_family")
    }

    /** 处理三个Tab上面的头部内容 **/
    private fun handleHead(data: FamilyBean?) {
        this.mFamilyBean = data
        if (data != null) {
            loadBg(mLayout.ivBg, data.photoProfile)
            loadImg(mLayout.ivCover, data.photoProfile)
            mLayout.tvName.text = data.familyName
            mLayout.tvTitle.text = data.familyName
            mLayout.tvDesc.text = data.introduce

            // Singular only for exactly one: 1 gives "1 Member", 3 gives "3 Members" and 0 gives
            // "0 Member".
            mLayout.tvMember.text =
                String.format("%d %s", data.memberNums, if (data.memberNums > 1) {"Members"} else {"Member"})
            // An adminTag of 1 or 2 turns on admin mode in every moment tab, any other turns it off.
            mFragment.forEach { fragment ->
                if (fragment is MomentFragment) {
                    if (data.adminTag == 1 || data.adminTag == 2) fragment.setAdmin() else fragment.isAdmin = false
                }
            }

            if (null != data.leader) {
                val leader = data.leader!!
                // Only the leader sees the review badge, and only when editStatus is 1. For the
                // leader with any other editStatus, the badge's visibility is left as it was.
                if (UserModel.getInstance().isMy(leader.userId)) {
                    if (data.editStatus == 1) mLayout.tvReview.visibility = View.VISIBLE
                } else {
                    mLayout.tvReview.visibility = View.GONE
                }
                // The join button is redrawn here only when the family has a leader.
                setJoinStatus(data)
                mLayout.tvLeader.text = leader.nickname
                mLayout.tvLeader.setOnClickListener {
                    Util.startAuthorPage(this, leader.userId)
                }

                // The leader avatar is an 18 dp circle placed left of the name.
                // setCompoundDrawables uses the drawable's own bounds, so the bounds are set
                // first.
                val wh = dp2px(18f)
                Glide.with(mLayout.tvLeader)
                    .load(leader.avatar)
                    .circleCrop()
                    .optionalTransform(GlideBorderTransform(0, 1, -1))
                    .into(object : SimpleTarget<Drawable>(wh, wh) {
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            resource.setBounds(Rect(0, 0, wh, wh))
                            mLayout.tvLeader.setCompoundDrawables(resource, null, null, null)
                        }
                    })
            }

            Glide.with(mLayout.tvLevel).load(data.familyLevelIcon).into(object : SimpleTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    // The level icon is drawn at its intrinsic size to the right of the level
                    // text.
                    resource.setBounds(Rect(0, 0, resource.intrinsicWidth, resource.intrinsicHeight))
                    mLayout.tvLevel.setCompoundDrawables(null, null, resource, null)
                }
            })

        }
    }

    /** 获取家族详情信息 **/
    private fun loadFamilyDetailsInfo() {
        lifecycleScope.launchWhenCreated {
            // launchWhenCreated suspends until the activity is at least created. A null result
            // shows a toast and leaves the header unchanged.
            val data = FamilyModel.getFamilyDetails(mFamilyId!!)
            if (null != data) {
                handleHead(data)
            } else {
                ToastUtils.showSmallToast("Family data get fail!")
            }
        }
    }

    /** 获取贡献值排行 **/
    private fun loadFamilyContributionList() {
        lifecycleScope.launchWhenCreated {
            // Only the first three contributors are shown. With fewer, the remaining avatar views
            // keep whatever they held before.
            FamilyModel.getContributionList(mFamilyId!!).forEachIndexed {
                    index, data ->
                when(index){
                    0 -> GlideUtils.loadAvatar(data.momentAvatar,mLayout.layoutRanking.ivAvatar1)
                    1 -> GlideUtils.loadAvatar(data.momentAvatar,mLayout.layoutRanking.ivAvatar2)
                    2 -> GlideUtils.loadAvatar(data.momentAvatar,mLayout.layoutRanking.ivAvatar3)
                }
            }
        }
    }

    /** 发布短视频 **/
    private fun publishVideo() {
        if (mFamilyBean == null) {
            ToastUtils.showSmallToast("Not find family info!")
            return
        }
        // A non-member is offered a join dialog. Choosing "Join" calls joinFamily with
        // isGotoPublish set, so publishing continues once the join succeeds.
        if (mFamilyBean!!.join == 0) {
            val str =
                "You can't share videos here until you join the family."
            CommonDialogFragment.instance(null, str, null, "Join", false, null,
                {
                    joinFamily(mFamilyBean!!, true)
                }
            ).show(supportFragmentManager, "")
            return
        }
        toToPublishVideoAndSaveFamilyInfo()
    }

    private fun joinFamily(data: FamilyBean, isGotoPublish: Boolean = false) {
        // Waits until the activity is resumed. On success it flips the local join state, redraws
        // the button, posts "update_family" with the family id, and optionally continues to
        // publishing. On failure nothing changes locally.
        lifecycleScope.launchWhenResumed {
            if (FamilyModel.joinOrExitToFamily(this@FamilyDetailsActivity,data.join,mFamilyId)) {
                data.updateJoinStatus()
                setJoinStatus(data)
                EventBus.getDefault().post(BaseEventBus<String>().apply {
                    action = "update_family"
                    this.data = data.id
                })
                if (isGotoPublish) { toToPublishVideoAndSaveFamilyInfo() }
            }
        }
    }

    private fun signIn(data: FamilyBean) {
        // 埋点
        EReport.reportEvent(
            "family", CTParamUtils.signInFamily(
                data.id, "family_detail"
            )
        )
        val bundle = Bundle()
        bundle.putString("userId", UserModel.getInstance().userUid)
        bundle.putString("familyId", data.id)
        FirebaseAnalytics.getInstance(this@FamilyDetailsActivity)
            .logEvent("sign_in_family", bundle)
        lifecycleScope.launchWhenResumed {
            // On success the local flag becomes 1, which makes the next join-button tap open the
            // mission screen instead of signing in again.
            if (FamilyModel.signIn(this@FamilyDetailsActivity,mFamilyId)){
                ToastUtils.showSmallToast("Check In Successful")
                data.signIn = 1
                setJoinStatus(data)
                RouteUtils.goToActivity(this@FamilyDetailsActivity, FamilyMissionActivity::class.java,bundleOf("familyBean" to mFamilyBean))
            }
        }
    }

    private fun setJoinStatus(data: FamilyBean) {
        // The text comes from getJoinStatus. A non-member gets the pink background and the more
        // button is hidden. A member who has not signed in also gets pink. A signed-in member gets
        // the transparent bordered style.
        mLayout.tvJoin.text = data.getJoinStatus()
        if (data.join == 1) {
            mLayout.ivMore.visibility = View.VISIBLE
            if (data.signIn == 1) {
                mLayout.tvJoin.setBackgroundResource(
                    R.drawable.bg_transparent_border_white_radius27
                )
            } else {
                mLayout.tvJoin.setBackgroundResource(
                    R.drawable.bg_pink_gradient_radius27
                )
            }
        } else {
            mLayout.ivMore.visibility = View.GONE
            mLayout.tvJoin.setBackgroundResource(R.drawable.bg_pink_gradient_radius27)
        }
    }

    private fun toToPublishVideoAndSaveFamilyInfo() {
        if (mFamilyBean == null) {
            return
        }
        // Stores the current family as JSON under "to_family" before the video selector opens;
        // onDestroy removes the key.
        SpUtils.put("to_family", Gson().toJson(mFamilyBean))
        recordClick()
    }

    /**
     * EasyPermissions calls this method again after the permissions for request code 9958 are
     * granted, so the selector opens without a second tap when the permission request uses that
     * code.
     */
    @AfterPermissionGranted(9958)
    private fun recordClick() {
        if (EasyPermissions.hasPermissions(this, *perms)) {
            Util.startVideoSelectorPage(this, false)
        } else {
            requestPermissions()
        }
    }

    override fun setPerms(): Array<String> {
        // recordClick requires all four of these permissions before it opens the video selector.
        return arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
    }

    override fun onPermissionsDenied() {
        ToastUtils.showSmallToast(getString(R.string.permission_tip_product))
    }

    override fun startSetting() {
        // Confirms before opening the system settings. "Cancel" runs an empty action, and only
        // "Enable it" reaches the base implementation.
        CommonDialogFragment.instance(
            "Enable permission",
            "Please enable the storage and camera and audio permission in the phone settings",
            "Cancel",
            "Enable it",
            false,
            {},
            { super.startSetting() }
        ).show(supportFragmentManager, "")
    }

    override val go2Setting: Boolean get() {
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result from the editor carrying "update_family" shows the review badge and sets
        // editStatus to 1, so the next edit attempt shows the under-review message.
        if (data != null && this.requestCode == requestCode && data.hasExtra("update_family")) {
            mLayout.tvReview.visibility = View.VISIBLE
            mFamilyBean?.editStatus = 1
        }
    }

    private fun loadImg(imageView: ImageView, url: String?) {
        // A null cover URL leaves the cover view untouched, while loadBg passes a null URL on to
        // GlideUtils.
        if (url == null) return
        val context = imageView.context
        GlideUtils.loadRoundedCornersFamilyCover(
            context,
            url,
            dp2px(7f),
            imageView
        )
    }

    private fun loadBg(imageView: ImageView, url: String?) {
        val context = imageView.context
        GlideUtils.loadImageBlur(
            context,
            url,
            imageView
        )
    }

    private fun setString(textView: TextView, stringId: Int) {
        textView.text = StringUtils.getString(stringId)
    }

    fun joinFeature(data: FamilyMomentBean) {
        mFragment.forEach {
            if (it is MomentFragment) {
                // The featured tab gets the moment inserted with isFeature set to 1, and the other
                // tabs only refresh their copy.
                if (it.momentType == 3) {
                    data.isFeature = 1
                    it.insertVideo(data)
                } else {
                    it.notifyVideo(data)
                }
            }
        }
    }

    fun cancelFeature(data: FamilyMomentBean) {
        mFragment.forEach {
            if (it is MomentFragment) {
                // Mirrors joinFeature: the featured tab removes the moment with isFeature reset to
                // 0, and the other tabs refresh it.
                if (it.momentType == 3) {
                    data.isFeature = 0
                    it.delVideo(data)
                } else {
                    it.notifyVideo(data)
                }
            }
        }
    }

    fun delMoment(data: FamilyMomentBean) {
        mFragment.forEach {
            if (it is MomentFragment) {
                // Removes the moment from every tab, whichever list it appears in.
                it.delVideo(data)
            }
        }
    }

    fun notifyMoment(data: FamilyMomentBean) {
        mFragment.forEach {
            if (it is MomentFragment) {
                // Asks every tab to refresh its display of this moment.
                it.notifyVideo(data)
            }
        }
    }
}
