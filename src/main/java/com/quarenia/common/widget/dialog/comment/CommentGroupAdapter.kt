/*
 * Binds a list of top-level comments into a RecyclerView, one row per CommentBean, with each row's
 * replies shown in a nested, non-scrolling list driven by CommentChildAdapter. Row text joins the
 * comment content and a smaller grey timestamp. The row also shows the avatar and its frame, a
 * level badge, a pinned label and like state. Taps are forwarded through OnItemClickListener,
 * which each bind also passes to that row's child adapter, so set it before rows are bound. Like
 * toggles and reply expansion change fields on the bean itself, then refresh only the affected
 * views.
 */
package com.quarenia.common.widget.dialog.comment

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.torrotor.emojiconview.view.EmojiconTextView
import com.quarenia.common.R
import com.quarenia.common.model.UserModel
import com.quarenia.common.network.model.BaseActionEvent
import com.quarenia.common.utils.StatisticHelper
import com.quarenia.common.utils.StringUtils
import com.quarenia.common.utils.ToastUtils
import com.quarenia.common.utils.UIUtils
import com.quarenia.common.utils.glide.GlideUtils
import com.quarenia.common.widget.CircleImageView

import org.greenrobot.eventbus.EventBus

class CommentGroupAdapter(private val mContext: Context, mDataList: List<CommentBean>) : RecyclerView.Adapter<CommentGroupAdapter.VH>() {
    /**
     * Callbacks for taps on comment rows, reply rows and the like button; positions are the
     * adapter positions captured when the row was bound.
     */
    interface OnItemClickListener {
        fun onGroupClick(groupBean: CommentBean, position: Int, view: View)
        fun onGroupLongClick(groupBean: CommentBean, position: Int, view: View)
        fun onChildClick(childBean: CommentChildBean, groupBean: CommentBean, groupPosition: Int, childPosition: Int, view: View)
        fun onChildLongClick(childBean: CommentChildBean, groupBean: CommentBean, groupPosition: Int, childPosition: Int, view: View)
        /**
         * Within this adapter the like callback is always made with isReply 0, and status is 1 for
         * a new like and 0 for an unlike.
         */
        fun onLikeClick(isReply:Int, commentId:String, status:Int)
    }

    private var mDataList: List<CommentBean>? = mDataList
    /**
     * One instance of each span is reused for every row; each bind attaches them to a freshly
     * built SpannableString. The size is 14 in dip units because the second argument is true.
     */
    private val sizeSpan: AbsoluteSizeSpan = AbsoluteSizeSpan(14, true)
    private val colorSpan: ForegroundColorSpan = ForegroundColorSpan(Color.parseColor("#8C8C8C"))


    private var onItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.onItemClickListener = listener
    }

    /**
     * Replaces the list reference and redraws every row; the list is stored as given, not copied.
     */
    fun setData(mDataList: List<CommentBean>) {
        this.mDataList = mDataList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_comment_group, parent, false)
        return VH(view)
    }

    override fun getItemCount(): Int {
        // A null list counts as empty.
        return if (mDataList == null) 0 else mDataList!!.size
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val bean = mDataList!![position]
        if (bean == null) {
            return
        }
        val content = bean.content
        val timeStr = bean.createdAtStr
        // Two spaces separate content and time, so the spans can be placed from the end: for
        // content "Nice" and time "2h", str is "Nice  2h", length 8, and both spans cover indexes
        // 6 to 8, only the time.
        val str = java.lang.String.format("%s  %s", content, timeStr)
        val ss = SpannableString(str)
        ss.setSpan(colorSpan, ss.length - timeStr.length, ss.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss.setSpan(sizeSpan, ss.length - timeStr.length, ss.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        holder.tvContent.setText(ss)
        holder.tvName.setText(bean.getNickname())
        holder.ivHead.setOnClickListener { v ->
            StatisticHelper.viewOnClick(v)
            // Avatar taps go out as an EventBus event keyed "event_author" and carrying the
            // comment author's userId, not through the item listener.
            EventBus.getDefault().post(BaseActionEvent(
                    "event_author", bean.userId))
        }
        GlideUtils.loadAvatar(bean.avatar, holder.ivHead)
        // The frame is hidden explicitly when there is none, so a recycled holder does not keep
        // the previous row's frame.
        if (!TextUtils.isEmpty(bean.avatar_frame)) {
            holder.ivAvatarFrame.visibility = View.VISIBLE
            GlideUtils.loadImageNotDefault(mContext, bean.avatar_frame, holder.ivAvatarFrame)
        } else {
            holder.ivAvatarFrame.visibility = View.GONE
        }
        holder.itemView.setOnClickListener { v ->
            StatisticHelper.viewOnClick(v)
            // The position passed is the one captured at bind time, not looked up at click time.
            if (onItemClickListener != null) onItemClickListener!!.onGroupClick(bean, position, v)
        }
        holder.itemView.setOnLongClickListener { v ->
            onItemClickListener?.onGroupLongClick(bean, position, v)
            // Returning true consumes the long press, so it does not also trigger the normal
            // click.
            true
        }
        if (bean.childCount > 0) {
            holder.tvMore.setVisibility(View.VISIBLE)
            holder.childList.setVisibility(View.VISIBLE)
            // Vertical scrolling is disabled so the reply list lays out at its full height and
            // scrolls with the outer list instead of on its own.
            val layoutManager: LinearLayoutManager = object : LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            // A new child adapter is created on every bind and given the same listener and this
            // row's position, so reply callbacks can report which group they belong to.
            val listAdapter = CommentChildAdapter(mContext, bean.list, bean)
            listAdapter.setListener(onItemClickListener)
            listAdapter.mGroupPosition = position
            holder.childList.layoutManager = layoutManager
            holder.childList.adapter = listAdapter
            // The button reads "more" with a down triangle while some replies are still hidden,
            // and "fold" with an up triangle once showRepCount reaches childCount.
            if (bean.showRepCount < bean.childCount) {
                holder.tvMore.setCompoundDrawables(null, null, StringUtils.getDrawable(R.mipmap.gray_triangle
                ), null)
                holder.tvMore.setText(mContext.getString(R.string.dialog_comment_item_more))
            } else {
                holder.tvMore.setCompoundDrawables(null, null, StringUtils.getDrawable(R.mipmap.gray_triangle_up
                ), null)
                holder.tvMore.setText(mContext.getString(R.string.dialog_comment_fold))
            }
            holder.tvMore.setOnClickListener { v ->
                StatisticHelper.viewOnClick(v)
                // Each tap either reveals more replies or, when all are shown, collapses to zero.
                // For childCount 15 the sequence is 0, 3, 13, 15, then 0 again. The label switches
                // to "fold" only on the tap that reaches childCount.
                if (bean.showRepCount < bean.childCount) {
                    bean.showRepCount = setShowCount(bean.showRepCount, bean.childCount)
                    listAdapter.notifyDataSetChanged()
                    if (bean.showRepCount == bean.childCount) {
                        holder.tvMore.setCompoundDrawables(null, null, StringUtils.getDrawable(R.mipmap.gray_triangle_up), null)
                        holder.tvMore.setText(mContext.getString(R.string.dialog_comment_fold))
                    } else {
                        holder.tvMore.setCompoundDrawables(null, null, StringUtils.getDrawable(R.mipmap.gray_triangle
                        ), null)
                        holder.tvMore.setText(mContext.getString(R.string.dialog_comment_item_more))
                    }
                } else {
                    bean.showRepCount = 0
                    listAdapter.notifyDataSetChanged()
                    holder.tvMore.setCompoundDrawables(null, null, StringUtils.getDrawable(R.mipmap.gray_triangle), null)
                    holder.tvMore.setText(mContext.getString(R.string.dialog_comment_item_more))
                }
            }
        } else {
            holder.tvMore.setVisibility(View.GONE)
            holder.childList.setVisibility(View.GONE)
        }
        // When getLevelInfo() is null, layoutLevel is hidden so a recycled holder does not keep
        // the previous row's badge.
        if (bean.getLevelInfo() != null) {
            val levelInfo = bean.getLevelInfo()
            // The badge needs level of 0 or more, a non-null colour array and a non-empty icon;
            // otherwise it is hidden. The first two colour strings become a right-to-left gradient
            // with 7dp rounded corners.
            val levelBgColor = levelInfo!!.getLevelBgColor()
            if (levelInfo.level >= 0 && levelBgColor != null && !TextUtils.isEmpty(levelInfo.levelIcon)) {
                holder.tvLevel.setText("Lv." + levelInfo.level)
                holder.layoutLevel.setVisibility(View.VISIBLE)
                val colors = intArrayOf(Color.parseColor(levelBgColor[0]), Color.parseColor(levelBgColor[1]))
                val drawable = GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, colors)
                drawable.cornerRadius = UIUtils.dp2px(mContext, 7f).toFloat()
                holder.layoutLevel.background = drawable
                GlideUtils.loadLevelImage(mContext, levelInfo.levelIcon, holder.ivLevel)
            } else {
                holder.layoutLevel.setVisibility(View.GONE)
            }
        } else {
            holder.layoutLevel.setVisibility(View.GONE)
        }
        // Only a top value of 1 shows the pinned label; every other value hides it.
        if (bean.getTop() == 1) {
            holder.tvTop.setVisibility(View.VISIBLE)
        } else {
            holder.tvTop.setVisibility(View.GONE)
        }

        //评论点赞
        if(bean.getLikedNum() > 0){
            holder.tvZan.visibility = View.VISIBLE
            holder.tvZan.text = bean.getLikedNum().toString()
        }else{
            holder.tvZan.visibility = View.GONE
            holder.tvZan.text = ""
        }

        // Colour and icon follow isLiked on every bind, so a recycled holder reflects this bean's
        // state.
        if(bean.isLiked){
            holder.tvZan.setTextColor(mContext.resources.getColor(R.color.color_F64E89))
            holder.ivZan.setImageResource(R.mipmap.ic_like_comment)
        }else{
            holder.tvZan.setTextColor(mContext.resources.getColor(R.color.color_8c8c8c))
            holder.ivZan.setImageResource(R.mipmap.ic_unlike_comment)
        }

        holder.clickZan.setOnClickListener { v ->
            StatisticHelper.viewOnClick(v)
            // Liking your own comment is refused by comparing the author's userId with the
            // logged-in user's uid; no state changes and no callback is made.
            if(bean.getUserId() == UserModel.getInstance().userUid){
                ToastUtils.showSmallToast("Unable to like comments made by yourself.")
                return@setOnClickListener
            }

            val isLike:Int
            if(bean.isLiked){
                isLike = 0
                bean.isLiked = false
                // Unliking lowers the count by one but never below zero: 5 becomes 4, while 1 or 0
                // becomes 0, which also hides the number.
                var zan = if(bean.getLikedNum() > 1) bean.getLikedNum() - 1 else 0L
                if(zan > 0){
                    holder.tvZan.visibility = View.VISIBLE
                    holder.tvZan.text = zan.toString()
                }else{
                    holder.tvZan.visibility = View.GONE
                    holder.tvZan.text = ""
                }
                bean.likedNum = zan

                holder.tvZan.setTextColor(mContext.resources.getColor(R.color.color_8c8c8c))
                holder.ivZan.setImageResource(R.mipmap.ic_unlike_comment)
            }else{
                isLike = 1
                bean.isLiked = true
                // Liking adds one and always shows the number, since the result is at least 1.
                var zan = bean.getLikedNum() + 1
                bean.likedNum = zan

                holder.tvZan.visibility = View.VISIBLE
                holder.tvZan.setTextColor(mContext.resources.getColor(R.color.color_F64E89))
                holder.tvZan.text = zan.toString()
                holder.ivZan.setImageResource(R.mipmap.ic_like_comment)
            }

            // The bean and views are updated before the listener is told. The callback passes
            // isReply 0, the comment id and the new status; nothing here reverts the change.
            if (onItemClickListener != null) onItemClickListener!!.onLikeClick(0, bean.id, isLike)
        }
    }

    /**
     * Works out the next number of visible replies. Starting from 0, 1 or 2 it returns
     * min(childCount, 3). From 3 or more it adds 10 and caps at childCount: with showCount 3 and
     * childCount 8, 3 + 10 = 13 is capped to 8.
     */
    private fun setShowCount(showCount: Int, childCount: Int): Int {

        var showCount = showCount
        when (showCount) {
            0 -> showCount = if (childCount < 3) {
                childCount
            } else {
                3
            }
            1, 2 -> showCount = if (childCount < 3) {
                childCount
            } else {
                3
            }
            3 -> {
                showCount += 10
                if (showCount > childCount) {
                    showCount = childCount
                }
            }
            else -> {
                showCount += 10
                if (showCount > childCount) {
                    showCount = childCount
                }
            }
        }

        return showCount
    }

    /**
     * Looks up each row view once when the holder is created, so binds reuse these references
     * instead of searching the view tree again.
     */
    inner class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivHead: CircleImageView = itemView.findViewById(R.id.ivHead)
        val ivAvatarFrame: ImageView = itemView.findViewById(R.id.ivAvatarFrame)
        val tvName: EmojiconTextView = itemView.findViewById(R.id.tvName)
        val tvMore: TextView = itemView.findViewById(R.id.tvMore)
        val tvContent: EmojiconTextView = itemView.findViewById(R.id.tvReplyContent)
        val layoutLevel: ConstraintLayout = itemView.findViewById(R.id.layout_level)
        val ivLevel: ImageView = itemView.findViewById(R.id.iv_level)
        val tvLevel: TextView = itemView.findViewById(R.id.tv_level)
        val ivZan:ImageView = itemView.findViewById(R.id.ivZan)
        val tvZan:TextView = itemView.findViewById(R.id.tvZan)
        val clickZan: View = itemView.findViewById(R.id.clickZan)
        /**
         * Nested list for the replies; it gets a new layout manager and adapter on each bind while
         * this row has replies, and is hidden otherwise.
         */
        val childList: RecyclerView = itemView.findViewById(R.id.childList)
        val tvTop: TextView = itemView.findViewById(R.id.tvTop)

    }
}
