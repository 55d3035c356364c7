package com.dalveren.react_lib.core

import android.graphics.RectF
import java.nio.Buffer

/**
 * Points are stored as interleaved x, y float pairs.
 */
abstract class ShapeBase : VertexBuffer() {
    private val componentsPerPoint = 2

    final override fun getComponentCount(): Int {
        return componentsPerPoint
    }

    /**
     * Fills the bounds with the smallest rectangle covering all points in the buffer.
     *
     * @param bounds to fill
     */
    fun fillBounds(bounds: RectF) {
        var d: Float
        // Extremes start inverted so the first point replaces them; an empty buffer leaves the
        // bounds inverted.
        var xMin = Float.MAX_VALUE
        var xMax = -Float.MAX_VALUE
        var yMin = Float.MAX_VALUE
        var yMax = -Float.MAX_VALUE

        // Collect the dimensions of all the points
        var i = 0
        // Reading starts at the current position; the parity of i assumes that position holds an x
        // value.
        while (buffer.hasRemaining()) {
            d = buffer.get()
            if (i % 2 == 0) {
                xMin = Math.min(xMin, d)
                xMax = Math.max(xMax, d)
            } else {
                yMax = Math.max(yMax, d)
                yMin = Math.min(yMin, d)
            }
            i++
        }

        // Rewind so the buffer can be read again; the top edge takes the largest y and the bottom edge the smallest.
        (buffer as Buffer).rewind()
        bounds[xMin, yMax, xMax] = yMin
    }
}
