/*
 * Shared contract for results that turn themselves into a React Native WritableMap.
 */
package com.dalveren.react.sdk.view.protocol

import com.facebook.react.bridge.WritableMap

interface WritableResult {

    fun getWritableMap(): WritableMap

}
