/*
 * Request holding a single url string; unlike its response, it extends no Jsonable base.
 */
package com.dalveren.react.sdk.bridge.protocol

data class QRCodeExtractorRequest(

    val url: String

)
