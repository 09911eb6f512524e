package com.branotia.shots.video.module.family.activity

import android.text.InputFilter
import android.text.Spanned

/**
 * Filter of the family introduction: drops emoji and any input that would push the text past
 * 100 characters (the counter beside the field shows "/100").
 */
class DesInputFilter : InputFilter {

    private val maxLength = 100

    override fun filter(
        source: CharSequence, start: Int, end: Int,
        dest: Spanned, dstart: Int, dend: Int
    ): CharSequence? {
        val input = source.subSequence(start, end)
        // Emoji are surrogate pairs or symbols of the "other symbol" category
        val kept = StringBuilder()
        var i = 0
        while (i < input.length) {
            val codePoint = Character.codePointAt(input, i)
            val count = Character.charCount(codePoint)
            // Any code point needing two chars is dropped, not only emoji.
            if (count == 1 && Character.getType(codePoint) != Character.OTHER_SYMBOL.toInt()) {
                kept.appendCodePoint(codePoint)
            }
            i += count
        }
        // The length the field keeps once the replaced range from dstart to dend is gone.
        val restLength = dest.length - (dend - dstart)
        if (restLength + kept.length > maxLength) {
            // All or nothing: 95 kept chars plus a 10-char paste rejects the whole paste.
            return ""
        }
        // Returning null keeps the source unchanged.
        return if (kept.length == input.length) null else kept
    }
}
