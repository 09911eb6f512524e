/*
 * Shows a horizontal strip of video covers for one hashtag, followed by one extra placeholder
 * tile. Item count and binding both read the constructor list mData directly, not a list submitted
 * through ListAdapter. Tapping a cover posts a sticky EventVideoListLoadComplete, opens
 * SmallVideoPlayerActivity with the whole list and the tapped position, and then hands the list to
 * that same event object. Tapping the placeholder calls whatever OnItemClickCallback was
 * registered through setOnItemClickCallback.
 */
package com.branotia.shots.video.module.hashtag.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.branotia.shots.video.R
import com.branotia.shots.video.model.EventVideoListLoadComplete
import com.branotia.shots.video.module.listener.OnItemClickCallback
import com.branotia.shots.video.module.smallvideo.activity.SmallVideoPlayerActivity
import com.branotia.shots.video.module.mine.model.UserVideoInfo
import com.quarenia.common.network.model.UserPageType
import com.quarenia.common.utils.DisplayUtil
import com.quarenia.common.utils.StatisticHelper
import com.quarenia.common.utils.StringUtils
import com.quarenia.common.utils.glide.GlideUtils

import org.greenrobot.eventbus.EventBus

class ItemHashtagContentCoverAdapter(private val mData: ArrayList<UserVideoInfo>?, private val hashtag: String) :
    ListAdapter<String, ItemHashtagContentCoverAdapter.HashtagContentCoverHolder>(DiffCallback()) {

    /**
     * This is read when the tap happens, not at bind time. While it is null, a tap on the
     * placeholder only records the statistic.
     */
    private var mItemClickCallback: OnItemClickCallback? = null

    /**
     * The event is created on the first cover tap and reused for every later tap. Each sticky post
     * and each onDataChangListener call therefore acts on this one instance.
     */
    private val eventVideoListLoadComplete by lazy { EventVideoListLoadComplete() }

    /**
     * A null list gives 0 items, so no placeholder appears. An empty list gives 1 item, the
     * placeholder alone. With 5 videos there are 6 items, and the placeholder sits at position 5.
     */
    override fun getItemCount(): Int {
        // 末尾多出一项用于显示占位图
        return if (mData == null) 0 else mData.size + 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HashtagContentCoverHolder {
        val view = View.inflate(parent.context, R.layout.item_hashtag_content_cover, null)
        return HashtagContentCoverHolder(view)
    }

    override fun onBindViewHolder(holder: HashtagContentCoverHolder, position: Int) {
        // Any position at or past mData.size is the placeholder. A null list gives a count of 0,
        // so this branch never runs with a null list.
        if (position >= (mData?.size ?: 0)) {
            holder.cover.setImageResource(R.mipmap.img_topic_video_placeholder)
            holder.itemView.setOnClickListener {
                StatisticHelper.viewOnClick(it)
                mItemClickCallback?.onItemClick()
            }
        } else {
            // The image comes from StringUtils.getCoverImage, using the cover image and the video
            // url. The corners are rounded with 5 dp, converted to pixels.
            mData?.get(position)?.let { videoInfo ->
                GlideUtils.loadCoverImage(holder.itemView.context,
                    StringUtils.getCoverImage(videoInfo.coverImage, videoInfo.url),
                    DisplayUtil.dipToPx(5), holder.cover)
                holder.itemView.setOnClickListener {
                    StatisticHelper.viewOnClick(it)
                    // The post is sticky, so an EventBus subscriber that registers after this
                    // point can still receive it. It is posted before the activity is launched.
                    EventBus.getDefault().postSticky(eventVideoListLoadComplete)
                    SmallVideoPlayerActivity.go2This(it.context, mData, position, videoInfo.id,
                        UserPageType.LIST_HASH_TAG, hashtag)
                    // This runs after go2This. It passes the same list that was handed to the
                    // player to the event that was just posted.
                    eventVideoListLoadComplete.onDataChangListener(mData)
                }
            }
        }
    }

    inner class HashtagContentCoverHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val cover: ImageView = itemView.findViewById(R.id.iv_hash_tag_merge_content_cover)

    }

    /**
     * The owner sets this. Only the placeholder tile calls it.
     */
    fun setOnItemClickCallback(callback: OnItemClickCallback) {
        this.mItemClickCallback = callback
    }

    /**
     * Compares String items. Items count as the same only when they are the same instance, and
     * their contents count as the same when they are equal.
     */
    class DiffCallback : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem === newItem
        }

        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }
    }
}
