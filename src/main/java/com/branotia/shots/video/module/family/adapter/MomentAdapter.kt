/*
 * Binds each FamilyMomentBean of a family feed into an item_moment row, with author details, a
 * title with clickable @ and # spans, like, gift, comment and share counts, a share banner, and an
 * inline looping video player. The two-argument convert does the full bind. The payload overload
 * refreshes only the gift count. showVideoView sizes the player area and wires its controller to
 * open the full-screen player over every loaded item. handleTitle writes topic-to-author mappings
 * into mTopicWithAuthorIdMap, and title span clicks read them back. currentUserIsCreator is set
 * from outside and only takes effect on the next bind.
 */
package com.branotia.shots.video.module.family.adapter

import android.graphics.Color
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.torrotor.emojiconview.span.CommentSpan
import com.torrotor.emojiconview.view.EmojiconTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.branotia.shots.video.R
import com.branotia.shots.video.ijkPlayer.controller.DynamicTikTokController
import com.branotia.shots.video.ijkPlayer.player.IjkVideoView
import com.branotia.shots.video.ijkPlayer.player.PlayerConfig
import com.branotia.shots.video.module.family.model.FamilyMomentBean
import com.branotia.shots.video.module.smallvideo.activity.SmallVideoPlayerActivity
import com.branotia.shots.video.module.smallvideo.presenter.SmallVideoFactory
import com.branotia.shots.video.util.StringHelper
import com.branotia.shots.video.util.Util
import com.like.LikeButton
import com.like.OnLikeListener
import com.quarenia.common.model.UserModel
import com.branotia.shots.video.module.mine.model.UserVideoInfo
import com.quarenia.common.network.model.UserPageType
import com.quarenia.common.utils.DisplayUtil
import com.quarenia.common.utils.GetCDN
import com.quarenia.common.utils.StatisticHelper
import com.quarenia.common.utils.StringUtils
import com.quarenia.common.utils.glide.GlideUtils
import java.util.HashMap

/**
 * familyId is forwarded unchanged to every like or unlike request and to SmallVideoPlayerActivity.
 */
class MomentAdapter(var familyId: String?) : BaseQuickAdapter<FamilyMomentBean, BaseViewHolder>(R.layout.item_moment, null), LoadMoreModule {

    /**
     * One map is shared by every row, so a span click can resolve through an entry saved while
     * binding another row.
     */
    private val mTopicWithAuthorIdMap by lazy { HashMap<String, String>() }

    /**
     * When true, the more button is shown on every row. Rows already on screen keep their old
     * state until they are rebound.
     */
    var currentUserIsCreator: Boolean = false

    /**
     * Built once on first use and handed to every IjkVideoView, so all rows share the same looping
     * setting and player-manager registration.
     */
    private val config by lazy {
        PlayerConfig.Builder()
                .setLooping()
                .addToPlayerManager()
                .build()
    }
    private val containerHeight by lazy {
        // Integer math: a 1920 px screen gives 1920/4 = 480, times 2 = 960. A 1922 px screen also
        // gives 480 * 2 = 960.
        DisplayUtil.getScreenHeight(context) / 4 * 2
    }
    private val horizontalHeight by lazy {
        // Used for horizontal videos. A 1920 px screen gives 640, a third of its height where
        // containerHeight gives half.
        DisplayUtil.getScreenHeight(context) / 3
    }

    override fun convert(helper: BaseViewHolder, item: FamilyMomentBean) {
        // Storing the holder as the view's tag lets code that only has the item view get its
        // holder back.
        helper.itemView.tag = helper
        val info = item.videoInfo
        // 发布时间
        if (!TextUtils.isEmpty(info.releaseTime))
            helper.setText(R.id.tv_moment_time, info.releaseTime)
        // 头像框
        helper.setGone(R.id.layout_share_to, true)
        if (!TextUtils.isEmpty(info.avatar_frame)) {
            helper.setVisible(com.faceunity.R.id.ivAvatarFrame, true)
            GlideUtils.loadImageNotDefault(context, info.avatar_frame, helper.getView(com.faceunity.R.id.ivAvatarFrame))
        } else
            helper.setGone(com.faceunity.R.id.ivAvatarFrame, true)
        // 作者名字
        val authorNameView = helper.getView<TextView>(R.id.tv_moment_name).apply {
            text = info.nickname
            setOnClickListener {
                StatisticHelper.viewOnClick(it)
                Util.startAuthorPage(context, info.authorId)
            }
        }

        // 作者头像
        val avatarView = helper.getView<ImageView>(R.id.circle_avatar).apply {
            GlideUtils.loadAvatar(item.videoInfo.avatar, this)
            setOnClickListener {
                StatisticHelper.viewOnClick(it)
                Util.startAuthorPage(context, info.authorId)
            }
        }

        // 视频标题
        handleTitle(helper.getView<EmojiconTextView>(R.id.tv_moment_title), item)

        // 更多文本
        helper.getView<View>(R.id.tv_moment_more).visibility =
                if (currentUserIsCreator || UserModel.getInstance().isMy(item.userId) || (item.shareContent?.shareIds
                                ?: arrayListOf<String>()).contains(UserModel.getInstance().userUid))
                    View.VISIBLE
                else View.GONE

        //显示特色
        if (item.isFeature == 1) {
            helper.setVisible(R.id.tvFeature, true)
        } else {
            helper.setGone(R.id.tvFeature, true)
        }

        // 添加点赞动画
        val likeNumber = helper.getView<TextView>(R.id.tv_moment_thumb)
        val likeButton = helper.getView<LikeButton>(R.id.lb_moment_thumb)

        // Draws the current like state before the listener is attached.
        setLikeStatus(likeButton, likeNumber, info.isCollected(), info.getLikeNumStr())
        likeButton.setOnLikeListener(object : OnLikeListener {
            override fun liked(likeButton: LikeButton) {
                // The model is changed first and the view redrawn from it, so the icon and the
                // count always come from the same state. The request then sends 1 for like.
                Util.loginInterceptor(likeNumber.context) {
                    info.setLikeStatus(true)
                    setLikeStatus(likeButton, likeNumber, info.isCollected(), info.getLikeNumStr())
                    SmallVideoFactory.likeOrUnLike(info.id, 1, familyId)
                }
            }

            override fun unLiked(likeButton: LikeButton) {
                Util.loginInterceptor(likeNumber.context) {
                    info.setLikeStatus(false)
                    setLikeStatus(likeButton, likeNumber, info.isCollected(), info.getLikeNumStr())
                    // 2 marks an unlike in the same request as the like.
                    SmallVideoFactory.likeOrUnLike(info.id, 2, familyId)
                }
            }

        })
        likeNumber.setOnClickListener {
            StatisticHelper.viewOnClick(it)
            // Tapping the count acts as a tap on the button itself, so it goes through the same
            // liked or unLiked path.
            likeButton.performClick()
        }

        // 礼物数
        helper.getView<TextView>(R.id.tv_moment_gift).text = info.rewardCoinsStr

        // 评论
        helper.getView<TextView>(R.id.tv_moment_comment).text = info.getCommentNumStr()

        // 分享
        helper.getView<TextView>(R.id.tv_moment_share).text = info.getShareNumStr()

        showVideoView(helper, info)
        // share
        val shareContent = item.shareContent
        if (shareContent != null) {
            helper.setVisible(R.id.layout_share_info, true)
            helper.setVisible(R.id.line_share, true)
            // When there is a single sharer, the two extra avatars are hidden. The whole banner is
            // hidden when that sharer set includes the video's author.
            if (shareContent.count == 1) {
                helper.setGone(R.id.ivShareAvatar1, true)
                helper.setGone(R.id.ivShareAvatar2, true)
                //标签类型，自己创建不显示信息
                if (shareContent.shareIds.contains(item.videoInfo.authorId)) {
                    helper.setGone(R.id.layout_share_info, true)
                    helper.setGone(R.id.line_share, true)
                } else {
                    helper.setVisible(R.id.ivShareAvatar, true)
                    helper.setVisible(R.id.tvShareName, true)
                    GlideUtils.loadAvatar(shareContent.shareUser?.avatar,
                            helper.getView(R.id.ivShareAvatar))
                    helper.setText(R.id.tvShareName, shareContent.shareUser?.nickname)
                    helper.setText(R.id.tvShareDes, "shared to the family")
                }

            } else {
                // When the current user is among the sharers, the sharer is shown plus the rest. A
                // count of 3 reads "and 2 members shared to the family". Otherwise only "3 members
                // shared to the family" appears, with no avatar.
                if (shareContent.shareIds.contains(UserModel.getInstance().userUid)) {
                    helper.setVisible(R.id.ivShareAvatar, true)
                    helper.setVisible(R.id.tvShareName, true)
                    GlideUtils.loadAvatar(shareContent.shareUser?.avatar,
                            helper.getView(R.id.ivShareAvatar))
                    helper.setText(R.id.tvShareName, shareContent.shareUser?.nickname)
                    helper.setText(R.id.tvShareDes, "and ${shareContent.count-1} members shared to the family")
                } else {
                    helper.setGone(R.id.ivShareAvatar, true)
                    helper.setGone(R.id.tvShareName, true)
                    helper.setText(R.id.tvShareDes, "${shareContent.count} members shared to the family")
                }
            }
        } else {
            helper.setGone(R.id.layout_share_info, true)
            helper.setGone(R.id.line_share, true)
        }
    }

    /**
     * Empty payloads fall through to super, which does the full bind. Otherwise only the first
     * payload is read: a UserVideoInfo updates the gift count, and any other type leaves the row
     * as it is.
     */
    override fun convert(holder: BaseViewHolder, item: FamilyMomentBean, payloads: List<Any>) {
        if (payloads.isEmpty()) {
            super.convert(holder, item, payloads)
        } else {
            val what = payloads[0]
            if (what is UserVideoInfo) {
                holder.setText(R.id.tv_moment_gift, what.rewardCoinsStr)
            }
        }
    }

    /**
     * 绘制视频View
     */
    private fun showVideoView(helper: BaseViewHolder, info: UserVideoInfo) {
        // 展示第一帧
        GlideUtils.loadImage(helper.itemView.context, StringUtils.getCoverImage(null, info.url),
                getCoverView(helper))

        // The height is reset on every bind because recycled containers keep the height set for
        // the previous row.
        getPlayContainer(helper)?.let { playContainer ->
            // 是否设置横竖屏
            val lp = playContainer.layoutParams
            lp.height = if (info.isHorizontal()) horizontalHeight else containerHeight
            playContainer.layoutParams = lp

            getIjkVideoView(helper)?.let { mIjkVideoView ->
                mIjkVideoView.visibility = View.VISIBLE
                mIjkVideoView.setPlayerConfig(config)
                // 加载控制View
                DynamicTikTokController(mIjkVideoView.context).apply {
                    // 点击跳转播放器
                    setOnClickListener {
                        StatisticHelper.viewOnClick(it)
                        // The list holds the videoInfo of every loaded item in adapter order.
                        // Indexing it with layoutPosition picks this row's video, and the player
                        // opens at that position.
                        var list: ArrayList<UserVideoInfo> = arrayListOf()


                        list.addAll(this@MomentAdapter.data.map {
                            it.videoInfo
                        })

                        SmallVideoPlayerActivity.go2This(this.context, list,
                                helper.layoutPosition, list[helper.layoutPosition].id, UserPageType.Empty, null, false,familyId)
                    }
                    mIjkVideoView.setVideoController(this)

                    mIjkVideoView.setBackgroundColor(0x00000000)
                    val cdnUrl = GetCDN.getCdnUrl(info.url)
                    // The CDN address is preferred, and the raw URL is used when getCdnUrl returns
                    // an empty string.
                    mIjkVideoView.setUrl(if (cdnUrl.isEmpty()) info.url else cdnUrl)
                    mIjkVideoView.setVideoId(info.id)
                }
            }
        }
    }

    // 处理话题，如果存在话题，单独列出映射的AuthorId
    private fun handleTitle(titleView: EmojiconTextView, item: FamilyMomentBean) {
        var text: String
        // Featured titles start with a run of spaces, and the padded text is what gets spanned and
        // displayed.
        if (item.isFeature == 1) {
            text = "                  " + item.videoInfo.title
        } else {
            text = item.videoInfo.title
        }
        // Emptiness is judged on the trimmed raw title, not the padded text. A blank title is GONE
        // when isFeature is 0, and stays VISIBLE with empty text for any other value.
        val isEmpty = TextUtils.isEmpty(item.videoInfo.title.trim())
        when {
            isEmpty -> {
                titleView.text = ""
                titleView.visibility = if (item.isFeature == 0) View.GONE else View.VISIBLE
            }
            else -> {
                titleView.visibility = View.VISIBLE
                // Fills the shared map from the padded text and friendIds, before the span click
                // callback needs it.
                StringHelper.splitAtAndSave(text,
                        item.videoInfo.friendIds, mTopicWithAuthorIdMap)
                var commentSpan = CommentSpan()
                titleView.text = commentSpan.setSpan(text, Color.parseColor("#92ACFF"))
                titleView.movementMethod = LinkMovementMethod.getInstance()
                // The click callback is attached only when an @ or # is present. It looks the
                // clicked token up in the map and yields null if no entry was saved.
                if (text.contains("@") || text.contains("#")) {
                    StringHelper.contentSpanClick(titleView.context, commentSpan) {
                        mTopicWithAuthorIdMap[it]
                    }
                }
            }
        }

    }

    /**
     * A null likeButton skips only the icon, and the count text is still updated.
     */
    fun setLikeStatus(likeButton: LikeButton?, likeNum: TextView, isLike: Boolean, likeCountStr: String?) {
        likeButton?.setLiked(isLike)
        likeNum.text = likeCountStr
    }

    private fun getPlayContainer(helper: BaseViewHolder): FrameLayout? =
            helper.getView(R.id.fl_moment_content)

    private fun getIjkVideoView(helper: BaseViewHolder): IjkVideoView? =
            helper.getView(R.id.ijk_video_view)

    private fun getCoverView(helper: BaseViewHolder): ImageView =
            helper.getView(R.id.iv_moment_cover)

}
