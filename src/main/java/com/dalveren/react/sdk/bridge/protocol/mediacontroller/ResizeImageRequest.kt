/*
 * Jsonable request that pairs a source string with one ImageOptionParams value.
 */
package com.dalveren.react.sdk.bridge.protocol.mediacontroller

import com.dalveren.react_lib.core.Jsonable

data class ResizeImageRequest(
        val source: String,
        val imageOptions: ImageOptionParams) : Jsonable()
