/*
 * Jsonable transform result carrying output text under "result" and a framework version string.
 */
package com.dalveren.react.sdk.bridge.protocol

import com.google.gson.annotations.SerializedName
import com.dalveren.react_lib.core.Jsonable

data class TextTransformResponse(
    @SerializedName("result")
    val result: String,
    @SerializedName("frameworkVersion")
    val frameworkVersion: String
) : Jsonable()
