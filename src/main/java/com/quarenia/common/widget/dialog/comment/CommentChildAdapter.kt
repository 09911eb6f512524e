/*
 * Binds the replies under one top-level comment as RecyclerView rows showing author, avatar frame,
 * level badge, text with a trailing timestamp, and like state. The row count comes from the parent
 * CommentBean given at construction, and the row data from mDataList, which setData swaps before
 * redrawing. Taps, long presses and like toggles go to the CommentGroupAdapter.OnItemClickListener
 * set through setListener, tagged with mGroupPosition and the row position. Avatar and @nickname
 * taps post an "event_author" BaseActionEvent with the user id on the default EventBus instead.
 * Like toggles change the bean and the row in place before the listener is told.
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
import androidx.recyclerview.widget.RecyclerView
import com.torrotor.emojiconview.view.EmojiconTextView
import com.quarenia.common.R
import com.quarenia.common.base.expandable.TextClickSpans
import com.quarenia.common.base.expandable.TextMovementMethods
import com.quarenia.common.network.model.BaseActionEvent
import com.quarenia.common.utils.LogUtils
import com.quarenia.common.utils.StatisticHelper
import com.quarenia.common.utils.StringUtils
import com.quarenia.common.utils.ToastUtils
import com.quarenia.common.utils.UIUtils
import com.quarenia.common.utils.glide.GlideUtils
import com.quarenia.common.model.UserModel
import com.quarenia.common.widget.CircleImageView
import org.greenrobot.eventbus.EventBus

/**
 * groupBean is the parent comment; it is passed back with every child click and long press, so the
 * listener knows which thread the reply belongs to.
 */
class CommentChildAdapter(
    private val mContext: Context,
    private var mDataList: List<CommentChildBean>,
    private val groupBean: CommentBean
) : RecyclerView.Adapter<CommentChildAdapter.VH>() {

    private var onItemClickListener: CommentGroupAdapter.OnItemClickListener? = null
    private val sizeSpan: AbsoluteSizeSpan = AbsoluteSizeSpan(14, true)
    private val colorSpan: ForegroundColorSpan = ForegroundColorSpan(Color.parseColor("#8C8C8C"))
    /**
     * Index of the parent group in the outer list, assigned by the owner and passed unchanged to
     * onChildClick and onChildLongClick; it stays 0 if never set.
     */
    var mGroupPosition: Int = 0


    /**
     * Replaces the list and redraws every row.
     */
    fun setData(list: List<CommentChildBean>) {
        this.mDataList = list
        notifyDataSetChanged()
    }

    fun setListener(listener: CommentGroupAdapter.OnItemClickListener?) {
        this.onItemClickListener = listener
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view =
            LayoutInflater.from(mContext).inflate(R.layout.item_comment_child, parent, false)
        return VH(view)
    }

    /**
     * Rows are capped by the parent's showRepCount rather than the list length, so only the first
     * showRepCount replies are bound; since onBindViewHolder indexes mDataList by position, the
     * list must hold at least that many entries.
     */
    override fun getItemCount(): Int {
        return groupBean.showRepCount
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val bean = mDataList[position] ?: return
        LogUtils.e("9527", "child_position=$position")

        val content: String = bean.content
        val createdAtStr: String = bean.createdAtStr
        val showReplyTxt = bean.isShowReplyTxt

        // Reply rows get the span-aware movement method so the @nickname span receives taps; plain
        // rows clear it because a recycled holder may still carry it from an earlier reply row.
        if (showReplyTxt) {
            holder.tvContent.movementMethod = TextMovementMethods.getInstances()
            holder.tvContent.text = makeReplyCommentSpan(
                true, bean.replyUserId, bean.replyNickname!!, content, createdAtStr
            )
            // The movement method takes touches on the TextView, so a tap that hit no span is
            // forwarded with performClick and the row still acts as an item click.
            holder.tvContent.setOnClickListener {
                StatisticHelper.viewOnClick(it)
                if (TextMovementMethods.getInstances().isSpanClick) return@setOnClickListener
                holder.itemView.performClick()
            }
        } else {
            holder.tvContent.movementMethod = null
            holder.tvContent.text = makeReplyCommentSpan(false, "", "", content, createdAtStr)
        }
        holder.tvName.text = bean.nickname

        // 头像
        val avatar = bean.avatar
        GlideUtils.loadAvatar(avatar, holder.ivHead)
        val head_frame = bean.avatar_frame
        // Both visibility branches are set because holders are recycled and could otherwise keep a
        // frame from a previous bean.
        if (!TextUtils.isEmpty(head_frame)) {
            holder.ivAvatarFrame.visibility = View.VISIBLE
            GlideUtils.loadImage(mContext, bean.avatar_frame, holder.ivAvatarFrame)
        } else {
            holder.ivAvatarFrame.visibility = View.GONE
        }
        holder.ivHead.setOnClickListener {
            StatisticHelper.viewOnClick(it)
            EventBus.getDefault().post(BaseActionEvent("event_author", bean.userId))
        }

        // item点击事件
        holder.itemView.setOnClickListener {
            StatisticHelper.viewOnClick(it)
            onItemClickListener?.onChildClick(bean, groupBean, mGroupPosition, position, it)
        }

        // item长按事件
        holder.itemView.setOnLongClickListener {
            // Returning true marks the long press as consumed so no normal click follows it.
            onItemClickListener?.onChildLongClick(bean, groupBean, mGroupPosition, position, it)
            true
        }

        // 用户gradeInfo
        val gradeInfo = bean.getLevelInfo()
        if (gradeInfo != null) {
            val level = gradeInfo.level
            val levelBgColor = gradeInfo.getLevelBgColor()
            // The badge shows only when the level is non-negative, a background color list exists
            // and an icon is present; otherwise it is hidden so a recycled holder drops any old
            // badge.
            if (level >= 0 && levelBgColor != null && !TextUtils.isEmpty(gradeInfo.levelIcon)) {
                holder.tvLevel.text = "Lv.$level"
                holder.layoutLevel.visibility = View.VISIBLE
                // Only the first two entries of the color list are used, so it must hold at least
                // two strings Color.parseColor accepts; they form a right-to-left gradient with
                // 7dp rounded corners.
                val colors = intArrayOf(
                    Color.parseColor(levelBgColor[0]), Color.parseColor(levelBgColor[1])
                )
                val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, colors)
                gradientDrawable.cornerRadius = UIUtils.dp2px(mContext, 7f).toFloat()
                holder.layoutLevel.background = gradientDrawable

                GlideUtils.loadLevelImage(mContext, gradeInfo.levelIcon, holder.ivLevel)
            } else {
                holder.layoutLevel.visibility = View.GONE
            }
        } else {
            holder.layoutLevel.visibility = View.GONE
        }

        // 喜欢次数
        val liked = bean.likedNum
        // A count of zero hides the number and leaves only the icon.
        if (liked > 0) {
            holder.tvZan.visibility = View.VISIBLE
            holder.tvZan.text = liked.toString()
        } else {
            holder.tvZan.visibility = View.GONE
            holder.tvZan.text = ""
        }

        // 喜欢状态
        if (bean.isLiked) {
            holder.tvZan.setTextColor(mContext.resources.getColor(R.color.color_F64E89))
            holder.ivZan.setImageResource(R.mipmap.ic_like_comment)
        } else {
            holder.tvZan.setTextColor(mContext.resources.getColor(R.color.color_8c8c8c))
            holder.ivZan.setImageResource(R.mipmap.ic_unlike_comment)
        }

        // 喜欢点击事件
        holder.clickZan.setOnClickListener {
            StatisticHelper.viewOnClick(it)
            // 判断是不是自己
            if (bean.userId == UserModel.getInstance().getUserUid()) {
                ToastUtils.showSmallToast("Unable to like comments made by yourself.")
                return@setOnClickListener
            }
            val isAdd: Int
            // Unliking lowers the count but floors it at 0: likedNum 3 becomes 2 and stays shown,
            // while 1, or an inconsistent 0, becomes 0 and hides the number.
            if (bean.isLiked) {
                bean.isLiked = false
                var i = bean.likedNum
                i = if (i > 1) {
                    i - 1
                } else {
                    0
                }
                bean.setLikedNum(i)
                if (i > 0) {
                    holder.tvZan.visibility = View.VISIBLE
                    holder.tvZan.text = i.toString()
                } else {
                    holder.tvZan.visibility = View.GONE
                    holder.tvZan.text = ""
                }
                holder.tvZan.setTextColor(mContext.resources.getColor(R.color.color_8c8c8c))
                holder.ivZan.setImageResource(R.mipmap.ic_unlike_comment)
                isAdd = 0
            } else {
                bean.isLiked = true
                bean.setLikedNum(bean.likedNum + 1)
                holder.tvZan.visibility = View.VISIBLE
                holder.tvZan.setTextColor(mContext.resources.getColor(R.color.color_F64E89))
                holder.tvZan.text = "" + bean.likedNum
                holder.ivZan.setImageResource(R.mipmap.ic_like_comment)
                isAdd = 1
            }
            // The bean and row are already updated before the listener hears of it; the first
            // argument is always 1 here, and isAdd is 1 for a new like, 0 for a removal.
            onItemClickListener?.onLikeClick(1, bean.id, isAdd)
        }
    }

    /**
     * @param atSomeone @+某人的字符串
     * @param commentContent 评论的内容
     * @param timeStr 时间
     */
    fun makeReplyCommentSpan(
        isReply: Boolean,
        userId: String?,
        atSomeone: String,
        commentContent: String?,
        timeStr: String
    ): SpannableString {
        // Reply rows fill the reply template with the target nickname, content and time; plain
        // rows fill the content template with content and time only.
        val allText: String =
            if (isReply) String.format(
                StringUtils.getString(R.string.dialog_comment_reply), atSomeone, commentContent, timeStr
            )
            else String.format(
                StringUtils.getString(R.string.dialog_comment_content), commentContent, timeStr
            )
        val spannableString = SpannableString(allText)
        // Grey color and 14dp size cover the last timeStr.length characters, which assumes the
        // chosen template ends with the time; e.g. a 30-character result with timeStr "2h" styles
        // characters 28 to 30.
        spannableString.setSpan(
            ForegroundColorSpan(mContext.resources.getColor(R.color.color_8c8c8c)),
            spannableString.length - timeStr.length,
            spannableString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            AbsoluteSizeSpan(14, true),
            spannableString.length - timeStr.length,
            spannableString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Plain comments stop here with only the time styled; the click span below is for reply
        // rows.
        if (!isReply) return spannableString

        if (!TextUtils.isEmpty(atSomeone)) {
            // indexOf finds the first occurrence of the nickname in the formatted text, and the
            // clickable range runs one character past its end.
            val startIndex = allText.indexOf(atSomeone)
            val endIndex = startIndex + atSomeone.length + 1
            spannableString.setSpan(object : TextClickSpans() {
                override fun onClick(widget: View) {
                    StatisticHelper.viewOnClick(widget)
                    // A null userId leaves the span tappable but posts nothing.
                    userId?.let {
                        EventBus.getDefault().post(BaseActionEvent("event_author", userId))
                    }
                }
            }, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannableString
    }


    /**
     * Looks up every child view once at creation, so binding only assigns values.
     */
    inner class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivHead: CircleImageView = itemView.findViewById(R.id.ivHead)
        val ivAvatarFrame: ImageView = itemView.findViewById(R.id.ivAvatarFrame)
        val tvName: EmojiconTextView = itemView.findViewById(R.id.tvName)
        val tvContent: EmojiconTextView = itemView.findViewById(R.id.tvReplyContent)
        val layoutLevel: ConstraintLayout = itemView.findViewById(R.id.layout_level)
        val ivLevel: ImageView = itemView.findViewById(R.id.iv_level)
        val tvLevel: TextView = itemView.findViewById(R.id.tv_level)
        val ivZan: ImageView = itemView.findViewById(R.id.ivZan)
        val tvZan: TextView = itemView.findViewById(R.id.tvZan)
        val clickZan: View = itemView.findViewById(R.id.clickZan)
    }
}
