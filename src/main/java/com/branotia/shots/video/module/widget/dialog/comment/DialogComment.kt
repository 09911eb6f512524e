/*
 * Shows a video's comments in a bottom sheet and lets the user post comments, reply to comments,
 * like them, pin one, copy them and delete them. Callers use only the nested Builder, which
 * creates the dialog, view binding and adapter on the first show with a non-null video id, then
 * keeps that state for later calls. Comment pages load in coroutines started on the dialog's own
 * main-thread scope. New text comes from a reusable emoji input panel and is routed by its type
 * code to a video comment, a reply to a group or a reply to a child reply. Changes to the comment
 * count update the header and are posted on EventBus.
 */
package com.branotia.shots.video.module.widget.dialog.comment

import com.quarenia.common.widget.dialog.comment.CommentBean
import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.branotia.shots.video.R
import com.branotia.shots.video.databinding.DialogBottomSheetCommentBinding
import com.branotia.shots.video.module.home.model.LevelInfo
import com.branotia.shots.video.module.message.helper.MessageDataHelper
import com.branotia.shots.video.module.mine.fragment.CommonDialogFragment
import com.branotia.shots.video.module.mine.fragment.SetCommentDialogFragment
import com.quarenia.common.model.UserModel
import com.branotia.shots.video.module.mine.model.UserVideoInfo
import com.quarenia.common.model.EventUnlike
import com.branotia.shots.video.module.widget.emojipanel.DialogEmojiPanel
import com.branotia.shots.video.network.NetWorkManager
import com.branotia.shots.video.network.PublicParamsHelper
import com.branotia.shots.video.network.api.CommentApiService
import com.branotia.shots.video.network.rxjava.BaseObserver
import com.quarenia.common.network.rxjava.transformer.WeakObservableTransformer
import com.quarenia.common.utils.LogUtils
import com.quarenia.common.utils.StringUtils
import com.quarenia.common.utils.ToastUtils
import com.branotia.shots.video.util.isNotEmptyOrNull
import com.quarenia.common.utils.ClipUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.quarenia.common.utils.UIUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * The dialog is also a coroutine scope on the Main dispatcher with its own Job. The Builder starts
 * all of its network coroutines through mDialog?.launch, so no work runs until create() has built
 * the dialog.
 */
class DialogComment private constructor(context: Context) :
    BottomSheetDialog(
        context,
        R.style.Theme_Design_BottomSheetDialog
    ),
    CoroutineScope by CoroutineScope(Dispatchers.Main + Job()) {

    /**
     * pageType is passed to every send call and to each EventCommentCountChanged event, so
     * listeners can tell which screen changed the count.
     */
    class Builder(
        internal val context: Context,
        private val pageType: String
    ) {
        /**
         * Stays null until create() runs from show(); after that it is reused, and releaseDialog()
         * does not clear it.
         */
        internal var mDialog: DialogComment? = null
        private var onDialogListener: OnDialogListener? = null

        fun setOnDialogListener(onDialogListener: OnDialogListener?): Builder {
            this.onDialogListener = onDialogListener
            return this
        }

        /**
         * Is set only in create(). setCommentNum() and the count helpers read it, so calling them
         * before the first show() with a non-null id throws.
         */
        private lateinit var mLayout: DialogBottomSheetCommentBinding
        /**
         * The adapter is built on this same list instance, so every add or remove here must be
         * followed by an adapter notify call for the screen to match.
         */
        private val mList: ArrayList<CommentBean> by lazy { arrayListOf() }
        internal lateinit var mAdapter: CommentGroupAdapter
        internal var mVideoId: String = ""
        /**
         * If show() is called again for this same video while the list is not empty, the dialog is
         * shown again without reloading.
         */
        private var mPreVideoId: String = ""

        //评论数
        var mCommentNum = 0

        private var mUserVideoInfo: UserVideoInfo? = null
        private var familyId: String? = null

        /**
         * Pages are 1-based: a fresh load resets this to 1, and each load-more increments it
         * inside the coroutine before the request.
         */
        private var pageIndex: Int = 1
        private var isNotMore: Boolean = false //是否不需要加载更多


        /**
         * 记录即将回复的评论
         */
        private var commentReplyParams: CommentReplyParams? = null
        /**
         * Set on every item click and read by commentReplyParent(), which puts the new reply into
         * this group's list.
         */
        private var commentGroupBean: CommentBean? = null
        private var emojiDialog: DialogEmojiPanel? = null
        /**
         * The top of the clicked row. The list scrolls down by this amount when the input opens
         * and back by the negative amount when the input is dismissed.
         */
        private var offsetY = 0

        /**
         * Callers pass type 1 for a new video comment, 2 for a reply to a child and 3 for a reply
         * to a group. These are the codes that onEventSendComment() routes on. Callers set
         * commentReplyParams before calling this.
         */
        private fun showEmojiDialog(
            type: Int,
            toNickname: String? = null,
            view: View? = null
        ) {
            view?.let {
                offsetY = it.top
                scrollCommentWithInput(offsetY)
            }
            // The panel is created once and reused. Its callbacks close over this Builder, so
            // later sends still reach the current state.
            if (emojiDialog == null) {
                emojiDialog = DialogEmojiPanel(context,
                    object : DialogEmojiPanel.OnInputDialogListener {
                        override fun inputDismiss() {
                            scrollCommentWithInput(-offsetY)
                        }

                        override fun inputSend(event: EventSendCommentAction) {
                            onEventSendComment(event)
                        }
                    }
                )
            }
            emojiDialog?.show(toNickname, type)
        }

        /**
         * 评论的id
         */
        private var mCommentId: String? = null

        /**
         * Builds the dialog, the binding and the adapter, and wires them together. show() calls it
         * only once, while mDialog is null.
         */
        private fun create() {
            mDialog = DialogComment(context)
            mLayout = DialogBottomSheetCommentBinding.inflate(LayoutInflater.from(context))

            mAdapter =
                CommentGroupAdapter(
                    context,
                    mList
                )
            // Taps set commentGroupBean and the reply params before opening the input, so the send
            // path knows where the new reply goes. Long presses open the manage sheet with options
            // that depend on who the user is.
            mAdapter.setOnItemClickListener(
                    object : CommentGroupAdapter.OnItemClickListener {
                        override fun onGroupClick(
                            groupBean: CommentBean,
                            commentPosition: Int,
                            v: View
                        ) {
                            commentGroupBean = groupBean
                            generateReplyParamsToGroup(commentPosition, groupBean)
                            showEmojiDialog(3, groupBean.nickname, v)
                        }

                        override fun onChildClick(
                            childBean: CommentChildBean, groupBean: CommentBean,
                            groupPosition: Int, commentPosition: Int, v: View
                        ) {
                            commentGroupBean = groupBean
                            generateReplyParamsToChild(commentPosition, groupPosition, childBean)
                            showEmojiDialog(2, childBean.nickname, v)
                        }

                        /**
                         * 长按子条目，根据用户类型调起弹窗
                         */
                        override fun onChildLongClick(
                            childBean: CommentChildBean, groupBean: CommentBean,
                            groupPosition: Int, childPosition: Int, view: View
                        ) {
                            //评论发布者
                            if (childBean.userId == UserModel.getInstance().userUid || mUserVideoInfo?.authorId == UserModel.getInstance().userUid) {
                                // A child reply can never be pinned. Delete is offered only when
                                // the current user wrote the reply or is the video's author.
                                setComment(
                                    false, false, true, groupBean.id, childBean.id,
                                    childBean.content, groupPosition, childPosition
                                )
                            } else {
                                setComment(
                                    false, false, false, groupBean.id, childBean.id,
                                    childBean.content, groupPosition, childPosition
                                )
                            }
                        }

                        /**
                         *  长按已经评论过条目，根据用户类型调起弹窗
                         */
                        override fun onGroupLongClick(
                            groupBean: CommentBean, groupPosition: Int,
                            view: View
                        ) {
                            // 是作者
                            if (mUserVideoInfo?.authorId == UserModel.getInstance().userUid) {
                                // The video author gets the pin and delete options for any group
                                // comment. The writer of a comment gets delete only, and everyone
                                // else can only copy. isTop reflects top == 1.
                                setComment(
                                    groupBean.top == 1, true, true,
                                    groupBean.id, null, groupBean.content, groupPosition, null
                                )
                            } else if (groupBean.userId == UserModel.getInstance().userUid) {//说明是自己的评论
                                setComment(
                                    groupBean.top == 1, false, true,
                                    groupBean.id, null, groupBean.content, groupPosition, null
                                )
                            } else {//不是作者
                                setComment(
                                    groupBean.top == 1, false, false,
                                    groupBean.id, null, groupBean.content, groupPosition, null
                                )
                            }
                        }

                        /**
                         * 点赞评论
                         */
                        override fun onLikeClick(isReply: Int, commentId: String, status: Int) {
                            likeOrUnLike(isReply, commentId, status)
                        }
                    })
            // The same layout manager is read in the scroll listener to find the last visible row.
            val layoutManager = LinearLayoutManager(context)
            mLayout.recyclerView.apply {
                adapter = mAdapter
                //设置静态高度

                val lp = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    UIUtils.getScreenHeight(context) / 5 * 3
                )


                // The fixed height set above is three fifths of the screen height in integer math;
                // for example, 2400 px becomes 2400 / 5 * 3 = 1440. The list is pinned below tvNum
                // and to the bottom of the parent.
                lp.topToBottom = R.id.tvNum
                lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                layoutParams = lp
                this.layoutManager = layoutManager
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(
                        recyclerView: RecyclerView,
                        newState: Int
                    ) {
                        // More comments load only when all of these hold: the list has children,
                        // it cannot scroll further down, it has come to rest, and the last row
                        // shown is the last item in mList.
                        if (recyclerView.childCount > 0) {
                            //滑动到底了，执行加载更多
                            if (!recyclerView.canScrollVertically(1) &&
                                newState == RecyclerView.SCROLL_STATE_IDLE &&
                                layoutManager.findLastVisibleItemPosition() == mList.size - 1
                            ) {
                                // 不需要加载更多
                                if (isNotMore) {
                                    return
                                }
                                // loadCommentData() increments pageIndex itself when isLoadMore is
                                // true and appends the new page.
                                loadCommentData(mVideoId, true)
                            }
                        }
                    }
                })
            }


            // setContentView has to run first, because the root's parent (the sheet container)
            // exists only after it. That container is then made transparent.
            mDialog?.let { dialog ->
                dialog.setContentView(mLayout.root)

                (mLayout.root.parent as ViewGroup).setBackgroundResource(R.color.transparent)
            }

            // Both entry points clear the reply params to a new CommentReplyParams instead of
            // leaving them null. onEventSendComment() shows a failure toast when the params are
            // null.
            mLayout.ivSwitch.setOnClickListener {
                commentReplyParams = CommentReplyParams(toNickname = "")
                showEmojiDialog(1)
            }
            mLayout.llComment.setOnClickListener {
                commentReplyParams = CommentReplyParams(toNickname = "")
                showEmojiDialog(1)
            }
            mLayout.ivClose.setOnClickListener {
                dismiss()
            }

        }

        fun setFamilyId(familyId: String?) {
            this.familyId = familyId
        }


        /**
         * Opens the manage sheet for one comment. It takes three actions: pin or unpin, copy, and
         * delete. groupPosition and childPosition index into mList and into that group's list.
         * childPosition is null when the target is a group comment.
         */
        fun setComment(
            isTop: Boolean,
            showTop: Boolean,
            showDelete: Boolean,
            groupId: String?,
            childId: String?,
            commentTxt: String,
            groupPosition: Int,
            childPosition: Int?
        ) {
            val setCommentDialogFragment = SetCommentDialogFragment.instance(isTop,
                showTop,
                showDelete,
                setTop@
                {
                    // A blank group id means the comment is not yet known to the server, so
                    // pinning stops here with a toast.
                    if (TextUtils.isEmpty(groupId)) {
                        ToastUtils.showSmallToast("This comment cannot be set-top temporarily")
                        return@setTop
                    }
                    // Scans the loaded page for an already pinned comment. If one exists, the user
                    // must confirm first, because pinning this one replaces it.
                    var topComment = false
                    for (bean in mList) {
                        if (bean.top == 1) {
                            topComment = true
                        }
                    }

                    if (topComment) {
                        // The confirm action runs the same request and local update as the branch
                        // below that has no confirm step.
                        val instance = CommonDialogFragment.instance("", "The same video only supports setting-top one comment. Are you sure to set-top this comment?") {
                                // Sends 2 to unpin when the comment is already pinned and 1 to pin
                                // it. The local flags are updated after the call returns.
                                mDialog?.launch {
                                    MessageDataHelper.topComment(
                                        context,
                                        mVideoId,
                                        groupId!!,
                                        if (isTop) 2 else 1
                                    )
                                    // Unpinning clears only this row. Pinning clears every other
                                    // pinned row, refreshes each one, and then marks this row as
                                    // pinned.
                                    if (isTop) {
                                        mList[groupPosition].top = 0
                                    } else {
                                        for ((index, bean) in mList.withIndex()) {
                                            if (bean.top == 1) {
                                                if (index != groupPosition) {
                                                    ///要刷新显示
                                                    bean.top = 0
                                                    mAdapter.notifyItemChanged(index)
                                                }
                                            }
                                            if (index == groupPosition) {
                                                bean.top = 1
                                            }
                                        }
                                    }

                                    mAdapter.notifyItemChanged(groupPosition)
                                }
                            }
                        // The context must be a FragmentActivity; otherwise this cast throws.
                        instance.show((context as FragmentActivity).supportFragmentManager, "")
                    } else {
                        mDialog?.launch {
                            MessageDataHelper.topComment(
                                context,
                                mVideoId,
                                groupId!!,
                                if (isTop) 2 else 1
                            )

                            if (isTop) {
                                mList[groupPosition].top = 0
                            } else {
                                for ((index, bean) in mList.withIndex()) {
                                    if (bean.top == 1) {
                                        if (index != groupPosition) {
                                            ///要刷新显示
                                            bean.top = 0
                                            mAdapter.notifyItemChanged(index)
                                        }
                                    }
                                    if (index == groupPosition) {
                                        bean.top = 1
                                    }
                                }
                            }

                            mAdapter.notifyItemChanged(groupPosition)

                        }
                    }
                },
                { //复制
                    // Copying needs no server call, so it also works for comments without an id.
                    ClipUtils.setContentToClip(context, commentTxt)
                    ToastUtils.showSmallToast("Copied")
                },
                deleteComment@ {
                    if (TextUtils.isEmpty(groupId)) {
                        ToastUtils.showSmallToast("This comment cannot be deleted temporarily")
                        return@deleteComment
                    }
                    mDialog?.launch {

                        // A null childId deletes the whole group comment; otherwise only that
                        // reply is deleted.
                        MessageDataHelper.deleteComment(context, mVideoId, groupId!!, childId)
                        // Only removing a group comment lowers the header count. Removing a child
                        // reply changes the group's list but not mCommentNum.
                        if (childPosition != null) {
                            mList[groupPosition].list.removeAt(childPosition)
                            mAdapter.notifyDataSetChanged()
                        } else {
                            mList.removeAt(groupPosition)
                            commentCountSubtractOne()
                        }

                        mAdapter.notifyDataSetChanged()
                    }
                })
            setCommentDialogFragment.show(
                (context as FragmentActivity).supportFragmentManager,
                ""
            )
        }

        /**
         * Sets the count from outside and shows it in the header format. It needs mLayout, so it
         * works only after the first show().
         */
        fun setCommentNum(num: Int) {
            mCommentNum = num
            mLayout.tvNum.text = CommentUtil.formatComment(mCommentNum)
        }

        /**
         * @param videoId 视频id
         * @param commentId 回复评论的id
         */
        fun show(
            videoId: String?,
            commentNum: Int,
            commentId: String? = null,
            videoInfo: UserVideoInfo?
        ): Builder {
            // A null videoId makes the call do nothing. Otherwise the comment id, count and video
            // info are stored before the reload check.
            if (videoId != null) {
                LogUtils.e("9527", "传过来的commentNum${commentNum}")
                this.mCommentId=commentId
                this.mCommentNum = commentNum
                this.mUserVideoInfo = videoInfo
                // A reload happens when the video has changed or nothing is loaded yet. For
                // example, a failed first load leaves the list empty, so the next show() tries
                // again.
                if (mPreVideoId != videoId || mList.isEmpty()) {
                    pageIndex = 1

                    // The first show() with a non-null id builds the views; later ones reuse them.
                    if (mDialog == null) {
                        create()
                    }

                    this.mVideoId = videoId
                    this.mPreVideoId = videoId
                    // The list is cleared and the adapter told before loading, because
                    // loadCommentData() only appends.
                    this.mList.clear()
                    mAdapter.notifyDataSetChanged()
                    loadCommentData(videoId)
                    showDialog()
                    mLayout.tvNum.text = CommentUtil.formatComment(mCommentNum)
                } else {
                    showDialog()
                }
            }
            return this
        }

        private fun showDialog() {
            mLayout.tvNum.visibility = View.VISIBLE
            mDialog?.show()
            Log.e("showDialog", "展示")
        }

        /**
         * Fetches one page with MessageDataHelper.getCommentList() inside the dialog's scope. A
         * fresh load asks for page 1 and a load-more asks for the next page. The result is
         * appended to mList and never replaces it.
         */
        private fun loadCommentData(videoId: String?, isLoadMore: Boolean = false) {
            if (videoId != null) {
                mDialog?.launch {
                    pageIndex = if (isLoadMore) {
                        pageIndex + 1
                    } else {
                        1
                    }
                    val h = MessageDataHelper.getCommentList(context, videoId, pageIndex)
                    if (h != null) {
                        // A page shorter than 10 items stops further load-more; for example, a
                        // page of 7 sets isNotMore, and the scroll listener then returns early.
                        isNotMore = h.data.size < 10
                        // 获取评论列表成功
                        mList.addAll(h.data)
                        for (bean in mList) {
                            Log.e("commentId", "commentId==${bean.id}")
                        }
                        mAdapter.notifyDataSetChanged()
                        refreshUi()
                        if (mCommentId.isNotEmptyOrNull()) {
                            if (mList.isEmpty()) {
                                return@launch
                            }
                        }
                    }
                    // A null result means the request failed. The page index has already advanced
                    // on a load-more, so the next load-more asks for the page after it.
                    if (h == null) {
                        //获取评论列表失败
                        ToastUtils.showSmallToast(StringUtils.getString(R.string.comment_query_fail))
                    }

                }
            }
        }

        /**
         * Shows the empty-state text only when nothing is loaded.
         */
        private fun refreshUi() {
            mLayout.tvNum.visibility = View.VISIBLE
            mLayout.tvNotData.visibility = if (mList.isNotEmpty()) View.GONE else View.VISIBLE
        }

        /**
         * Clears mCommentId so the next show() does not keep a comment id from an earlier call.
         * Then it tells the listener and dismisses and cancels the dialog.
         */
        fun dismiss() {
            mDialog?.let { dialog ->
                //注：必须要重置
                mCommentId = null
                onDialogListener?.commentDismiss()
                dialog.dismiss()
                dialog.cancel()
            }
        }

        /**
         * Drops both listeners and closes both dialogs. mDialog and the loaded list stay, so a
         * later show() reuses them.
         */
        fun releaseDialog() {
            mDialog?.let { dialog ->
                onDialogListener = null
                dialog.dismiss()
            }
            emojiDialog?.let { dialog ->
                dialog.removeInputDialogListener()
                dialog.dismiss()
            }
        }

        /**
         * Runs in the dialog's scope and routes the panel's type code to the matching send method.
         * The reply params must have been set by a tap or by the input buttons.
         */
        fun onEventSendComment(event: EventSendCommentAction) {
            mDialog?.launch {
                commentReplyParams?.let {
                    when (event.type) {
                        1 ->
                            commentVideo(event.commentContent)
                        2 ->
                            commentReplyChild(it, event.commentContent)
                        3 -> commentReplyParent(it, event.commentContent)
                        else -> ToastUtils.showSmallToast("Unknown's Comment Type")

                    }
                    if (it == null) {
                        //评论发送失败
                        ToastUtils.showSmallToast(StringUtils.getString(R.string.comment_send_fail))
                    }
                } ?: run {
                    ToastUtils.showSmallToast(StringUtils.getString(R.string.comment_send_fail))
                }
            }
        }

        /**
         * Raises the count, refreshes the header and the empty state, and posts the new total with
         * pageType and the video id for other screens.
         */
        private fun commentCountPlusOne() {
            LogUtils.e("9527", "原始评论数==$mCommentNum")
            ++mCommentNum
            mLayout.tvNum.text = CommentUtil.formatComment(mCommentNum)
            refreshUi()
            LogUtils.e("9527", "更新评论数==$mCommentNum")
            EventBus.getDefault().post(
                EventCommentCountChanged(
                    pageType,
                    mCommentNum,
                    mVideoId

                )
            )
        }

        /**
         * The count is clamped at zero: 0 becomes -1 and is then reset to 0.
         */
        internal fun commentCountSubtractOne() {
            LogUtils.e("9527", "原始评论数==$mCommentNum")
            --mCommentNum
            if (mCommentNum < 0) {
                mCommentNum = 0
            }
            mLayout.tvNum.text = CommentUtil.formatComment(mCommentNum)
            refreshUi()
            LogUtils.e("9527", "更新评论数==$mCommentNum")
            EventBus.getDefault().post(
                EventCommentCountChanged(
                    pageType,
                    mCommentNum,
                    mVideoId
                )
            )
        }

        /**
         * Fills the new reply's display fields from the stored reply params and the current user's
         * level. The reply target's user and nickname are copied only when the reply answers a
         * child reply.
         */
        private fun addParams(commentBean: CommentChildBean, isReply: Boolean = false) {
            commentBean.avatar = commentReplyParams?.avatar
            commentBean.nickname = commentReplyParams?.nickname
            commentBean.toNickname = commentReplyParams?.toNickname
            commentBean.avatar_frame = commentReplyParams?.avatar_frame
            commentBean.levelInfo =  LevelInfo(UserModel.getInstance().level,
                UserModel.getInstance().levelIcon,
                UserModel.getInstance().levelBg)
            if (isReply) {
                commentBean.replyUserId = commentReplyParams?.replyUserId
                commentBean.replyNickname = commentReplyParams?.replyNickname
            }
        }

        private fun generateReplyParamsToGroup(
            commentPosition: Int,
            groupBean: CommentBean
        ) {
            // Replying to a group comment: the positional arguments put no reply id and the
            // group's id as the comment id. The current user's avatar and name are used for the
            // new row.
            commentReplyParams = CommentReplyParams(
                null,
                groupBean.id,
                groupBean.userId,
                UserModel.getInstance().userAvatar,
                UserModel.getInstance().userName,
                "",
                "",
                commentPosition = commentPosition,
                avatar_frame = UserModel.getInstance().userAvatarFrame
            )
        }

        private fun generateReplyParamsToChild(
            commentPosition: Int, groupPosition: Int,
            childBean: CommentChildBean
        ) {
            // Replying to a child: the child's id is the reply id and the child's parent comment
            // id is the comment id. groupPosition and commentPosition choose where the new reply
            // goes.
            commentReplyParams = CommentReplyParams(
                childBean.id,
                childBean.commentId,
                UserModel.getInstance().userUid,
                UserModel.getInstance().userAvatar,
                UserModel.getInstance().userName,
                childBean.userId,
                childBean.nickname,
                childBean.id,
                childBean.nickname,
                groupPosition,
                commentPosition,
                UserModel.getInstance().userAvatarFrame
            )
        }


        /**
         * Any exception from the scroll is caught and printed, so a failed scroll does not stop
         * the input panel callbacks.
         */
        fun scrollCommentWithInput(offsetY: Int) {
            try {
                mLayout.recyclerView.smoothScrollBy(0, offsetY)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        /**
         * Posts a top-level comment. On success, the returned bean gets the current user's
         * profile, is put at index 0, raises the count, and the list scrolls to the top.
         */
        private fun commentVideo(commentContent: String?) {
            MessageDataHelper.sendComment(
                pageType,
                mVideoId,
                commentContent,
                { bean ->
                    bean?.let {
                        it.avatar = UserModel.getInstance().userAvatar
                        it.nickname = UserModel.getInstance().userName
                        it.commentType = pageType
                        it.avatar_frame = UserModel.getInstance().userAvatarFrame
                        it.levelInfo = com.quarenia.common.model.LevelInfo(UserModel.getInstance().level,
                            UserModel.getInstance().levelIcon,
                            UserModel.getInstance().levelBg)
                        mList.add(0, it)
                        commentCountPlusOne()
                        mLayout.recyclerView.scrollToPosition(0)
                        mAdapter.notifyItemInserted(0)
                    }
                },
                mUserVideoInfo, familyId
            )
        }

        /**
         * Sends a reply with no reply id to the group comment. The result goes in front of
         * commentGroupBean's list, and the list scrolls to that group's row.
         */
        private fun commentReplyParent(params: CommentReplyParams, content: String?) {
            MessageDataHelper.sendReplyComment(
                pageType,
                null,
                params.commentId,
                "",
                content,
                { bean: CommentChildBean? ->
                    bean?.let {
                        try {
                            //第二级回复
                            commentGroupBean?.let { g ->
                                if (g.list == null) {
                                    g.list = arrayListOf()
                                }
                                // The visible reply counter is raised only when the group already
                                // had children.
                                if (g.childCount > 0) {
                                    ++g.showRepCount
                                }

                                addParams(bean)
                                bean.isShow = true
                                g.list.add(0, it)
                                mLayout.recyclerView.scrollToPosition(params.commentPosition)
                                mAdapter.notifyDataSetChanged()

                            }
                        } catch (e: Exception) {
                            LogUtils.e("DialogComment", "插入回复一级评论出错: ${e.message}")
                            ToastUtils.showSmallToast(StringUtils.getString(R.string.comment_insert_error))
                        }

                    }
                },
                mUserVideoInfo, familyId
            )
        }

        /**
         * Sends a reply to a child reply. The result goes into the group at params.groupPosition,
         * at the child's position.
         */
        private fun commentReplyChild(params: CommentReplyParams, content: String?) {
            MessageDataHelper.sendReplyComment(
                pageType,
                params.replyId,
                params.commentId,
                "",
                content,
                { bean: CommentChildBean? ->
                    bean?.let {
                        try {

                            it.isShow = true
                            val g = mList[params.groupPosition]
                            val list = g.list
                            addParams(it, true)
                            var pos = params.commentPosition

                            // A position past the end appends the reply instead; for example, with
                            // 3 replies and position 5 the new reply goes at index 3, and the list
                            // scrolls there.
                            if (pos > list.size - 1) {
                                list.add(it)
                                pos = list.size - 1
                            } else {
                                list.add(params.commentPosition, it)
                            }
                            mLayout.recyclerView.scrollToPosition(pos)
                            mAdapter.notifyDataSetChanged()

                        } catch (e: Exception) {
                            LogUtils.e("DialogComment", "插入回复二级评论出错: ${e.message}")
                            ToastUtils.showSmallToast(StringUtils.getString(R.string.comment_insert_reply_error))
                        }

                    }
                },
                mUserVideoInfo, familyId
            )
        }

        /**
         * Sends the like or unlike request through CommentApiService using RxJava. The
         * subscription is bound through WeakObservableTransformer and registered with the shared
         * weak disposable holder.
         */
        fun likeOrUnLike(isReply: Int, commentId: String, status: Int) {
            NetWorkManager.create(CommentApiService::class.java)
                .unLikeOrUnComment(isReply, commentId, status)
                .compose(WeakObservableTransformer())
                .subscribeWith(object : BaseObserver<EventUnlike>() {
                    override fun doOnNext(t: EventUnlike) {
                    }

                    override fun doOnError(t: Throwable, isNull: Boolean) {
                    }
                })
                .disposable(PublicParamsHelper.getWeakDisposable())
        }

        /**
         * Told only when dismiss() is called on the Builder, before the dialog closes.
         */
        interface OnDialogListener {
            fun commentDismiss()
        }

    }
}
