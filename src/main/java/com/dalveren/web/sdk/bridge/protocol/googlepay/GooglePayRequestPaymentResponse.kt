/*
 * Builds the reply to a payment request, with one companion factory for each outcome: success,
 * cancellation, an error Status, or missing data. Only success fills responseJson. Every other
 * outcome leaves it null and reports a status code and message.
 */
package com.dalveren.web.sdk.bridge.protocol.googlepay

import com.google.android.gms.common.api.Status
import com.google.android.gms.wallet.PaymentData
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.dalveren.react_lib.core.Jsonable
import com.dalveren.react_lib.core.JsonHelper2

data class GooglePayRequestPaymentResponse(
    @SerializedName("responseJson") val responseJson: JsonObject?,
    @SerializedName("responseStatusCode") val responseStatusCode: Int,
    @SerializedName("responseStatusMessage") val responseStatusMessage: String?
) : Jsonable() {
    companion object {
        /**
         * Both missing-data cases use code -1 with a fixed message, since no Status supplies them.
         */
        fun dataNull() = GooglePayRequestPaymentResponse(
            null,
            -1,
            "The response data Intent or PaymentData was null even if resultCode was Activity.RESULT_OK."
        )
        fun statusNull() = GooglePayRequestPaymentResponse(
            null,
            -1,
            "The status is null even if resultCode was AutoResolveHelper.RESULT_ERROR."
        )
        /**
         * Takes the code and message from the predefined RESULT_CANCELED status.
         */
        fun cancelled() = Status.RESULT_CANCELED.let {
            GooglePayRequestPaymentResponse(
                null,
                it.statusCode,
                it.statusMessage
            )
        }
        /**
         * Re-parses PaymentData's JSON string with the shared Gson, so the data nests as an object
         * rather than a string.
         */
        fun success(paymentData : PaymentData) = GooglePayRequestPaymentResponse(
                JsonHelper2.gson.fromJson(paymentData.toJson(), JsonObject::class.java),
                Status.RESULT_SUCCESS.statusCode,
                Status.RESULT_SUCCESS.statusMessage)
        /**
         * Passes the given Status code and message through unchanged.
         */
        fun error(status: Status) =
            GooglePayRequestPaymentResponse(
                null,
                status.statusCode,
                status.statusMessage
            )
    }
}
