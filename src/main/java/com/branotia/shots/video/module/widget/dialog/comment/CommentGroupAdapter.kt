/*
 * Binds a list of top-level comments into RecyclerView rows. Each row shows the avatar and
 * optional frame, the name, the text with a smaller gray timestamp, a level badge, a pinned tag, a
 * like counter and a nested list of replies. Replies are handled by a new CommentChildAdapter
 * built on every bind, which gets the same listener and the group position. A "more" label grows
 * the visible reply count through setShowCount and, once all are shown, folds them back to zero.
 * Like toggles change the bean and the views first and then notify the listener set by
 * setOnItemClickListener.
 */
package com.branotia.shots.video.module.widget.dialog.comment

import com.quarenia.common.widget.dialog.comment.CommentBean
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
import com.branotia.shots.video.R
import com.quarenia.common.model.LevelInfo
import com.quarenia.common.model.UserModel
import com.quarenia.common.widget.CircleImageView
import com.branotia.shots.video.util.GlideUtils
import com.quarenia.common.utils.ToastUtils
import com.branotia.shots.video.util.Util
import com.quarenia.common.utils.UIUtils

class CommentGroupAdapter(
    private val mContext: Context,
    mDataList: List<CommentBean>
) : RecyclerView.Adapter<CommentGroupAdapter.VH>() {
    /**
     * Nullable only in type; the constructor and setData always assign a list, and getItemCount
     * reads null as zero rows.
     */
    private var mDataList: List<CommentBean>? = mDataList
    private var onItemClickListener: OnItemClickListener? = null
    /**
     * One size span and one color span object are reused for the timestamp on every bind: 14 dip,
     * gray.
     */
    private val sizeSpan: AbsoluteSizeSpan = AbsoluteSizeSpan(14, true)
    private val colorSpan: ForegroundColorSpan = ForegroundColorSpan(Color.parseColor("#8C8C8C"))

    /**
     * Group clicks read this field when the click happens, but each child adapter receives it at
     * bind time, so a listener set later reaches replies only after the rows are bound again.
     */
    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.onItemClickListener = listener
    }

    /**
     * Keeps the given list by reference and redraws every row, whatever changed.
     */
    fun setData(mDataList: List<CommentBean>) {
        this.mDataList = mDataList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return VH(
            LayoutInflater.from(mContext).inflate(R.layout.item_comment_group, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return mDataList?.size ?: 0
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        // The position must be inside the current list, since the list is dereferenced with !!.
        val groupBean = mDataList!![position] ?: return

        val content = groupBean.content
        val createdAtStr: String = groupBean.createdAtStr
        // Two spaces separate the content from the timestamp. For content "Hi" and timestamp "2h"
        // the text is "Hi  2h", length 6, so the spans below cover 4 to 6.
        val text = String.format("%s  %s", content, createdAtStr)
        val spannableString = SpannableString(text)
        spannableString.setSpan(
            colorSpan,
            spannableString.length - createdAtStr.length,
            spannableString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Both spans use the same range, so only the trailing timestamp is restyled and the
        // content keeps the view's own style.
        spannableString.setSpan(
            sizeSpan,
            spannableString.length - createdAtStr.length,
            spannableString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        holder.tvContent.text = spannableString
        holder.tvName.setText(groupBean.nickname)
        holder.ivHead.setOnClickListener(View.OnClickListener {
            Util.startAuthorPage(
                mContext, groupBean.userId
            )
        })
        GlideUtils.loadAvatar(groupBean.avatar, holder.ivHead)
        // The frame view is hidden when there is no frame URL, so a recycled row does not keep the
        // previous author's frame.
        if (!TextUtils.isEmpty(groupBean.avatar_frame)) {
            holder.ivAvatarFrame.visibility = View.VISIBLE
            GlideUtils.loadImageNotDefault(
                mContext, groupBean.avatar_frame, holder.ivAvatarFrame
            )
        } else {
            holder.ivAvatarFrame.visibility = View.GONE
        }
        // The position is the one captured at bind time and is passed as it was when the row was
        // bound.
        holder.itemView.setOnClickListener { v ->
            if (onItemClickListener != null) {
                onItemClickListener!!.onGroupClick(groupBean, position, v)
            }
        }
        // Returning true consumes the long press, so a plain click is not also delivered.
        holder.itemView.setOnLongClickListener { v: View ->
            if (onItemClickListener != null) {
                onItemClickListener!!.onGroupLongClick(groupBean, position, v)
            }
            true
        }
        // The nested list and its toggle label appear only when the comment has replies; otherwise
        // both are GONE.
        if (groupBean.childCount > 0) {
            holder.tvMore.visibility = View.VISIBLE
            holder.childList.visibility = View.VISIBLE
            // Vertical scrolling is turned off on the inner list, so the replies do not scroll on
            // their own inside the outer list row.
            val linearLayoutManager: LinearLayoutManager = object :
                LinearLayoutManager(mContext, RecyclerView.VERTICAL, false) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            val adapter = CommentChildAdapter(mContext, groupBean.list, groupBean)
            adapter.setListener(onItemClickListener)
            // Tells the child adapter which group row it belongs to.
            adapter.mGroupPosition = position
            holder.childList.layoutManager = linearLayoutManager
            holder.childList.adapter = adapter
            // Sets the first label state: while fewer replies are shown than exist, it shows
            // "more" with gray_triangle; once all are shown, it shows "fold" with
            // gray_triangle_up.
            if (groupBean.showRepCount < groupBean.childCount) {
                val upDrawable =
                    mContext.resources.getDrawable(R.mipmap.gray_triangle, null)
                upDrawable.setBounds(
                    0, 0, upDrawable.minimumWidth, upDrawable.minimumHeight
                )
                holder.tvMore.setCompoundDrawables(null, null, upDrawable, null)
                holder.tvMore.text = mContext.getString(R.string.dialog_comment_item_more)
            } else {
                val downDrawable =
                    mContext.resources.getDrawable(R.mipmap.gray_triangle_up, null)
                downDrawable.setBounds(
                    0, 0, downDrawable.minimumWidth, downDrawable.minimumHeight
                )
                holder.tvMore.setCompoundDrawables(null, null, downDrawable, null)
                holder.tvMore.text = mContext.getString(R.string.dialog_comment_fold)
            }
            // Each tap while replies are hidden reveals the next step. A tap after all are shown
            // collapses them back to zero.
            holder.tvMore.setOnClickListener { v ->
                if (groupBean.showRepCount < groupBean.childCount) {
                    // For 25 replies, taps move showRepCount 0 → 3 → 13 → 23 → 25, and the next
                    // tap resets it to 0.
                    groupBean.showRepCount = setShowCount(
                        groupBean.showRepCount,
                        groupBean.childCount
                    )
                    // Refreshes the reply list after showRepCount changes; the outer row is not
                    // rebound.
                    adapter.notifyDataSetChanged()
                    // The label switches to "fold" only on the tap that reaches the full count.
                    if (groupBean.showRepCount == groupBean.childCount) {
                        val hideDrawable =
                            mContext.resources.getDrawable(R.mipmap.gray_triangle_up, null)
                        hideDrawable.setBounds(
                            0, 0, hideDrawable.minimumWidth, hideDrawable.minimumHeight
                        )
                        holder.tvMore.setCompoundDrawables(null, null, hideDrawable, null)
                        holder.tvMore.text = mContext.getString(R.string.dialog_comment_fold)
                    } else {
                        val showDrawable =
                            mContext.resources.getDrawable(R.mipmap.gray_triangle, null)
                        showDrawable.setBounds(
                            0, 0, showDrawable.minimumWidth, showDrawable.minimumHeight
                        )
                        holder.tvMore.setCompoundDrawables(null, null, showDrawable, null)
                        holder.tvMore.text = mContext.getString(R.string.dialog_comment_item_more)
                    }
                } else {
                    // Folding sets the count to zero, not back to 3, so the next expand starts
                    // again from the first step.
                    groupBean.showRepCount = 0
                    adapter.notifyDataSetChanged()
                    val showDrawable =
                        mContext.resources.getDrawable(R.mipmap.gray_triangle, null)
                    showDrawable.setBounds(
                        0, 0, showDrawable.minimumWidth, showDrawable.minimumHeight
                    )
                    holder.tvMore.setCompoundDrawables(null, null, showDrawable, null)
                    holder.tvMore.text = mContext.getString(R.string.dialog_comment_item_more)
                }
            }
        } else {
            holder.tvMore.visibility = View.GONE
            holder.childList.visibility = View.GONE
        }

        val levelInfo: LevelInfo? = groupBean.levelInfo
        if (levelInfo != null) {
            val bgColors: Array<String>? = levelInfo.getLevelBgColor()

            // The badge needs all three: a level of zero or more, a color array and an icon URL.
            // Otherwise it is hidden.
            if (levelInfo.level >= 0 && bgColors != null && !TextUtils.isEmpty(levelInfo.levelIcon)) {
                holder.tvLevel.setText("Lv." + levelInfo.level)
                holder.layoutLevel.visibility = View.VISIBLE

                // Only the first two colors are used. The array must hold at least two entries,
                // and each must be a string Color.parseColor accepts, or this line throws.
                val colors = intArrayOf(
                    Color.parseColor(bgColors[0]),
                    Color.parseColor(bgColors[1])
                )
                // The gradient runs from right to left, and its 7 dp corner radius is converted to
                // pixels for this screen.
                val gradientLevel = GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, colors)
                gradientLevel.setCornerRadius(UIUtils.dp2px(mContext, 7f).toFloat())
                holder.layoutLevel.background = gradientLevel
                GlideUtils.loadLevelImage(
                    mContext, levelInfo.levelIcon, holder.ivLevel
                )
            } else {
                holder.layoutLevel.visibility = View.GONE
            }
        } else {
            holder.layoutLevel.visibility = View.GONE
        }

        // Only the value 1 shows the pinned tag; any other value hides it.
        if (groupBean?.top == 1) {
            holder.tvTop.visibility = View.VISIBLE
        } else {
            holder.tvTop.visibility = View.GONE
        }

        holder.tvZan.text = "" + groupBean.likedNum
        if (groupBean.isLiked) {
            holder.tvZan.setTextColor(mContext.resources.getColor(R.color.color_F64E89))
            holder.ivZan.setImageResource(R.mipmap.ic_like_comment)
        } else {
            holder.tvZan.setTextColor(mContext.resources.getColor(R.color.color_8c8c8c))
            holder.ivZan.setImageResource(R.mipmap.ic_unlike_comment)
        }
        holder.clickZan.setOnClickListener { v: View? ->
            if (groupBean.userId == UserModel.getInstance().userUid) {
                ToastUtils.showSmallToast("Unable to like comments made by yourself.")
                return@setOnClickListener
            }

            var status = 1
            if (groupBean.isLiked) {
                status = 0
                groupBean.isLiked = false
                // Unliking floors the count at zero: 1 becomes 0, and 0 stays 0.
                groupBean.likedNum =
                    if (groupBean.likedNum > 1) groupBean.likedNum - 1 else 0.toLong()
                holder.tvZan.setTextColor(mContext.resources.getColor(R.color.color_8c8c8c))
                holder.tvZan.text = "" + groupBean.likedNum
                holder.ivZan.setImageResource(R.mipmap.ic_unlike_comment)
            } else {
                status = 1
                groupBean.isLiked = true
                // The bean and the views change before the listener is told, so the row shows the
                // new state even if the listener does nothing.
                ++groupBean.likedNum
                holder.tvZan.setTextColor(mContext.resources.getColor(R.color.color_F64E89))
                holder.tvZan.text = "" + groupBean.likedNum
                holder.ivZan.setImageResource(R.mipmap.ic_like_comment)
            }

            if (onItemClickListener != null) {
                // The 0 marks a top-level comment rather than a reply. Status is 1 for a like and
                // 0 for an unlike.
                onItemClickListener!!.onLikeClick(0, groupBean.id, status)
            }
        }
    }

    /**
     * Next number of visible replies: first up to 3, then 10 more per step, capped at childCount.
     */
    private fun setShowCount(count: Int, childCount: Int): Int {
        var showCount = count
        // Counts 0 to 2 jump to 3, or straight to childCount when there are fewer than 3 replies:
        // count 0 with 2 replies returns 2.
        if (showCount == 0 || showCount == 1 || showCount == 2) {
            showCount = if (childCount >= 3) {
                3
            } else {
                return childCount
            }
        } else if (showCount == 3) {
            // From 3, adds 10 unless that would pass childCount: 3 with 8 replies gives 8, and 3
            // with 20 gives 13.
            if (showCount + 10 > childCount) {
                showCount = childCount
            } else {
                showCount = showCount + 10
            }
        } else {
            // The same rule applies past the first steps: 13 with 20 replies gives 20, and 13 with
            // 30 gives 23.
            if (showCount + 10 > childCount) {
                return childCount
            } else {
                showCount += 10
            }
        }
        return showCount
    }

    /**
     * Looks up every child view once per holder, and binds reuse them. The layout must contain all
     * of these ids.
     */
    inner class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivHead: CircleImageView = itemView.findViewById<CircleImageView>(R.id.ivHead)
        val ivAvatarFrame: ImageView = itemView.findViewById<ImageView>(R.id.ivAvatarFrame)
        val tvName: EmojiconTextView = itemView.findViewById<EmojiconTextView>(R.id.tvName)
        val tvMore: TextView = itemView.findViewById<TextView>(R.id.tvMore)
        val tvContent: EmojiconTextView = itemView.findViewById<EmojiconTextView>(R.id.tvReplyContent)
        val layoutLevel: ConstraintLayout = itemView.findViewById<ConstraintLayout>(R.id.layout_level)

        val ivLevel: ImageView = itemView.findViewById<ImageView>(R.id.iv_level)
        val tvLevel: TextView = itemView.findViewById<TextView>(R.id.tv_level)
        val ivZan: ImageView = itemView.findViewById<ImageView>(R.id.ivZan)
        val tvZan: TextView = itemView.findViewById<TextView>(R.id.tvZan)
        val clickZan: View = itemView.findViewById<View>(R.id.clickZan)
        val childList: RecyclerView = itemView.findViewById<RecyclerView>(R.id.childList)
        val tvTop: TextView = itemView.findViewById<TextView>(R.id.tvTop)
    }

    /**
     * 点击
     */
    interface OnItemClickListener {
        /**
         * Receives the comment, the row position captured at bind time, and the tapped row view.
         */
        fun onGroupClick(groupBean: CommentBean, position: Int, view: View)

        fun onGroupLongClick(groupBean: CommentBean, position: Int, view: View)

        /**
         * This adapter never calls the child callbacks itself. It only passes the listener on to
         * each CommentChildAdapter.
         */
        fun onChildClick(
            childBean: CommentChildBean,
            groupBean: CommentBean,
            groupPosition: Int,
            childPosition: Int,
            view: View
        )

        fun onChildLongClick(
            childBean: CommentChildBean,
            groupBean: CommentBean,
            groupPosition: Int,
            childPosition: Int,
            view: View
        )

        /**
         * From this adapter, isReply is always 0, commentId is the comment's id, and status is 1
         * to like or 0 to unlike.
         */
        fun onLikeClick(isReply: Int, commentId: String, status: Int)
    }
}
