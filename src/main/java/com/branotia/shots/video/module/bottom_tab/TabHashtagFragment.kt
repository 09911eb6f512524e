/*
 * Runs a tab screen with a clickable image banner, a horizontally snapping strip of family
 * sections and a pull-to-refresh, pageable hashtag list. initData starts three independent loads:
 * the banner config through an RxJava observer, the hashtag list and the family lists through
 * coroutines. The coroutine loads switch to the main dispatcher before they touch views. A
 * pull-to-refresh re-runs initData, while load-more fetches only further hashtag pages. The banner
 * and hashtag adapters are built over this fragment's own mutable lists, so updates mutate those
 * lists and then notify the adapter. Events are received only between EventBus registration in
 * onCreate and unregistration in onDestroy.
 */
package com.branotia.shots.video.module.bottom_tab

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.branotia.dataplatform.utils.CTParamUtils
import com.branotia.shots.video.R
import com.branotia.shots.video.module.family.activity.FamilyRankingActivity
import com.branotia.shots.video.module.family.model.FamilyModel
import com.branotia.shots.video.module.hashtag.adapter.BannerImageAdapter
import com.branotia.shots.video.module.hashtag.adapter.FamilyTypeAdapter
import com.branotia.shots.video.module.hashtag.adapter.ItemHashtagListAdapter
import com.branotia.shots.video.module.hashtag.model.BeanBannerHashtag
import com.branotia.shots.video.module.hashtag.model.BeanHashtagList
import com.branotia.shots.video.module.hashtag.model.HashtagListHelper
import com.branotia.shots.video.module.smallvideo.MainPage
import com.branotia.shots.video.network.model.NetworkModel
import com.branotia.shots.video.util.ConversationWhichPage
import com.branotia.shots.video.util.Util
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.quarenia.common.base.BaseFragment
import com.quarenia.common.model.EventUnlike
import com.quarenia.common.model.HashTagFamilyBean
import com.quarenia.common.network.base.BaseResponsesAsList
import com.quarenia.common.network.model.FollowStateNoticeEvent
import com.quarenia.common.network.rxjava.BaseObserver
import com.quarenia.common.recyclerview.LinearLayoutManagerTry
import com.quarenia.common.utils.EReport
import com.quarenia.common.utils.RouteUtils
import com.quarenia.common.utils.StatisticHelper
import com.quarenia.common.utils.ToastUtils
import com.quarenia.common.utils.UIUtils
import com.quarenia.common.utils.launchWhenCreated
import com.youth.banner.Banner
import com.youth.banner.indicator.RectangleIndicator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class TabHashtagFragment : BaseFragment(), MainPage {

    /**
     * Built in initBannerView over mBannerData, so it must be initialized before
     * handleActiveConfig can notify it.
     */
    private lateinit var mBannerAdapter: BannerImageAdapter
    /**
     * Wraps mHashtagList itself, so clearing or appending to that list followed by
     * notifyDataSetChanged is how the list on screen changes.
     */
    internal lateinit var mHashtagAdapter: ItemHashtagListAdapter

    private val mBannerData: MutableList<BeanBannerHashtag> = mutableListOf()
    /**
     * Backing list for the hashtag adapter. It is replaced on refresh, appended on load-more, and
     * its video items are edited in place by the EventBus handlers.
     */
    internal val mHashtagList: MutableList<BeanHashtagList> = mutableListOf()

    override fun getContentLayoutId(): Int {
        return R.layout.fragment_tab_hashtag
    }

    override fun initData() {
        // The blocking loading dialog is shown only for a first load or a retry. When the refresh
        // layout is already refreshing or loading, its own indicator is showing, so a second one
        // is skipped. Only getHashtagList hides the dialog, so the dialog's lifetime follows the
        // hashtag request.
        if (view?.findViewById<SmartRefreshLayout>(R.id.smart_refresh_tab_hashtag)!!.state != RefreshState.Refreshing &&
            view?.findViewById<SmartRefreshLayout>(R.id.smart_refresh_tab_hashtag)!!.state != RefreshState.Loading) {
            // Because of the !! calls, initData requires the fragment's view to exist.
            uiManager.showLoadingDialog()
        }
        getActiveConfig()
        getHashtagList()
        getFamilyData()
    }

    override fun initView(view: View) {
        initBannerView()
        initSwipeRefreshView()
        initRecyclerView()
        // Opens the family ranking screen from the family section's tip text.
        this.view?.findViewById<TextView>(R.id.tvFamilyTip)!!.setOnClickListener {
            StatisticHelper.viewOnClick(it)
            RouteUtils.goToActivity(mContext,FamilyRankingActivity::class.java)
        }

        val snapHelper = PagerSnapHelper()
        // Makes the horizontal family strip settle on one item per fling. The layout manager and
        // adapter arrive later, in getFamilyData.
        snapHelper.attachToRecyclerView(this.view?.findViewById(R.id.familyRecyclerView))
    }

    private fun initBannerView() {
        mBannerAdapter = BannerImageAdapter(mBannerData)
        val banner = view?.findViewById<Banner<BeanBannerHashtag, BannerImageAdapter>>(R.id.banner_tab_hashtag)!!
        banner.addBannerLifecycleObserver(this)
            .setAdapter(mBannerAdapter)
            .setOnBannerListener { data, position ->
                // 点击事件
                if (data !is BeanBannerHashtag) return@setOnBannerListener
                val bean: BeanBannerHashtag = data
                // Banners with linkType 0 or a null linkContent are neither routed nor reported.
                if (bean.linkType != 0 && bean.linkContent != null) {
                    Util.commonRouter(mContext, bean.linkType, bean.linkContent)

                    // linkContent is serialized to JSON for both analytics calls. JSONObject
                    // throws JSONException unless that JSON is an object.
                    val obj = JSONObject(Gson().toJson(bean.linkContent))
                    val params = Bundle()
                    params.putInt("linkType", bean.linkType)
                    params.putString("linkContent",Gson().toJson(bean.linkContent))
                    FirebaseAnalytics.getInstance(requireContext()).logEvent("click_banner",params)
                    EReport.reportEvent("click_banner", CTParamUtils.clickBanner(bean.linkType,obj))
                }
            }
        // The banner height keeps a 956:460 ratio to the width, using integer math. For example, a
        // 1080 px screen at density 3 gives 1080 - 150 = 930, and 930 * 460 / 956 = 447 px.
        val imageWith: Int = UIUtils.getScreenWidth(mContext) - UIUtils.dp2px(mContext, 50f)
        val imageHeight = imageWith * 460 / 956
        banner.layoutParams.height = imageHeight
        banner.setBannerGalleryEffect(
            15,
            10,
            0.95f
        )
        // The indicator is a separate view in the layout, and false keeps it there rather than
        // attaching it inside the banner.
        banner.setIndicator(view?.findViewById<RectangleIndicator>(R.id.indicator_tab_hashtag), false)
    }

    private fun initRecyclerView() {
        mHashtagAdapter = ItemHashtagListAdapter(mHashtagList)
        val recyclerView = view?.findViewById<RecyclerView>(R.id.recycler_tab_hashtag)!!
        recyclerView.adapter = mHashtagAdapter
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
    }

    private fun initSwipeRefreshView() {
        val refreshLayout = view?.findViewById<SmartRefreshLayout>(R.id.smart_refresh_tab_hashtag)!!
        // Lets load-more start automatically when the list is scrolled to its end.
        refreshLayout.setEnableAutoLoadMore(true)
        refreshLayout.setOnRefreshListener {
            // Stops autoplay during a refresh. handleActiveConfig restarts it only if new banner
            // data arrives.
            view?.findViewById<Banner<BeanBannerHashtag, BannerImageAdapter>>(R.id.banner_tab_hashtag)!!.stop()
            // Re-enables load-more, which getHashtagList switches off once a load-more returns an
            // empty page.
            view?.findViewById<SmartRefreshLayout>(R.id.smart_refresh_tab_hashtag)!!.setEnableLoadMore(true)
            initData()
        }
        refreshLayout.setOnLoadMoreListener {
            // Passing true asks HashtagListHelper for further results and makes the result append
            // rather than replace.
            getHashtagList(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onStart() {
        super.onStart()
        // Banner autoplay runs only while the fragment is started. onStop stops it again.
        view?.findViewById<Banner<BeanBannerHashtag, BannerImageAdapter>>(R.id.banner_tab_hashtag)!!.start()
    }

    override fun onStop() {
        super.onStop()
        view?.findViewById<Banner<BeanBannerHashtag, BannerImageAdapter>>(R.id.banner_tab_hashtag)!!.stop()
    }

    override fun onResume() {
        super.onResume()
        onPageEnter()
    }

    override fun onPause() {
        super.onPause()
        onPageExit()
    }


    override fun onDestroy() {
        // Uses a safe call, unlike the other lookups, so destroying without a view does not throw.
        view?.findViewById<Banner<BeanBannerHashtag, BannerImageAdapter>?>(R.id.banner_tab_hashtag)?.destroy()
        super.onDestroy()
        // Pairs with the registration in onCreate so the event handlers stop receiving events.
        EventBus.getDefault().unregister(this)
    }

    private fun getFamilyData(){
        launchWhenCreated {
            // The three requests run concurrently on the IO dispatcher, each asking for page 1
            // with at most 2 families. The awaits then collect all three before any UI work.
            withContext(Dispatchers.IO) {
                val familyWeeklyRankingReq = async {  FamilyModel.getFeaturedFamilyList(mContext, false, pageIndex = 1, pageSize = 2) }
                val familyHotReq = async {  FamilyModel.getHotFamilyList(mContext, false, pageIndex = 1, pageSize = 2) }
                val familyNewReq = async {  FamilyModel.getNewFamilyList(mContext, false, pageIndex = 1, pageSize = 2) }
                val familyWeeklyRanking= familyWeeklyRankingReq.await()
                val familyHot = familyHotReq.await()
                val familyNew = familyNewReq.await()

                // Sections are added in the fixed order Featured, Hot, New, and any request
                // returning null or an empty list is skipped. For example, if only Hot has data,
                // the strip shows a single Hot section.
                val dataList = ArrayList<HashTagFamilyBean>()
                if (!familyWeeklyRanking.isNullOrEmpty()){
                    dataList.add(HashTagFamilyBean("Featured",familyWeeklyRanking))
                }
                if (!familyHot.isNullOrEmpty()){
                    dataList.add(HashTagFamilyBean("Hot",familyHot))
                }
                if (!familyNew.isNullOrEmpty()){
                    dataList.add(HashTagFamilyBean("New",familyNew))
                }
                withContext(Dispatchers.Main) {
                    // With no section at all, the whole family area is hidden instead of showing
                    // an empty strip.
                    if (dataList.isNotEmpty()){
                        view?.findViewById<ConstraintLayout>(R.id.layoutFamily)!!.visibility = View.VISIBLE
                        view?.findViewById<RecyclerView>(R.id.familyRecyclerView)!!.layoutManager = LinearLayoutManagerTry(mContext, RecyclerView.HORIZONTAL, false)
                        view?.findViewById<RecyclerView>(R.id.familyRecyclerView)!!.adapter = FamilyTypeAdapter().apply { setList(dataList) }
                    }else{
                        view?.findViewById<ConstraintLayout>(R.id.layoutFamily)!!.visibility = View.GONE
                    }
                }
            }
        }
    }

    private fun getHashtagList(mLoadMore: Boolean = false) {
        launchWhenCreated {
            val response = HashtagListHelper.getHashtagList(mLoadMore)
            withContext(Dispatchers.Main) {
                // Both the dialog and the refresh layout's refresh or load-more indicator are
                // closed before the result is inspected, so they also end on failure.
                uiManager.hideLoadingDialog()
                if (mLoadMore) {
                    view?.findViewById<SmartRefreshLayout>(R.id.smart_refresh_tab_hashtag)!!.finishLoadMore()
                } else {
                    view?.findViewById<SmartRefreshLayout>(R.id.smart_refresh_tab_hashtag)!!.finishRefresh()
                }
                // A null response is treated as a network failure. Other results follow the mode:
                // data on refresh replaces the list, data on load-more appends to it, an empty
                // refresh shows the no-data layout, and an empty load-more switches load-more off.
                if (response != null) {
                    // True when the response has at least one item.
                    if (!(response.size <= 0)!!) {
                        if (!mLoadMore) {
                            mHashtagList.clear()
                        }
                        mHashtagList.addAll(response)
                        mHashtagAdapter.notifyDataSetChanged()
                        showDataLayout()
                    } else {
                        if (!mLoadMore) {
                            showNotDataLayout()
                        } else {
                            view?.findViewById<SmartRefreshLayout>(R.id.smart_refresh_tab_hashtag)!!.setEnableLoadMore(false)
                        }
                    }
                } else {
                    showNetworkErrorLayout()
                }
            }
        }
    }

    private fun getActiveConfig() {
        NetworkModel
            .getHashtagActiveConfig()
            .subscribeWith(object :
                BaseObserver<BaseResponsesAsList<BeanBannerHashtag>>() {
                override fun doOnNext(beanBannerHashTags: BaseResponsesAsList<BeanBannerHashtag>) {
                    handleActiveConfig(beanBannerHashTags)
                }

                // On failure the user gets a toast, and the null passed to handleActiveConfig
                // leaves the banner as it was.
                override fun doOnError(e: Throwable, isNetError: Boolean) {
                    ToastUtils.showSmallToast(getString(R.string.topic_active_config_fail))
                    handleActiveConfig(null)
                }
            })
            .disposable()
    }

    private fun handleActiveConfig(bean: BaseResponsesAsList<BeanBannerHashtag>?) {
        // Null or empty data changes nothing, so banner items from an earlier successful load stay
        // in place and visible.
        if (bean != null && bean.data.size > 0) {
            mBannerData.clear()
            val activeList: List<BeanBannerHashtag> = bean.data
            mBannerData.addAll(activeList)
            mBannerAdapter.notifyDataSetChanged()
            // The banner and its indicator are made visible only here, once there is at least one
            // item, and autoplay is then started.
            view?.findViewById<Banner<BeanBannerHashtag, BannerImageAdapter>>(R.id.banner_tab_hashtag)!!.visibility = View.VISIBLE
            view?.findViewById<RectangleIndicator>(R.id.indicator_tab_hashtag)!!.visibility = View.VISIBLE
            view?.findViewById<Banner<BeanBannerHashtag, BannerImageAdapter>>(R.id.banner_tab_hashtag)!!.start()
        }
    }

    internal fun showNetworkErrorLayout() {
        // Hides the content area and shows the retry layout, whose try-again button reruns the
        // full initData.
        view?.findViewById<SmartRefreshLayout>(R.id.smart_refresh_tab_hashtag)!!.visibility = View.GONE
        val notNetworkLayout = view?.findViewById<View>(R.id.hashtag_status_not_network_layout)!!
        notNetworkLayout.findViewById<View>(R.id.tv_try_again)!!
            .setOnClickListener { v ->
                StatisticHelper.viewOnClick(v)
                initData()
            }
        notNetworkLayout.visibility = View.VISIBLE
    }

    internal fun showNotDataLayout() {
        // Same flow as showNetworkErrorLayout, but for a successful request that returned no
        // hashtags.
        view?.findViewById<SmartRefreshLayout>(R.id.smart_refresh_tab_hashtag)!!.visibility = View.GONE
        val notNetworkLayout = view?.findViewById<View>(R.id.fl_hashtag_status_no_data_layout)!!
        notNetworkLayout.findViewById<View>(R.id.tv_try_again)!!
            .setOnClickListener { v ->
                StatisticHelper.viewOnClick(v)
                initData()
            }
        notNetworkLayout.visibility = View.VISIBLE
    }

    internal fun showDataLayout() {
        // Hides both status layouts and restores the refresh layout. It runs only after a
        // non-empty result.
        view?.findViewById<View>(R.id.fl_hashtag_status_no_data_layout)!!.visibility = View.GONE
        view?.findViewById<View>(R.id.hashtag_status_not_network_layout)!!.visibility = View.GONE
        view?.findViewById<SmartRefreshLayout>(R.id.smart_refresh_tab_hashtag)!!.visibility = View.VISIBLE
    }

    /**
     * POSTING runs the handler on whichever thread posts the event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onFollowStatusChang(event: FollowStateNoticeEvent) {
        // Walks every loaded video in every hashtag group and sets followStatus to 1 or 0 on each
        // video whose authorId matches, so several videos by one author are all updated. Only the
        // item objects change, and the list keeps its size.
        for (bean in mHashtagList) {
            val hashtagList = bean.videoList
            if
                    (hashtagList != null) {
                for (userInfo in hashtagList) {
                    if (userInfo?.authorId == event.id) {
                        userInfo.followStatus = if (event.isFollow) 1 else 0
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onMessage(unlikeEvent: EventUnlike) {
        // Sets likeStatus to 1 or 0 on each loaded video whose id equals the event's video id,
        // across all hashtag groups. Null entries in a videoList are skipped.
        for (bean in mHashtagList) {
            val hashtagList = bean.videoList
            if
                    (hashtagList != null) {
                for (userInfo in hashtagList) {
                    if (userInfo?.id == unlikeEvent.getVideoId()) {
                        userInfo?.likeStatus = if (unlikeEvent.isLike()) 1 else 0
                    }
                }
            }
        }
    }

    /**
     * Called from onResume. It reports page entry with this class's simple name and the page
     * mapping from ConversationWhichPage.
     */
    override fun onPageEnter() {
        super.onPageEnter()
        EReport.reportEvent(
            "new_page_enter",
            CTParamUtils.startPage(javaClass.simpleName, ConversationWhichPage.convert(this))
        )
    }

    /**
     * Called from onPause as the counterpart of onPageEnter, so each resume and pause of this tab
     * produces one enter report and one exit report.
     */
    override fun onPageExit() {
        super.onPageExit()
        EReport.reportEvent(
            "new_page_exit",
            CTParamUtils.exitPage(javaClass.simpleName, ConversationWhichPage.convert(this))
        )
    }
}
