/*
 * Bridges Google Pay to JavaScript as the GAGooglePay module, using the helper built in
 * initHelper. googlePayAvailability parses the request JSON, asks the payments client whether the
 * user can pay, and resolves the promise from the task's completion listener.
 * googlePayRequestPayment builds a PaymentDataRequest and hands it, with the current activity and
 * the promise, to the helper. The answer arrives later through onActivityResult, which this module
 * forwards to the helper. Failures caught here are turned into a DataResponse error serialized to
 * JSON rather than a rejected promise.
 */
package com.dalveren.react.sdk.bridge.modules.ui.googlepay

import android.content.Intent
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import com.ixtefen.devalert.library.DevAlert
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentDataRequest
import com.dalveren.react.sdk.activity.IReactHost
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseActivityResultModule
import com.dalveren.react.sdk.bridge.protocol.DataResponse
import com.dalveren.react_lib.core.Jsonable
import com.dalveren.react.sdk.util.GsonUtil
import com.dalveren.web.sdk.bridge.protocol.googlepay.GooglePayAvailabilityRequest
import com.dalveren.web.sdk.bridge.protocol.googlepay.GooglePayAvailabilityResponse
import com.dalveren.web.sdk.bridge.protocol.googlepay.GooglePayRequestPaymentRequest

@ReactModule(name = "GAGooglePay")
class GooglePayModule(
    reactContext: ReactApplicationContext,
    private val environment: Int,
    private val googlePayRequestCode: Int
) : ReactBaseActivityResultModule<GooglePayHelper>(reactContext) {

    @ReactMethod
    fun googlePayAvailability(params: String, promise: Promise) {
        try {
            val request: GooglePayAvailabilityRequest =
                GsonUtil.GSON.fromJson(params, GooglePayAvailabilityRequest::class.java)
            // A missing helper, client or task all end in the same error below
            getHelper()?.paymentsClient?.run {
                // requestJson goes through its string form because the Google Pay request types
                // are built from JSON text.
                val readyToPayRequest = IsReadyToPayRequest.fromJson(request.requestJson.toString())
                isReadyToPay(readyToPayRequest)?.addOnCompleteListener { task ->
                    try {
                        // getResult rethrows a failed task's ApiException, which the catch below
                        // turns into an error response; a null result is reported separately.
                        task.getResult(ApiException::class.java)?.run {
                            promise.resolve(
                                DataResponse.success(GooglePayAvailabilityResponse(this)).toJson()
                            )
                        } ?: run {
                            promise.resolve(
                                DataResponse.error<Jsonable>("Result from isReadyToPay task is null.").toJson()
                            )
                        }
                    } catch (e: Exception) {
                        promise.resolve(DataResponse.error<Jsonable>(e.toString()).toJson())
                    }
                }
            } ?: run {
                promise.resolve(
                    DataResponse.error<Jsonable>(
                        "Either GooglePayHelper or Payments Client in it is null."
                    ).toJson()
                )
            }
        } catch (e: Exception) {
            promise.resolve(DataResponse.error<Jsonable>(e.toString()).toJson())
        }
    }

    @ReactMethod
    fun googlePayRequestPayment(reactTag: Int, params: String, promise: Promise) {
        // A call with another tag is dropped before any parsing.
        if (!isMatchingReactTag(reactTag)) return
        try {
            val requestPaymentRequest =
                GsonUtil.GSON.fromJson(params, GooglePayRequestPaymentRequest::class.java)
            val paymentDataRequest = PaymentDataRequest.fromJson(
                requestPaymentRequest.requestJson.toString()
            )
            // A missing activity throws here, and the catch below resolves it as, for example,
            // "java.lang.IllegalArgumentException: Required value was null."
            val activity = currentActivity ?: throw IllegalArgumentException("Required value was null.")
            // requestPayment returns Unit, so the elvis branch runs only when getHelper() returns
            // null.
            getHelper()?.requestPayment(
                activity,
                paymentDataRequest,
                promise)
                ?: run {
                    promise.resolve(DataResponse.error<Jsonable>("GooglePayHelper is null.").toJson())
                }
        } catch (e: Exception) {
            promise.resolve(DataResponse.error<Jsonable>(e.toString()).toJson())
        }
    }

    override fun onNewIntent(intent: Intent?) {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every request code is passed on; the helper ignores all codes other than its
        // googlePayRequestCode.
        getHelper()?.onActivityResult(requestCode, resultCode, data) ?: kotlin.run {
            DevAlert.error(TAG, "GooglePayHelper instance is null when activity returned result.")
        }
    }

    override fun initHelper(host: IReactHost?): GooglePayHelper {
        // The helper gets the same request code, so the code it launches with matches the code it
        // filters results on.
        return GooglePayHelper(host, environment, googlePayRequestCode)
    }

    override fun getName(): String = "GAGooglePay"

    companion object {
        private const val TAG = "GooglePayModule"
    }
}
