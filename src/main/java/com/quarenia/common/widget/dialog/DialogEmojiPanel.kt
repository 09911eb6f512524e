/*
 * A bottom-sheet dialog for writing a comment, where an emoji grid and the soft keyboard take
 * turns under one text field. show sets the comment type and hint, then raises the keyboard after
 * a short delay. The switch button flips between the two inputs, and isKeyboard tracks which one
 * is active. Sending trims the text, clears the field and dismisses, then passes an
 * EventSendCommentAction to the listener if one is set, or else posts it on the default EventBus.
 */
package com.quarenia.common.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil
import cn.dreamtobe.kpswitch.util.KeyboardUtil
import com.torrotor.emojiconview.view.EmojiAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.quarenia.common.R
import com.quarenia.common.base.expandable.TextWatcherAdapter
import com.quarenia.common.databinding.DialogEmojiPanelBinding
import com.quarenia.common.utils.StatisticHelper
import com.quarenia.common.utils.StringUtils
import com.quarenia.common.utils.ToastUtils
import com.quarenia.common.utils.deleteOnce
import com.quarenia.common.widget.dialog.comment.EventSendCommentAction
import java.util.Locale
import org.greenrobot.eventbus.EventBus

class DialogEmojiPanel(
    private val mContext: Context,
    private var mInputListener: OnInputDialogListener?
) :
    BottomSheetDialog(mContext, R.style.Theme_Design_BottomSheetDialog) {

    private var type: Int = 0
    private var commentPosition: Int = 0

    private lateinit var mLayout: DialogEmojiPanelBinding

    /**
     * Runs on each start. It stretches the window to full width and pins it to the bottom, after
     * super.onStart has set the window up.
     */
    override fun onStart() {
        super.onStart()
        window?.let {
            val lp = it.attributes
            lp.width = LinearLayout.LayoutParams.MATCH_PARENT
            lp.height = LinearLayout.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.BOTTOM
            it.attributes = lp
        }
    }

    /**
     * mLayout is lateinit and only assigned here. The first show() call creates the dialog before
     * show's own mLayout accesses run.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        mLayout = DialogEmojiPanelBinding.inflate(LayoutInflater.from(mContext))
        setContentView(mLayout.root)

        // Emoji taps always append at the end of the text, not at the cursor. The delete key goes
        // through deleteOnce.
        mLayout.recyclerView.setClickListener(object : EmojiAdapter.OnItemClickListener {
            override fun onItemClick(emoji: String) {
                mLayout.editText.append(emoji)
            }

            override fun onDeleteClick() {
                mLayout.editText.deleteOnce()
            }

        })

        initListener()
    }

    private fun initListener() {
        // The utility links the panel, the switch button and the field. Switching to the panel
        // drops focus from the field, and switching back requests it again so typing resumes.
        KPSwitchConflictUtil.attach(mLayout.panelRoot, mLayout.ivSwitch, mLayout.editText) { _, switchToPanel ->
            if (switchToPanel) {
                mLayout.editText.clearFocus()
            } else {
                mLayout.editText.requestFocus()
            }
        }

        // Tapping the field always returns to keyboard mode. The panel is hidden and the icon
        // shows the emoji glyph, so the next switch tap opens the panel.
        mLayout.editText.setOnClickListener {
            StatisticHelper.viewOnClick(it)
            isKeyboard = true
            mLayout.ivSwitch.setImageResource(R.mipmap.ic_emoji_white)
            mLayout.panelRoot.visibility = View.GONE
            KeyboardUtil.showKeyboard(mLayout.editText)

        }

        mLayout.editText.addTextChangedListener(object : TextWatcherAdapter() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Send is enabled only when the trimmed text is non-empty, so a field of just
                // spaces leaves it disabled.
                mLayout.tvSend.isEnabled = s.toString().trim() != ""
            }
        })

        mLayout.tvSend.setOnClickListener {
            StatisticHelper.viewOnClick(it)
            // With no Editable the tap does nothing.
            val text = mLayout.editText.text ?: return@setOnClickListener
            val content: String = text.toString().trim()
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showSmallToast(StringUtils.getString(R.string.tip_not_message_content_empty))
            } else {
                mLayout.editText.setText("")
                mLayout.editText.hint = StringUtils.getString(R.string.comment_content_hint)
                // dismiss() calls inputDismiss on the listener. A listener therefore sees
                // inputDismiss before inputSend.
                dismiss()
                if (mInputListener == null) {
                    EventBus.getDefault().post(EventSendCommentAction(content, type))
                } else {
                    mInputListener?.inputSend(EventSendCommentAction(content, type))
                }
            }
        }
        mLayout.ivSwitch.setOnClickListener {
            StatisticHelper.viewOnClick(it)
            // When isKeyboard is true, this hides the keyboard and shows the panel. Otherwise it
            // does the reverse.
            if (isKeyboard) {
                isKeyboard = false
                mLayout.ivSwitch.setImageResource(R.mipmap.ic_keyboard_white)
                if (isFirst) {
                    isFirst = false
                }
                isEmoji = true
                KeyboardUtil.hideKeyboard(mLayout.editText)
                // show the emoji panel once the keyboard has gone
                mLayout.root.postDelayed({
                    mLayout.panelRoot.visibility = View.VISIBLE
                },200)

            } else {
                isKeyboard = true
                mLayout.ivSwitch.setImageResource(R.mipmap.ic_emoji_white)
                KeyboardUtil.showKeyboard(mLayout.editText)
                mLayout.panelRoot.visibility = View.GONE
            }
        }
    }

    /**
     * Once cleared, sends go to EventBus and dismissal notifies no one.
     */
    fun removeInputDialogListener() {
        mInputListener = null
    }

    private var isEmoji = false
    private var isFirst = true
    private var isKeyboard = true

    /**
     * The hint uses the reply format with the nickname, or the plain comment hint when toNickname
     * is null. The keyboard opens 100 ms after show so the window is in place first.
     */
    fun show(toNickname: String?, type: Int, commentPosition: Int = 0) {
        this.type = type
        this.commentPosition = commentPosition
        show()
        mLayout.root.postDelayed({
            KeyboardUtil.showKeyboard(mLayout.editText)
        }, 100)
        mLayout.editText.hint = toNickname?.let {
            String.format(
                Locale.getDefault(),
                StringUtils.getString(R.string.dialog_comment_reply_at),
                toNickname
            )
        }
            ?: StringUtils.getString(R.string.comment_content_hint)
    }

    /**
     * Resets to keyboard mode with the panel hidden, so the next show starts from the same state.
     */
    override fun dismiss() {
        isKeyboard = true
        mLayout.ivSwitch.setImageResource(R.mipmap.ic_emoji_white)
        mLayout.panelRoot.visibility = View.GONE
        super.dismiss()
        mInputListener?.inputDismiss()
    }

    /**
     * Acts when Back is released. The keyboard is hidden. If the panel is open it is closed and
     * the event is consumed, so the dialog stays. Otherwise default handling applies.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_UP && event.keyCode == KeyEvent.KEYCODE_BACK) {
            KeyboardUtil.hideKeyboard(mLayout.editText)
            if (mLayout.panelRoot.visibility == View.VISIBLE) {
                KPSwitchConflictUtil.hidePanelAndKeyboard(mLayout.panelRoot)
                return true
            }
        }
        return super.dispatchKeyEvent(event)
    }

    interface OnInputDialogListener {
        fun inputSend(event: EventSendCommentAction)
        fun inputDismiss()
    }
}
