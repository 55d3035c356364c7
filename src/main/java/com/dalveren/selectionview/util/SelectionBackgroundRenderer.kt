package com.dalveren.selectionview.util

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect

/** Dims the image outside the selected rectangle. */
object SelectionBackgroundRenderer {
    private val paint = Paint().apply { color = Color.argb(128, 0, 0, 0) }

    fun draw(canvas: Canvas, selection: Rect, width: Int, height: Int) {
        canvas.drawRect(0f, 0f, width.toFloat(), selection.top.toFloat(), paint)
        canvas.drawRect(0f, selection.bottom.toFloat(), width.toFloat(), height.toFloat(), paint)
        canvas.drawRect(0f, selection.top.toFloat(), selection.left.toFloat(), selection.bottom.toFloat(), paint)
        canvas.drawRect(selection.right.toFloat(), selection.top.toFloat(), width.toFloat(), selection.bottom.toFloat(), paint)
    }
}
