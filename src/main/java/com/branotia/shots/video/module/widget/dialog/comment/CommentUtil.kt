/*
 * Builds a localized comment-count title, choosing a singular or plural template and inserting the
 * formatted count.
 */
package com.branotia.shots.video.module.widget.dialog.comment

import com.branotia.shots.video.R
import com.quarenia.common.utils.StringUtils
import com.quarenia.common.utils.Utils
import java.util.Locale

object CommentUtil {

    fun formatComment(commentCount: Int): String {
        // Only a count of exactly 1 uses the singular string; 0 and 2 both take the plural one.
        val commentStr =
                if (commentCount == 1) {
                    StringUtils.getString(R.string.comment_title_format)
                } else {
                    StringUtils.getString(R.string.comment_title_formats)
                }
        return String.format(
                Locale.getDefault(),
                commentStr,
                Utils.getFormatExp(commentCount.toLong()))
    }
}
