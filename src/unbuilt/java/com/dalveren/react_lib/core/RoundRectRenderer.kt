/*
 * Registers a round-rectangle drawer with the shared ShapeDrawing instance when initStatic is
 * called.
 */
package com.dalveren.react_lib.core

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF

class RoundRectRenderer : ShapeRendererBase() {

    class RoundRectDrawer : ShapeDrawing.RoundRectListener {
        override fun drawRoundRect(
            canvas: Canvas,
            bounds: RectF,
            cornerRadius: Float,
            cornerVisibility: Int,
            paint: Paint
        ) {
            // cornerRadius is used for both axes and cornerVisibility is ignored, so all four
            // corners are drawn rounded.
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint)
        }
    }

    override fun initStatic() {
        ShapeDrawing.instance.addRoundRectListener(RoundRectDrawer())
    }
}
