/*
 * Frame that holds the React root view made by its ReactViewDelegate and routes touches through an
 * optional listener. The listener is asked first in onInterceptTouchEvent, and its answer is kept
 * until that dispatch ends. The wrapped listener then returns the kept answer instead of running a
 * second time, and dispatchTouchEvent clears the answer afterwards.
 */
package com.dalveren.addon.rnfloatingbubble.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import com.dalveren.react_lib.core.ReactViewDelegate

class VirtualCallRNContainerCell @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(
    context, attrs
) {
    companion object {
        const val CONTAINER_TAG = "VirtualCallRNContainer"
    }

    /**
     * Null when no provider is set.
     */
    val reactTag: Int?
        get() = rnViewHandlerProvider?.reactTag

    private var moduleName: String? = null
    private var props: String? = null
    var rnViewHandlerProvider: ReactViewDelegate? = null

    private var pending: Boolean = false
    private var needsLayout = true
    private var touchListener: OnTouchListener? = null
    private var interceptResult: Boolean? = null

    /**
     * The wrapper returns the answer recorded during interception of the same event, and calls the
     * listener only when no interception ran.
     */
    override fun setOnTouchListener(listener: OnTouchListener?) {
        super.setOnTouchListener(listener?.let { l ->
            OnTouchListener { v, event -> interceptResult ?: l.onTouch(v, event) }
        })
        touchListener = listener
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        val result = super.onInterceptTouchEvent(ev)
        // A true answer takes the gesture away from the child views.
        interceptResult = touchListener?.onTouch(this, ev)
        if (interceptResult == true) {
            return true
        }
        return result
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        try {
            return super.dispatchTouchEvent(ev)
        } finally {
            interceptResult = null
        }
    }

    fun attachReactView(
        activity: Activity,
        moduleName: String,
        props: String,
    ) {
        // Does nothing without a provider or when createView returns null.
        this.rnViewHandlerProvider?.let {
            val rootView = it.createView(activity, moduleName, props)
            rootView?.let { root ->
                val params = LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT
                ).apply { gravity = Gravity.CENTER_VERTICAL }

                // Remove rootView from previous parents
                root.parent?.let { p ->
                    (p as ViewGroup).removeView(root)
                }

                // The provider is resumed only after the root view is in the hierarchy.
                addView(root, params)
                rnViewHandlerProvider?.onResume()
            }
        }
    }

    /**
     * Destroys the delegate's view and resets the cell's state, so a later attachReactView starts
     * fresh.
     */
    fun releaseRnView() {
        rnViewHandlerProvider?.destroy()
        moduleName = null
        props = null
        pending = false
        needsLayout = true
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top ,right, bottom)
        // Cleared on the first layout and set again only by releaseRnView.
        if (needsLayout) {
            needsLayout = false
        }
    }
}
