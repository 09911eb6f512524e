/*
 * Draws divider strips between RecyclerView items after the items themselves are drawn, so the
 * strips sit on top of item content. The orientation picks the layout: VERTICAL draws a full-width
 * horizontal strip below each visible child, and any other value draws a vertical strip to the
 * right of each child. color feeds the shared Paint and size is the strip thickness in pixels;
 * both are read on every draw.
 */
package com.quarenia.common.utils

import android.graphics.Canvas
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView

class DividerLine(private val orientation: Int = VERTICAL) : RecyclerView.ItemDecoration() {
    private val paint = Paint()

    var color : Int = 0
        /**
         * Renamed on the JVM so the property setters do not clash with the explicit setColor and
         * setSize methods; setting color also updates the paint, which otherwise keeps color 0.
         */
        @JvmName("setColorValue") set(value) {
            field = value
            paint.color = value
        }

    /**
     * Defaults to 0, which gives zero-thickness strips until it is set.
     */
    var size: Float = 0f
        @JvmName("setSizeValue") set

    fun setColor(color: Int) {
        this.color = color
    }

    fun setSize(size: Float) {
        this.size = size
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        if (orientation == VERTICAL) {
            drawHorizontal(c, parent)
        } else {
            drawVertical(c, parent)
        }
    }

    protected fun drawVertical(c: Canvas, parent: RecyclerView) {
        val top = parent.paddingTop
        val bottom = parent.height - parent.paddingBottom
        val childCount = parent.childCount
        if (childCount > 0) {
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)
                val params = child.layoutParams as RecyclerView.LayoutParams
                // The strip starts past the child's right margin and spans the parent's height
                // inside its top and bottom padding.
                val left = child.right + params.rightMargin
                val right = left + size
                c.drawRect(
                    left.toFloat(),
                    top.toFloat(),
                    right,
                    bottom.toFloat(),
                    paint
                )
            }
        }
    }

    protected fun drawHorizontal(c: Canvas, parent: RecyclerView) {
        val left = 0
        val right = parent.width
        val childCount = parent.childCount
        if (childCount > 0) {
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)
                val params = child.layoutParams as RecyclerView.LayoutParams
                // For example, a child ending at y 100 with a bottom margin of 8 and a size of 2
                // gets a strip from y 108 to 110. It runs from x 0 to the parent's full width and
                // ignores horizontal padding.
                val top = child.bottom + params.bottomMargin
                val bottom = top + size
                c.drawRect(
                    left.toFloat(),
                    top.toFloat(),
                    right.toFloat(),
                    bottom,
                    paint
                )
            }
        }
    }

    companion object {
        val HORIZONTAL = 0
        val VERTICAL = 1
    }
}
