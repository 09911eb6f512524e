/*
 * A bottom-anchored dialog for typing a short reply, combining a text field, an emoji grid and a
 * horizontal row of template phrases. Callers open it through the show overload, which stores the
 * reply type, sets the hint, fills the template row and, after a short delay, either raises the
 * keyboard or reveals the emoji grid. Focus on the text field decides whether the keyboard or the
 * emoji grid is visible, and isKeyboard tracks that choice for the switch button. Sending trims
 * the text, clears the field and dismisses before handing an EventSendCommentAction to the
 * listener.
 */
package com.branotia.shots.video.module.widget.emojipanel

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView.HORIZONTAL
import cn.dreamtobe.kpswitch.util.KeyboardUtil
import com.torrotor.emojiconview.view.EmojiAdapter
import com.branotia.shots.video.R
import com.branotia.shots.video.databinding.DialogReplyGiftEditBinding
import com.branotia.shots.video.util.Util
import com.quarenia.common.base.expandable.TextWatcherAdapter
import com.quarenia.common.utils.StatisticHelper
import com.quarenia.common.utils.StringUtils
import com.quarenia.common.utils.ToastUtils
import com.quarenia.common.widget.dialog.comment.EventSendCommentAction
import com.quarenia.common.widget.dialog.gift.adapter.ItemTemplateAdapter
import java.util.Locale

class DialogReplyGiftEdit(
    private val mContext: Context,
    private var mInputListener: OnInputDialogListener?
) : Dialog(mContext, R.style.Theme_Design_BottomSheetDialog) {

    lateinit var adapter: ItemTemplateAdapter
    private lateinit var mLayout: DialogReplyGiftEditBinding
    /**
     * Reply type set by show and passed unchanged into the EventSendCommentAction on send.
     */
    private var type = 0
    private var commentPosition = 0
    private var templateList: List<String>? = null
    /**
     * Guards onStart so the window layout is applied only once, on the first start where a window
     * exists.
     */
    private var isFirst = true
    /**
     * True while the keyboard, not the emoji grid, is the active input; ivSwitch flips it and
     * focus changes reset it.
     */
    private var isKeyboard  = true

    interface OnInputDialogListener {
        fun inputSend(event: EventSendCommentAction?)
        fun inputDismiss()
    }

    override fun onStart() {
        // Full width, wrapped height and bottom gravity are written before super.onStart so the
        // dialog first appears already anchored to the bottom.
        if (isFirst) {
            val window = window
            if (window != null) {
                isFirst = false
                val attributes = window.attributes
                attributes.width = ViewGroup.LayoutParams.MATCH_PARENT //设置宽度
                attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT //设置高度
                attributes.gravity = Gravity.BOTTOM
                window.attributes = attributes
            }
        }
        super.onStart()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }


    private fun initView() {
        mLayout = DialogReplyGiftEditBinding.inflate(LayoutInflater.from(mContext))
        setContentView(mLayout.root)
        // Emoji taps append at the end of the text rather than at the cursor; the delete key goes
        // through Util.
        mLayout.recyclerView.setClickListener(object : EmojiAdapter.OnItemClickListener {
            override fun onItemClick(emoji: String) {
                mLayout.editText.append(emoji)
            }

            override fun onDeleteClick() {
                Util.deleteOneToEditText(mLayout.editText)
            }
        })


        mLayout.templateList.layoutManager = LinearLayoutManager(mContext, HORIZONTAL, false)
        adapter = ItemTemplateAdapter().also {
            it.setOnItemClickListener { adapter, _, position ->
                val comment = adapter.data[position].toString()
                mLayout.editText.setText(comment)
            }
        }
        mLayout.templateList.adapter = adapter
        // Input is rejected whole, never truncated: with 48 characters present, pasting 5 gives 53
        // > 50, so nothing is inserted; at 50 or more every insertion is dropped.
        mLayout.editText.filters = arrayOf(InputFilter { source, _, _, dest, _, _ ->
            val destLength = dest.toString().length
            if (destLength >= COMMENT_LENGTH) {
                return@InputFilter ""
            }
            if (source.length + destLength > COMMENT_LENGTH) {
                ""
            } else source
        })
        initListener()
    }

    private fun initListener() {
        mLayout.editText.addTextChangedListener(object : TextWatcherAdapter() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // At the limit only the toast is shown and the send button keeps its previous
                // state; below it the button is enabled only for non-blank text.
                if (s.length >= COMMENT_LENGTH) {
                    ToastUtils.showSmallToast("已输入最大限制哦")
                } else {
                    mLayout.tvSend.isEnabled = s.toString().trim() != ""
                }
            }
        })
        mLayout.tvSend.setOnClickListener {
            StatisticHelper.viewOnClick(it)
            val string = mLayout.editText.text?.toString()
            if (string != null) {
                val content = string.trim().toString()
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showSmallToast(StringUtils.getString(R.string.tip_not_message_content_empty))
                } else {
                    // Because dismiss runs first, the listener receives inputDismiss before
                    // inputSend.
                    mLayout.editText.setText("")
                    mLayout.editText.hint = StringUtils.getString(R.string.comment_content_hint)
                    dismiss()
                    mInputListener?.inputSend(EventSendCommentAction(content, type))
                }
            }
        }


        mLayout.ivSwitch.setOnClickListener {
            StatisticHelper.viewOnClick(it)
            // Keyboard and focus follow the new flag; the focus listener below then updates the
            // icon and grid.
            isKeyboard = !isKeyboard
            if (isKeyboard) {
                Util.toggleKeyBoard(it.context)
                mLayout.editText.requestFocus()
            } else {
                Util.hideKeyBoard(mLayout.editText)
                mLayout.editText.clearFocus()
            }
        }

        mLayout.editText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            toggleEditFocus(hasFocus)
        }
    }

    private fun toggleEditFocus(hasFocus: Boolean) {
        if (hasFocus) {
            isKeyboard = true
            mLayout.recyclerView.visibility = View.GONE
            mLayout.ivSwitch.setImageResource(R.mipmap.ic_emoji_white)
        } else {
            isKeyboard = false
            // The icon swap and grid reveal are deferred by 150 ms, while isKeyboard changes
            // immediately.
            mLayout.root.postDelayed({
                mLayout.ivSwitch.setImageResource(R.mipmap.ic_keyboard_white)
                mLayout.recyclerView.visibility = View.VISIBLE
            },150)
        }
    }

    override fun dismiss() {
        super.dismiss()
        mInputListener?.inputDismiss()
    }

    /**
     * After this, neither sending nor dismissing notifies anyone.
     */
    fun removeInputDialogListener() {
        mInputListener = null
    }

    companion object {
        private const val COMMENT_LENGTH = 50
    }

    /**
     * mLayout is created in onCreate, which runs during show(), so show() must come before the
     * hint, text and list updates below.
     */
    fun show(
        templateList: List<String>?,
        toNickname: String?,
        type: Int,
        commentPosition: Int = 0,
        isClear: Boolean,
        isKeyBoard : Boolean = true
    ) {
        this.type = type
        this.commentPosition = commentPosition
        this.templateList = templateList
        show()
        mLayout.editText.hint =
            if (null != toNickname) String.format(
                Locale.getDefault(),
                StringUtils.getString(R.string.dialog_comment_reply_at), toNickname
            ) else StringUtils.getString(R.string.comment_content_hint)

        // When isClear is false, text left from an earlier opening stays in the field.
        if (isClear) mLayout.editText.setText("")
        // A null or empty list hides the template row; a non-empty one replaces the adapter's
        // data.
        templateList?.let {
            if (it.isNotEmpty()) {
                adapter.setList(it)
                mLayout.templateList.visibility = View.VISIBLE
            } else
                mLayout.templateList.visibility = View.GONE
        } ?: kotlin.run {
            mLayout.templateList.visibility = View.GONE
        }
        // After 50 ms either the keyboard is shown with focus, or the emoji grid is revealed
        // through the unfocused path.
        mLayout.root.postDelayed({
            if (isKeyBoard) {
                KeyboardUtil.showKeyboard(mLayout.editText)
                mLayout.editText.requestFocus()
            } else {
                toggleEditFocus(false)
            }
        }, 50)
    }
}
