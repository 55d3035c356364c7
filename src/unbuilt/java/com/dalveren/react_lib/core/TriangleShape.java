/*
 * Draws a triangle marker centred on a data point, sized by the series line width. The outline is
 * filled with an inner triangle cut out as a hole, and the hole is then filled in the series
 * colour when allowed. One Path instance is reused and reset around each draw, so concurrent draws
 * on one instance would share it.
 */
package com.dalveren.react_lib.core;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public class TriangleShape implements Decorator2 {

    public Path path = new Path();

    @Override
    public void draw(Canvas c, ChartSeries dataSet, ImageZoomMatrix viewPortHandler, float posX, float posY, Paint renderPaint) {

        float shapeSize = dataSet.getLineWidth();
        float shapHalfSize = shapeSize / 2f;
        float shapeInnerRadius = ChartUtils.toPixels(dataSet.getCircleRadius());
        // Margin between the outer and inner triangles: with width 10 and a radius that converts
        // to 3 px, (10 - 6) / 2 = 2.
        float shapeHollowSize = (shapeSize - shapeInnerRadius * 2f) / 2.f;
        int shapeHoleColor = dataSet.getColor();

        // This changes the caller's paint, which stays in fill mode after the call.
        renderPaint.setStyle(Paint.Style.FILL);

        Path path = this.path;
        path.reset();
        // Outer triangle: apex half a size above the point, base half a size below, base width
        // equal to the size.
        path.moveTo(posX, posY - shapHalfSize);
        path.lineTo(posX + shapHalfSize, posY + shapHalfSize);

        path.lineTo(posX - shapHalfSize, posY + shapHalfSize);

        // With a positive size the outer outline is closed and an inner triangle, inset by the
        // hollow size, is traced the other way round, so under the default winding fill it is left
        // as a hole.
        if (shapeSize > 0.0) {
            path.lineTo(posX, posY - shapHalfSize);

            path.moveTo(posX - shapHalfSize + shapeHollowSize, posY + shapHalfSize - shapeHollowSize);

            path.lineTo(posX + shapHalfSize - shapeHollowSize,
                    posY + shapHalfSize - shapeHollowSize);

            path.lineTo(posX, posY - shapHalfSize + shapeHollowSize);
            path.lineTo(posX - shapHalfSize + shapeHollowSize,
                    posY + shapHalfSize - shapeHollowSize);
        }

        path.close();

        c.drawPath(path, renderPaint);
        // Reset before the optional second shape so the hole fill starts from an empty path.
        path.reset();

        // The hole is filled only for a positive size and when the series colour differs from
        // 1122867; otherwise it stays empty.
        if (shapeSize > 0.0 && shapeHoleColor != 1122867) {

            // The paint keeps this colour after the call returns.
            renderPaint.setColor(shapeHoleColor);

            path.moveTo(posX, posY - shapHalfSize + shapeHollowSize);
            path.lineTo(posX + shapHalfSize - shapeHollowSize,
                    posY + shapHalfSize - shapeHollowSize);
            path.lineTo(posX - shapHalfSize + shapeHollowSize,
                    posY + shapHalfSize - shapeHollowSize);
            path.close();

            c.drawPath(path, renderPaint);
            path.reset();
        }
    }
}
