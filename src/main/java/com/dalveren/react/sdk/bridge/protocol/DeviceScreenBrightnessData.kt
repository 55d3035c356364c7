/*
 * Holds a single brightness value as a Float, with no range check here.
 */
package com.dalveren.react.sdk.bridge.protocol

data class DeviceScreenBrightnessData(
    val brightness: Float
)
