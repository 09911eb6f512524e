/*
 * Formats a comment-count title from a singular or plural string resource.
 */
package com.quarenia.common.widget.dialog.comment

import com.quarenia.common.R
import com.quarenia.common.utils.StringUtils
import com.quarenia.common.utils.Utils
import java.util.Locale

object CommentUtil {

    fun formatComment(commentCount: Int): String {
        // Only a count of exactly 1 uses the singular; 0 and all other counts use the plural.
        val format = if (commentCount == 1) StringUtils.getString(R.string.comment_title_format) else StringUtils.getString(R.string.comment_title_formats)
        return String.format(Locale.getDefault(), format, Utils.getFormatExp(commentCount))
    }
}
