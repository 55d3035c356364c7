/*
 * Draws a filled circle centered in a view whose size is fixed by the constructor. The circle is
 * green when the session status is connected or on hold, and orange otherwise. A color change
 * parses a hex string and calls postInvalidate, which queues a redraw.
 */
package com.dalveren.addon.rnfloatingbubble.view.nativebubble

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import com.dalveren.addon.virtualcallsession.impl.session.UserSessionStatus
import kotlin.math.min

/**
 * View that draws a filled circle whose color reflects the session status
 */
@SuppressLint("ViewConstructor")
class CircleView(context: Context, @JvmField val width: Int, @JvmField val height: Int) :
  View(context) {
  @JvmField
  val paint: Paint = Paint()

  init {
    paint.color = Color.parseColor(ORANGE_COLOR)
    paint.style = Paint.Style.FILL
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    // The smaller side is the diameter: a 100x60 view draws a circle of radius 30 centered at (50,
    // 30).
    val radius = min(this.width, this.height)
    canvas.drawCircle(
      (this.width / 2).toFloat(),
      (this.height / 2).toFloat(),
      (radius / 2).toFloat(),
      paint
    )
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    // The parent's measure specs are ignored, so the constructor size always wins.
    setMeasuredDimension(this.width, this.height)
  }

  fun setPaintColor(color: String) {
    paint.color = Color.parseColor(color)
    postInvalidate()
  }

  fun updateColorForStatus(status: Int) {
    if (status == UserSessionStatus.CONNECTED.value || status == UserSessionStatus.ONHOLD.value) {
      setPaintColor(GREEN_COLOR)
    } else {
      setPaintColor(ORANGE_COLOR)
    }
  }

  companion object {
    const val GREEN_COLOR = "#30B566"
    const val ORANGE_COLOR = "#EDA500"
  }
}
