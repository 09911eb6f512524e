/*
 * Shows a dialog where the user writes or picks a message to attach to a gift reward, then sends
 * it with the reward record id. Templates come from the caller through instance, or, when none are
 * given, from GiftModel once the view is set up. The change button cycles through the templates
 * and fills the input with each one. Callers set the gift count and then call a show overload,
 * which stores the id before showing. Dismissal is passed on to the optional listener.
 */
package com.quarenia.common.widget.dialog.gift

import android.animation.ObjectAnimator
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.quarenia.common.base.BaseDialogFragment
import com.quarenia.common.databinding.DialogLayoutGiftLeaveBinding
import com.quarenia.common.utils.StatisticHelper
import com.quarenia.common.utils.ToastUtils
import com.quarenia.common.widget.dialog.gift.data.GiftModel

class GiftLeaveDialogFragment : BaseDialogFragment() {

    private lateinit var mLayout: DialogLayoutGiftLeaveBinding

    private var giftIcon: String? = null
    /**
     * -1 means no show call has set an id, and Send refuses while it stays -1.
     */
    private var rewardRecordId = -1                                // 礼物的唯一id
    private var giftCount = 1

    private val mLeaveMsgTemplateList by lazy { ArrayList<String>() }
    /**
     * Index of the next template to show; it wraps to 0 once it reaches the list size.
     */
    private var changeCount = 0

    private var mOnDismissListener: OnDismissListener? = null

    companion object {
        /**
         * @param commentTemplate: 评论模板的来源; 如果是null则使用接口拉取的数据
         * @param dismissListener: dialog销毁的监听
         */
        fun instance(
            commentTemplate: List<String>?,
            dismissListener: OnDismissListener? = null
        ): GiftLeaveDialogFragment {
            val fragment = GiftLeaveDialogFragment()
            fragment.mOnDismissListener = dismissListener
            commentTemplate?.let {
                // A null or empty list leaves the templates empty, so initView fetches them
                // instead.
                if (it.isNotEmpty()) fragment.mLeaveMsgTemplateList.addAll(it)
            }
            return fragment
        }
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getLayoutId(): Int {
        return 0
    }

    override fun getLayoutView(): View {
        mLayout = DialogLayoutGiftLeaveBinding.inflate(layoutInflater)
        return mLayout.root
    }

    override fun initView() {
        if (mLeaveMsgTemplateList.isEmpty()) {
            // Fetched templates fill the input once they arrive; if the fetch returns null, the
            // input stays empty.
            lifecycleScope.launchWhenCreated {
                GiftModel.getGiftRewardTemplate(requireContext())?.let {
                    mLeaveMsgTemplateList.addAll(it)
                    changeLeaveMsg()
                }
            }
        } else {
            changeLeaveMsg()
        }


        mLayout.ivCloseBtn.setOnClickListener {
            StatisticHelper.viewOnClick(it)
            dismiss()
        }
        mLayout.flChangeBtn.setOnClickListener {
            StatisticHelper.viewOnClick(it)
            changeLeaveMsg()
        }
        mLayout.tvSendBtn.setOnClickListener {
            StatisticHelper.viewOnClick(it)
            val leaveMsg = mLayout.etInput.text.toString().trim()
            // Send needs both an id and text that is not blank after trimming.
            if (rewardRecordId == -1 || leaveMsg.isEmpty()) {
                ToastUtils.showSmallToast("\"rewardRecordId\" is null or \"content\" empty!")
                return@setOnClickListener
            }
            // The dialog is closed only from the callback passed to giveGiftByLeaveMsg.
            GiftModel.giveGiftByLeaveMsg(rewardRecordId, leaveMsg) {
                dismiss()
            }.disposable()
        }

        // 显示的giftCount
        mLayout.tvCount.text = String.format("x%d", giftCount)

        // 聚焦
        mLayout.etInput.requestFocus()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base handling, on every dismissal, including the close button and a
        // successful send.
        mOnDismissListener?.onDismiss()
    }

    // 更换评论
    private fun changeLeaveMsg(): Boolean {
        // 给ivChange添加旋转动画
        ObjectAnimator.ofFloat((mLayout.ivChange), "rotation", 0f, 180f)
            .apply {
                duration = 1000
            }.also {
                it.start()
            }

        // The rotation runs even when there is nothing to show.
        if (mLeaveMsgTemplateList.isEmpty()) {
            ToastUtils.showSmallToast("It's empty!")
            return false
        }
        // With 3 templates, clicks show indices 0, 1 and 2; changeCount then is 3, so the next
        // click resets it and shows index 0 again.
        if (changeCount >= mLeaveMsgTemplateList.size) {
            changeCount = 0
        }
        mLayout.etInput.setText(mLeaveMsgTemplateList[changeCount])
        // 光标在尾部
        mLayout.etInput.setSelection(mLeaveMsgTemplateList[changeCount].length)
        changeCount++
        return true
    }

    fun show(activity: FragmentActivity, giftIcon: String?, rewardRecordId: Int) {
        this.giftIcon = giftIcon
        // The id is stored before showing so it is in place when Send is pressed.
        this.rewardRecordId = rewardRecordId
        showDialog(activity)
    }

    fun show(fragment: Fragment, giftIcon: String?, rewardRecordId: Int) {
        this.giftIcon = giftIcon
        this.rewardRecordId = rewardRecordId
        showDialog(fragment)
    }

    /**
     * Must be called before the view is built, because initView reads the count only once; a count
     * of 3 shows as "x3".
     */
    fun setGiftCount(count: Int) {
        this.giftCount = count
    }


    interface OnDismissListener {
        fun onDismiss()
    }
}
