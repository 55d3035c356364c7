/*
 * Request carrying a URI as a plain string, neither parsed nor validated here.
 */
package com.dalveren.react.sdk.bridge.protocol

data class PrintBitmapReq(
    val uri: String
)
