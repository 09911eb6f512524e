/*
 * Binds each FriendBean to an item_search_board_list row, showing its nickname with matches of
 * searchContent highlighted in orange, and adds load-more paging through LoadMoreModule. Set
 * searchContent before rows are bound, because convert reads it at bind time.
 */
package com.branotia.shots.video.module.search.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.branotia.shots.video.R
import com.branotia.shots.video.module.home.model.FriendBean
import com.branotia.shots.video.util.KeyWordUtil

/**
 *@description: 视频排行榜搜索适配器
 */

class SearchBoardAdapter :
    BaseQuickAdapter<FriendBean, BaseViewHolder>(R.layout.item_search_board_list), LoadMoreModule {
    //搜索关键词
    var searchContent: String = ""

    /**
     * Runs for each row as it binds, so rows already shown keep the old highlight until they bind
     * again.
     */
    override fun convert(holder: BaseViewHolder, item: FriendBean) {
        //标题，高亮搜索关键词
        holder.setText(
            R.id.search_board_title,
            KeyWordUtil.matcherSearchTitle(Color.parseColor("#ff9314"), item.nickname, searchContent)
        )
    }

}
