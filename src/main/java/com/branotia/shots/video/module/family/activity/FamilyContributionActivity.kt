/*
 * Shows a family's contribution leaderboard in three tabs (index 1, 2 and 3, which the field
 * comments call this week, last week and overall), plus the viewer's own rank in a separate row. A
 * tab click goes through setSelected, which either replays that tab's cached list and self entry
 * or calls refresh. refresh copies the tab's own page counter into the shared pageIndex, requests
 * a ranking page and, for a logged-in member on a first page, also requests the self rank. Each
 * response goes to setData, which caches first pages per tab, fills the top-three podium from the
 * first three entries and passes the rest to setThisDatas for the adapter and load-more state.
 * index, pageIndex and the per-tab caches are shared state, and pullRefresh must run before
 * refresh to force a reload, as the family event handler does.
 */
package com.branotia.shots.video.module.family.activity

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf

import com.branotia.shots.video.R
import com.branotia.shots.video.event.FamilyEvent
import com.branotia.shots.video.module.family.adapter.ContributionRankingAdapter
import com.branotia.shots.video.module.family.model.ContributionBean
import com.branotia.shots.video.network.api.FamilyApiService
import com.branotia.shots.video.util.Util
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.quarenia.common.base.BasePullRefreshActivity
import com.quarenia.common.model.FamilyBean
import com.quarenia.common.model.UserModel
import com.quarenia.common.network.NetWorkManager
import com.quarenia.common.network.PublicParamsHelper
import com.quarenia.common.network.base.BaseResponses
import com.quarenia.common.network.base.BaseResponsesAsList
import com.quarenia.common.network.rxjava.BaseObserver
import com.quarenia.common.network.rxjava.transformer.WeakObservableTransformer
import com.quarenia.common.utils.RouteUtils
import com.quarenia.common.utils.StatisticHelper
import com.quarenia.common.utils.ToastUtils
import com.quarenia.common.utils.UIUtils
import com.quarenia.common.utils.glide.GlideUtils

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * desc:家族贡献榜页面
 */
class FamilyContributionActivity : BasePullRefreshActivity<ContributionBean>() {

    //家族信息
    private var mFamilyBean: FamilyBean? = null

    //本周家族贡献榜数据
    var thisWeekData: ArrayList<ContributionBean>? = null

    //上周家族贡献榜数据
    var lastWeekData: ArrayList<ContributionBean>? = null

    //总榜家族贡献榜数据
    var generalWeekData: ArrayList<ContributionBean>? = null

    /**
     * 本周我的贡献信息
     */
    var thisSelfData: ContributionBean? = null

    /**
     * 上周我的贡献信息
     */
    var lastSelfData: ContributionBean? = null

    /**
     * 总榜我的贡献信息
     */
    var generalSelfData: ContributionBean? = null

    /**
     * Selected tab, 1 to 3, starting on 1. setData, refresh and getSelfData all read it to choose
     * which cache and counter to use, and responses compare against it to drop stale results.
     */
    var index = 1

    /**
     * Per-tab page counters (this one and the next two). loadMore advances only the selected tab's
     * counter, pullRefresh resets it to 1, and refresh copies it into the shared pageIndex before
     * each request.
     */
    var thisPageIndex = 1

    var lastPageIndex = 1

    var generalPageIndex = 1

    override fun initView() {
        // Assigned before super.initView() so the family is already set while the base setup runs.
        // Every request and event check reads its id, and the join check reads its join flag.
        mFamilyBean = intent?.extras?.getParcelable("familyBean")
        super.initView()
        ImmersionBar.with(this).transparentStatusBar().transparentNavigationBar().init()
        findViewById<View>(R.id.lineHeadBottom).visibility = View.GONE
        findViewById<ImageView>(R.id.ivMore).apply {
            visibility = View.VISIBLE
            setOnClickListener(click)
        }
        findViewById<TextView>(R.id.tvThisWeek).setOnClickListener(click)
        findViewById<TextView>(R.id.tvLastWeek).setOnClickListener(click)
        findViewById<TextView>(R.id.tvThisGeneral).setOnClickListener(click)
        findViewById<TextView>(R.id.tvPoints).setOnClickListener(click)
    }

    /**
     * One listener serves every tab and action view. Each click is reported to StatisticHelper
     * before it is dispatched by view id.
     */
    val click = View.OnClickListener {
        StatisticHelper.viewOnClick(it)
        when (it.id) {
            R.id.tvPoints -> {
                ToastUtils.showSmallToast("去任务界面")
            }
            // Opens the mission screen and passes the same family object under the key it was
            // received with.
            R.id.ivMore -> {
                RouteUtils.goToActivity(
                    this,
                    FamilyMissionActivity::class.java, bundleOf("familyBean" to mFamilyBean)
                )
            }
            // Each tab maps to the index its list and self requests are sent with: 1, 2 or 3.
            R.id.tvThisWeek -> {
                setSelected(1)

            }
            R.id.tvLastWeek -> {
                setSelected(2)

            }
            R.id.tvThisGeneral -> {
                setSelected(3)

            }
        }
    }

    /**
     * Switches tabs. It shows cached data when the tab already has a list; otherwise it calls
     * refresh, which resets pageIndex from the tab's own counter. The highlight moves in both
     * cases.
     */
    private fun setSelected(index: Int) {
        if (this.index == index) {
            //如果选中的一样，就不刷新数据
            return
        }
        this.index = index
        // pageIndex is forced to 1 so that setData treats a replayed cache as a first page. The
        // cache then refills the podium and replaces the adapter list instead of being appended.
        pageIndex = 1
        when (index) {
            1 -> {

                // Replaying a cache passes the whole cached list, including any pages loaded
                // later. setData does not copy it again because the cache is already non-null.
                if (thisWeekData != null) {
                    setData(thisWeekData!!)
                    setMeContribution(thisSelfData)
                } else {
                    // Not cached yet: the list and, if eligible, the self rank are fetched for the
                    // newly selected tab.
                    refresh()
                }

                setWeekUI(findViewById<TextView>(R.id.tvThisWeek))
            }
            2 -> {

                if (lastWeekData != null) {
                    setData(lastWeekData!!)
                    setMeContribution(lastSelfData)
                } else {
                    refresh()
                }

                setWeekUI(findViewById<TextView>(R.id.tvLastWeek))
            }
            3 -> {

                if (generalWeekData != null) {
                    setData(generalWeekData!!)
                    setMeContribution(generalSelfData)
                } else {
                    refresh()
                }

                setWeekUI(findViewById<TextView>(R.id.tvThisGeneral))
            }
        }
    }

    /**
     * 设置周榜状态
     */
    private fun setWeekUI(textView: TextView) {
        // All three tabs are first reset to the outlined background so that only the passed tab
        // ends up with the gradient.
        findViewById<TextView>(R.id.tvThisWeek).setBackgroundResource(R.drawable.bg_violet_stroke_w_radius13)
        findViewById<TextView>(R.id.tvLastWeek).setBackgroundResource(R.drawable.bg_violet_stroke_w_radius13)
        findViewById<TextView>(R.id.tvThisGeneral).setBackgroundResource(R.drawable.bg_violet_stroke_w_radius13)
        textView.setBackgroundResource(R.drawable.bg_pink_blue_gradient_radius13)
    }

    override fun setAdapter(): ContributionRankingAdapter {
        return ContributionRankingAdapter()
    }

    /**
     * Receives either a server page or a replayed cache for the selected tab. On page 1 it caches
     * the list, rebuilds the podium and sends entries from the fourth onward to the list; on later
     * pages it appends the whole page to the tab's cache and to the list.
     */
    override fun setData(datas: List<ContributionBean>) {
        if (pageIndex == 1) {
            when (index) {
                1 -> {
                    // The cache is filled only while null. A replayed cache is therefore not
                    // copied into itself, and only a pullRefresh (which nulls it) lets a fresh
                    // first page replace it.
                    if (thisWeekData == null) {
                        thisWeekData = arrayListOf()
                        thisWeekData?.addAll(datas)
                    }

                }
                2 -> {
                    if (lastWeekData == null) {
                        lastWeekData = arrayListOf()
                        lastWeekData?.addAll(datas)
                    }
                }
                3 -> {
                    if (generalWeekData == null) {
                        generalWeekData = arrayListOf()
                        generalWeekData?.addAll(datas)
                    }
                }
            }
            val otherData = arrayListOf<ContributionBean>()
            // The podium is cleared first so that a list with fewer than three entries, for
            // example a tab with two members, does not leave a stale third slot from the previous
            // tab.
            clearContribution()
            // Inside this lambda, index is the entry's position in the list and shadows the tab
            // field. Positions 0, 1 and 2 fill podium slots 1, 2 and 3.
            datas.forEachIndexed { index, contributionBean ->
                when (index) {
                    0 -> {
                        GlideUtils.loadAvatar(
                            contributionBean.momentAvatar,
                            findViewById<ImageView>(R.id.ivAvatarTop1)
                        )
                        findViewById<TextView>(R.id.tvNameTop1).text = contributionBean.name
                        findViewById<TextView>(R.id.tvPointsTop1).text =
                            "${contributionBean.sumExp} points"
                        findViewById<TextView>(R.id.tvPointsTop1).visibility = View.VISIBLE

                        val levelBgColor = contributionBean.getLevelBgColor()
                        // The level badge is shown only when level is zero or more, a background
                        // colour list exists and an icon is set. Otherwise the badge is hidden,
                        // which the next two slots repeat.
                        if (contributionBean.level >= 0 && levelBgColor != null && !TextUtils.isEmpty(
                                contributionBean.levelIcon
                            )
                        ) {
                            findViewById<TextView>(R.id.tvLevel1).text = "Lv${contributionBean.level}"
                            findViewById<ConstraintLayout>(R.id.layoutLevelTop1).visibility =
                                View.VISIBLE
                            // Right-to-left gradient built from the first two colour strings with
                            // 6dp corners. It needs at least two entries, and Color.parseColor
                            // throws IllegalArgumentException on a string it cannot parse.
                            val drawable = GradientDrawable(
                                GradientDrawable.Orientation.RIGHT_LEFT, intArrayOf(
                                    Color.parseColor(levelBgColor[0]),
                                    Color.parseColor(levelBgColor[1])
                                )
                            )
                            drawable.cornerRadius = UIUtils.dp2px(this, 6f).toFloat()
                            findViewById<ConstraintLayout>(R.id.layoutLevelTop1).background =
                                drawable
                            GlideUtils.loadLevelImage(
                                this,
                                contributionBean.levelIcon,
                                findViewById<ImageView>(R.id.ivLevel1)
                            )
                        } else {
                            findViewById<ConstraintLayout>(R.id.layoutLevelTop1).visibility =
                                View.GONE
                        }
                        // Tapping the podium avatar frame opens that member's author page, as
                        // tapping a list row does.
                        findViewById<ImageView>(R.id.ivAvatarFrameTop1).setOnClickListener {
                            StatisticHelper.viewOnClick(it)
                            Util.startAuthorPage(this, contributionBean.userId)
                        }
                    }
                    1 -> {
                        GlideUtils.loadAvatar(
                            contributionBean.momentAvatar,
                            findViewById<ImageView>(R.id.ivAvatarTop2)
                        )
                        findViewById<TextView>(R.id.tvNameTop2).text = contributionBean.name
                        findViewById<TextView>(R.id.tvPointsTop2).text =
                            "${contributionBean.sumExp} points"
                        findViewById<TextView>(R.id.tvPointsTop2).visibility = View.VISIBLE

                        val levelBgColor = contributionBean.getLevelBgColor()
                        if (contributionBean.level >= 0 && levelBgColor != null && !TextUtils.isEmpty(
                                contributionBean.levelIcon
                            )
                        ) {
                            findViewById<TextView>(R.id.tvLevel2).text = "Lv${contributionBean.level}"
                            findViewById<ConstraintLayout>(R.id.layoutLevelTop2).visibility =
                                View.VISIBLE
                            val drawable = GradientDrawable(
                                GradientDrawable.Orientation.RIGHT_LEFT, intArrayOf(
                                    Color.parseColor(levelBgColor[0]),
                                    Color.parseColor(levelBgColor[1])
                                )
                            )
                            drawable.cornerRadius = UIUtils.dp2px(this, 6f).toFloat()
                            findViewById<ConstraintLayout>(R.id.layoutLevelTop2).background =
                                drawable
                            GlideUtils.loadLevelImage(
                                this,
                                contributionBean.levelIcon,
                                findViewById<ImageView>(R.id.ivLevel2)
                            )
                        } else {
                            findViewById<ConstraintLayout>(R.id.layoutLevelTop2).visibility =
                                View.GONE
                        }
                        findViewById<ImageView>(R.id.ivAvatarFrameTop2).setOnClickListener {
                            StatisticHelper.viewOnClick(it)
                            Util.startAuthorPage(this, contributionBean.userId)
                        }
                    }
                    2 -> {
                        GlideUtils.loadAvatar(
                            contributionBean.momentAvatar,
                            findViewById<ImageView>(R.id.ivAvatarTop3)
                        )
                        findViewById<TextView>(R.id.tvNameTop3).text = contributionBean.name
                        findViewById<TextView>(R.id.tvPointsTop3).text =
                            "${contributionBean.sumExp} points"
                        findViewById<TextView>(R.id.tvPointsTop3).visibility = View.VISIBLE

                        val levelBgColor = contributionBean.getLevelBgColor()
                        if (contributionBean.level >= 0 && levelBgColor != null && !TextUtils.isEmpty(
                                contributionBean.levelIcon
                            )
                        ) {
                            findViewById<TextView>(R.id.tvLevel3).text = "Lv${contributionBean.level}"
                            findViewById<ConstraintLayout>(R.id.layoutLevelTop3).visibility =
                                View.VISIBLE
                            val drawable = GradientDrawable(
                                GradientDrawable.Orientation.RIGHT_LEFT, intArrayOf(
                                    Color.parseColor(levelBgColor[0]),
                                    Color.parseColor(levelBgColor[1])
                                )
                            )
                            drawable.cornerRadius = UIUtils.dp2px(this, 6f).toFloat()
                            findViewById<ConstraintLayout>(R.id.layoutLevelTop3).background =
                                drawable
                            GlideUtils.loadLevelImage(
                                this,
                                contributionBean.levelIcon,
                                findViewById<ImageView>(R.id.ivLevel3)
                            )
                        } else {
                            findViewById<ConstraintLayout>(R.id.layoutLevelTop3).visibility =
                                View.GONE
                        }
                        findViewById<ImageView>(R.id.ivAvatarFrameTop3).setOnClickListener {
                            StatisticHelper.viewOnClick(it)
                            Util.startAuthorPage(this, contributionBean.userId)
                        }
                    }
                    else -> {
                        // Fourth place and below go to the scrolling list. A page of 20 entries
                        // leaves 17 rows.
                        otherData.add(contributionBean)
                    }
                }
            }
            setThisDatas(otherData)
        } else {
            // Later pages append to the selected tab's cache only if it exists. A cache cleared by
            // pullRefresh stays null until a new first page arrives.
            when (index) {
                1 -> {
                    thisWeekData?.addAll(datas)
                }
                2 -> {
                    lastWeekData?.addAll(datas)
                }
                3 -> {
                    generalWeekData?.addAll(datas)
                }
            }
            setThisDatas(datas)
        }

    }

    /**
     * Updates the backing list mDate and the adapter together and decides whether more pages may
     * follow. It also ends a running pull-to-refresh and shows the empty layout when the adapter
     * holds no rows.
     */
    private fun setThisDatas(datas: List<ContributionBean>) {
        val intValue = datas.size
        // A first page replaces both lists, even when empty. A later page is appended only when it
        // has entries.
        if (pageIndex == 1) {
            mDate.clear()
            mDate.addAll(datas)
            mAdapter.setList(datas)
        } else {
            if (intValue > 0) {
                mAdapter.addData(datas)
                mDate.addAll(datas)
            }
        }
        // A first page loses three entries to the podium, so it counts as full at pageSize - 3
        // rows. With a pageSize of 20, a first page of 15 entries gives 12 rows, which is below
        // 17, so loading ends. A later page of 20 rows keeps load-more open.
        if (pageIndex == 1 && intValue < pageSize - 3 || pageIndex > 1 && intValue < pageSize) {
            if (enabledLoadMore()) {
                mAdapter.loadMoreModule.loadMoreEnd(true)
            }
        } else {
            // 还有下一页
            if (enabledLoadMore()) {
                mAdapter.loadMoreModule.loadMoreComplete()
            }
        }
        // The refresh layout is looked up and checked for null before its refreshing state is
        // read. It is finished only while it is still refreshing.
        if (findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout) != null) {
            if (findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).isRefreshing) {
                findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).finishRefresh()
            }
        }

        // A first page of three or fewer entries fills only the podium, so the adapter is empty
        // and the empty layout is set even though the podium shows members.
        if (mAdapter.data.size == 0) {
            mAdapter.setEmptyView(getEmptyView())
        }
    }

    /**
     * 设置我的贡献信息
     */
    private fun setMeContribution(bean: ContributionBean?) {
        // A null bean hides the whole self row. This happens when no self rank is cached for the
        // tab, for example for a guest or a non-member.
        bean?.let {
            findViewById<View>(R.id.layoutMeContribution).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvName).text = bean.name
            findViewById<TextView>(R.id.tvPoints).text = "${bean.sumExp} points"
            findViewById<TextView>(R.id.tvIndex).text = bean.rank.toString()

            val levelBgColor = bean.getLevelBgColor()
            // Uses the same badge rule as the podium: a non-negative level, colours present and an
            // icon set. Anything else hides the badge.
            if (bean.level >= 0 && levelBgColor != null && !TextUtils.isEmpty(bean.levelIcon)) {
                findViewById<TextView>(R.id.tvLevel).text = "Lv${bean.level}"
                findViewById<ConstraintLayout>(R.id.layoutLevel).visibility = View.VISIBLE
                val drawable = GradientDrawable(
                    GradientDrawable.Orientation.RIGHT_LEFT, intArrayOf(
                        Color.parseColor(levelBgColor[0]),
                        Color.parseColor(levelBgColor[1])
                    )
                )
                drawable.cornerRadius = UIUtils.dp2px(this, 6f).toFloat()
                findViewById<ConstraintLayout>(R.id.layoutLevel).background = drawable
                GlideUtils.loadLevelImage(this, bean.levelIcon, findViewById<ImageView>(R.id.ivLevel))
            } else {
                findViewById<ConstraintLayout>(R.id.layoutLevel).visibility = View.GONE
            }

            GlideUtils.loadAvatar(bean.momentAvatar, findViewById<ImageView>(R.id.ivAvatar))
        } ?: kotlin.run { findViewById<View>(R.id.layoutMeContribution).visibility = View.GONE }
    }

    /**
     * 清楚贡献信息，防止错乱
     */
    private fun clearContribution() {
        // Each slot gets the default head image, empty texts and a cleared level icon and
        // background, and its points and badge are hidden. setData shows them again only for
        // positions the new list fills.
        findViewById<ImageView>(R.id.ivAvatarTop1).setImageResource(R.drawable.default_head)
        findViewById<TextView>(R.id.tvNameTop1).text = ""
        findViewById<TextView>(R.id.tvPointsTop1).text = ""
        findViewById<ImageView>(R.id.ivLevel1).setImageResource(0)
        findViewById<TextView>(R.id.tvLevel1).text = ""
        findViewById<ConstraintLayout>(R.id.layoutLevelTop1).setBackgroundResource(0)
        findViewById<ConstraintLayout>(R.id.layoutLevelTop1).visibility = View.GONE
        findViewById<TextView>(R.id.tvPointsTop1).visibility = View.GONE

        findViewById<ImageView>(R.id.ivAvatarTop2).setImageResource(R.drawable.default_head)
        findViewById<TextView>(R.id.tvNameTop2).text = ""
        findViewById<TextView>(R.id.tvPointsTop2).text = ""
        findViewById<ImageView>(R.id.ivLevel2).setImageResource(0)
        findViewById<TextView>(R.id.tvLevel2).text = ""
        findViewById<ConstraintLayout>(R.id.layoutLevelTop2).setBackgroundResource(0)
        findViewById<ConstraintLayout>(R.id.layoutLevelTop2).visibility = View.GONE
        findViewById<TextView>(R.id.tvPointsTop2).visibility = View.GONE

        findViewById<ImageView>(R.id.ivAvatarTop3).setImageResource(R.drawable.default_head)
        findViewById<TextView>(R.id.tvNameTop3).text = ""
        findViewById<TextView>(R.id.tvPointsTop3).text = ""
        findViewById<ImageView>(R.id.ivLevel3).setImageResource(0)
        findViewById<TextView>(R.id.tvLevel3).text = ""
        findViewById<ConstraintLayout>(R.id.layoutLevelTop3).setBackgroundResource(0)
        findViewById<ConstraintLayout>(R.id.layoutLevelTop3).visibility = View.GONE
        findViewById<TextView>(R.id.tvPointsTop3).visibility = View.GONE
    }

    override fun getContentLayoutId() = R.layout.activity_family_contribution

    /**
     * A list row opens the author page of its userId.
     */
    override fun onItemClickListener(data: ContributionBean, position: Int) {
        Util.startAuthorPage(this, data.userId)
    }

    override fun getHeadTitle() = "Leaderboards"

    /**
     * Layout used by setThisDatas when the adapter has no rows.
     */
    override fun getEmptyView(): Int {
        return R.layout.layout_status_not_data_center_family_contribution
    }

    /**
     * Only the current tab's page counter is reset to 1 and its cached data cleared. The other
     * tabs keep their position.
     */
    override fun pullRefresh() {

        // The tab's list and self caches are nulled along with its counter, so the following
        // refresh re-requests page 1 and getSelfData does not return early with old data.
        when (index) {
            1 -> {
                thisPageIndex = 1
                thisWeekData = null
                thisSelfData = null
            }
            2 -> {
                lastPageIndex = 1
                lastWeekData = null
                lastSelfData = null
            }
            3 -> {
                generalPageIndex = 1
                generalWeekData = null
                generalSelfData = null
            }
        }

    }

    /**
     * Only the selected tab's counter moves. The refresh that follows copies it into pageIndex, so
     * each tab pages independently.
     */
    override fun loadMore() {
        when (index) {
            1 -> {
                thisPageIndex++
            }
            2 -> {
                lastPageIndex++
            }
            3 -> {
                generalPageIndex++
            }
        }
    }

    /**
     * Loads a ranking page for the selected tab. The page number comes from that tab's counter,
     * not from whatever pageIndex held before.
     */
    override fun refresh() {
        // An index outside 1 to 3 falls back to the first tab's counter.
        pageIndex = when (index) {
            1 -> {
                thisPageIndex
            }
            2 -> {
                lastPageIndex
            }
            3 -> {
                generalPageIndex
            }
            else -> {
                thisPageIndex
            }
        }


        // The self rank is requested only on a first page, for a logged-in viewer whose family
        // join flag is 1. Event type 4 sets that flag while the screen is open.
        if (UserModel.getInstance().isLogin && pageIndex == 1) {
            if (mFamilyBean?.join == 1) {
                getSelfData()
            }
        }



        // The tab is captured at request time so that a response arriving after the user switched
        // tabs can be recognised.
        val requestIndex = index
        NetWorkManager.create(FamilyApiService::class.java)
            .familyRankingList(mFamilyBean?.id, requestIndex, pageIndex, pageSize)
            .compose(WeakObservableTransformer())
            .subscribeWith(object :
                BaseObserver<BaseResponsesAsList<ContributionBean>>(
                    this,
                    pageIndex == 1 && !findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).isRefreshing
                            && !findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).isLoading,
                    false
                ) {
                override fun doOnNext(t: BaseResponsesAsList<ContributionBean>) {
                    // A response for a tab that is no longer selected is dropped and is not cached
                    // either, so that tab requests again when it is next opened.
                    if (requestIndex != index) {
                        return
                    }
                    // Only code 200 with non-null data reaches setData. Any other response shows
                    // the server message as a toast.
                    if (t.code == 200 && t.data != null) {
                        setData(t.data)
                    } else {
                        ToastUtils.showSmallToast(t.msg)
                    }
                }

                // Network errors show the exception message and leave the list and caches
                // unchanged.
                override fun doOnError(t: Throwable, isNull: Boolean) {
                    ToastUtils.showSmallToast(t.message)
                }

            }).disposable(PublicParamsHelper.getWeakDisposable())
    }


    /**
     * 获取当前选中榜单我的数据
     */
    private fun getSelfData() {

        // Returns early and shows the cached self entry when the selected tab already has one.
        // Otherwise a request is sent for the current tab.
        when (index) {

            1 -> {
                if (thisSelfData != null) {
                    setMeContribution(thisSelfData!!)
                    return
                }
            }
            2 -> {
                if (lastSelfData != null) {
                    setMeContribution(lastSelfData!!)
                    return
                }
            }
            3 -> {
                if (generalSelfData != null) {
                    setMeContribution(generalSelfData!!)
                    return
                }
            }

        }


        val requestIndex = index
        NetWorkManager.create(FamilyApiService::class.java)
            .getSelfRank(requestIndex, mFamilyBean?.id)
            .compose(WeakObservableTransformer())
            .subscribeWith(object :
                BaseObserver<BaseResponses<ContributionBean>>() {
                override fun doOnNext(t: BaseResponses<ContributionBean>) {
                    if (t.code == 200 && t.data != null) {
                        // The result is stored under the tab it was requested for and shown only
                        // if that tab is still selected.
                        if (requestIndex == index) {
                            setMeContribution(t.data)
                        }
                        // The self entry is cached even if the tab changed, so switching back
                        // shows it without another request.
                        when (requestIndex) {

                            1 -> {
                                thisSelfData = t.data
                            }
                            2 -> {
                                lastSelfData = t.data
                            }
                            3 -> {
                                generalSelfData = t.data
                            }

                        }
                    } else {
                        ToastUtils.showSmallToast(t.msg)
                    }
                }

                // Overridden with an empty body, so completion does nothing here.
                override fun onComplete() {

                }

                override fun doOnError(t: Throwable, isNull: Boolean) {
                    ToastUtils.showSmallToast(t.message)
                }

            }).disposable(PublicParamsHelper.getWeakDisposable())

    }

    /**
     * 接收家族事件通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun familyMissionEvent(familyEvent: FamilyEvent) {
        // Events are handled only when they carry a non-empty family id equal to this screen's
        // family.
        if (!TextUtils.isEmpty(familyEvent.familyId) && familyEvent.familyId == mFamilyBean?.id) {
            when (familyEvent.type) {
                // Type 1 resets the selected tab's cache and counter, then reloads it from page 1,
                // including the self rank when eligible.
                1 -> {
                    pullRefresh()
                    refresh()
                }
                // Types 2 and 3 both close the screen.
                2 -> {
                    finish()
                }
                3 -> {
                    finish()
                }
                // Type 4 only marks the viewer as joined. The self rank appears on the next
                // first-page refresh.
                4 -> {//修改加入状态
                    mFamilyBean?.join = 1
                }

            }

        }
    }


}
