/*
 * Builds a vertical list in which each hashtag takes two rows: a title row, then a row of its
 * video covers. Position p reads mData[p / 2]; even positions are titles and odd positions are
 * content. The item count, the view type and the binding all depend on this pairing. The content
 * row holds a horizontal RecyclerView driven by an ItemHashtagContentCoverAdapter. A title tap, a
 * tap on the empty image and the cover adapter's placeholder tap all call Util.startToTopicPage
 * with the hashtag's name.
 */
package com.branotia.shots.video.module.hashtag.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.branotia.shots.video.R
import com.branotia.shots.video.module.hashtag.model.BeanHashtagList
import com.branotia.shots.video.module.listener.OnItemClickCallback
import com.branotia.shots.video.util.CollectionUtils
import com.branotia.shots.video.util.Util
import com.quarenia.common.utils.StatisticHelper
import com.quarenia.common.utils.StringUtils

class ItemHashtagListAdapter(private var mData: List<BeanHashtagList>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Incremented on every title bind, including rebinds while scrolling. The icon therefore
     * follows how many titles this adapter has bound so far, not the row's position. It starts at
     * 1, so the first title bound shows ic_has_3, the second ic_has_1, and so on.
     */
    private var preTagIcon = 1

    override fun getItemCount(): Int {
        // Two rows per hashtag; for example, 3 hashtags give 6 rows.
        return mData.size * 2
    }

    override fun getItemViewType(position: Int): Int {
        // Position 0 is a title, 1 is content, 2 is a title, and so on.
        return if (position % 2 == 0) ITEM_TYPE_TITLE else ITEM_TYPE_CONTENT
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder = if (viewType == ITEM_TYPE_TITLE) {
            val view = View.inflate(parent.context, R.layout.item_merge_hashtag_title, null)
            HashtagTitleViewHolder(view)
        } else {
            val view = View.inflate(parent.context, R.layout.item_merge_hashtag_content, null)
            HashtagContentViewHolder(view)
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Both rows of a pair read the same entry; for example, positions 4 and 5 both read
        // mData[2].
        val data = mData[position / 2]
        when (getItemViewType(position)) {
            ITEM_TYPE_TITLE -> {
                (holder as HashtagTitleViewHolder).apply {
                    // Shows the text after the first '#', so "#dance" becomes "dance". With no
                    // '#', indexOf returns -1, the start index becomes 0, and the whole name is
                    // shown.
                    title.text = data.name.substring(data.name.indexOf('#') + 1)
                    // Fills the topic_view_count format string with the converted view count.
                    playCount.text = String.format(StringUtils.getString(R.string.topic_view_count), data.getConvertViewsNum())
                    if (preTagIcon % 2 == 0) {
                        icon.setImageResource(R.mipmap.ic_has_1)
                    } else {
                        icon.setImageResource(R.mipmap.ic_has_3)
                    }
                    preTagIcon++
                }
                holder.itemView.setOnClickListener {
                    StatisticHelper.viewOnClick(it)
                    Util.startToTopicPage(data.name)
                }
            }
            ITEM_TYPE_CONTENT -> {
                val datas = data.videoList
                (holder as HashtagContentViewHolder).apply {
                    // When CollectionUtils.isEmpty reports no videos, the nested list is hidden
                    // and the empty image takes its place.
                    if (CollectionUtils.isEmpty(datas)) {
                        recyclerView.visibility = View.GONE
                        emptyView.visibility = View.VISIBLE
                        // 添加点击事件，跳转话题页面
                        emptyView.setOnClickListener {
                            StatisticHelper.viewOnClick(it)
                            Util.startToTopicPage(data.name)
                        }
                    } else {
                        // A recycled holder may have shown the empty image last time, so it is
                        // hidden again here.
                        emptyView.visibility = View.GONE
                        recyclerView.apply {
                            // A new cover adapter and a new layout manager are created on every
                            // bind of this row. The hashtag name is passed along for the player.
                            val adapter = ItemHashtagContentCoverAdapter(datas, data.name)
                            // 添加点击事件，跳转话题页面
                            adapter.setOnItemClickCallback(object : OnItemClickCallback {
                                override fun onItemClick() {
                                    Util.startToTopicPage(data.name)
                                }
                            })
                            this.adapter = adapter
                            layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
                            // Shown again because a recycled holder may have been hidden by the
                            // empty branch.
                            visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }

    inner class HashtagTitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val icon: ImageView = itemView.findViewById(R.id.iv_hash_tag_merge_title_icon)

        val title: TextView = itemView.findViewById(R.id.tv_hash_tag_merge_title_title)

        val playCount: TextView = itemView.findViewById(R.id.tv_hash_tag_merge_title_play_count)

    }

    inner class HashtagContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val recyclerView: RecyclerView = itemView.findViewById(R.id.recycler_merge_hashtag_video_cover)

        val emptyView: ImageView = itemView.findViewById(R.id.iv_merge_hashtag_video_empty)

    }

    companion object {

        /**
         * The two view types only need to differ from each other.
         */
        const val ITEM_TYPE_TITLE = 1

        const val ITEM_TYPE_CONTENT = 2

    }

}
