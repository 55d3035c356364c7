/*
 * Carries a camera request as an integer mode plus untyped JSON configuration.
 */
package com.dalveren.react.sdk.view.protocol

import com.google.gson.JsonObject

data class MultiFunCameraRequest(val mode: Int, val config: JsonObject)
