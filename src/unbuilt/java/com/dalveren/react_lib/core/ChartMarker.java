/*
 * Contract for a chart marker: it refreshes its content from an Entry and Highlight, reports
 * offsets as PooledPointF, and draws on a Canvas at a position.
 */
package com.dalveren.react_lib.core;

import android.graphics.Canvas;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface ChartMarker {

    PooledPointF getOffset();

    void draw(Canvas canvas, float posX, float posY);

    PooledPointF getOffsetForDrawingAtPoint(float posX, float posY);

    void refreshContent(Entry e, Highlight highlight);
}
