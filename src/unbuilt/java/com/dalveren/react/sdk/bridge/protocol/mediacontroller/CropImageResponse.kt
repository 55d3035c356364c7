package com.dalveren.react.sdk.bridge.protocol.mediacontroller

import com.dalveren.navigator.d

/**
 * image is non-null, so each response carries exactly one ImageData.
 */
data class CropImageResponse(
    val image: ImageData
) : d()
