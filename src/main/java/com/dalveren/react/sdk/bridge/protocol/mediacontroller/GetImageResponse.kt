/*
 * Holds a list of ImageData, so one response can carry several images.
 */
package com.dalveren.react.sdk.bridge.protocol.mediacontroller

import com.dalveren.react_lib.core.Jsonable

data class GetImageResponse(
    val images: List<ImageData>
) : Jsonable()
