/*
 * Lets a view in a WindowManager window be dragged by touch and, when released, moved to the left
 * or right screen edge. On the first touch it reads the system touch slop, the parent's visible
 * rectangle and the view's margins once. A down event records the start point, moves past the slop
 * turn on dragging and rewrite the window layout x and y, and up or cancel runs snapToEdge.
 * onTouch returns true only while dragging, so a touch that never passes the slop is left to the
 * view's own handling.
 */
package com.dalveren.react_lib.core

import android.annotation.SuppressLint
import android.animation.ObjectAnimator
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.WindowManager
import kotlin.math.abs

class FloatingBubbleTouchListener(
    private val windowManager: WindowManager,
    private val layoutParams: WindowManager.LayoutParams,
    private val screenHeight: Int,
    private val screenWidth: Int
) : View.OnTouchListener {

    /**
     * Reset on every down and set once movement passes touchSlop; it is also what onTouch returns.
     */
    private var isDragging = false
    /**
     * Zero means setup has not run yet, so the first onTouch fills this field, visibleRect and the
     * margins just once.
     */
    private var touchSlop = 0
    private var downRawX = 0
    private var downRawY = 0
    private var marginLeft = 0
    private var marginTop = 0
    private var marginRight = 0
    private var marginBottom = 0
    /**
     * Replaced by the parent's global visible rectangle on first touch when the parent is a View;
     * its left and top turn raw screen coordinates into window offsets.
     */
    private val visibleRect = Rect(0, 0, screenHeight, screenWidth)
    private var extraOffset = 0
    /**
     * The view's position on screen, captured at the first drag step and reused for every later
     * move and by snapToEdge.
     */
    private var screenLocation: IntArray? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        try {
            if (touchSlop == 0) {
                touchSlop = ViewConfiguration.get(v.context).scaledTouchSlop
                val parent = v.parent as? View
                parent?.getGlobalVisibleRect(visibleRect)
                val layoutParams = v.layoutParams
                if (layoutParams is ViewGroup.MarginLayoutParams) {
                    marginLeft = layoutParams.leftMargin
                    marginTop = layoutParams.topMargin
                    marginRight = layoutParams.rightMargin
                    marginBottom = layoutParams.bottomMargin
                }
            }
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    isDragging = false
                    // Stops parent views from taking over the gesture while the finger is down;
                    // released again on up or cancel.
                    v.parent.requestDisallowInterceptTouchEvent(true)
                    downRawX = event.rawX.toInt()
                    downRawY = event.rawY.toInt()
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    v.parent.requestDisallowInterceptTouchEvent(false)
                    snapToEdge(v, layoutParams)
                    v.isPressed = false
                }
                MotionEvent.ACTION_MOVE -> {
                    // After either axis passes the slop, dragging stays on until the next down,
                    // even if the finger moves back.
                    if (abs(event.rawX - downRawX) > touchSlop || abs(event.rawY - downRawY) > touchSlop) {
                        isDragging = true
                    }
                    if (isDragging) {
                        // Calculate the raw target coordinates in terms of the root view (screen coords minus visible rect offset)
                        var targetX = event.rawX.toInt() - visibleRect.left
                        var targetY = event.rawY.toInt() - visibleRect.top

                        // Adjust for center alignment
                        if (screenLocation == null) {
                            screenLocation = IntArray(2)
                            v.getLocationOnScreen(screenLocation)
                        }
                        // Centres the view under the finger and removes its captured screen
                        // offset: rawX 500, visible left 0, width 100 and screen x 40 give targetX
                        // 500 - 0 - 50 - 40 = 410.
                        targetX -= (v.width / 2)
                        targetY -= (v.height / 2)

                        targetX -= screenLocation!![0]
                        targetY -= screenLocation!![1]

                        // Constrain to vertical bounds specifically to prevent dragging off the top or bottom
                        // We allow X to be dragged entirely off-screen in either direction,
                        // but Y must stay within the screen bounds.
                        if (targetY + v.height + screenLocation!![1] + marginBottom + extraOffset > screenHeight) {
                            targetY = screenHeight - v.height - screenLocation!![1] - marginBottom - extraOffset
                        }
                        // Top clamp keeps targetY at or above marginTop minus the screen y, so 20
                        // - 50 = -30.
                        if (targetY + screenLocation!![1] - marginTop < 0) {
                            targetY = -screenLocation!![1] + marginTop
                        }

                        // Update the layout params of the window manager
                        try {
                            layoutParams.x = targetX
                            layoutParams.y = targetY
                            // A failed window update is logged, and the drag goes on with the next
                            // move event.
                            windowManager.updateViewLayout(v, layoutParams)
                        } catch (e: Exception) {
                            AppLog.log("[FloatingBubbleTouchListener] $e")
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any error while handling the event is logged, and the current drag state is still
            // returned.
            AppLog.log("[FloatingBubbleTouchListener] $e")
        }
        return isDragging
    }

    private fun snapToEdge(view: View, params: WindowManager.LayoutParams) {
        val locationX = screenLocation!![0]
        val startX = params.x
        // The animator eases translationX back to 0, while its listener assigns the same final
        // edge x on every frame.
        val animator = ObjectAnimator.ofFloat(view, "translationX", view.translationX, 0f)
        val layoutX = startX
        // The side is chosen by the view's centre: screenWidth 1080, width 100, screen x 40 and x
        // 500 give 500 + 50 + 40 = 590 > 540, so it goes right.
        if (layoutX + view.width / 2 + locationX > screenWidth / 2) {
            // snap to right edge
            animator.addUpdateListener { animation ->
                params.x = screenWidth - view.width - locationX - marginRight
                try {
                    windowManager.updateViewLayout(view, params)
                } catch (e: Exception) {
                    AppLog.log("[FloatingBubbleTouchListener] $e")
                }
            }
        } else {
            // snap to left edge
            animator.addUpdateListener { animation ->
                params.x = -locationX + marginLeft
                try {
                    windowManager.updateViewLayout(view, params)
                } catch (e: Exception) {
                    AppLog.log("[FloatingBubbleTouchListener] $e")
                }
            }
        }
        animator.duration = 200
        animator.start()
    }
}
