/*
 * Shows a video's comments in a bottom sheet and lets the user like, reply to, pin, copy and
 * delete them. The nested Builder owns all the state. show() creates the dialog on first use,
 * resets paging and fetches page 1 into the shared list mList, which CommentGroupAdapter renders;
 * scrolling to the end fetches later pages. Tapping a row stores reply parameters and opens the
 * emoji input panel, whose send event comes back through onEventSendComment. Network results are
 * applied to mList and the adapter inside coroutines launched on the dialog's main-thread scope.
 * Count changes are broadcast through EventBus.
 */
package com.quarenia.common.widget.dialog.comment

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.branotia.dataplatform.utils.CTParamUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.quarenia.common.R
import com.quarenia.common.base.CommonDialogFragment
import com.quarenia.common.databinding.DialogBottomSheetCommentBinding
import com.quarenia.common.interfaces.GiftApiService
import com.quarenia.common.model.EventUnlike
import com.quarenia.common.model.LevelInfo
import com.quarenia.common.model.UserModel
import com.branotia.shots.video.module.mine.model.UserVideoInfo
import com.quarenia.common.network.NetWorkManager
import com.quarenia.common.network.PublicParamsHelper
import com.quarenia.common.network.model.CommentChangType
import com.quarenia.common.network.rxjava.BaseObserver
import com.quarenia.common.network.rxjava.transformer.WeakObservableTransformer
import com.quarenia.common.utils.ClipUtils
import com.quarenia.common.utils.EReport
import com.quarenia.common.utils.LogUtils
import com.quarenia.common.utils.StatisticHelper
import com.quarenia.common.utils.StringUtils
import com.quarenia.common.utils.ToastUtils
import com.quarenia.common.utils.UIUtils
import com.quarenia.common.widget.dialog.DialogEmojiPanel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * The dialog adds only a theme and a main-thread coroutine scope; the Builder launches all its
 * work with mDialog?.launch, so nothing runs before create() has set mDialog.
 */
class DialogComment private constructor(context: Context) : BottomSheetDialog(context, R.style.Theme_Design_BottomSheetDialog), CoroutineScope by CoroutineScope(Dispatchers.Main + Job()) {

    /**
     * Holds the state that lives across openings. pageType is converted for like reports, passed
     * to every send call and included in count-change events.
     */
    class Builder(private val context: Context, private val pageType: String) {
        /**
         * Stays null until show() calls create(). dismiss() keeps it, so the same dialog and
         * loaded list are reused.
         */
        var mDialog: DialogComment? = null                          //当前弹窗
        private lateinit var mLayout: DialogBottomSheetCommentBinding       //评论弹窗布局（主弹窗）
        internal val mList: ArrayList<CommentBean> by lazy { ArrayList<CommentBean>() }     //评论列表数据
        /**
         * One-based page number. It grows by one for each load-more and is stepped back when that
         * load fails.
         */
        private var pageIndex = 1                                   //评论列表分页页数
        /**
         * Must be set before the input panel sends. While it is null, onEventSendComment only
         * shows the send-failure toast.
         */
        private var commentReplyParams: CommentReplyParams? = null  //评论和回复相关参数
        /**
         * The top-level comment that commentReplyParent inserts the new reply into.
         */
        private var commentGroupBean: CommentBean? = null           //回复的评论实体类（用于插入回复）
        /**
         * Changed only by one-step increments and decrements and clamped at zero, so the label
         * never shows a negative count.
         */
        var mCommentNum = 0                                     //当前评论总数
        private var onDialogListener: OnDialogListener? = null      //监听事件（关闭弹窗）
        private var emojiDialog: DialogEmojiPanel? = null           //表情弹窗（主弹窗）
        private var mUserVideoInfo: UserVideoInfo? = null           //视频主相关参数（用于判断评论中删除功能）
        internal var mVideoId = ""                          //视频id
        /**
         * When show() gets this id again and mList is not empty, the dialog reopens without
         * reloading.
         */
        private var mPreVideoId: String = ""                        //上一个视频id（用于判断是否在同一个视频弹出评论窗）
        private var mCommentId: String? = null                      //指定评论id
        /**
         * Distance scrolled when the input opens. The same distance is scrolled back when the
         * input closes.
         */
        private var offsetY = 0                                     //评论列表Y轴便宜量
        /**
         * Becomes true when a page returns fewer than 10 items. That stops scroll-triggered
         * loading until the next fresh load.
         */
        internal var isNotMore = false                            //评论列表是否有更多数据
        private var familyId: String? = null                        //家族ID
        private var hasMore = false
        /**
         * Assigned only in create(). Any method that uses it before the first show() call would
         * throw.
         */
        internal lateinit var mAdapter: CommentGroupAdapter

        /**
         * 设置监听事件
         */
        fun setOnDialogListener(onDialogListener: OnDialogListener?): Builder {
            this.onDialogListener = onDialogListener
            return this
        }

        /**
         * Builds the dialog, view binding, adapter and listeners. It must run before any method
         * touches mLayout or mAdapter, which is why show() calls it first.
         */
        private fun create() {
            //初始化评论弹窗（主弹窗）
            mDialog = DialogComment(context)
            mLayout = DialogBottomSheetCommentBinding.inflate(LayoutInflater.from(context))
            //列表设置
            mAdapter = CommentGroupAdapter(context, mList)
            mAdapter.setOnItemClickListener(object : CommentGroupAdapter.OnItemClickListener {
                // The like request is sent for any status. The analytics event is reported only
                // for status 1, which is a like.
                override fun onLikeClick(isReply: Int, commentId: String, status: Int) {
                    //点赞（取消点赞）
                    likeOrUnLike(isReply, commentId, status)
                    if (status == 1) {
                        //点赞时上报
                        val commentPageType = CommentChangType.convert(pageType)
                        val eventCommentClickBean = CTParamUtils.commentStarClick(commentId, mVideoId, commentPageType)
                        EReport.reportEvent(commentPageType, eventCommentClickBean)
                    }
                }

                // Remembers the group so a successful reply can be added to its list. Type 3 makes
                // the panel reply to a top-level comment.
                override fun onGroupClick(groupBean: CommentBean, position: Int, v: View) {
                    //回复一级评论
                    commentGroupBean = groupBean
                    generateReplyParamsToGroup(position, groupBean)
                    showEmojiDialog(3, groupBean.nickname, v)
                }

                // The group is stored here too. Type 2 makes the panel reply to this reply, and
                // its child index becomes the insertion point.
                override fun onChildClick(childBean: CommentChildBean, groupBean: CommentBean, groupPosition: Int, childPosition: Int, v: View) {
                    //回复二级评论
                    commentGroupBean = groupBean
                    generateReplyParamsToChild(childPosition, groupPosition, childBean)
                    showEmojiDialog(2, childBean.nickname, v)
                }

                // Delete is offered when the viewer wrote the reply or owns the video. Copy is
                // always available.
                override fun onChildLongClick(childBean: CommentChildBean, groupBean: CommentBean, groupPosition: Int, childPosition: Int, view: View) {
                    //二级评论长按（删除）
                    if (childBean.userId == UserModel.getInstance().userUid || mUserVideoInfo?.authorId == UserModel.getInstance().userUid) {
                        setComment(false, false, true, groupBean.id, childBean.id, childBean.content, groupPosition, childPosition)
                    } else {
                        setComment(false, false, false, groupBean.id, childBean.id, childBean.content, groupPosition, childPosition)
                    }
                }

                // The video author gets both pin and delete. The comment's own writer gets delete
                // only. Anyone else gets copy only. The current pin state is passed so the pin
                // action can toggle it.
                override fun onGroupLongClick(groupBean: CommentBean, position: Int, view: View) {
                    //一级评论长按（置顶、删除）
                    if (mUserVideoInfo?.authorId == UserModel.getInstance().userUid) {
                        setComment(groupBean.top == 1, true, true, groupBean.id, null, groupBean.content, position, null)
                    }else if(groupBean.userId == UserModel.getInstance().userUid){
                        setComment(groupBean.top == 1, false, true, groupBean.id, null, groupBean.content, position, null)
                    }else{
                        setComment(groupBean.top == 1, false, false, groupBean.id, null, groupBean.content, position, null)
                    }
                }
            })
            val mLayoutManager = LinearLayoutManager(context)
            mLayout.recyclerView.apply {
                adapter = mAdapter
                // The list height is fixed at three-fifths of the screen, with integer division
                // first. For example, 2400 px gives 2400 / 5 * 3 = 1440.
                layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, UIUtils.getScreenHeight(context) / 5 * 3).apply {
                    topToBottom = R.id.tvNum
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                }
                layoutManager = mLayoutManager
                //评论列表滑动监听
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        // The next page is requested only when the list has rows, cannot scroll
                        // further down, has come to rest, shows its last item, and more data is
                        // expected. All five conditions must hold.
                        if (recyclerView.childCount > 0
                                && !recyclerView.canScrollVertically(1)
                                && newState == RecyclerView.SCROLL_STATE_IDLE
                                && mLayoutManager.findLastVisibleItemPosition() == mList.size - 1
                                && !isNotMore) {
                            loadCommentData(mVideoId, true)
                        }
                    }
                })
            }
            // Installs the inflated layout as the sheet content and clears the background of its
            // parent container.
            mDialog?.apply {
                setContentView(mLayout.root)
                (mLayout.root.parent as ViewGroup).setBackgroundResource(R.color.transparent)
            }
            // Both entry points start a plain comment on the video. They replace any earlier reply
            // parameters, so a new comment is not sent as a reply.
            mLayout.ivSwitch.setOnClickListener {
                StatisticHelper.viewOnClick(it)
                //评论视频
                commentReplyParams = CommentReplyParams(replyNickname = "")
                showEmojiDialog(1)
            }
            mLayout.llComment.setOnClickListener {
                StatisticHelper.viewOnClick(it)
                //评论视频
                commentReplyParams = CommentReplyParams(replyNickname = "")
                showEmojiDialog(1)
            }

            // Goes through Builder.dismiss rather than the dialog's own dismiss, so the listener
            // is notified and the target comment id is cleared.
            mLayout.ivClose.setOnClickListener {
                StatisticHelper.viewOnClick(it)
                dismiss()
            }
        }

        /**
         * 设置家族ID
         */
        fun setFamilyId(familyId: String?) {
            this.familyId = familyId
        }

        /**
         * 评论操作（置顶、复制、删除）
         *
         */
        fun setComment(
                isTop: Boolean,
                showTop: Boolean,
                showDelete: Boolean,
                groupId: String?,
                childId: String?,
                commentTxt: String,
                groupPosition: Int,
                childPosition: Int?,
        ) {
            // Opens the action sheet with three callbacks: pin or unpin, copy, and delete. The
            // flags decide which actions appear. context is cast to FragmentActivity, so any other
            // Context type throws ClassCastException.
            SetCommentDialogFragment.instance(
                    isTop,
                    showTop,
                    showDelete,
                    {
                        //置顶（取消置顶）
                        if (TextUtils.isEmpty(groupId)) {
                            ToastUtils.showSmallToast("This comment cannot be set-top temporarily")
                            return@instance
                        }
                        // Only comments already loaded into mList are checked. The tapped comment
                        // counts as well, so unpinning a pinned comment also asks for
                        // confirmation.
                        val isTopHasTop = mList.any { it.top == 1 }

                        if(isTopHasTop){
                            CommonDialogFragment.instance(title = "" ,
                                    content = "The same video only supports setting-top one comment. Are you sure to set-top this comment?" ,
                                    confirmClick = {
                                        mDialog?.launch {
                                            // Action 2 unpins and action 1 pins. The call's return
                                            // value is not read; the local state changes once the
                                            // suspend call returns.
                                            CommentModel.topComment(context, mVideoId, groupId!!,
                                                    if (isTop) {
                                                        //取消置顶
                                                        2
                                                    } else {
                                                        //置顶
                                                        1
                                                    }
                                            )
                                            // Unpinning clears only this row. Pinning clears every
                                            // other pinned row, refreshing each one, and marks
                                            // this row, so at most one loaded comment stays
                                            // pinned.
                                            if (isTop) {
                                                //评论置顶状态设为false
                                                mList[groupPosition].top = 0
                                            } else {
                                                //移除旧置顶
                                                mList.forEachIndexed { i, item ->
                                                    if (item.top == 1 && i != groupPosition) {
                                                        item.top = 0
                                                        mAdapter.notifyItemChanged(i)
                                                    }
                                                    if (i == groupPosition) {
                                                        item.top = 1
                                                    }
                                                }
                                            }
                                            mAdapter.notifyItemChanged(groupPosition)
                                        }
                                    }).show((context as FragmentActivity).supportFragmentManager , "")

                            return@instance
                        }

                        // Same update as the confirmed path, used when no loaded comment is
                        // pinned.
                        mDialog?.launch {
                            CommentModel.topComment(context, mVideoId, groupId!!,
                                    if (isTop) {
                                        //取消置顶
                                        2
                                    } else {
                                        //置顶
                                        1
                                    }
                            )
                            if (isTop) {
                                //评论置顶状态设为false
                                mList[groupPosition].top = 0
                            } else {
                                //移除旧置顶
                                mList.forEachIndexed { i, item ->
                                    if (item.top == 1 && i != groupPosition) {
                                        item.top = 0
                                        mAdapter.notifyItemChanged(i)
                                    }
                                    if (i == groupPosition) {
                                        item.top = 1
                                    }
                                }
                            }
                            mAdapter.notifyItemChanged(groupPosition)
                        }
                    },
                    {
                        //复制评论内容
                        ClipUtils.setContentToClip(context, commentTxt)
                        // Copies the exact text that was passed in, which is the reply's text for
                        // a reply and the comment's text for a top-level comment.
                        ToastUtils.showSmallToast("Copied")
                    },
                    {
                        //删除
                        if (TextUtils.isEmpty(groupId)) {
                            ToastUtils.showSmallToast("This comment cannot be deleted temporarily")
                            return@instance
                        }
                        // With a child position only that reply is removed from its group, for
                        // example mList[2].list.removeAt(1). Without one the whole group row is
                        // removed and the video count drops by one. Reply deletions do not change
                        // the count.
                        mDialog?.launch {
                            CommentModel.deleteComment(context, mVideoId, groupId!!, childId)
                            if (childPosition != null) {
                                mList[groupPosition].list.removeAt(childPosition)
                                mAdapter.notifyDataSetChanged()
                            } else {
                                mList.removeAt(groupPosition)
                                commentCountSubtractOne()
                            }
                            mAdapter.notifyDataSetChanged()
                        }
                    }
            ).show((context as FragmentActivity).supportFragmentManager, "")
        }


        /**
         * 表情弹窗
         * type   1.评论视频    2.回复二级评论    3.回复一级评论
         */
        private fun showEmojiDialog(type: Int, toNickname: String? = null, view: View? = null) {
            //点击评论需要滚动到指定位置
            view?.let {
                // The tapped row's top within the list is scrolled by, which brings the row near
                // the top of the list. For example, top 300 scrolls down 300, and closing the
                // input later scrolls back 300.
                offsetY = it.top
                scrollCommentWithInput(offsetY)
            }
            // The panel is built once and reused. Its listener sends back into this Builder and
            // undoes the last offsetY when it closes.
            if (emojiDialog == null) {
                emojiDialog = DialogEmojiPanel(
                        context,
                        object : DialogEmojiPanel.OnInputDialogListener {
                            override fun inputDismiss() {
                                //表情隐藏，回复列表回到顶部
                                scrollCommentWithInput(-offsetY)
                            }

                            override fun inputSend(event: EventSendCommentAction) {
                                //发送评论
                                onEventSendComment(event)
                            }
                        }
                )
            }
            // type is 1 for a video comment, 2 for a reply to a reply, and 3 for a reply to a
            // top-level comment. The nickname is null for type 1.
            emojiDialog?.show(toNickname, type)
        }

        /**
         *  设置评论数
         */
        fun setCommentNum(num: Int) {
            mCommentNum = num
            mLayout.tvNum.text = CommentUtil.formatComment(mCommentNum)
        }

        /**
         * 显示评论弹窗
         */
        fun show(videoId: String?, commentNum: Int, commentId: String? = null, videoInfo: UserVideoInfo?): Builder {
            if (videoId == null) return this
            LogUtils.e("9527", "传过来的commentNum" + commentNum)
            mCommentId = commentId
            mCommentNum = commentNum
            mUserVideoInfo = videoInfo
            if (mPreVideoId == videoId && mList.isNotEmpty()) {
                showDialog()
                return this
            }
            pageIndex = 1
            if (mDialog == null) create()
            mPreVideoId = videoId
            mVideoId = videoId
            // Clearing is needed because loadCommentData appends. Without it, old comments would
            // stay above the new video's comments.
            mList.clear()
            mAdapter.notifyDataSetChanged()
            loadCommentData(videoId)
            showDialog()
            mLayout.tvNum.text = CommentUtil.formatComment(mCommentNum)
            return this
        }

        private fun showDialog() {
            mLayout.tvNum.isVisible = true
            mDialog?.show()
            Log.e("showDialog", "展示")
        }

        /**
         * 获取评论数据列表
         *  videoId       videoId
         *  isLoadMore  是否加载更多早已
         */
        internal fun loadCommentData(videoId: String?, isLoadMore: Boolean = false) {
            // The page number is chosen inside the coroutine. A fresh load always asks for page 1,
            // and a load-more asks for the next page.
            videoId ?: return
            mDialog?.launch {
                pageIndex = if (isLoadMore) pageIndex + 1 else 1
                val list = CommentModel.getCommentList(context, videoId!!, pageIndex)
                list?.let {
                    // 10 is the page size checked here. A page of 7 sets isNotMore and stops
                    // paging, while exactly 10 allows another request.
                    isNotMore = !(it.size >= 10)
                    mList.addAll(it)
                    mAdapter.notifyDataSetChanged()
                    refreshUi()
                }
                // A null list is treated as failure. A failed load-more steps pageIndex back so
                // the same page is requested again next time.
                if (list == null) {
                    if (isLoadMore) pageIndex--
                    ToastUtils.showSmallToast(StringUtils.getString(R.string.comment_query_fail))
                }
            }
        }

        private fun refreshUi() {
            mLayout.tvNum.isVisible = true
            // The empty-state text appears only when no comment is loaded, so it also shows after
            // the last one is deleted.
            mLayout.tvNotData.isVisible = mList.isEmpty()
        }

        /**
         * 关闭弹窗
         */
        fun dismiss() {
            // Clears the target comment and notifies the listener, but keeps mList, mVideoId and
            // mDialog, so show() with the same video can reuse them.
            if (mDialog != null) {
                mCommentId = null
                onDialogListener?.commentDismiss()
                mDialog?.dismiss()
                mDialog?.cancel()
            }
        }

        /**
         * 释放弹窗资源
         */
        fun releaseDialog() {
            // Drops the listener first so the dismissal does not report back, then closes the
            // input panel and detaches its listener.
            if (mDialog != null) {
                onDialogListener = null
                mDialog?.dismiss()
            }
            emojiDialog?.apply {
                removeInputDialogListener()
                dismiss()
            }
        }

        /**
         *  发送评论（评论视频、回复评论）
         */
        fun onEventSendComment(event: EventSendCommentAction) {
            // For types 1 to 3, result is the Unit from the send method, so the failure toast here
            // appears only when commentReplyParams is null. Failures inside a send are handled by
            // that method's callback.
            mDialog?.launch {
                val result = commentReplyParams?.let {
                    when (event.type) {
                        1 -> {
                            //评论视频
                            commentVideo(event.commentContent)
                        }
                        2, 3 -> {
                            //评论回复
                            if (event.type == 2) {
                                commentReplyChild(it, event.commentContent)
                            } else {
                                commentReplyParent(it, event.commentContent)
                            }
                        }
                        else -> {
                            ToastUtils.showSmallToast("Unknown's Comment Type")
                        }

                    }
                }
                result ?: ToastUtils.showSmallToast(StringUtils.getString(R.string.comment_send_fail))
            }
        }


        /**
         * 视频评论数+1
         */
        private fun commentCountPlusOne() {
            // Pre-increment, so a count of 9 shows 10 and the posted event carries 10 along with
            // the page type and video id.
            LogUtils.e("9527", "原始评论数==" + mCommentNum)
            mLayout.tvNum.text = CommentUtil.formatComment(++mCommentNum)
            refreshUi()
            LogUtils.e("9527", "更新评论数==" + mCommentNum)
            //通知评论数量发送改变
            EventBus.getDefault().post(EventCommentCountChanged(pageType, mCommentNum, mVideoId))
        }

        /**
         * 视频评论数-1
         */
        internal fun commentCountSubtractOne() {
            LogUtils.e("9527", "原始评论数==" + mCommentNum)
            // A count of 0 would become -1 and is reset to 0 before it is shown and posted.
            if (--mCommentNum < 0) {
                mCommentNum = 0
            }
            mLayout.tvNum.text = CommentUtil.formatComment(mCommentNum)
            refreshUi()
            LogUtils.e("9527", "更新评论数==" + mCommentNum)
            //通知评论数量发送改变
            EventBus.getDefault().post(EventCommentCountChanged(pageType, mCommentNum, mVideoId))
        }

        /**
         * 刷新设置一级评论数据
         */
        private fun addParams(commentBean: CommentChildBean, isReply: Boolean = false) {
            // Fills a reply returned by the server with the local user's display fields from
            // commentReplyParams and the current level. Reply-target fields are copied only for
            // replies to replies.
            commentBean.apply {
                avatar = commentReplyParams?.avatar
                nickname = commentReplyParams?.nickname
                toNickname = commentReplyParams?.toNickname
                avatar_frame = commentReplyParams?.avatar_frame
                levelInfo = LevelInfo(
                        UserModel.getInstance().level,
                        UserModel.getInstance().levelIcon,
                        UserModel.getInstance().levelBg
                )
                if (isReply) {
                    replyUserId = commentReplyParams?.replyUserId
                    replyNickname = commentReplyParams?.replyNickname
                }
            }
        }

        /**
         * 生成回复一级评论参数
         */
        private fun generateReplyParamsToGroup(commentPosition: Int, groupBean: CommentBean) {
            // A top-level reply has no replyId and empty target fields. commentPosition is the
            // group's row in mList, used later as the scroll target.
            commentReplyParams = CommentReplyParams(
                    replyId = null,
                    commentId = groupBean.id,
                    userId = groupBean.userId,
                    avatar = UserModel.getInstance().userAvatar,
                    nickname = UserModel.getInstance().userName,
                    toUserId = "",
                    toNickname = "",
                    commentPosition = commentPosition,
                    avatar_frame = UserModel.getInstance().userAvatarFrame
            )
        }

        /**
         * 生成回复二级评论参数
         */
        private fun generateReplyParamsToChild(commentPosition: Int, groupPosition: Int, childBean: CommentChildBean) {
            // Here commentPosition is the tapped reply's index inside its group, and
            // commentReplyChild uses it as the insertion index. groupPosition selects the group in
            // mList.
            commentReplyParams = CommentReplyParams(
                    replyId = childBean.id,
                    commentId = childBean.commentId,
                    userId = UserModel.getInstance().userUid,
                    avatar = UserModel.getInstance().userAvatar,
                    nickname = UserModel.getInstance().userName,
                    toUserId = childBean.userId,
                    toNickname = childBean.nickname,
                    replyUserId = childBean.id,
                    replyNickname = childBean.nickname,
                    groupPosition = groupPosition,
                    commentPosition = commentPosition,
                    avatar_frame = UserModel.getInstance().userAvatarFrame
            )
        }

        /**
         * Any exception is caught and printed, including one from mLayout before create() has run.
         */
        fun scrollCommentWithInput(offsetY: Int) {
            //点击评论需要滚动到指定位置
            try {

                mLayout.recyclerView.smoothScrollBy(0, offsetY)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


        /**
         * 评论视频
         */
        private fun commentVideo(commentContent: String?) {
            // Runs only when a non-null comment comes back. It fills in the local user's display
            // data, puts the comment at the head of mList, bumps the count and scrolls to the top.
            CommentModel.sendComment(pageType, mVideoId, commentContent, {
                it?.let {
                    it.apply {
                        avatar = UserModel.getInstance().userAvatar
                        nickname = UserModel.getInstance().userName
                        commentType = pageType
                        avatar_frame = UserModel.getInstance().userAvatarFrame
                        levelInfo = LevelInfo(UserModel.getInstance().level, UserModel.getInstance().levelIcon, UserModel.getInstance().levelBg)
                    }
                    //刷新列表（评论数）
                    mList.add(0, it)
                    commentCountPlusOne()
                    //评论成功后，将列表滚动到顶部
                    mLayout.recyclerView.scrollToPosition(0)
                    mAdapter.notifyItemInserted(0)

                }
            }, mUserVideoInfo, familyId)
        }

        //点赞（取消点赞）
        fun likeOrUnLike(
                isReply: Int,
                commentId: String,
                status: Int
        ) {

            // The request is not awaited, and both callbacks are empty, so a success or error here
            // changes no list item or count.
            NetWorkManager.create(GiftApiService::class.java).unLikeOrUnComment(isReply, commentId, status)
                    .compose(WeakObservableTransformer())
                    .subscribeWith(
                            object : BaseObserver<EventUnlike>() {
                                override fun doOnError(t: Throwable, isNull: Boolean) {

                                }

                                override fun doOnNext(eventUnlike: EventUnlike) {

                                }
                            },
                    )
                    .disposable(PublicParamsHelper.getWeakDisposable())
        }


        /**
         * 回复一级评论
         */
        private fun commentReplyParent(params: CommentReplyParams, content: String?) {
            // Sends with no replyId and the group id. The new reply goes to the head of the stored
            // group's list, creating the list if it is null. showRepCount grows only when the
            // group already had children. Errors become a log entry and a toast.
            CommentModel.sendReplyComment(pageType, null, params.commentId, "", content, {
                it?.let {
                    try {
                        commentGroupBean?.let { groupBean ->
                            if (groupBean.list == null) {
                                groupBean.list = ArrayList()
                            }
                            //显示二级评论
                            if (groupBean.childCount > 0) {
                                groupBean.showRepCount++
                            }
                            //刷新回复数据
                            addParams(it)
                            it.isShow = true
                            groupBean.list.add(0, it)
                            //评论成功后，将列表滚动到回复的评论
                            mLayout.recyclerView.scrollToPosition(params.commentPosition)
                            mAdapter.notifyDataSetChanged()
                        }
                    } catch (e: Exception) {
                        LogUtils.e("DialogComment", "插入回复一级评论出错: ${e.message}")
                        ToastUtils.showSmallToast(StringUtils.getString(R.string.comment_insert_error))
                    }

                }
            }, mUserVideoInfo, familyId)
        }

        /**
         * 回复二级评论
         */
        private fun commentReplyChild(params: CommentReplyParams, content: String?) {
            // Inserts at the tapped reply's index, pushing that reply down, or appends when the
            // index is past the end. For example, with 3 replies, index 5 appends at 3 and index 1
            // inserts at 1.
            CommentModel.sendReplyComment(pageType, params.replyId, params.commentId, "", content, {
                it?.let {
                    try {
                        it.isShow = true
                        val childList = mList[params.groupPosition].list
                        val newPosition = if (params.commentPosition > childList.size - 1) {
                            childList.add(it)
                            childList.size - 1
                        } else {
                            childList.add(params.commentPosition, it)
                            params.commentPosition
                        }
                        //刷新回复数据
                        addParams(it, true)
                        mLayout.recyclerView.scrollToPosition(newPosition)
                        mAdapter.notifyDataSetChanged()
                    } catch (e: Exception) {
                        LogUtils.e("DialogComment", "插入回复二级评论出错: ${e.message}")
                        ToastUtils.showSmallToast(StringUtils.getString(R.string.comment_insert_reply_error))
                    }

                }
            }, mUserVideoInfo, familyId)
        }

        /**
         * Called by dismiss(). releaseDialog() clears the listener before closing, so that path
         * does not call it.
         */
        interface OnDialogListener {
            fun commentDismiss()
        }
    }
}
