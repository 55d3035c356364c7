/*
 * Wraps scanned QR code strings as a React Native map holding one array under the qrCode key.
 */
package com.dalveren.react.sdk.view.protocol

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap

class ScanQRCodeResult(val qrCode: List<String>) : WritableResult {
    override fun getWritableMap(): WritableMap {
        // Arguments.fromArray takes a Java array, hence the toTypedArray copy.
        val array = Arguments.fromArray(qrCode.toTypedArray())
        return Arguments.createMap().apply {
            putArray("qrCode", array)
        }
    }
}
