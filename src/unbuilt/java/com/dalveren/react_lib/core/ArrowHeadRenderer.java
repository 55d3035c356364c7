package com.dalveren.react_lib.core;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Decorator that draws an upward-pointing chevron at (x, y) with 1dp strokes, sized by the series
 * line width.
 */
public class ArrowHeadRenderer implements Decorator2 {
    public ArrowHeadRenderer() {
    }

    @Override
    public void draw(Canvas canvas, ChartSeries series, ImageZoomMatrix transform, float x, float y, Paint paint) {
        // Halved here and doubled below, so each stroke spans the full line width. For example,
        // width 4 gives lines from (x, y-4) to (x-4, y) and to (x+4, y).
        float lineWidth = series.getLineWidth() / 2.0F;
        // Changes the caller's paint in place, leaving it in stroke style with a 1dp width after
        // drawing.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ChartUtils.dpToPx(1.0F));
        canvas.drawLine(x, y - lineWidth * 2.0F, x + lineWidth * 2.0F, y, paint);
        canvas.drawLine(x, y - lineWidth * 2.0F, x - lineWidth * 2.0F, y, paint);
    }
}
