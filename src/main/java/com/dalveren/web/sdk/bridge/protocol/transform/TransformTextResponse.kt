/*
 * Returns a transformed text result alongside a framework version string, both serialized by Gson
 * under the annotated keys.
 */
package com.dalveren.web.sdk.bridge.protocol.transform

import com.google.gson.annotations.SerializedName
import com.dalveren.react_lib.core.Jsonable

data class TransformTextResponse(
        @SerializedName("result") val result: String,
        @SerializedName("frameworkVersion") val frameworkVersion: String
) : Jsonable()
