package com.branotia.shots.video.module.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A description text that shows its first lines collapsed and toggles to the full text on click.
 */
class ExpandCollapsedTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Number of lines shown while collapsed.
     */
    private val collapsedLines = 2
    private var isExpanded = false

    init {
        maxLines = collapsedLines
        setOnClickListener {
            isExpanded = !isExpanded
            // Int.MAX_VALUE removes the line limit.
            maxLines = if (isExpanded) Int.MAX_VALUE else collapsedLines
        }
    }

    fun setTextContent(content: String?) {
        // New text always starts collapsed, whatever state the previous text was in.
        isExpanded = false
        maxLines = collapsedLines
        // null is shown as empty text.
        text = content ?: ""
    }
}
