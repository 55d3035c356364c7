/*
 * Holds the JSON payment request under the key requestJson; unlike its siblings, it is not
 * Jsonable.
 */
package com.dalveren.web.sdk.bridge.protocol.googlepay

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class GooglePayRequestPaymentRequest(
    @SerializedName("requestJson") val requestJson: JsonObject
)
