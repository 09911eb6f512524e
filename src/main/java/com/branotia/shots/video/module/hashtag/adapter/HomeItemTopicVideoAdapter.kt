/*
 * Binds a fixed list of UserVideoInfo into topic video tiles. Each tile loads a cover that
 * StringUtils.getCoverImage picks from the cover image and the video url, and shows a featured
 * label when one is set. On tap, a tile records a click statistic and then passes the view,
 * position and item to the optional listener. The list is held as it was given, and nothing here
 * updates it.
 */
package com.branotia.shots.video.module.hashtag.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.branotia.shots.video.R
import com.branotia.shots.video.util.OnItemDataClickListener
import com.branotia.shots.video.module.mine.model.UserVideoInfo
import com.quarenia.common.utils.StatisticHelper
import com.quarenia.common.utils.StringUtils
import com.quarenia.common.utils.UIUtils
import com.quarenia.common.utils.glide.GlideUtils

class HomeItemTopicVideoAdapter(
    private val mContext: Context,
    private val mList: List<UserVideoInfo>,
    private val mListener: OnItemDataClickListener<UserVideoInfo>? = null
) :
    RecyclerView.Adapter<HomeItemTopicVideoAdapter.VH>() {

    var coverHeight = UIUtils.dp2px(mContext,177f)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return VH(
            LayoutInflater.from(mContext).inflate(R.layout.item_topic_video, parent, false)
        )
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        if (mList.isEmpty()) return
        val data = mList[position]
        GlideUtils.loadCoverImage(mContext, StringUtils.getCoverImage(data.coverImage, data.url), holder.cover)
        holder.itemView.setOnClickListener {
            StatisticHelper.viewOnClick(it)
            // position is the one captured at bind time, so the listener receives the index the
            // tile was bound with.
            mListener?.onItemDataClick(it, position, data)
        }

        // The GONE branch is needed because holders are recycled: without it, a tile reused from a
        // featured video would keep showing the old label.
        if (!TextUtils.isEmpty(data.feature)) {
            holder.featured.visibility = View.VISIBLE
            holder.featured.text = data.feature
        } else {
            holder.featured.visibility = View.GONE
        }

    }

    override fun getItemCount(): Int {
        return mList.size
    }

    inner class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cover = itemView.findViewById<ImageView>(R.id.iv_item_topic_cover)
        val featured = itemView.findViewById<TextView>(R.id.tv_featured)
    }
}
