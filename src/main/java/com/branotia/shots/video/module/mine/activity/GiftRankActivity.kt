/*
 * Shows a paged ranking of gift comments for one video, whose id and author id come from the
 * launching intent. The base pull-refresh activity drives paging: refresh asks GiftModel for a
 * page and hands the list to setData. When the viewer is the video author, the screen also loads
 * reply templates. It then lets the author reply to a comment that has no reply yet, through an
 * input dialog, or block a comment whose status is 1, through a bottom sheet. Both actions record
 * the tapped row in shared fields, change that bean on success and redraw only its row, while
 * pulling the header enlarges the background image.
 */
package com.branotia.shots.video.module.mine.activity

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.branotia.shots.video.R
import com.branotia.shots.video.module.listener.SmartRefreshMultiListenerAdapter
import com.branotia.shots.video.module.mine.fragment.CommonBottomDialogFragment
import com.branotia.shots.video.module.widget.emojipanel.DialogReplyGiftEdit
import com.branotia.shots.video.util.Util
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.quarenia.common.base.BasePullRefreshActivity
import com.quarenia.common.model.UserModel
import com.quarenia.common.utils.LogUtils
import com.quarenia.common.utils.UIUtils
import com.quarenia.common.widget.dialog.comment.EventSendCommentAction
import com.quarenia.common.widget.dialog.gift.adapter.ItemGiftRankAdapter
import com.quarenia.common.widget.dialog.gift.data.BeanGiftComment
import com.quarenia.common.widget.dialog.gift.data.GiftModel
import com.quarenia.common.widget.dialog.gift.data.OnGiftLeaderBordDataCallback

class GiftRankActivity :
    BasePullRefreshActivity<BeanGiftComment>() {
    /**
     * Filled from intent extras in initView, before super.initView(), so the lateinit is assigned
     * before setAdapter or refresh reads it; a missing extra becomes an empty string.
     */
    lateinit var mVideoId: String
    lateinit var mAuthorUserId: String
    var mDialogEmojiPanel: DialogReplyGiftEdit? = null

    /**
     * Stays null until the template request returns a non-null list; the reply dialog is still
     * shown with a null list.
     */
    var mTemplateList: List<String>? = null
    /**
     * Last tapped row and its bean; the dialog callbacks read these fields instead of their own
     * arguments.
     */
    var mClickPosition = 0
    var mClickBean: BeanGiftComment? = null

    override fun isImmersionBarEnabled(): Boolean {
        return true
    }

    override fun setAdapter(): ItemGiftRankAdapter {
        return ItemGiftRankAdapter(mAuthorUserId)
    }

    override fun refresh() {
        GiftModel.getVideoLeaderInfo(
            this,
            pageIndex,
            pageSize,
            mVideoId,
            0,
            isFirst,
            object : OnGiftLeaderBordDataCallback {
                override fun callback(data: MutableList<BeanGiftComment>) {
                    // Cleared after the first callback, so later page requests pass false for the
                    // first-load flag.
                    isFirst = false
                    setData(data ?: emptyList())
                }
            }
        )
    }

    override fun initView() {
        // Both ids must be read before super.initView(), since the adapter built by setAdapter
        // needs mAuthorUserId.
        mVideoId = intent.getStringExtra("videoId") ?: ""
        mAuthorUserId = intent.getStringExtra("authorId") ?: ""
        super.initView()
        findViewById<View>(R.id.lineHeadBottom)!!.visibility = View.GONE
        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)!!.setOnMultiListener(object : SmartRefreshMultiListenerAdapter() {
            override fun onHeaderMoving(
                header: RefreshHeader?,
                isDragging: Boolean,
                percent: Float,
                offset: Int,
                headerHeight: Int,
                maxDragHeight: Int
            ) {
                super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, maxDragHeight)
                findViewById<ImageView>(R.id.ivBg)!!.apply {
                    // Scale grows with both percent and offset, for example percent 0.5 and offset
                    // 100 give 1 + 0.0025 × 100 = 1.25, and offset 0 leaves the image at 1.
                    val scale: Float = 1 + (percent / 200) * offset
                    scaleX = scale
                    findViewById<ImageView>(R.id.ivBg)!!.scaleY = scale
                }
            }
        })
        val width = UIUtils.getScreenWidth(this)
        // Integer math keeps a 1080:733 ratio, so a 720 px screen gives 527760 / 1080 = 488 px.
        val height = width * 733 / 1080
        ConstraintLayout.LayoutParams(width, height).apply {
            findViewById<ImageView>(R.id.ivBg)!!.layoutParams = this
        }
        findViewById<View>(R.id.viewEmpty)!!.apply {
            val layoutParams = this.layoutParams
            // The empty spacer covers 83% of the image, so for a 733 px image it gets (733 ×
            // 0.83).toInt() = 608 px.
            layoutParams.height = (height * 0.83).toInt()
            this@apply.layoutParams = layoutParams
        }
        getTemplate()
    }

    private fun getTemplate() {
        // Only the author of the video gets reply templates, so other viewers skip the request.
        if (mAuthorUserId != UserModel.getInstance().userUid) {
            return // 只有详情主才显示内容
        }
        lifecycleScope.launchWhenCreated {
            // Given the guard above, type evaluates to 2 here.
            val type = if (mAuthorUserId == UserModel.getInstance().userUid) 2 else 1
            val getGiftRewardTemplate = GiftModel.getGiftRewardTemplate(this@GiftRankActivity, type)
            getGiftRewardTemplate?.let {
                mTemplateList = it
            }
        }
    }

    override fun addChildClickViewIds() {
        mAdapter.addChildClickViewIds(com.faceunity.R.id.ivAvatar)
        mAdapter.addChildClickViewIds(R.id.layoutReply)
        mAdapter.addChildClickViewIds(R.id.layoutContent)
    }

    override fun onItemChildClickListener(view: View?, data: BeanGiftComment, position: Int) {
        // The dialog and its listener are created only once, so the listener must read these
        // fields to act on the latest tapped row rather than the one from the first tap.
        mClickPosition = position
        mClickBean = data
        when (view?.id) {
            com.faceunity.R.id.ivAvatar -> { // 头像
                with(data.userId) {
                    Util.startAuthorPage(this@GiftRankActivity, this)
                }
            }
            R.id.layoutReply -> {
                LogUtils.d("giftrank", "第${mClickPosition}item被点击了。。。。")
                // Reply is offered only when the comment has no reply and the viewer is the
                // author; otherwise the tap does nothing.
                if (TextUtils.isEmpty(data.reply)
                    && mAuthorUserId == UserModel.getInstance().userUid) {
                    if (mDialogEmojiPanel == null) {
                        mDialogEmojiPanel = DialogReplyGiftEdit(
                            this,
                            object : DialogReplyGiftEdit.OnInputDialogListener {
                                override fun inputSend(event: EventSendCommentAction?) {
                                    LogUtils.d("giftrank", "第${mClickPosition}item准备更新回复内容")
                                    mClickBean?.let {
                                        reply(it, mClickPosition, event!!.commentContent)
                                    }
                                }

                                override fun inputDismiss() {
                                }

                            }
                        )
                    }
                    // Reuses the single dialog instance and passes the latest template list on
                    // each show.
                    mDialogEmojiPanel?.show(
                        mTemplateList,
                        "",
                        0,
                        0,
                        true,
                        false
                    )

                }
            }
            R.id.layoutContent -> {
                // Blocking is offered only for non-empty comments with status 1 and only to the
                // author.
                if (!TextUtils.isEmpty(data.commentContent)
                    && mAuthorUserId == UserModel.getInstance().userUid
                    && data.status == 1) {
                    // The sheet has one option, so the callback ignores the chosen index.
                    val mCommentDialogFragment = CommonBottomDialogFragment.instance(
                        listOf("block this message")
                    ) { position, _ ->
                        mClickBean?.let {
                            removeReply(it, mClickPosition)
                        }
                    }
                    mCommentDialogFragment.show(supportFragmentManager, "")
                }

            }
        }

    }

    /**
     * The reply is stored on the bean only after GiftModel returns a non-null result, so a failed
     * request leaves the row unchanged and the reply action still available.
     */
    private fun reply(data: BeanGiftComment, position: Int, content: String) {
        lifecycleScope.launchWhenCreated {
            val giftLeaveMsg = GiftModel.replyGiftLeaveMsg(
                this@GiftRankActivity,
                data.commentId,
                mVideoId,
                content = content
            )
            giftLeaveMsg?.let {
                data.reply = content
                LogUtils.d("giftrank", "第${position}item更新请求成功")
                // Payload 1 asks RecyclerView to rebind just this row through the payload path
                // rather than fully rebinding it.
                mAdapter.notifyItemChanged(position, 1)
            }
        }
    }


    /**
     * On a non-null response, status becomes 0, which fails the status == 1 check, so the block
     * option is no longer offered for that row.
     */
    private fun removeReply(data: BeanGiftComment, position: Int) {
        lifecycleScope.launchWhenCreated {
            val msg = GiftModel.removeRewardComment(
                this@GiftRankActivity,
                data.commentId
            )
            msg?.let {
                data.status = 0
                LogUtils.d("giftrank", "第${position}item更新请求成功")
                mAdapter.notifyItemChanged(position, 1)
            }
        }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_gift_rank
    }

    override fun getHeadTitle(): String {
        return "Gifter Ranking"
    }

    /**
     * Ignores isDarkFont: always uses light status bar text on a transparent bar and hides the
     * navigation bar.
     */
    override fun initImmersionBar(isDarkFont: Boolean) {
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .transparentStatusBar()
            .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            .init()
    }

    override fun getEmptyView(): Int {
        // Layout the base class shows when the ranking list is empty.
        return R.layout.layout_gift_rank_empty
    }
}
