/*
 * Pairs an optional source string with an optional ImageAspectRatio; either may be null.
 */
package com.dalveren.react.sdk.bridge.protocol.mediacontroller

import com.dalveren.react_lib.core.Jsonable

data class CropImageRequest(
    val source: String?,
    val aspectRatio: ImageAspectRatio?
) : Jsonable()
