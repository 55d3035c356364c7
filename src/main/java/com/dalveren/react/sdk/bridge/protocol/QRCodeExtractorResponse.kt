/*
 * Wraps a list of QR code strings as a Jsonable response payload.
 */
package com.dalveren.react.sdk.bridge.protocol

import com.dalveren.react_lib.core.Jsonable

data class QRCodeExtractorResponse(
    val qrCodes: List<String>
) : Jsonable()
