/*
 * Base layout for the floating bubbles. It sizes itself to its largest child whatever the parent
 * allows, and it offers every touch to a gesture detector before normal dispatch. Subclasses must
 * call init, as ActivityFloatFrameLayout does through super.init, before any touch arrives,
 * because dispatchTouchEvent reads the lateinit gestureDetector without a check.
 */
package com.dalveren.bke.lib.virtualcall.ui

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.dalveren.react_lib.core.FloatGestureDetector
import com.dalveren.react_lib.core.GestureListener
import com.dalveren.react_lib.core.ViewController

abstract class FloatFrameLayout(context: Context) : FrameLayout(context), ViewController {
    lateinit var gestureDetector: GestureDetector;

    /**
     * Measures the children without constraints and sizes this view to the
     * largest child, ignoring the measure specs passed in by the parent.
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val count = childCount
        var maxHeight = suggestedMinimumHeight
        var maxWidth = suggestedMinimumWidth
        var childState = 0
        // In UNSPECIFIED mode the size is only a hint, so each child can take its own preferred
        // size.
        val infiniteMeasureSpec = View.MeasureSpec.makeMeasureSpec(9999, View.MeasureSpec.UNSPECIFIED);
        for (i in 0 until count) {
            val child = getChildAt(i)
            if (child.visibility != GONE) {
                measureChild(child, infiniteMeasureSpec, infiniteMeasureSpec)
                // Each child must carry FrameLayout.LayoutParams, or this cast throws.
                val lp = child.layoutParams as LayoutParams
                maxWidth = Math.max(
                    maxWidth,
                    child.measuredWidth + lp.leftMargin + lp.rightMargin
                )
                maxHeight = Math.max(
                    maxHeight,
                    child.measuredHeight + lp.topMargin + lp.bottomMargin
                )
                childState = combineMeasuredStates(childState, child.measuredState)
            }
        }

        setMeasuredDimension(maxWidth, maxHeight)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Children see the event only when the detector does not consume it. Returning true always
        // keeps this view receiving the rest of the gesture.
        if (!gestureDetector.onTouchEvent(ev)) {
            super.dispatchTouchEvent(ev);
        }
        return true
    }

    public override fun init() {
        val gestureListener = GestureListener(this);
        gestureDetector = FloatGestureDetector(context, gestureListener);
    }
}
