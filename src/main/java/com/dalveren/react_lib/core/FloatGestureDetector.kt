package com.dalveren.react_lib.core

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent

/** The bubble's drag detector: on release the bubble settles at an edge, and a drag is kept from the children (no click). */
class FloatGestureDetector(context: Context, private val listener: GestureListener) : GestureDetector(context, listener) {
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        val handled = super.onTouchEvent(ev)
        val end = ev.actionMasked == MotionEvent.ACTION_UP || ev.actionMasked == MotionEvent.ACTION_CANCEL
        return (end && listener.consumeScrolled()) || handled
    }
}
