/*
 * Bundles an integer source code with three option objects and an allowEdit flag; no field is
 * nullable.
 */
package com.dalveren.react.sdk.bridge.protocol.mediacontroller

import com.dalveren.react_lib.core.Jsonable

data class GetImageRequest(
    val source: Int,
    val sourceOption: ImageSourceParams,
    val cropOption: ImageCropParams,
    val allowEdit: Boolean,
    val imageOption: ImageOptionParams
) : Jsonable() {
    /**
     * Named integer codes 0, 1 and 2 for the source field.
     */
    companion object {
        const val SOURCE_GALLERY = 0
        const val SOURCE_CAMERA = 1
        const val SOURCE_INSTAGRAM = 2
    }
}
