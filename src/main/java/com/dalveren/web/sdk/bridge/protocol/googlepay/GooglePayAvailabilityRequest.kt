/*
 * Carries a Gson JsonObject under the key requestJson, sent to check Google Pay availability.
 */
package com.dalveren.web.sdk.bridge.protocol.googlepay

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.dalveren.react_lib.core.Jsonable

data class GooglePayAvailabilityRequest(
    @SerializedName("requestJson") val requestJson: JsonObject
): Jsonable()
