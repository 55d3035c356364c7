/*
 * Stores the last reported width and height, and notifies the player callback only when a positive
 * size differs from the stored one.
 */
package com.dalveren.react_lib.core

import com.dalveren.sz.player.base.BasePlayer

class ViewSizeTracker {
    val size = intArrayOf(0, 0)
    var listener: BasePlayer.PlayerCallback? = null
    
    fun setSize(width: Int, height: Int) {
        if (width > 0 && height > 0) {
            if (size[0] != width || size[1] != height) {
                listener?.onRenderSizeChanged(width, height)
            }
        }
        // The size is stored even when zero or negative, so after (0, 0) a later (640, 360) counts
        // as a change and notifies the listener.
        size[0] = width
        size[1] = height
    }
}
