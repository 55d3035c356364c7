/*
 * Declares the contract a host supplies for QR code extraction: it takes a parsed request and must
 * settle the given resolver with a data response.
 */
package com.dalveren.react.sdk.bridge.modules.app.qrcode

import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.protocol.DataResponse
import com.dalveren.react.sdk.bridge.protocol.QRCodeExtractorRequest
import com.dalveren.react.sdk.bridge.protocol.QRCodeExtractorResponse

interface IQRCodeModuleProvider {
    fun extractQRCode(
        request: QRCodeExtractorRequest,
        promise: PromiseResolver<DataResponse<QRCodeExtractorResponse>>
    )
}
