/*
 * Shows one tab of a message list in a RecyclerView. The tab title given as currentTitle picks the
 * row layout and decides how each TypeMessage is cast and bound. An empty list shows a single
 * placeholder row whose text is also chosen by that title. onBindViewHolder first fills the parts
 * every holder shares through VHType (unread dot, avatar, avatar frame, name, message), then hands
 * the row to one per-tab handler that sets time, cover and click routing. Clicks either go
 * straight to navigation helpers in Util or go out to the OnTipListClickListener set by
 * setOnTipListClick.
 */
package com.branotia.shots.video.module.message.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.branotia.shots.video.R
import com.branotia.shots.video.util.Util
import com.branotia.shots.video.util.isNotEmptyOrNull
import com.quarenia.common.constants.H5Constants
import com.quarenia.common.model.BeanAtUserList
import com.quarenia.common.model.BeanFansList
import com.quarenia.common.model.BeanGiftList
import com.quarenia.common.model.BeanLikeList
import com.quarenia.common.model.BeanMessagePush
import com.quarenia.common.model.TypeMessage
import com.quarenia.common.model.UserModel
import com.quarenia.common.network.model.UserPageType
import com.quarenia.common.utils.StatisticHelper
import com.quarenia.common.utils.StringUtils
import com.quarenia.common.utils.UIUtils
import com.quarenia.common.utils.glide.GlideUtils

/**
 * currentTitle must be one of "Followers", "Mentions", "Gift", "Likes", "Comments" or "Systems".
 * Any other value, including the default empty string, gets the comment layout, no per-tab binding
 * and blank placeholder text. Each item in mDataList must be the bean class that its title casts
 * to in onBindViewHolder, otherwise the cast throws ClassCastException.
 */
class ItemMessageTipListAdapter(
    private var mContext: Context,
    private var currentTitle: String = "",
    private var mDataList: List<TypeMessage>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val VIEW_TYPE_EMPTY = 0
        const val VIEW_TYPE_ITEM = 1
        /**
         * CLICK_TYPE_FOLLOW is the clickType string passed to onItemChildClick when the follow
         * button on a fans row is tapped.
         */
        const val CLICK_TYPE_FOLLOW = "follow"
        const val CLICK_TYPE_REMOVE = "remove"
    }

    /**
     * Stays null until setOnTipListClick is called, so every callback site uses a safe call and
     * clicks are silently dropped before then.
     */
    private var mListener: OnTipListClickListener? = null

    /**
     * Only the -1 view type, which marks the empty list, is special here. For every other type the
     * layout comes from currentTitle alone, so all data rows in one adapter share the same holder
     * class.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // -1 is the type getItemViewType returns when mDataList is empty.
        if (viewType == -1) {
            val root =
                LayoutInflater.from(parent.context).inflate(R.layout.layout_empty_tip, parent, false)
            return VhToEmpty(root)
        }

        return when (currentTitle) {
            "Followers" -> {
                val root =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_message_tip_list_fans, parent, false)
                VhToFans(root)
            }

            "Mentions" -> {
                val root =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_message_tip_list_at, parent, false)
                VhToAt(root)
            }

            "Gift" -> {
                val root =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_message_tip_list_gift, parent, false)
                VhToGift(root)
            }

            "Likes" -> {
                val root =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_message_tip_list_like, parent, false)
                VhToLike(root)
            }

            else -> {
                val root =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_message_tip_list_comment, parent, false)
                VhToComment(root)
            }
        }
    }


    /**
     * An empty list still reports one item, so the placeholder row from layout_empty_tip is drawn
     * instead of a blank list.
     */
    override fun getItemCount(): Int {
        return if (mDataList.isEmpty()) 1 else mDataList.size
    }

    override fun getItemViewType(position: Int): Int {

        // A non-empty list returns the position itself as the type. onCreateViewHolder ignores
        // that value beyond the -1 check, so the layout is always decided by the title.
        return if (mDataList.isEmpty()) -1 else position
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The size check guards the single placeholder position. When the list is empty, position
        // 0 must not index mDataList.
        if (mDataList.isEmpty().not() && position < mDataList.size) {
            val currentData = mDataList[position]
            if (holder is VHType) {
                // The unread dot shows only when getToIsRead() is 0. Any other value hides it.
                holder.getForPoint().visibility = if (currentData.getToIsRead() == 0) VISIBLE else GONE

                val forAvatar = holder.getForAvatar()
                // getForAvatar is declared nullable in VHType, so the avatar is bound only when a
                // view is present.
                if (forAvatar != null) {
                    when {
                        // An empty avatar URL falls back to the bundled default_head image, and no
                        // click listener is attached to it.
                        TextUtils.isEmpty(currentData.getToAvatar()) -> {
                            forAvatar.setImageResource(R.drawable.default_head)
                        }

                        else -> {
                            GlideUtils.loadAvatar(currentData.getToAvatar(), forAvatar)
                            forAvatar.setOnClickListener {
                                StatisticHelper.viewOnClick(it)
                                // The avatar click reaches the listener only when the row has a
                                // non-empty user id, so a tap on a user-less message does nothing.
                                if (currentData.getToUserId().isNotEmpty()) {
                                    mListener?.onItemAvatarClick(currentData.getToUserId())
                                }
                            }
                        }
                    }
                }

                holder.getForName().text = currentData.getToName()
                holder.getForMessage().text = currentData.getToMessage()

                // Holders are reused, so both branches write the avatar and frame sizes explicitly
                // rather than relying on the layout defaults. System rows get a 45dp avatar inside
                // a 52dp frame, and all other tabs get 50dp inside 58dp.
                if (currentTitle == "Systems") {
                    // The changed LayoutParams are assigned back so the view lays itself out again
                    // with the new width and height.
                    holder.getForAvatar()?.layoutParams?.let {
                        it.width = UIUtils.dp2px(mContext, 45f)
                        it.height = UIUtils.dp2px(mContext, 45f)
                        holder.getForAvatar()?.layoutParams = it
                    }
                    holder.getForAvatarFrame().layoutParams?.let {
                        it.width = UIUtils.dp2px(mContext, 52f)
                        it.height = UIUtils.dp2px(mContext, 52f)
                        holder.getForAvatarFrame().layoutParams = it
                    }
                } else {
                    holder.getForAvatar()?.layoutParams?.let {
                        it.width = UIUtils.dp2px(mContext, 50f)
                        it.height = UIUtils.dp2px(mContext, 50f)
                        holder.getForAvatar()?.layoutParams = it
                    }
                    holder.getForAvatarFrame().layoutParams?.let {
                        it.width = UIUtils.dp2px(mContext, 58f)
                        it.height = UIUtils.dp2px(mContext, 58f)
                        holder.getForAvatarFrame().layoutParams = it
                    }
                }
                // The frame view is hidden when the message has no frame URL. Because of reuse it
                // is also set VISIBLE again explicitly when one is present.
                if (TextUtils.isEmpty(currentData.getToAvatarFrame())) {
                    holder.getForAvatarFrame().visibility = GONE
                } else {
                    holder.getForAvatarFrame().visibility = VISIBLE
                    GlideUtils.loadImageNotDefault(mContext, currentData.getToAvatarFrame(), holder.getForAvatarFrame())
                }

                // The per-tab handlers run after the shared binding, so they can override shared
                // views. For example, handleComment swaps the avatar image for type 4 messages.
                when (currentTitle) {
                    "Followers" -> {
                        // This unchecked cast is safe only while the list items match the tab
                        // title. The following holder type check skips binding if the layout does
                        // not fit.
                        val data = currentData as BeanFansList
                        if (holder is VhToFans) {
                            handleFans(position, holder, data)
                        }
                    }

                    "Mentions" -> {
                        val data = currentData as BeanAtUserList
                        if (holder is VhToAt) {
                            handleAtUser(position, holder, data)
                        }
                    }

                    "Gift" -> {
                        val data = currentData as BeanGiftList
                        if (holder is VhToGift) {
                            handleGift(position, holder, data)
                        }
                    }

                    "Likes" -> {
                        val data = currentData as BeanLikeList
                        if (holder is VhToLike) {
                            handleLike(position, holder, data)
                        }
                    }

                    "Comments", "Systems" -> {
                        val data = currentData as BeanMessagePush
                        if (holder is VhToComment) {
                            handleComment(position, holder, data)
                        }
                    }

                }
            }
        }

        // The placeholder text is chosen by the same title strings as the data layouts. Systems
        // uses literal text, while the other tabs read string resources.
        if (mDataList.isEmpty() && holder is VhToEmpty) {
            holder.title.text =
                when (currentTitle) {
                    "Comments" -> {
                        mContext.resources.getString(R.string.tab_message_empty_not_comment)
                    }

                    "Systems" -> "No messages yet"

                    "Gift" -> {
                        mContext.resources.getString(R.string.tab_message_empty_gift)
                    }

                    "Followers" -> {
                        mContext.resources.getString(R.string.tab_message_empty_follow)
                    }

                    "Likes" -> {
                        mContext.resources.getString(R.string.tab_message_empty_not_like)
                    }

                    "Mentions" -> {
                        mContext.resources.getString(R.string.tab_message_empty_not_at)
                    }

                    else -> {
                        ""
                    }
                }
            holder.content.text = when (currentTitle) {
                "Comments" -> {
                    mContext.resources.getString(R.string.tip_not_message_content)
                }

                "Systems" -> "Watch a video and take a break"

                "Gift" -> {
                    mContext.resources.getString(R.string.gift_empty)
                }

                "Followers" -> {
                    mContext.resources.getString(R.string.followers_empty)
                }

                "Likes" -> {
                    mContext.resources.getString(R.string.likes_empty)
                }

                "Mentions" -> {
                    mContext.resources.getString(R.string.mentions_empty)
                }

                else -> {
                    ""
                }
            }
        }
    }

    /**
     * Marks a message read only once. The listener is told first, then the bean's flag is set to 1
     * locally and the dot is hidden. A second tap on the same row therefore sees isRead() != 0 and
     * does not notify again.
     */
    private fun setRead(
        position: Int,
        holder: VhToComment,
        currentData: BeanMessagePush,
    ) {
        if (currentData.isRead() == 0) {
            mListener?.onItemReadClick(position, currentData._id)
            currentData.setRead(1)
            holder.getForPoint().visibility = GONE
        }
    }


    /**
     * Binds a Comments or Systems row by currentData.type. 1 is a comment on a video, 2 opens the
     * sender's author page, 4 opens a web game page, and 0 or 3 follow a generic link. For other
     * type values only the button area below is set.
     */
    private fun handleComment(
        position: Int,
        holder: VhToComment,
        currentData: BeanMessagePush,
    ) {
        // The right-hand button block, with its details text, is shown only when buttonText is
        // non-empty. It is hidden otherwise so a reused holder does not keep an old label.
        if (!TextUtils.isEmpty(currentData.buttonText)) {
            holder.details.text = currentData.buttonText
            holder.details.visibility = VISIBLE
            holder.layoutRight.visibility = VISIBLE
        } else {
            holder.details.visibility = GONE
            holder.layoutRight.visibility = GONE
        }
        when (currentData.type) {
            1 -> {
                // The time line combines the comment's des text and formatTime with two spaces
                // between them, for example "Nice  2h".
                holder.time.text = String.format("%s  %s", currentData.commentMsg.des, currentData.formatTime)
                holder.itemView.setOnClickListener {
                    StatisticHelper.viewOnClick(it)
                    // Opens the single-video page at the commented video and passes commentId
                    // along with the MSG_TIP_COMMENT page type. Unlike types 0, 2 and 3, this
                    // click does not call setRead.
                    startToSingleVideoCatPage(
                        currentData.commentMsg.mediaId,
                        UserPageType.MSG_TIP_COMMENT,
                        currentData.commentMsg.commentId
                    )
                }
                // The cover is loaded with 2dp corners from the cover URL that StringUtils derives
                // from the media URL.
                GlideUtils.loadCoverImage(
                    mContext,
                    StringUtils.getCoverImage(null, currentData.commentMsg.mediaUrl),
                    UIUtils.dp2px(mContext,2f),
                    holder.cover
                )
                holder.cover.visibility = VISIBLE

                // remove == 1 replaces the message text with the deletion tip. Both views are
                // toggled each time because holders are reused.
                if (currentData.remove == 1) {
                    holder.tvDeleteTip.visibility = View.VISIBLE
                    holder.getForMessage().visibility = View.GONE
                } else {
                    holder.getForMessage().visibility = View.VISIBLE
                    holder.tvDeleteTip.visibility = View.GONE
                }
            }

            2 -> {
                holder.time.text = String.format("%s", currentData.formatTime)
                holder.itemView.setOnClickListener {
                    StatisticHelper.viewOnClick(it)
                    Util.startAuthorPage(mContext, currentData.getToUserId())
                    // setRead is called after navigation is started, so the listener's read
                    // callback fires as the author page opens.
                    setRead(position, holder, currentData)
                }
                holder.cover.visibility = GONE
            }

            4 -> {
                // Type 4 rows show no time. They open the game web page from
                // H5Constants.getGameUrl(1) through Util.goToWebActivity.
                holder.time.visibility = GONE
                holder.itemView.setOnClickListener {
                    StatisticHelper.viewOnClick(it)
                    Util.goToWebActivity(mContext, "", H5Constants.getGameUrl(1), false, true,true)
                }
                // This runs after the shared avatar binding in onBindViewHolder, so the game icon
                // replaces whatever avatar was loaded there.
                holder.getForAvatar()?.setImageResource(R.mipmap.icon_game_horse)
            }

            0,
            3,
            -> {
                holder.time.text = String.format("%s", currentData.formatTime)
                holder.itemView.setOnClickListener {
                    StatisticHelper.viewOnClick(it)
                    // linkType and linkContent are passed unchanged to Util.commonRouter, which
                    // decides the destination. The row is then marked read through setRead.
                    Util.commonRouter(mContext, currentData.linkType, currentData.linkContent)
                    setRead(position, holder, currentData)
                }
                holder.cover.visibility = GONE
            }
        }
    }


    /**
     * videoId is force-unwrapped, so a null id throws NullPointerException. handleLike is the only
     * caller here that checks the id, and the media URL, before calling.
     */
    private fun startToSingleVideoCatPage(videoId: String?, type: UserPageType, commentId: String? = null) {
        //跳转用户观看 单视频视频页面
        Util.startVideoPlayerPageToSingle(videoId!!, type, commentId)
    }

    /**
     * Binds a Likes row: a rounded 2dp cover for the liked video, the formatted time, and a click
     * that opens that video with MSG_TIP_LIKE.
     */
    private fun handleLike(
        position: Int,
        holder: VhToLike,
        currentData: BeanLikeList,
    ) {

        holder.itemView.setOnClickListener {
            StatisticHelper.viewOnClick(it)
            // The video opens only when both mediaId and mediaUrl are non-empty, so a like on a
            // video with missing data does nothing on tap.
            if (currentData.mediaId.isNotEmptyOrNull() && currentData.mediaUrl.isNotEmptyOrNull()) {
                //跳转用户观看 单视频视频页面
                startToSingleVideoCatPage(currentData.mediaId, UserPageType.MSG_TIP_LIKE)
            }
        }
        holder.cover.visibility = VISIBLE

        GlideUtils.loadRoundedCornersImage(
            mContext,
            StringUtils.getCoverImage(null, currentData.mediaUrl),
            UIUtils.dp2px(mContext,2f),
            holder.cover
        )
        holder.time.text = currentData.getFormatTime()
    }

    /**
     * Binds a Mentions row. Tapping anywhere on it opens the mentioned video with MSG_TIP_AT.
     */
    private fun handleAtUser(
        position: Int,
        holder: VhToAt,
        currentData: BeanAtUserList,
    ) {
        holder.itemView.setOnClickListener {
            StatisticHelper.viewOnClick(it)
            //跳转用户观看 单视频视频页面
            startToSingleVideoCatPage(currentData.mediaId, UserPageType.MSG_TIP_AT)
        }

        GlideUtils.loadRoundedCornersImage(
            mContext,
            StringUtils.getCoverImage(null, currentData.mediaUrl),
            UIUtils.dp2px(mContext,2f),
            holder.cover
        )
        // The time line is the "click to look" string resource, two spaces, then the formatted
        // time.
        holder.time.text =
            String.format("%s  %s", StringUtils.getString(R.string.message_tip_click_look), currentData.formatTime)

    }

    /**
     * Binds a Followers row and its follow button. A row for the logged-in user returns early, so
     * no follow status or click listener is set on it.
     */
    private fun handleFans(position: Int, holder: VhToFans, currentData: BeanFansList) {

        holder.time.text = String.format("%s", currentData.getFormatTime())

        // The row's user id is compared with UserModel's current user id, so the user is never
        // offered to follow themselves.
        if (currentData.getToUserId() == UserModel.getInstance().userUid) {
            holder.follow.visibility = GONE
            return
        }
        setFollowStatus(holder.follow, currentData.followStatus)
        // The adapter does not change followStatus itself. It passes the position, user id and
        // current status to the listener, which must update the data and rebind for the button to
        // change.
        holder.follow.setOnClickListener {
            StatisticHelper.viewOnClick(it)
            mListener?.onItemChildClick(position, currentData.getToUserId(), currentData.followStatus, CLICK_TYPE_FOLLOW)
        }
    }

    /**
     * Binds a Gift row: the total from contentTotal, the per-gift count, the video cover, the gift
     * image, and a click that opens the video with page type Empty.
     */
    private fun handleGift(
        position: Int,
        holder: VhToGift,
        currentData: BeanGiftList,
    ) {
        // 设置数据
        holder.time.text = String.format("%s", currentData.getFormatTime())
        holder.count.text = currentData.contentTotal
        // contentNum is shown with an x prefix, so a contentNum of 3 is displayed as "x3".
        holder.giftCount.text = "x" + currentData.contentNum

        GlideUtils.loadCoverImage(
            mContext,
            StringUtils.getCoverImage(null, currentData.mediaUrl),
            UIUtils.dp2px(mContext,2f),
            holder.cover
        )
        GlideUtils.loadGiftImage(mContext, currentData.contentPic, holder.giftIcon)
        holder.itemView.setOnClickListener {
            StatisticHelper.viewOnClick(it)
            startToSingleVideoCatPage(currentData.mediaId, UserPageType.Empty)
        }
    }

    /**
     * Status 0 shows the un_follow label on the gradient background, and statuses 1, 2 and 3 show
     * message_follow_too on gray. Any other value leaves the view's current text and background as
     * they were.
     */
    private fun setFollowStatus(followView: TextView, status: Int) {
        when (status) {
            0 -> {
                //关注
                followView.text = StringUtils.getString(R.string.un_follow)
                followView.setBackgroundResource(R.drawable.global_rectangle_button_color_gradation)
            }

            1, 2, 3 -> {
                //已关注
                followView.text = StringUtils.getString(R.string.message_follow_too)
                followView.setBackgroundResource(R.drawable.rectangle_gray)
            }
        }
    }


    /**
     * Replaces any previous listener, so only one receiver gets avatar, follow and read callbacks.
     */
    fun setOnTipListClick(listener: OnTipListClickListener) {
        mListener = listener
    }


    /**
     * Implemented by the screen that owns this adapter. onItemAvatarClick gets a non-empty user
     * id, onItemChildClick reports follow taps with CLICK_TYPE_FOLLOW, and onItemReadClick reports
     * the first open of an unread message together with its _id.
     */
    interface OnTipListClickListener {
        fun onItemAvatarClick(authorId: String)

        fun onItemChildClick(position: Int, authorId: String, followStatus: Int, clickType: String)

        fun onItemReadClick(position: Int, _id: String)

    }


    /**
     * The views every data holder exposes, so onBindViewHolder can fill the unread dot, avatar,
     * frame, name and message without knowing which tab layout it is.
     */
    interface VHType {
        fun getForAvatar(): ImageView?
        fun getForPoint(): View
        fun getForName(): TextView
        fun getForMessage(): TextView
        fun getForAvatarFrame(): ImageView
    }

    /**
     * Holder for item_message_tip_list_fans. It adds the time and follow views used by handleFans.
     */
    inner class VhToFans(itemView: View) : RecyclerView.ViewHolder(itemView), VHType {
        private val avatar = itemView.findViewById<ImageView>(R.id.iv_item_list_avatar)
        private val point = itemView.findViewById<View>(R.id.view_item_fans_list_point)
        private val name = itemView.findViewById<TextView>(R.id.tv_item_fans_list_name)
        private val message = itemView.findViewById<TextView>(R.id.tv_item_fans_list_message)
        val time: TextView = itemView.findViewById(R.id.tv_item_fans_list_time)
        val follow: TextView = itemView.findViewById(R.id.tv_item_fans_list_follow)
        /**
         * The avatar frame id comes from another module's R class rather than this app's R, so
         * each layout must contain a view with that id.
         */
        val ivAvatarFrame: ImageView = itemView.findViewById(com.faceunity.R.id.ivAvatarFrame)
        override fun getForAvatarFrame(): ImageView {
            return ivAvatarFrame
        }

        override fun getForAvatar(): ImageView {
            return avatar
        }

        override fun getForPoint(): View {
            return point
        }

        override fun getForName(): TextView {
            return name
        }

        override fun getForMessage(): TextView {
            return message
        }

    }

    /**
     * Holder for item_message_tip_list_comment, shared by Comments and Systems. It adds the cover,
     * the details button with its layoutRight container, and the deleted-comment tip that
     * handleComment toggles.
     */
    inner class VhToComment(itemView: View) : RecyclerView.ViewHolder(itemView), VHType {

        private val avatar = itemView.findViewById<ImageView>(R.id.iv_item_list_avatar)
        private val point = itemView.findViewById<View>(R.id.view_item_comment_list_point)
        private val name = itemView.findViewById<TextView>(R.id.tv_item_comment_list_name)
        private val message = itemView.findViewById<TextView>(R.id.tv_item_comment_list_message)
        val time: TextView = itemView.findViewById(R.id.tv_item_comment_list_time)
        val cover: ImageView = itemView.findViewById(R.id.iv_item_comment_list_cover)
        val details: TextView = itemView.findViewById(R.id.tv_item_system_details)
        val layoutRight: View = itemView.findViewById(R.id.layoutRight)
        val ivAvatarFrame: ImageView = itemView.findViewById(com.faceunity.R.id.ivAvatarFrame)
        val tvDeleteTip: TextView = itemView.findViewById(R.id.tvDeleteTip)

        override fun getForAvatarFrame(): ImageView {
            return ivAvatarFrame
        }

        override fun getForAvatar(): ImageView {
            return avatar
        }

        override fun getForPoint(): View {
            return point
        }

        override fun getForName(): TextView {
            return name
        }

        override fun getForMessage(): TextView {
            return message
        }

    }

    /**
     * Holder for item_message_tip_list_at. It adds the time and video cover views used by
     * handleAtUser.
     */
    inner class VhToAt(itemView: View) : RecyclerView.ViewHolder(itemView), VHType {
        private val avatar = itemView.findViewById<ImageView>(R.id.iv_item_list_avatar)
        private val point = itemView.findViewById<View>(R.id.view_item_at_list_point)
        private val name = itemView.findViewById<TextView>(R.id.tv_item_at_list_name)
        private val message = itemView.findViewById<TextView>(R.id.tv_item_at_list_message)
        val time: TextView = itemView.findViewById(R.id.tv_item_at_list_time)
        val cover: ImageView = itemView.findViewById(R.id.iv_item_at_list_cover)
        val ivAvatarFrame: ImageView = itemView.findViewById(com.faceunity.R.id.ivAvatarFrame)
        override fun getForAvatarFrame(): ImageView {
            return ivAvatarFrame
        }

        override fun getForAvatar(): ImageView {
            return avatar
        }

        override fun getForPoint(): View {
            return point
        }

        override fun getForName(): TextView {
            return name
        }

        override fun getForMessage(): TextView {
            return message
        }

    }

    /**
     * Holder for item_message_tip_list_like. It adds the time and video cover views used by
     * handleLike.
     */
    inner class VhToLike(itemView: View) : RecyclerView.ViewHolder(itemView), VHType {
        private val avatar = itemView.findViewById<ImageView>(R.id.iv_item_list_avatar)
        private val point = itemView.findViewById<View>(R.id.view_item_like_list_point)
        private val name = itemView.findViewById<TextView>(R.id.tv_item_like_list_name)
        private val message = itemView.findViewById<TextView>(R.id.tv_item_like_list_message)
        val time: TextView = itemView.findViewById(R.id.tv_item_like_list_time)
        val cover: ImageView = itemView.findViewById(R.id.iv_item_like_list_cover)
        val ivAvatarFrame: ImageView = itemView.findViewById(com.faceunity.R.id.ivAvatarFrame)
        override fun getForAvatarFrame(): ImageView {
            return ivAvatarFrame
        }

        override fun getForAvatar(): ImageView {
            return avatar
        }

        override fun getForPoint(): View {
            return point
        }

        override fun getForName(): TextView {
            return name
        }

        override fun getForMessage(): TextView {
            return message
        }

    }

    /**
     * Holder for item_message_tip_list_gift. Its message slot is the gift-name view, so the shared
     * binding writes getToMessage() there.
     */
    inner class VhToGift(itemView: View) : RecyclerView.ViewHolder(itemView), VHType {
        private val avatar = itemView.findViewById<ImageView>(R.id.iv_item_list_avatar)
        private val point = itemView.findViewById<View>(R.id.view_item_comment_gift_point)
        private val name = itemView.findViewById<TextView>(R.id.tv_item_gift_list_name)
        private val message = itemView.findViewById<TextView>(R.id.tv_item_gift_list_gift_name)
        val time: TextView = itemView.findViewById(R.id.tv_item_gift_list_time)
        val ivAvatarFrame: ImageView = itemView.findViewById(com.faceunity.R.id.ivAvatarFrame)
        /**
         * This cover uses the same id name as the comment layout's cover, and it is looked up in
         * the gift layout.
         */
        val cover: ImageView = itemView.findViewById(R.id.iv_item_comment_list_cover)
        val giftCount: TextView = itemView.findViewById(R.id.tv_item_gift_list_gift_count)
        val count: TextView = itemView.findViewById(R.id.tv_item_gift_list_count)
        val giftIcon: ImageView = itemView.findViewById(R.id.iv_item_gift)
        override fun getForAvatarFrame(): ImageView {
            return ivAvatarFrame
        }

        override fun getForAvatar(): ImageView {
            return avatar
        }

        override fun getForPoint(): View {
            return point
        }

        override fun getForName(): TextView {
            return name
        }

        override fun getForMessage(): TextView {
            return message
        }

    }

    /**
     * Holder for layout_empty_tip. It does not implement VHType, so onBindViewHolder only fills
     * its title and content when the list is empty.
     */
    inner class VhToEmpty(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title = itemView.findViewById<TextView>(R.id.tv_tip_title)
        val content = itemView.findViewById<TextView>(R.id.tv_tip_content)

    }


}
