package com.torrotor.emojiconview.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * EditText that draws the panel's emoji codes as images while the user types or picks them.
 */
class EmojiconEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        val editable = getText() ?: return
        // Runs over the whole text on every edit. Codes that already carry a span are skipped, so
        // spans never stack. Size 0 means the text size.
        EmojiconTextView.addEmojis(context, editable, EmojiconTextView.emojiSize(0, textSize), textSize.toInt())
    }
}
