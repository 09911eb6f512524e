package com.pelvivel.share.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * The share dialog's grid: three targets a row, as tall as all its rows (it does not scroll)
 */
public class ShareGridview extends GridView {

    public ShareGridview(Context context) {
        this(context, null);
    }

    public ShareGridview(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set in code, so it applies whatever the layout XML says.
        setNumColumns(3);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can carry (30 bits). With
        // AT_MOST, GridView measures every row and takes their full height, so a scrolling parent
        // shows the whole grid.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
