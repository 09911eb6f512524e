/*
 * A bottom-sheet dialog for writing a comment, where the user can switch between the soft keyboard
 * and an emoji grid that both feed one edit field. Callers pass the comment type and an optional
 * reply target to show, which stores them, opens the sheet and raises the keyboard after a short
 * delay. Tapping send trims the text, clears the field and dismisses the sheet. It then hands the
 * comment to the listener if one is set, or posts it on the default EventBus otherwise. Every
 * dismiss resets the dialog to keyboard mode, so the next open starts with the keyboard.
 */
package com.branotia.shots.video.module.widget.emojipanel

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil
import cn.dreamtobe.kpswitch.util.KeyboardUtil
import com.torrotor.emojiconview.view.EmojiAdapter
import com.branotia.shots.video.R
import com.quarenia.common.base.expandable.TextWatcherAdapter
import com.branotia.shots.video.databinding.DialogEmojiPanelBinding
import com.branotia.shots.video.module.widget.dialog.comment.EventSendCommentAction
import com.quarenia.common.utils.StringUtils
import com.quarenia.common.utils.ToastUtils
import com.branotia.shots.video.util.Util
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.greenrobot.eventbus.EventBus
import java.util.Locale

class DialogEmojiPanel(private val mContext: Context, private var mInputListener: OnInputDialogListener?) : BottomSheetDialog(mContext,R.style.Theme_Design_BottomSheetDialog) {
    private lateinit var mLayout: DialogEmojiPanelBinding
    /**
     * Copied into every EventSendCommentAction that send creates; set only by show.
     */
    private var type = 0
    private var commentPosition = 0
    /**
     * True means the switch button shows the emoji icon, and its next tap hides the keyboard and
     * opens the panel.
     */
    private var isKeyboard = true
    private var isFirst = true
    private var isEmoji = false

    /**
     * Stretches the window to full width, sizes it to its content and pins it to the bottom each
     * time the dialog starts.
     */
    override fun onStart() {
        super.onStart()
        val window = window
        window?.let {
            val wmlp = it.attributes
            wmlp.width = WindowManager.LayoutParams.MATCH_PARENT
            wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT
            wmlp.gravity = Gravity.BOTTOM
            it.attributes = wmlp
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    private fun initView() {
        mLayout = DialogEmojiPanelBinding.inflate(LayoutInflater.from(mContext))
        setContentView(mLayout.root)
        // Emoji taps always append at the end of the text, not at the cursor.
        mLayout.recyclerView.setClickListener(object : EmojiAdapter.OnItemClickListener {
            override fun onItemClick(emoji: String) {
                mLayout.editText.append(emoji)
            }

            override fun onDeleteClick() {
                Util.deleteOneToEditText(mLayout.editText)
            }
        })
        initListener()
    }

    private fun initListener() {
        // Focus follows the switch: showing the panel clears focus so the keyboard does not
        // reclaim the field.
        KPSwitchConflictUtil.attach(mLayout.panelRoot, mLayout.ivSwitch, mLayout.editText, object : KPSwitchConflictUtil.SwitchClickListener {
            override fun onClickSwitch(switchToPanel: View, isPanelShown: Boolean) {
                if (isPanelShown) {
                    mLayout.editText.clearFocus()
                } else {
                    mLayout.editText.requestFocus()
                }
            }
        })
        mLayout.editText.apply {
            // Tapping the field always returns to keyboard mode, even while the emoji panel is
            // open.
            setOnClickListener {
                isKeyboard = true
                //切换成键盘
                mLayout.ivSwitch.setImageResource(R.mipmap.ic_emoji_white)
                mLayout.panelRoot.visibility = View.GONE
                KeyboardUtil.showKeyboard(mLayout.editText)
            }
            addTextChangedListener(object : TextWatcherAdapter() {
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // Send is enabled only when the text has non-whitespace content, so "  "
                    // disables it.
                    mLayout.tvSend.isEnabled = s.toString().trim() != ""
                }
            })
        }

        mLayout.tvSend.setOnClickListener {
            mLayout.editText.text?.let {
                val input = it.toString().trim()
                if (TextUtils.isEmpty(input)) {
                    ToastUtils.showSmallToast(StringUtils.getString(R.string.tip_not_message_content_empty))
                } else {
                    mLayout.editText.setText("")
                    mLayout.editText.hint = StringUtils.getString(R.string.comment_content_hint)
                    // Dismiss runs first and calls inputDismiss, so a listener gets inputDismiss
                    // before inputSend.
                    dismiss()
                    mInputListener?.run {
                        inputSend(EventSendCommentAction(input, type))
                    } ?: EventBus.getDefault().post(EventSendCommentAction(input, type))
                }
            }
        }

        mLayout.ivSwitch.setOnClickListener {
            if (isKeyboard) {
                isKeyboard = false
                mLayout.ivSwitch.setImageResource(R.mipmap.ic_keyboard_white)
                if (isFirst) {
                    isFirst = false
                }
                isEmoji = true
                KeyboardUtil.hideKeyboard(mLayout.editText)
                // The 200 ms delay lets the keyboard finish hiding before the panel appears, so
                // the two are not shown at once.
                mLayout.root.postDelayed({
                    mLayout.panelRoot.visibility = View.VISIBLE
                }, 200)

            } else {
                isKeyboard = true
                mLayout.ivSwitch.setImageResource(R.mipmap.ic_emoji_white)
                //  软键盘隐藏到显示
                KeyboardUtil.showKeyboard(mLayout.editText)
                mLayout.panelRoot.visibility = View.GONE
            }
        }
    }

    /**
     * After this, comments go out on EventBus and dismiss notifies no one.
     */
    fun removeInputDialogListener() {
        mInputListener = null
    }

    fun show(toNickname: String?, type: Int, commentPosition: Int = 0) {
        this.type = type
        this.commentPosition = commentPosition
        // super.show comes before any use of mLayout because onCreate, which assigns it, runs
        // during the first show.
        super.show()
        // The 50 ms delay gives the sheet time to attach before the keyboard is requested.
        mLayout.root.postDelayed({
            KeyboardUtil.showKeyboard(mLayout.editText)
        }, 50)

        // A nickname is formatted into the reply hint, while null falls back to the plain comment
        // hint.
        mLayout.editText.hint =
            toNickname?.run {
                String.format(
                    Locale.getDefault(),
                    StringUtils.getString(R.string.dialog_comment_reply_at),
                    this
                )
            } ?: StringUtils.getString(R.string.comment_content_hint)
    }

    override fun dismiss() {
        isKeyboard = true
        //切换成键盘
        mLayout.ivSwitch.setImageResource(R.mipmap.ic_emoji_white)
        mLayout.panelRoot.visibility = View.GONE
        super.dismiss()
        mInputListener?.inputDismiss()
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // On back release, the keyboard is hidden; if the panel is open, the event is consumed so
        // only the panel closes and the dialog stays.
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
        fun inputSend(commentEvent: EventSendCommentAction)
        fun inputDismiss()
    }
}
