/*
 * Puts margin before every item except the first. The margin goes on the left when the layout
 * manager scrolls horizontally; otherwise it goes on top, which also covers a missing layout
 * manager.
 */
package com.quarenia.common.recyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项之间留 margin 的间距，第一项之前不留
 */
public class MarginDecoration extends RecyclerView.ItemDecoration {

    private final int margin;

    public MarginDecoration(int margin) {
        this.margin = margin;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Position 0 and items without an adapter position (-1) get no offset.
        if (parent.getChildAdapterPosition(view) <= 0) {
            return;
        }
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm != null && lm.canScrollHorizontally()) {
            outRect.left = margin;
        } else {
            outRect.top = margin;
        }
    }
}
