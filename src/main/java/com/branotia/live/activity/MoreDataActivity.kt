/*
 * Lists past live sessions grouped by date in a pull-to-refresh list. refresh fetches the session
 * groups from LiveModel and flattens them into one list, in which each group adds a header row of
 * itemType 1 with its date, followed by its session items. The adapter renders both kinds of row.
 * Tapping a session row opens FinishLiveActivity with that session's room id, and that screen then
 * loads the session's results.
 */
package com.branotia.live.activity

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.branotia.live.adapter.LiveSessionListAdapter
import com.branotia.live.model.ItemBeanLiveSession
import com.branotia.live.model.LiveModel
import com.quarenia.common.base.BasePullRefreshActivity
import com.quarenia.common.recyclerview.GridSpacingItemDecoration
import com.quarenia.common.utils.RouteUtils
import com.quarenia.common.utils.UIUtils

/**
 * description: 更多直播数据页
 **/
class MoreDataActivity : BasePullRefreshActivity<ItemBeanLiveSession>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (contentView as RecyclerView).addItemDecoration(GridSpacingItemDecoration(1, UIUtils.dp2px(context, 10f), true))
    }

    override fun setAdapter(): LiveSessionListAdapter = LiveSessionListAdapter()

    override fun refresh() {
        lifecycleScope.launchWhenCreated {
            val result = LiveModel.getLiveSessionList()
            if (null != result) {
                val dataList: ArrayList<ItemBeanLiveSession> = ArrayList()
                result.forEach {
                    // Example: two dates with 3 and 2 sessions give 7 rows, as header, 3 items,
                    // header, 2 items. A null result keeps the current list.
                    dataList.add(ItemBeanLiveSession(it.sessionDate, 1))
                    dataList.addAll(it.sessionInfoList)
                }
                setData(dataList)
            }
        }
    }

    override fun onItemClickListener(data: ItemBeanLiveSession, position: Int) {
        super.onItemClickListener(data, position)
        // Header rows (type 1) carry no room id, so they open nothing.
        if (data.itemType == 1) return
        val bundle = Bundle()
        bundle.putString("room_id", data.liveId)
        RouteUtils.goToActivity(context, FinishLiveActivity::class.java, bundle)
    }

    override fun getHeadTitle(): String = "Detailed live data"

    companion object {
        const val TAG = "MoreDataActivity"
    }
}
