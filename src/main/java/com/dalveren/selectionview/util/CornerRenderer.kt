package com.dalveren.selectionview.util

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF

/** Draws an L-shaped handle, [length] long and [thickness] thick, on each corner of the selection. */
object CornerRenderer {
    fun draw(canvas: Canvas, paint: Paint, rectF: RectF, selection: Rect, length: Int, thickness: Int) {
        val l = selection.left.toFloat()
        val t = selection.top.toFloat()
        val r = selection.right.toFloat()
        val b = selection.bottom.toFloat()
        val len = (length + thickness).toFloat()
        val th = thickness.toFloat()
        // top-left
        rect(canvas, paint, rectF, l, t, l + len, t + th)
        rect(canvas, paint, rectF, l, t, l + th, t + len)
        // top-right
        rect(canvas, paint, rectF, r - len, t, r, t + th)
        rect(canvas, paint, rectF, r - th, t, r, t + len)
        // bottom-left
        rect(canvas, paint, rectF, l, b - th, l + len, b)
        rect(canvas, paint, rectF, l, b - len, l + th, b)
        // bottom-right
        rect(canvas, paint, rectF, r - len, b - th, r, b)
        rect(canvas, paint, rectF, r - th, b - len, r, b)
    }

    private fun rect(canvas: Canvas, paint: Paint, rectF: RectF, l: Float, t: Float, r: Float, b: Float) {
        rectF.set(l, t, r, b)
        canvas.drawRect(rectF, paint)
    }
}
