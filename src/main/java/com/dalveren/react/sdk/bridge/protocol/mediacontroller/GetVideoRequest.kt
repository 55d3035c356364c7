/*
 * Pairs an integer source code with nullable VideoSourceParams, extending Jsonable.
 */
package com.dalveren.react.sdk.bridge.protocol.mediacontroller

import com.dalveren.react_lib.core.Jsonable

data class GetVideoRequest(
    val source: Int,
    val sourceOption: VideoSourceParams?
) : Jsonable() {
    /**
     * Only codes 0 and 1 are named here, one fewer than GetImageRequest defines.
     */
    companion object {
        const val SOURCE_GALLERY = 0
        const val SOURCE_CAMERA = 1
    }
}
