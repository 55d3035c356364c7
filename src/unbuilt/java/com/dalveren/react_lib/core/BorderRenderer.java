package com.dalveren.react_lib.core;

import android.graphics.Canvas;
import android.graphics.Paint;

public class BorderRenderer implements MarkerRenderer {
    @Override
    public void draw(Canvas canvas, MarkerData markerData, MarkerPosition markerPosition, float x, float y, Paint paint) {
        final float markerBorder = markerData.getLineWidth(); // This is the height and the width of the marker
        final float lineDisPlacement = markerBorder / 2;
        final float circleRadius = ChartUtils.dpToPixels(markerData.getCircleRadius());
        // We use the rectangle size as a base of calculating distance and radius
        final float borderWidth = (markerBorder - circleRadius * 2) / 2;
        // This keeps the stroke outside the inner area
        final float borderDisplacement = borderWidth / 2;
        final int colorValueHex = markerData.getColor();

        // A line width of zero or less draws a filled square of that size in the paint's current
        // color, not the marker color.
        if (markerBorder > 0) {
            // Draw border
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(borderWidth);
            final float leftLine = (x - circleRadius) - borderDisplacement;
            final float topLine = (y - circleRadius) - borderDisplacement;
            final float rightLine = (x + circleRadius) + borderDisplacement;
            final float bottomLine = (y + circleRadius) + borderDisplacement;

            canvas.drawRect(leftLine, topLine, rightLine, bottomLine, paint);
            // Fill the inner area unless the color is the 0x112233 "no fill" value
            if (colorValueHex != 0x112233) {
                paint.setStyle(Paint.Style.FILL);
                // The stroke keeps the paint's incoming color. The paint is left in FILL style
                // with the marker color afterwards.
                paint.setColor(colorValueHex);
                canvas.drawRect(x - circleRadius, y - circleRadius, x + circleRadius, y + circleRadius, paint);
            }
        } else {
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(x - lineDisPlacement, y - lineDisPlacement, x + lineDisPlacement, y + lineDisPlacement, paint);
        }
    }
}
