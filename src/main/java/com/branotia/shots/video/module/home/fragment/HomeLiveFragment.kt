/*
 * Shows live rooms in a two-column grid that pages through LiveModel.getHomeLiveList and opens
 * AudienceLiveActivity for a tapped room. Pull-to-refresh belongs to the parent TabHomeFragment:
 * initView hands it this page's SmartRefreshLayout, and stopRefresh sends the stop back to it.
 * lazyInit starts the first refresh and, in a second coroutine, fetches a gift list whose images
 * and effects are passed to CacheImgUtils.
 */
package com.branotia.shots.video.module.home.fragment

import android.content.Intent
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.branotia.live.activity.AudienceLiveActivity
import com.branotia.live.model.LiveBean
import com.branotia.live.model.LiveModel
import com.branotia.shots.video.R
import com.branotia.shots.video.module.bottom_tab.TabHomeFragment
import com.branotia.shots.video.module.home.adapter.HomeLiveAdapter
import com.branotia.shots.video.module.smallvideo.VideoPlayerPage
import com.branotia.shots.video.util.StatusBarUtils
import com.branotia.shots.video.util.Util
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.quarenia.common.base.BasePullRefreshFragment
import com.quarenia.common.model.BaseConfig
import com.quarenia.common.recyclerview.GridSpacingItemDecoration
import com.quarenia.common.utils.StatisticHelper
import com.quarenia.common.utils.UIUtils
import com.quarenia.common.utils.glide.CacheImgUtils
import com.quarenia.common.widget.dialog.gift.data.GiftModel
import java.util.Locale

/**
 * 直播首页
 */
class HomeLiveFragment : BasePullRefreshFragment<LiveBean>(),TabHomeFragment.HomeChildPage, VideoPlayerPage {
    /**
     * The two columns must match the span count of 2 given to GridSpacingItemDecoration in
     * initView, or the spacing is computed for the wrong layout.
     */
    override fun getLayoutManager(): RecyclerView.LayoutManager = GridLayoutManager(context, 2)

    override fun getContentLayoutId(): Int = R.layout.fragment_home_live

    override fun setAdapter() = HomeLiveAdapter()

    override fun getEmptyView(): Int {
        return R.layout.layout_status_not_data_live
    }

    /**
     * True when mDate holds fewer items than one page: for example, 7 rooms with a pageSize of 10
     * gives true, and 10 gives false.
     */
    override fun loadMoreEndGone(): Boolean {
        return mDate.size < pageSize
    }

    override fun enabledLoadMore(): Boolean {
        return true
    }

    override fun resume() {

    }

    override fun pause() {

    }

    override fun firstLoad(): Boolean = false

    override fun enabledRefresh(): Boolean = true

    override fun initData() {

    }


    override fun initView(view: View) {
        super.initView(view)
        getView()!!.findViewById<RecyclerView>(R.id.mRecyclerView).addItemDecoration(
            GridSpacingItemDecoration(2,
            UIUtils.dp2px(mContext, 10F),
            false))
        (parentFragment as? TabHomeFragment)?.setRefreshView(getView()!!.findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout))
        // The rooms start under the Home tab's bar, as high as its top background (58dp and the status bar)
        view.setPadding(0, UIUtils.dp2px(mContext, 58F) + StatusBarUtils.getStatusBarHeight(activity), 0, 0)
        CacheImgUtils.cacheLevelIcon()
    }

    override fun refresh() {
        // launchWhenCreated holds the request until the lifecycle is at least CREATED. A non-null
        // list goes to setData for the current pageIndex. A null list counts as a network failure,
        // so the parent's refresh indicator is stopped and the error layout is shown.
        lifecycleScope.launchWhenCreated {
            val list = LiveModel.getHomeLiveList(pageIndex, pageSize)
            if (list != null) {
                setData(list)
                uiManager.restoreLayout()
            } else {
                stopRefresh()
                uiManager.showNetworkErrorLayout()
            }
        }
    }

    override fun onRefresh() {
        // Nothing happens until isLoaded() is true, and resetting pageIndex to 1 makes refresh
        // fetch the first page again.
        if (isLoaded()) {
            pageIndex = 1
            refresh()
        }
    }

    /**
     * The refresh header lives in the parent's layout. If this fragment is not nested in
     * TabHomeFragment, the call does nothing.
     */
    override fun stopRefresh() {
        (parentFragment as? TabHomeFragment)?.stopRefresh()
    }

    override fun onItemClickListener(data: LiveBean, position: Int) {
        super.onItemClickListener(data, position)
        // The launch is passed as a block to Util.loginInterceptor. The extras carry the owner's
        // userId and nickname and the room's liveId and liveName under the room_* keys.
        Util.loginInterceptor(context) {
            val intent = Intent(context, AudienceLiveActivity::class.java)
            intent.putExtra("room_owner_id", data.userId)
            intent.putExtra("room_id", data.liveId)
            intent.putExtra("room_name", data.liveName)
            intent.putExtra("room_owner_name", data.nickname)
            startActivity(intent)
        }
    }

    private fun setEmptyView() {
        // A custom empty view is built only when openLive is 0. Both extra views are made visible,
        // and a click on the "more" view is recorded by StatisticHelper and then opens the host
        // registration form in a web page.
        if (BaseConfig.instance.openLive == 0) {
            val emptyView = layoutInflater.inflate(R.layout.layout_status_not_data_live, null)
            emptyView.findViewById<TextView>(R.id.tv_state_not_data_message).text =
                Html.fromHtml(getString(R.string.empty_tip_live2))
            emptyView.findViewById<TextView>(R.id.tv_state_not_data_message2).visibility = View.VISIBLE
            emptyView.findViewById<View>(R.id.tv_state_not_data_more).visibility = View.VISIBLE
            emptyView.findViewById<View>(R.id.tv_state_not_data_more).setOnClickListener {
                StatisticHelper.viewOnClick(it)
                Util.goToWebActivity(context!!,
                    "Host registration form",
                    "https://forms.example/host-registration",
                    true,
                    false)
            }
            mAdapter.setEmptyView(emptyView)
        }
    }

    override fun lazyInit() {
        super.lazyInit()
        refresh()
        lifecycleScope.launchWhenCreated {
            // This fetches up to 100 gifts from page 1 of the POPULAR list. A null, failed or
            // record-less response ends the coroutine and leaves the caches untouched.
            val response = GiftModel.getGiftsList("Popular".uppercase(Locale.ROOT), 1, 100)
            if (response == null || !response.isSuccess()) {
                return@launchWhenCreated
            }
            val data = response.records ?: return@launchWhenCreated
            CacheImgUtils.cacheImg(data.map { it.skuImg })
            // Only gifts with a non-empty effect reach setSvgaList.
            CacheImgUtils.setSvgaList(data.filter { TextUtils.isEmpty(it.effect).not() }
                .map { it.effect })
        }
    }
}
