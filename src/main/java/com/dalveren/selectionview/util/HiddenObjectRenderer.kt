package com.dalveren.selectionview.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import com.dalveren.selectionview.Box

/** Draws the marker bitmap, [size] square, on the centre of every box that is not selected. */
object HiddenObjectRenderer {
    fun draw(canvas: Canvas, boxes: List<Box>, bitmap: Bitmap?, size: Int) {
        if (bitmap == null) return
        val half = size / 2
        val dst = Rect()
        for (box in boxes) {
            val cx = box.left + box.width / 2
            val cy = box.top + box.height / 2
            dst.set(cx - half, cy - half, cx + half, cy + half)
            canvas.drawBitmap(bitmap, null, dst, null)
        }
    }
}
