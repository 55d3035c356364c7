/*
 * Opens the Google Pay payment sheet from a bridge request and reports the outcome once the host
 * activity delivers its result. onBridgeCalled builds a PaymentDataRequest from the request JSON
 * and hands the loadPaymentData task to AutoResolveHelper under googlePayRequestCode.
 * onActivityResult matches that code, parses the result with GooglePayHelper and sends it as a
 * success, or sends the exception text as an error. A success response is sent only from
 * onActivityResult, so activity results must reach this module.
 */
package com.dalveren.web.sdk.bridge.module.googlepay

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import com.dalveren.react_lib.core.BaseBridgeModule
import com.dalveren.react_lib.core.GooglePayHelper
import com.dalveren.web.sdk.bridge.internal.WebDataResponse
import com.dalveren.web.sdk.bridge.protocol.googlepay.GooglePayRequestPaymentRequest
import com.dalveren.web.sdk.bridge.protocol.googlepay.GooglePayRequestPaymentResponse

class GooglePayRequestPaymentModule(
        context: Context,
        private val environment: Int,
        private val googlePayRequestCode: Int
) : BaseBridgeModule<GooglePayRequestPaymentRequest, WebDataResponse<GooglePayRequestPaymentResponse>>(
    context, GooglePayRequestPaymentRequest::class.java, WebDataResponse::class.java as Class<WebDataResponse<GooglePayRequestPaymentResponse>>
) {

    private val paymentsClient: PaymentsClient by lazy {
        GooglePayHelper.createPaymentsClient(environment, context as Activity)
    }

    override fun getModuleName(): String = MODULE_NAME

    override fun onActivityResult(activity: Activity?, requestCode: Int, resultCode: Int, data: Intent?) {
        // Results with any other request code are ignored, so this code must differ from other
        // codes the activity uses.
        if (requestCode == googlePayRequestCode) {
            try {
                sendResponse(WebDataResponse.success(GooglePayHelper.parseResult(resultCode, data)))
            } catch (e: Exception) {
                sendResponse(WebDataResponse.error(e.toString()))
            }
        }
    }

    override fun onBridgeCalled(request: GooglePayRequestPaymentRequest?) {
        try {
            // A null request or missing JSON sends no response; only exceptions thrown while
            // building or launching the request are reported.
            if (request != null) {
                val requestJson = request.requestJson?.toString()
                if (requestJson != null) {
                    val paymentDataRequest = PaymentDataRequest.fromJson(requestJson)
                    val futurePaymentData = paymentsClient.loadPaymentData(paymentDataRequest)
                    // Nothing is sent here; the payment result comes back through
                    // onActivityResult.
                    AutoResolveHelper.resolveTask(futurePaymentData, context as Activity, googlePayRequestCode)
                }
            }
        } catch (e: Exception) {
            sendResponse(WebDataResponse.error(e.toString()))
        }
    }

    companion object {
        const val MODULE_NAME = "googlePayRequestPayment"
    }
}
