/*
 * Jsonable response that wraps one non-null ImageData, whose own fields may be null.
 */
package com.dalveren.react.sdk.bridge.protocol.mediacontroller

import com.dalveren.react_lib.core.Jsonable

data class ResizeImageResponse(
    val image: ImageData
) : Jsonable()
