/*
 * Keeps one scroll offset in pixels and places every visible item from it by arithmetic, so no
 * child positions are stored between passes. Layout and each scroll clamp the offset to the page
 * range and call fill, which rebuilds the attached views from scratch. When scrolling goes idle,
 * the listener added in init either scrolls to a page boundary or, once on one, reports that page
 * through selectPage.
 */
package com.quarenia.common.utils.pagergrid

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

/**
 * Lays the items out page by page, rows x columns to a page, pages side by side (one under the
 * other when vertical). When a scroll stops it settles on the nearest page; PageListener hears
 * the page count and the page shown. spacing is the gap in px around each cell.
 */
class PagerGridLayoutManager(
    recyclerView: RecyclerView,
    private val vertical: Boolean,
    private val rows: Int,
    private val columns: Int,
    private val spacing: Int
) : RecyclerView.LayoutManager() {

    interface PageListener {
        fun onPageSizeChanged(pageSize: Int)
        fun onPageSelect(pageIndex: Int)
    }

    private var pageListener: PageListener? = null
    private var offset = 0
    /**
     * Starts at -1 so that the first computed count, even zero, is reported to the listener.
     */
    private var pageCount = -1
    private var currentPage = -1

    init {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE || pageLength() == 0) return
                // Rounds to the nearest page, e.g. with 1000 px pages an offset of 1600 gives page
                // 2 and a distance of +400, and an offset of 1400 gives page 1 and -400.
                val page = (offset.toFloat() / pageLength()).roundToInt()
                val distance = page * pageLength() - offset
                if (distance != 0) {
                    if (vertical) rv.smoothScrollBy(0, distance) else rv.smoothScrollBy(distance, 0)
                } else {
                    selectPage(page)
                }
            }
        })
    }

    fun setPageListener(listener: PageListener) {
        pageListener = listener
    }

    override fun generateDefaultLayoutParams() = RecyclerView.LayoutParams(
        RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT
    )

    override fun canScrollHorizontally() = !vertical

    override fun canScrollVertically() = vertical

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // Ceiling division: 13 items on a 2 x 4 grid give (13 + 7) / 8 = 2 pages; zero items give
        // 0.
        val pages = (itemCount + rows * columns - 1) / (rows * columns)
        if (pages != pageCount) {
            pageCount = pages
            pageListener?.onPageSizeChanged(pages)
        }
        // Keeps the offset valid after items are removed or the size changes, e.g. going from 3
        // pages to 2 pulls an offset of 2000 back to 1000 with 1000 px pages.
        offset = offset.coerceIn(0, maxOffset())
        fill(recycler)
        if (currentPage == -1 && pages > 0) selectPage(0)
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State) =
        scrollBy(dx, recycler)

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State) =
        scrollBy(dy, recycler)

    private fun scrollBy(delta: Int, recycler: RecyclerView.Recycler): Int {
        // Only the part of delta that stays within 0..maxOffset is consumed; returning less than
        // asked tells RecyclerView the edge was reached.
        val consumed = (offset + delta).coerceIn(0, maxOffset()) - offset
        offset += consumed
        fill(recycler)
        return consumed
    }

    private fun pageLength() = if (vertical) height - paddingTop - paddingBottom else width - paddingLeft - paddingRight

    private fun maxOffset() = maxOf(pageCount - 1, 0) * pageLength()

    private fun selectPage(page: Int) {
        if (page == currentPage) return
        currentPage = page
        pageListener?.onPageSelect(page)
    }

    /** Lays out the items of the pages in view (at most two while scrolling). */
    private fun fill(recycler: RecyclerView.Recycler) {
        detachAndScrapAttachedViews(recycler)
        val length = pageLength()
        if (itemCount == 0 || length <= 0) return
        val cellWidth = (width - paddingLeft - paddingRight) / columns
        val cellHeight = (height - paddingTop - paddingBottom) / rows
        val perPage = rows * columns
        val firstPage = offset / length
        // The last page is the one holding the view's last pixel, capped at the final page: with
        // 1000 px pages, offset 1000 shows only page 1 and offset 1500 shows pages 1 and 2.
        val lastPage = minOf((offset + length - 1) / length, pageCount - 1)
        for (i in firstPage * perPage until minOf((lastPage + 1) * perPage, itemCount)) {
            val page = i / perPage
            val row = i % perPage / columns
            val column = i % perPage % columns
            var left = paddingLeft + column * cellWidth
            var top = paddingTop + row * cellHeight
            // Each page sits one pageLength further along the scroll axis, shifted back by the
            // offset; on a horizontal 1000 px pager, column 0 of page 2 at offset 1500 starts at
            // paddingLeft + 500.
            if (vertical) top += page * length - offset else left += page * length - offset
            val view: View = recycler.getViewForPosition(i)
            addView(view)
            view.measure(
                View.MeasureSpec.makeMeasureSpec(maxOf(cellWidth - 2 * spacing, 0), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(maxOf(cellHeight - 2 * spacing, 0), View.MeasureSpec.EXACTLY)
            )
            layoutDecorated(view, left + spacing, top + spacing, left + cellWidth - spacing, top + cellHeight - spacing)
        }
    }
}
