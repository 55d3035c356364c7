/*
 * Answers a bridge call by asking Google Pay whether payment is possible, then sends the answer
 * back as a success or error response. The request's JSON becomes an IsReadyToPayRequest for a
 * lazily built PaymentsClient, and the result arrives later in a completion listener. Exceptions
 * from building the call and from reading the task result are both turned into error responses
 * that carry the exception text.
 */
package com.dalveren.web.sdk.bridge.module.googlepay

import android.app.Activity
import android.content.Context

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentsClient
import com.dalveren.react_lib.core.BaseBridgeModule
import com.dalveren.react_lib.core.GooglePayHelper
import com.dalveren.web.sdk.bridge.internal.WebDataResponse
import com.dalveren.web.sdk.bridge.protocol.googlepay.GooglePayAvailabilityRequest
import com.dalveren.web.sdk.bridge.protocol.googlepay.GooglePayAvailabilityResponse

class GooglePayAvailabilityModule(
        context: Context,
        private val environment: Int
) : BaseBridgeModule<GooglePayAvailabilityRequest, WebDataResponse<GooglePayAvailabilityResponse>>(
    context, GooglePayAvailabilityRequest::class.java, WebDataResponse::class.java as Class<WebDataResponse<GooglePayAvailabilityResponse>>
) {

    /**
     * Built on first use from environment; the context must be an Activity, or the cast throws.
     */
    private val paymentsClient: PaymentsClient by lazy {
        GooglePayHelper.createPaymentsClient(environment, context as Activity)
    }

    override fun getModuleName(): String = MODULE_NAME

    override fun onBridgeCalled(request: GooglePayAvailabilityRequest?) {
        try {
            // Touching the client before the payload check means a non-Activity context is
            // reported as an error even when the request is empty.
            val client = paymentsClient
            // Without a request payload there is nothing to ask Google Pay
            val requestJson = request?.requestJson?.toString() ?: return
            client.isReadyToPay(IsReadyToPayRequest.fromJson(requestJson))
                    .addOnCompleteListener { task ->
                        try {
                            // getResult rethrows a failed task as an exception, which the inner
                            // catch reports. The listener runs after onBridgeCalled has returned,
                            // so the outer try cannot catch it.
                            val result = task.getResult(ApiException::class.java)
                            if (result != null) {
                                sendResponse(WebDataResponse.success(GooglePayAvailabilityResponse.invoke(result)))
                            } else {
                                sendResponse(WebDataResponse.error("Result from isReadyToPay task is null."))
                            }
                        } catch (e: Exception) {
                            sendResponse(WebDataResponse.error(e.toString()))
                        }
                    }
        } catch (e: Exception) {
            sendResponse(WebDataResponse.error(e.toString()))
        }
    }

    companion object {
        const val MODULE_NAME = "googlePayAvailability"
    }
}
