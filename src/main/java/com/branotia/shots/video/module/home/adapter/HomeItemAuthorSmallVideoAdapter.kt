/*
 * Binds UserVideoInfo items into fixed-height cover cells showing a title, a formatted liked count
 * and a like icon, and forwards taps to a listener. Each holder keeps the count view's initial
 * compound drawables so a bind can restore them for items that are not collected; otherwise a
 * recycled view would keep the liked icon. The listener is set after construction through
 * setOnAuthorVideoItemClick, and until it is set a tap only records a statistic.
 */
package com.branotia.shots.video.module.home.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.branotia.shots.video.R
import com.branotia.shots.video.module.mine.model.UserVideoInfo
import com.quarenia.common.utils.LogUtils
import com.quarenia.common.utils.StatisticHelper
import com.quarenia.common.utils.StringUtils
import com.quarenia.common.utils.UIUtils
import com.quarenia.common.utils.Utils
import com.quarenia.common.utils.glide.GlideUtils
import java.util.ArrayList

class HomeItemAuthorSmallVideoAdapter(
    private val mContext: Context,
    private val mList: ArrayList<UserVideoInfo>,
    private val itemHeight: Int,
) : RecyclerView.Adapter<HomeItemAuthorSmallVideoAdapter.SmallVh>() {

    private var mOnAuthorVideoItemClick: OnAuthorVideoItemClick? = null
    var coverWidth: Int = 0
    var coverHeight: Int = 0

    init {
        // One third of the screen width less 14 px; for example a 1080 px screen gives (1080 - 14)
        // / 3 = 355 px.
        coverWidth = (UIUtils.getScreenWidth(mContext) - 14) / 3
        // Every cell gets this 180dp height, whatever the screen width.
        coverHeight = UIUtils.dp2px(mContext, 180f)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SmallVh {
        return SmallVh(LayoutInflater.from(mContext).inflate(R.layout.item_author_small_video, parent, false))
    }

    override fun onBindViewHolder(holder: SmallVh, position: Int) {
        try {
            // An empty list binds nothing, and a position past the end throws
            // IndexOutOfBoundsException, which is caught and logged below.
            if (mList.isNotEmpty()) {
                val info = mList[position]
                //将图片根据规定的宽高显示
                holder.itemView.layoutParams.height = coverHeight
                holder.desc.text = info.title
                holder.playNum.text = Utils.getFormatExp(info.collectedNum)
                // The liked icon is set for liked items; other items get the layout's original icons back.
                if (info.isCollected()) {
                    holder.playNum.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_like_s, 0, 0, 0)
                } else {
                    val d = holder.defaultIcons
                    holder.playNum.setCompoundDrawablesWithIntrinsicBounds(d[0], d[1], d[2], d[3])
                }
                GlideUtils.loadCoverImage(mContext, StringUtils.getCoverImage(info.coverImage, info.url), holder.bg)
                holder.itemView.setOnClickListener { view ->
                    StatisticHelper.viewOnClick(view)
                    // position and info are captured when the item is bound, so the listener gets
                    // the values of the item as it was at that bind.
                    mOnAuthorVideoItemClick?.onItemClick(position, info.watchMode, info.id, info.isCollected())
                }
            }
        } catch (e: IndexOutOfBoundsException) {
            LogUtils.e("SmallVideo", "$javaClass 数组越界")
        }
    }

    override fun getItemCount() = mList.size

    class SmallVh(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val bg = itemView.findViewById<ImageView>(R.id.iv_item_author_center_video_bg)
        val desc = itemView.findViewById<TextView>(R.id.tv_item_author_center_video_desc)
        val playNum = itemView.findViewById<TextView>(R.id.tv_item_author_center_video_play_num)
        /**
         * Read once when the holder is created, before any bind changes the icons, so these are
         * the layout's own drawables.
         */
        val defaultIcons: Array<Drawable?> = playNum.compoundDrawables
    }

    fun setOnAuthorVideoItemClick(onAuthorVideoItemClick: OnAuthorVideoItemClick) {
        this.mOnAuthorVideoItemClick = onAuthorVideoItemClick
    }

    /**
     * Gets the tapped item's position, watch mode, video id and whether it is collected.
     */
    interface OnAuthorVideoItemClick {
        fun onItemClick(
            position: Int,
            watchMode: Int,
            videoId: String,
            isCollect: Boolean
        )
    }
}
