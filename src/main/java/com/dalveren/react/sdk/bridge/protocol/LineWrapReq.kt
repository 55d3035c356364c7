/*
 * Request holding a single integer, num, with no range check here.
 */
package com.dalveren.react.sdk.bridge.protocol

data class LineWrapReq(
    val num: Int
)
