package com.dalveren.react.sdk.bridge.protocol.mediacontroller

import com.dalveren.navigator.d

/**
 * Unlike ImageDescription.uri, source can never be null here.
 */
data class ResizeImageRequest(
        val source: String,
        val imageOptions: ImageOptionParams) : d()
