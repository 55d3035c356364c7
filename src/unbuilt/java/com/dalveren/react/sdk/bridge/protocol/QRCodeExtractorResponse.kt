package com.dalveren.react.sdk.bridge.protocol

import com.dalveren.navigator.d

/**
 * The qrCodes list may be empty, and its order is kept as supplied.
 */
data class QRCodeExtractorResponse(
    val qrCodes: List<String>
) : d()
