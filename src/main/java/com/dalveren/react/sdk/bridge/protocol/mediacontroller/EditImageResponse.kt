/*
 * Same shape as CropImageResponse: one non-null ImageData, extending Jsonable.
 */
package com.dalveren.react.sdk.bridge.protocol.mediacontroller

import com.dalveren.react_lib.core.Jsonable

data class EditImageResponse(
    val image: ImageData
) : Jsonable()
