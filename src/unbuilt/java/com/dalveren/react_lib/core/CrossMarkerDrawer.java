/*
 * Draws a plus-shaped marker centred at px, py from two 1 dp stroked lines.
 */
package com.dalveren.react_lib.core;

import android.graphics.Canvas;
import android.graphics.Paint;

public class CrossMarkerDrawer implements MarkerRenderer {
    @Override
    public void draw(Canvas c, MarkerData markerData, MarkerPosition pos, float px, float py, Paint paint) {
        // Each arm is half the line width long: a width of 10 spans px - 5 to px + 5.
        float extent = markerData.getLineWidth() / 2f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ChartUtils.convertDpToPx(1f));
        c.drawLine(px - extent, py, px + extent, py, paint);
        c.drawLine(px, py - extent, px, py + extent, paint);
    }
}
