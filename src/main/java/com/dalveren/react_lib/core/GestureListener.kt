/*
 * Turns touch drags into step-by-step resizes of a ViewController. onDown records the start point
 * and refreshes the view, each onScroll passes the movement since the previous event to setSize,
 * and consumeScrolled updates the view and returns, then clears, the scrolled flag.
 */
package com.dalveren.react_lib.core

import android.view.GestureDetector
import android.view.MotionEvent

class GestureListener(val view: ViewController) : GestureDetector.SimpleOnGestureListener() {
    var lastRawX = 0f
    var lastRawY = 0f
    var scrolled = false

    override fun onDown(e: MotionEvent): Boolean {
        lastRawX = e.rawX
        lastRawY = e.rawY
        view.refresh()
        return false
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        // The delta is taken from the previous event, not from e1: raw x going 100, then 130, then
        // 125 sends 30, then -5.
        val rawX = e2.rawX - lastRawX
        val rawY = e2.rawY - lastRawY
        view.setSize(rawX.toInt(), rawY.toInt())
        lastRawX = e2.rawX
        lastRawY = e2.rawY
        scrolled = true
        return false
    }

    fun consumeScrolled(): Boolean {
        view.update()
        val temp = scrolled
        scrolled = false
        return temp
    }
}
