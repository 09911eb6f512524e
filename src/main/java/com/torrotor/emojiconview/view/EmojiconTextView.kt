/*
 * Turns bracketed emoji codes in the text into EmojiconSpan images. Every setText goes through
 * addEmojis. setEmojiconSize strips the existing spans and sets the text again, so the images are
 * rebuilt at the new size. EmojiconEditText uses the companion's addEmojis on its live editable
 * text.
 */
package com.torrotor.emojiconview.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.torrotor.emojiconview.util.EmojiconSpan

/**
 * TextView that draws the panel's emoji codes ("[微笑]") as images, at the emoji size (the text
 * size unless set).
 */
open class EmojiconTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    /**
     * A value of 0 means unset, and emojiSize then uses the text size in pixels.
     */
    private var mEmojiconSize = 0

    fun setEmojiconSize(pixels: Int) {
        mEmojiconSize = pixels
        val builder = SpannableStringBuilder(text)
        builder.getSpans(0, builder.length, EmojiconSpan::class.java).forEach { builder.removeSpan(it) }
        text = builder
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        if (text.isNullOrEmpty()) {
            super.setText(text, type)
            return
        }
        val builder = SpannableStringBuilder(text)
        addEmojis(context, builder, emojiSize(mEmojiconSize, textSize), textSize.toInt())
        super.setText(builder, type)
    }

    companion object {
        private val CODE = Regex("\\[[^\\[\\]]+]")
        private val codes by lazy { EmojiAdapter().getEmojiList() }

        internal fun emojiSize(size: Int, textSize: Float) = if (size > 0) size else textSize.toInt()

        /** Puts an image span over each known code in the text that has none yet. */
        internal fun addEmojis(context: Context, text: Spannable, size: Int, textSize: Int) {
            // Each match is one bracketed run with no brackets inside, such as "[a]". A match that
            // already has an EmojiconSpan is skipped, so repeated calls on the same text add
            // nothing twice.
            for (match in CODE.findAll(text)) {
                val start = match.range.first
                val end = match.range.last + 1
                if (text.getSpans(start, end, EmojiconSpan::class.java).isNotEmpty()) continue
                val index = codes.indexOf(match.value)
                if (index < 0) continue
                // Drawables are found by position in the code list, so the third code maps to
                // drawable emoji_3. A missing resource leaves the code as plain text.
                val resId = context.resources.getIdentifier("emoji_" + (index + 1), "drawable", context.packageName)
                if (resId == 0) continue
                text.setSpan(EmojiconSpan(context, resId, size, textSize), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }
}
