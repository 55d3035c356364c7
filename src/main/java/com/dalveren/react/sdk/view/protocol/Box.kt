package com.dalveren.react.sdk.view.protocol

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap

/** One bound box of the RN config (JSON fields as named here) and of the "onChanged" event. */
data class Box(val boxId: Int, val top: Int, val left: Int, val width: Int, val height: Int) {
    val writableMap: WritableMap
        get() = Arguments.createMap().apply {
            putInt("boxId", boxId); putInt("top", top); putInt("left", left); putInt("width", width); putInt("height", height)
        }
}
