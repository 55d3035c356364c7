/*
 * Hands a captured photo's uri and tnUri strings to React Native as a two-key map.
 */
package com.dalveren.react.sdk.view.protocol

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap

class TakingPhotoResult(val uri: String, val tnUri: String) : WritableResult {
    override fun getWritableMap(): WritableMap {
        return Arguments.createMap().apply {
            putString("uri", uri)
            putString("tnUri", tnUri)
        }
    }
}
