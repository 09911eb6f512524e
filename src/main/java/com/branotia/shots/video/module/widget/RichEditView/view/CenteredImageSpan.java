/*
 * Image span that draws its drawable centered on the middle of the line's text rather than sitting
 * on the baseline.
 */
package com.branotia.shots.video.module.widget.RichEditView.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt metricsInt = paint.getFontMetricsInt();
        // ascent is negative, so (descent + ascent) / 2 is the text middle relative to baseline y;
        // y=100, ascent=-40, descent=10 and bounds bottom 30 give 100-15-15=70, centering the
        // image at 85.
        int transY = y + (metricsInt.descent + metricsInt.ascent) / 2 - drawable.getBounds().bottom / 2;


        canvas.save();
        canvas.translate(x, transY);     // 调段图片高度距离
        drawable.draw(canvas);
        canvas.restore();
    }
}
