/*
 * Holds one auto-lock flag, which is true unless the caller passes false.
 */
package com.dalveren.react.sdk.bridge.protocol

data class DeviceScreenAutoLockData(
    val isEnabled: Boolean = true
)
