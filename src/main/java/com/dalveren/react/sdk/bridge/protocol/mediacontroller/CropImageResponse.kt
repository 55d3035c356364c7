/*
 * Wraps exactly one non-null ImageData in a Jsonable subclass.
 */
package com.dalveren.react.sdk.bridge.protocol.mediacontroller

import com.dalveren.react_lib.core.Jsonable

data class CropImageResponse(
    val image: ImageData
) : Jsonable()
