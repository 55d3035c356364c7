/*
 * Helps with Google Pay through the Wallet API. It builds a PaymentsClient for a chosen
 * environment and turns a payment activity's result back into a GooglePayRequestPaymentResponse.
 * The request-code constants let callers match activity results to the load-payment-data request.
 */
package com.dalveren.react_lib.core

import android.app.Activity
import android.content.Intent
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.dalveren.web.sdk.bridge.protocol.googlepay.GooglePayRequestPaymentResponse

object GooglePayHelper {
    const val REQUEST_CODE_LOAD_PAYMENT_DATA = 1
    const val REQUEST_CODE_NONE = 0

    fun createPaymentsClient(environment: Int, activity: Activity): PaymentsClient {
        return Wallet.getPaymentsClient(
            activity,
            Wallet.WalletOptions.Builder().run {
                setEnvironment(environment)
                build()
            }
        )
    }

    /**
     * Maps the activity result code and intent to a response. For RESULT_OK, a null intent and an
     * intent without PaymentData both give dataNull().
     */
    fun parseResult(resultCode: Int, data: Intent?): GooglePayRequestPaymentResponse = when (resultCode) {
        Activity.RESULT_OK -> {
            data?.let {
                PaymentData.getFromIntent(data)?.let {
                    GooglePayRequestPaymentResponse.success(it)
                }
            }
                ?: GooglePayRequestPaymentResponse.dataNull()
        }
        Activity.RESULT_CANCELED -> GooglePayRequestPaymentResponse.cancelled()
        // RESULT_ERROR reads the Status carried in the intent. A missing status gives statusNull()
        // rather than an error response.
        AutoResolveHelper.RESULT_ERROR -> {
            AutoResolveHelper.getStatusFromIntent(data)?.let {
                GooglePayRequestPaymentResponse.error(it)
            }
                ?: GooglePayRequestPaymentResponse.statusNull()
        }
        else -> {
            // Any other result code counts as a caller error and throws instead of returning a
            // response.
            throw IllegalArgumentException(
                "Result code is neither Activity.RESULT_OK nor Activity.RESULT_CANCELED or AutoResolveHelper.RESULT_ERROR."
            )
        }
    }
}
