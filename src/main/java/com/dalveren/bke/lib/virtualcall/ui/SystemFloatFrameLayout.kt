/*
 * Shows this view as its own overlay window through WindowManager rather than inside a layout.
 * init must run before show, setSize or update, because it sets the lateinit window manager and
 * params and places the window from the screen size. show and hide add and remove the window, and
 * the showing flag turns repeated calls into no-ops. setSize drags the window within screen
 * bounds, and update slides it to the nearer side with an animator that refresh and destroy
 * cancel.
 */
package com.dalveren.bke.lib.virtualcall.ui

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.dalveren.react_lib.core.DisplayUtils
import com.dalveren.react_lib.core.FloatPositionHelper

open class SystemFloatFrameLayout(context: Context) : FloatFrameLayout(context) {

    /**
     * Kept so that refresh and destroy can cancel a running edge slide.
     */
    private var animator: ValueAnimator? = null

    private var screenWidth = 0
    private var screenHeight = 0

    /**
     * Set on add and cleared on removal, so the window is never added twice and is removed only
     * once.
     */
    private var showing = false
    private lateinit var windowManager: WindowManager

    private lateinit var layoutParams: WindowManager.LayoutParams


    override fun refresh() {
        animator?.cancel()
        animator = null
    }


    override fun init() {
        super.init()
        windowManager =
            context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // The window type depends on the API level: TYPE_APPLICATION_OVERLAY from O onward and
        // TYPE_PHONE before it. The flags pass touches outside the window to windows below and
        // keep the overlay from taking focus.
        layoutParams = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_PHONE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        )
        // Top-start gravity makes x and y offsets from the top-left corner, which the bounds in
        // setSize and animateToEdge assume.
        layoutParams.gravity = Gravity.TOP or Gravity.START
        // The screen size is cached once here and used for all later clamping.
        screenWidth = DisplayUtils.getScreenWidth(getContext()!!)
        screenHeight = DisplayUtils.getScreenHeight(getContext()!!)
        val position = FloatPositionHelper.computeInitialPosition(
            screenWidth,
            screenHeight
        )
        layoutParams.x = position.first
        layoutParams.y = position.second
    }

    override fun show() {
        if (showing) {
            return
        }
        showing = true
        windowManager.addView(this, layoutParams)
    }

    override fun hide() {
        // The window is removed only when it is both attached and marked showing.
        if (windowToken != null && showing) {
            showing = false
            windowManager.removeViewImmediate(this)
        }
    }

    // Moves the window by the given offset, keeping it inside the screen minus the view's margins.
     override fun setSize(dx: Int, dy: Int) {
        // Example: x 50 and dx -80 give -30, which is raised to leftMargin 0. The upper bound is
        // screenWidth - rightMargin - width, so 1080 - 0 - 200 = 880.
        val nx = minOf(
            maxOf(
                layoutParams.x + dx,
                (getLayoutParams() as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0
            ),
            screenWidth - ((getLayoutParams() as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0) - width
        )
         val ny = minOf(
             maxOf(
                 layoutParams.y + dy,
                 (getLayoutParams() as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
             ),
             screenHeight - ((getLayoutParams() as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0) - height
         )
         layoutParams.x = nx
         layoutParams.y = ny
        windowManager.updateViewLayout(this, layoutParams)
    }

    override fun update() {
        animateToEdge(this, layoutParams)
    }

    override fun destroy() {
        animator?.cancel()
        animator = null
    }

    /**
     * If the view is attached, the overlay window is also removed and showing is reset, so show
     * can add it again.
     */
    override fun removeAllViews() {
        if (isAttachedToWindow) {
            showing = false
            windowManager.removeViewImmediate(this)
        }
        super.removeAllViews()
    }

    private fun animateToEdge(view: View, params: WindowManager.LayoutParams) {
        val screenWidth = screenWidth
        val screenCenterX = screenWidth / 2
        // Compares the view's centre with the screen's centre. With a 1080 screen, x 300 and width
        // 200, the centre 400 < 540, so the target is leftMargin. Otherwise it is screenWidth -
        // rightMargin - width. The array holds start and end for ofInt.
        val startedSides =
            if ((params.x + view.width / 2) < screenCenterX) {
                intArrayOf(
                    params.x,
                    (view.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0
                )
            } else {
                intArrayOf(
                    params.x,
                    screenWidth - ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0) - view.width
                )
            }
        animator = ValueAnimator.ofInt(*startedSides)?.apply {
            // Slides the window horizontally to the nearest screen edge
            addUpdateListener {
                params.x = it.animatedValue as Int
                // After detach the animation keeps running, but the window is no longer updated.
                if (this@SystemFloatFrameLayout.isAttachedToWindow) {
                    windowManager.updateViewLayout(view, params)
                }
            }
            start()
        }
    }
}
