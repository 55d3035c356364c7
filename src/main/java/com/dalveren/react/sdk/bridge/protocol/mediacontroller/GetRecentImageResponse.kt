/*
 * Wraps exactly one non-null ImageData, unlike the list in GetImageResponse.
 */
package com.dalveren.react.sdk.bridge.protocol.mediacontroller

import com.dalveren.react_lib.core.Jsonable

data class GetRecentImageResponse(
    val image: ImageData
) : Jsonable()
