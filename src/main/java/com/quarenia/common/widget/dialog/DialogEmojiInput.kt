/*
 * A bottom-sheet dialog that collects one line of text and lets the user switch between the soft
 * keyboard and an emoji panel. Emoji taps append to the edit text, and the delete key calls
 * deleteOnce on it. Send trims the text, clears the field, dismisses the dialog and then hands the
 * text to the listener. Every dismissal resets the dialog to keyboard mode and reports
 * inputDismiss. The binding is created only in onCreate, so showInput and dismiss both rely on the
 * dialog having been created.
 */
package com.quarenia.common.widget.dialog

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
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.internal.TextWatcherAdapter
import com.quarenia.common.R
import com.quarenia.common.databinding.DialogEmojiInputBinding
import com.quarenia.common.utils.StatisticHelper
import com.quarenia.common.utils.StringUtils
import com.quarenia.common.utils.ToastUtils
import com.quarenia.common.utils.deleteOnce

/**
 * The listener is nullable and can be cleared by removeInputDialogListener, so each callback
 * checks it before calling it.
 */
class DialogEmojiInput(private val mContext: Context, private var mInputListener: OnInputDialogListener?) :
    BottomSheetDialog(mContext, R.style.Theme_Design_BottomSheetDialog) {

    private lateinit var mLayout: DialogEmojiInputBinding
    private var isEmoji = false
    private var isFirst = true
    /**
     * True means keyboard mode, with the switch icon showing the emoji image; false means the
     * emoji panel is the active input.
     */
    private var isKeyboard = true

    /**
     * This runs on each start, so the window is always full width, wraps its content and sits at
     * the bottom.
     */
    override fun onStart() {
        super.onStart()
        window?.apply {
            val params = attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.BOTTOM
            attributes = params
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    private fun initView() {
        mLayout = DialogEmojiInputBinding.inflate(LayoutInflater.from(mContext))
        setContentView(mLayout.root)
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
        // Focus leaves the edit text when switching to the panel and comes back when switching to
        // the keyboard.
        KPSwitchConflictUtil.attach(mLayout.panelRoot, mLayout.ivSwitch,
            mLayout.editText,
            object : KPSwitchConflictUtil.SwitchClickListener {
                override fun onClickSwitch(v: View?, switchToPanel: Boolean) {
                    if (switchToPanel) {
                        mLayout.editText.clearFocus()
                    } else {
                        mLayout.editText.requestFocus()
                    }
                }
            })
        // Tapping the field always returns to keyboard mode, even while the panel is open.
        mLayout.editText.setOnClickListener { v ->
            StatisticHelper.viewOnClick(v)
            isKeyboard = true
            mLayout.ivSwitch.setImageResource(R.mipmap.ic_emoji_white)
            mLayout.panelRoot.visibility = View.GONE
            KeyboardUtil.showKeyboard(mLayout.editText)
        }
        mLayout.editText.addTextChangedListener(object : TextWatcherAdapter() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Text of only spaces, such as "   ", trims to "" and disables send.
                mLayout.tvSend.isEnabled = s.toString().trim() != ""
            }
        })
        mLayout.tvSend.setOnClickListener { v ->
            StatisticHelper.viewOnClick(v)
            // Null text ends the click without a toast or dismissal.
            val trim = mLayout.editText.text?.toString()?.trim() ?: return@setOnClickListener
            if (TextUtils.isEmpty(trim)) {
                ToastUtils.showSmallToast(StringUtils.getString(R.string.say))
                return@setOnClickListener
            }
            // The field is emptied before dismissal, so the next showInput starts blank with the
            // hint.
            mLayout.editText.setText("")
            mLayout.editText.hint = StringUtils.getString(R.string.say)
            // dismiss comes first, so the listener receives inputDismiss before inputSend gets the
            // trimmed text.
            dismiss()
            if (mInputListener != null) {
                mInputListener!!.inputSend(trim)
            }
        }
        mLayout.ivSwitch.setOnClickListener { v ->
            StatisticHelper.viewOnClick(v)
            // Going to the panel hides the keyboard and shows the panel after 200 ms. Going back
            // shows the keyboard and hides the panel at once.
            if (isKeyboard) {
                isKeyboard = false
                mLayout.ivSwitch.setImageResource(R.mipmap.ic_keyboard_white)
                if (isFirst) {
                    isFirst = false
                }
                isEmoji = true
                KeyboardUtil.hideKeyboard(mLayout.editText)
                // show the emoji panel once the keyboard has gone down
                mLayout.root.postDelayed({ mLayout.panelRoot.visibility = View.VISIBLE }, 200)
            } else {
                isKeyboard = true
                mLayout.ivSwitch.setImageResource(R.mipmap.ic_emoji_white)
                KeyboardUtil.showKeyboard(mLayout.editText)
                mLayout.panelRoot.visibility = View.GONE
            }
        }
    }

    fun removeInputDialogListener() {
        mInputListener = null
    }

    fun showInput() {
        show()
        // The keyboard is requested 100 ms after show rather than right away.
        mLayout.root.postDelayed({ KeyboardUtil.showKeyboard(mLayout.editText) }, 100)
    }

    override fun dismiss() {
        // Resetting here means a reopened dialog starts with the emoji icon and a hidden panel.
        isKeyboard = true
        mLayout.ivSwitch.setImageResource(R.mipmap.ic_emoji_white)
        mLayout.panelRoot.visibility = View.GONE
        super.dismiss()
        if (mInputListener != null) {
            mInputListener!!.inputDismiss()
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // back key closes an open emoji panel before the dialog itself
        if (event.action == KeyEvent.ACTION_UP && event.keyCode == KeyEvent.KEYCODE_BACK) {
            // On back release the keyboard is always hidden. An open panel also closes, and the
            // event is consumed so the dialog stays; otherwise default handling applies.
            KeyboardUtil.hideKeyboard(mLayout.editText)
            if (mLayout.panelRoot.visibility == View.VISIBLE) {
                KPSwitchConflictUtil.hidePanelAndKeyboard(mLayout.panelRoot)
                return true
            }
        }
        return super.dispatchKeyEvent(event)
    }

    interface OnInputDialogListener {
        fun inputSend(content: String)
        fun inputDismiss()
    }

}
