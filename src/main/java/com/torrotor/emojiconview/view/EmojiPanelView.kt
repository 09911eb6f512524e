/*
 * Builds a panel that shows the emoji grid, with a delete button over the grid's bottom-end
 * corner. Taps on emoji cells go from EmojiAdapter through an inner listener to the listener set
 * with setClickListener. The delete button calls that listener's onDeleteClick directly. Both
 * paths read the field at tap time, so the listener may be set after construction.
 */
package com.torrotor.emojiconview.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torrotor.emojiconview.R
import com.torrotor.emojiconview.util.DisplayUtils
import com.quarenia.common.utils.StatisticHelper

class EmojiPanelView : ConstraintLayout {
    private var clickListener: EmojiAdapter.OnItemClickListener? = null

    private lateinit  var mDeleteView: ImageView

    private lateinit var mRecycleView: RecyclerView

    fun setClickListener(clickListener: EmojiAdapter.OnItemClickListener?) {
        this.clickListener = clickListener
    }

    constructor(context: Context) : this(context, null)
    /**
     * The panel requests full width and a third of the screen height, for example 800px on a
     * 2400px-tall screen.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        layoutParams = LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
            (DisplayUtils.getScreenHeight(context)/3))
        initView()
    }


    private fun initView() {
        val drawableRight = context.resources.getDrawable(R.drawable.ic_delete_emoji, null)
        drawableRight.setBounds(0, 0, drawableRight.intrinsicWidth, drawableRight.intrinsicHeight)
        val localView = RecyclerView(context).apply {
            // Seven columns per row; the adapter's trailing blank items are laid out in this grid
            // like any other cell.
            layoutManager = GridLayoutManager(context, 7 )
            adapter = EmojiAdapter().apply {
                setOnItemClickListener(object : EmojiAdapter.OnItemClickListener{
                    override fun onItemClick(emoji: String) {
                        clickListener?.onItemClick(emoji)
                    }

                    // The adapter-side delete callback does nothing; deletion reaches
                    // clickListener only through mDeleteView below.
                    override fun onDeleteClick() {
                    }

                })
            }
        }
        mRecycleView = localView

        val deleteView = ImageView(context)
        val dp10 = DisplayUtils.dp2px(deleteView.context, 10f)
        deleteView.setPadding(dp10, dp10, dp10, dp10)
        deleteView.setImageResource(R.drawable.ic_delete_emoji)
        deleteView.background = deleteView.resources.getDrawable(R.drawable.shape_delete_bg, null)
        deleteView.setOnClickListener { v ->
            StatisticHelper.viewOnClick(v)
            clickListener?.onDeleteClick()
        }
        mDeleteView = deleteView

        // Constraining all four edges with MATCH_CONSTRAINT makes the grid fill the whole panel.
        addView(mRecycleView, LayoutParams(LayoutParams.MATCH_CONSTRAINT, LayoutParams.MATCH_CONSTRAINT).apply {
            topToTop = LayoutParams.PARENT_ID
            startToStart = LayoutParams.PARENT_ID
            endToEnd = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID

        })

        // Added after the grid, so it is drawn on top of the grid's bottom-end area, 12dp in from
        // the end edge.
        addView(mDeleteView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            endToEnd = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
            marginEnd = DisplayUtils.dp2px(context, 12f)
        })
    }
}
