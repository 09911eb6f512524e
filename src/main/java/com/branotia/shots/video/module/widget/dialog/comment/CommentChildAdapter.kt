/*
 * Binds the reply rows under one comment group into a RecyclerView. The row count comes from the
 * group's showRepCount rather than the list size, so the list must hold at least that many
 * entries. Each bind builds the content text with a grey 14sp time suffix and, for replies, a
 * tappable name span. It also loads the avatar, frame and level badge, and wires click, long click
 * and like events to a listener shared with the group adapter. The owner sets mGroupPosition so
 * those callbacks can name the parent group. A like updates the bean and the row's views first,
 * then notifies the listener.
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
import androidx.recyclerview.widget.RecyclerView
import com.torrotor.emojiconview.view.EmojiconTextView
import com.branotia.shots.video.R
import com.quarenia.common.base.expandable.TextClickSpans
import com.quarenia.common.base.expandable.TextMovementMethods
import com.quarenia.common.model.UserModel
import com.quarenia.common.widget.CircleImageView
import com.branotia.shots.video.util.GlideUtils
import com.quarenia.common.utils.LogUtils
import com.quarenia.common.utils.StringUtils
import com.quarenia.common.utils.ToastUtils
import com.branotia.shots.video.util.Util
import com.quarenia.common.utils.UIUtils

class CommentChildAdapter(private val mContext: Context, mDataList: List<CommentChildBean>, private val groupBean: CommentBean)
    : RecyclerView.Adapter<CommentChildAdapter.VH>() {

    /**
     * Replaced wholesale by setData; onBindViewHolder reads it by position with a non-null
     * assertion.
     */
    private var mDataList: List<CommentChildBean>? = mDataList

    /**
     * Uses the group adapter's listener type, so one handler receives both group and child events.
     */
    private var onItemClickListener: CommentGroupAdapter.OnItemClickListener? = null

    private val sizeSpan = AbsoluteSizeSpan(14, true)
    private val colorSpan = ForegroundColorSpan(Color.parseColor("#8C8C8C"))

    /**
     * Index of the owning group, assigned by the caller and forwarded in every child callback; it
     * stays 0 unless set.
     */
    var mGroupPosition = 0

    /**
     * notifyDataSetChanged rebinds every visible row against the new list.
     */
    fun setData(list: List<CommentChildBean>) {
        mDataList = list
        notifyDataSetChanged()
    }

    fun setListener(listener: CommentGroupAdapter.OnItemClickListener?) {
        onItemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_comment_child, parent, false)
        return VH(view)
    }

    /**
     * Rows follow groupBean.showRepCount, so a list shorter than that count makes the index in
     * onBindViewHolder go out of range.
     */
    override fun getItemCount(): Int {
        return groupBean.showRepCount
    }

    override fun onBindViewHolder(holder: VH, position: Int) {

        val childBean = mDataList!![position] ?: return

        LogUtils.e("9527", "child_position=$position")

        val content: String = childBean.content
        val createdAtStr: String = childBean.createdAtStr
        // Reply rows need the movement method so the name span receives touches. The content click
        // forwards to the row click only when no span was hit, so tapping the text still acts like
        // tapping the row.
        if (childBean.isShowReplyTxt) {
            holder.tvContent.movementMethod = TextMovementMethods.getInstances()
            holder.tvContent.text = makeReplyCommentSpan(true, childBean.replyUserId, childBean.replyNickname!!, content, createdAtStr)
            holder.tvContent.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (TextMovementMethods.getInstances().isSpanClick) return
                    holder.itemView.performClick()
                }

            })
        } else {
            // Clearing the movement method stops a recycled view from keeping span handling from
            // an earlier reply row.
            holder.tvContent.movementMethod = null
            holder.tvContent.text = makeReplyCommentSpan(false, "", "", content, createdAtStr)
        }

        holder.tvName.text = childBean.nickname
        GlideUtils.loadAvatar(childBean.avatar, holder.ivHead)

        // Both branches set visibility because a recycled row may still show the previous user's
        // frame.
        if (!TextUtils.isEmpty(childBean.avatar_frame)) {
            holder.ivAvatarFrame.visibility = View.VISIBLE
            GlideUtils.loadImage(mContext, childBean.avatar_frame,holder.ivAvatarFrame)
        }else holder.ivAvatarFrame.visibility = View.GONE

        /**
         * 点头像进对方或自己主页
         */
        holder.ivHead.setOnClickListener {
            Util.startAuthorPage(mContext, childBean.userId)
        }

        // Tapping passes the child, its group, mGroupPosition and this row's position to the
        // listener.
        holder.itemView.setOnClickListener {
            if (onItemClickListener != null) {
                onItemClickListener!!.onChildClick(childBean, groupBean, mGroupPosition, position, it)
            }
        }

        // Returning true consumes the long press, so no ordinary click follows it.
        holder.itemView.setOnLongClickListener {
            if (onItemClickListener != null) {
                onItemClickListener!!.onChildLongClick(childBean, groupBean, mGroupPosition, position, it)
            }
            true
        }

        // 等级
        val levelInfo = childBean.levelInfo

        // The level layout is hidden first and only shown again when levelInfo is usable.
        holder.layoutLevel.visibility = View.GONE
        // The badge is shown only with a non-negative level, background colours and a non-empty
        // icon; otherwise it stays hidden.
        if (levelInfo != null) {
            val levelBgColor = levelInfo.getLevelBgColor()

            if (levelInfo.level >= 0 && levelBgColor != null && !TextUtils.isEmpty(levelInfo.levelIcon)) {

                holder.tvLevel.text = "Lv." + levelInfo.level
                holder.layoutLevel.visibility = View.VISIBLE

                // Gradient runs right to left from levelBgColor[0] to levelBgColor[1], so the
                // colour list needs at least two parseable entries; corners are rounded by 7dp.
                val drawable = GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, intArrayOf(Color.parseColor(levelBgColor[0]), Color.parseColor(levelBgColor[1])))
                drawable.cornerRadius = UIUtils.dp2px(mContext, 7f).toFloat()

                holder.layoutLevel.background = drawable
                GlideUtils.loadLevelImage(mContext, levelInfo.levelIcon, holder.ivLevel)

            } else {
                holder.layoutLevel.visibility = View.GONE
            }
        }

        // Concatenation turns the Int count into text.
        holder.tvZan.text = "" + childBean.likedNum

        if (childBean.isLiked) {
            holder.tvZan.setTextColor(mContext.resources.getColor(R.color.color_F64E89))
            holder.ivZan.setImageResource(R.mipmap.ic_like_comment)
        } else {
            holder.tvZan.setTextColor(mContext.resources.getColor(R.color.color_8c8c8c))
            holder.ivZan.setImageResource(R.mipmap.ic_unlike_comment)
        }

        holder.clickZan.setOnClickListener {
            val userId = childBean.userId;
            val instance = UserModel.getInstance();
            val userUid = instance.userUid;
            // A comment by the current user cannot be liked; this compares the author id with
            // UserModel's uid.
            if (userId == userUid) {
                ToastUtils.showSmallToast("Unable to like comments made by yourself.")
                return@setOnClickListener
            }
            var likeState: Int
            if (childBean.isLiked) {
                //取消点赞
                likeState = 0
                childBean.isLiked = false
                // Decrement is clamped at zero: 1 becomes 0, and 0 stays 0.
                childBean.likedNum = if (childBean.likedNum > 1) childBean.likedNum - 1 else 0

                holder.tvZan.setTextColor(mContext.resources.getColor(R.color.color_8c8c8c))
                holder.tvZan.text = "" + childBean.likedNum
                holder.ivZan.setImageResource(R.mipmap.ic_unlike_comment)
            } else {
                childBean.isLiked = true
                childBean.likedNum = childBean.likedNum + 1

                holder.tvZan.setTextColor(mContext.resources.getColor(R.color.color_F64E89))
                holder.tvZan.text = "" + childBean.likedNum
                holder.ivZan.setImageResource(R.mipmap.ic_like_comment)
                likeState = 1
            }

            // The views already show the new state before the listener is called; likeState is 1
            // for liked and 0 for unliked, as set above.
            onItemClickListener?.onLikeClick(1, childBean.id, likeState)
        }

    }

    /**
     * Fills the reply or plain string template, then styles the last timeStr.length characters
     * grey at 14sp by counting back from the end, which assumes the template ends with the time.
     * For example, a 20-character result with timeStr "3h" styles 18..20. Plain comments return at
     * that point. Replies also get a clickable span over the name.
     */
    fun makeReplyCommentSpan(isReply: Boolean, userId: String?, atSomeone: String, commentContent: String?, timeStr: String): SpannableString {
        val s: String
        if (isReply) {
            s = String.format(StringUtils.getString(R.string.dialog_comment_reply), atSomeone, commentContent, timeStr)
        } else {
            s = String.format(StringUtils.getString(R.string.dialog_comment_content), commentContent, timeStr)
        }
        val spannable = SpannableString(s)

        spannable.setSpan(ForegroundColorSpan(mContext.resources.getColor(R.color.color_8c8c8c)), spannable.length - timeStr.length, spannable.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(AbsoluteSizeSpan(14, true), spannable.length - timeStr.length, spannable.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        if (!isReply) return spannable

        if (!TextUtils.isEmpty(atSomeone)) {
            // indexOf takes the first match of the name in the whole string, and end reaches one
            // character past it: name "Ann" found at 5 gives span 5..9.
            val start = s.indexOf(atSomeone)
            val end = start + atSomeone.length + 1
            spannable.setSpan(object : TextClickSpans() {
                override fun onClick(v: View) {
                    // With a null userId the span still shows but tapping it does nothing.
                    if (null != userId) {
                        Util.startAuthorPage(mContext, userId)
                    }
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        return spannable
    }

    /**
     * Looks up each child view once per inflated row so onBindViewHolder reuses them.
     */
    inner class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val ivHead: CircleImageView = itemView.findViewById(R.id.ivHead)
        val ivAvatarFrame: ImageView = itemView.findViewById(R.id.ivAvatarFrame)
        val tvName: EmojiconTextView = itemView.findViewById(R.id.tvName)
        val tvContent: EmojiconTextView = itemView.findViewById(R.id.tvReplyContent)

        val layoutLevel = itemView.findViewById<ConstraintLayout>(R.id.layout_level);
        val ivLevel = itemView.findViewById<ImageView>(R.id.iv_level);
        val tvLevel = itemView.findViewById<TextView>(R.id.tv_level);

        val ivZan = itemView.findViewById<ImageView>(R.id.ivZan)
        val tvZan = itemView.findViewById<TextView>(R.id.tvZan)
        val clickZan = itemView.findViewById<View>(R.id.clickZan)
    }
}
