package com.dalveren.react.sdk.bridge.protocol.mediacontroller

import com.dalveren.navigator.d

/**
 * source is nullable here, while the response's image never is.
 */
data class EditImageRequest(
    val source: String?
) : d()
