/*
 * Wraps scanned barcode strings as a React Native map holding one array under the barCode key.
 */
package com.dalveren.react.sdk.view.protocol

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap

class ScanBarCodeResult(val barCode: List<String>) : WritableResult {
    override fun getWritableMap(): WritableMap {
        // Arguments.fromArray takes a Java array, hence the toTypedArray copy.
        val array = Arguments.fromArray(barCode.toTypedArray())
        return Arguments.createMap().apply {
            putArray("barCode", array)
        }
    }
}
