/*
 * Draws a drawable as a chart marker at a highlighted point and shifts it so it stays inside the
 * chart. draw asks getOffsetForDrawingAtPoint for a clamped offset, sizes the drawable from the
 * configured size or its intrinsic size, and paints it on a translated canvas. The chart is held
 * through a weak reference set by setChart; without a chart, only the left and top edges are
 * clamped.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import java.lang.ref.WeakReference;

public class ChartMarkerView implements ChartMarker {

    public Context context;

    public PooledPointF offset = new PooledPointF();
    public PooledPointF offsetForDrawing = new PooledPointF();
    public WeakReference<Chart> chartRef;
    public FloatSize size = new FloatSize();
    public Drawable drawable;
    public Rect bounds = new Rect();

    public ChartMarkerView(Context context, int layoutResource) {
        this.context = context;

        // The resource id is loaded as a drawable, not inflated as a layout.
        drawable = context.getResources().getDrawable(layoutResource, null);
    }

    public void setOffset(float offsetX, float offsetY) {
        this.offset.x = offsetX;
        this.offset.y = offsetY;
    }

    /**
     * Stores the caller's object rather than copying it, so the two-float setter later writes into
     * that same instance; null falls back to a fresh point.
     */
    public void setOffset(PooledPointF offset) {
        this.offset = offset;

        if (this.offset == null) {
            this.offset = new PooledPointF();
        }
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        if (null == drawable) return;

        PooledPointF offset = getOffsetForDrawingAtPoint(posX, posY);
        float width = size.width;
        float height = size.height;
        // A zero dimension in size means the drawable's intrinsic dimension is used instead.
        if (width == 0) {
            width = drawable.getIntrinsicWidth();
        }
        if (height == 0) {
            height = drawable.getIntrinsicHeight();
        }
        // The current bounds are saved here and put back at the end, so the drawable's own bounds
        // are unchanged after drawing.
        drawable.copyBounds(bounds);
        drawable.setBounds(bounds.left, bounds.top, bounds.left + (int) width, bounds.top + (int) height);
        int saveId = canvas.save();
        // translate to the correct position and draw
        canvas.translate(posX + offset.x, posY + offset.y);
        drawable.draw(canvas);
        canvas.restoreToCount(saveId);
        drawable.setBounds(bounds);
    }

    /**
     * Returns an offset specifying the x and y position of the drawn marker view.
     */
    @Override
    public PooledPointF getOffset() {
        return offset;
    }

    @Override
    public PooledPointF getOffsetForDrawingAtPoint(float posX, float posY) {

        PooledPointF offset = getOffset();
        // offsetForDrawing is one shared instance that is overwritten on every call, so callers
        // must not keep the returned point.
        offsetForDrawing.x = offset.x;
        offsetForDrawing.y = offset.y;

        final ViewGroup chart = getChart();

        FloatSize size = getSize();
        float width = size.width;
        float height = size.height;
        if (width == 0f && drawable != null) {
            width = drawable.getIntrinsicWidth();
        }
        if (height == 0f && drawable != null) {
            height = drawable.getIntrinsicHeight();
        }

        // Example: with posX 10 and offset.x -20 the sum is -10, so x becomes -10 and the marker
        // starts at 0. With chart width 300, posX 280, width 50 and offset 0, x becomes -30 and
        // the marker ends at 300.
        if (posX + offsetForDrawing.x < 0) {
            offsetForDrawing.x = -posX;
        } else if (chart != null && posX + width + offsetForDrawing.x > chart.getWidth()) {
            offsetForDrawing.x = chart.getWidth() - posX - width;
        }

        if (posY + offsetForDrawing.y < 0) {
            offsetForDrawing.y = -posY;
        } else if (chart != null && posY + height + offsetForDrawing.y > chart.getHeight()) {
            offsetForDrawing.y = chart.getHeight() - posY - height;
        }

        return offsetForDrawing;
    }

    public void setSize(FloatSize size) {
        this.size = size;
        if (this.size == null) {
            this.size = new FloatSize();
        }
    }

    /**
     * Returns the size of the Marker-View that is configured using the setSize(...) method.
     */
    public FloatSize getSize() {
        return size;
    }

    public void setChart(Chart chart) {
        this.chartRef = new WeakReference<Chart>(chart);
    }

    public Chart getChart() {
        return chartRef == null ? null : chartRef.get();
    }

}
