/*
 * Holds the answer to an availability check as an integer flag instead of a boolean.
 */
package com.dalveren.web.sdk.bridge.protocol.googlepay

import com.google.gson.annotations.SerializedName
import com.dalveren.react_lib.core.Jsonable

data class GooglePayAvailabilityResponse(
    @SerializedName("availabilityStatus") val availabilityStatus: Int
): Jsonable() {
    companion object {
        /**
         * Maps the boolean to the integer flag, so invoke(true) gives availabilityStatus 1 and
         * invoke(false) gives 0.
         */
        operator fun invoke(available: Boolean): GooglePayAvailabilityResponse {
            return GooglePayAvailabilityResponse(if (available) 1 else 0)
        }
    }
}
