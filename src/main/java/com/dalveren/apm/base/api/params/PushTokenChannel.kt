package com.dalveren.apm.base.api.params

/**
 * Which push service gave the device's push token; Unknown until the host says.
 */
enum class PushTokenChannel {
    Unknown
}
