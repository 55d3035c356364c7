/*
 * Holds the Google Pay client and the promise of the payment request in flight, and turns the
 * returned activity result into a response for JavaScript. onInit creates the client from the
 * host's context, and requestPayment stores the promise and starts the payment flow. The outcome
 * comes back through onActivityResult under googlePayRequestCode and resolves the stored promise.
 * onDestroy drops both, so a later result is only logged.
 */
package com.dalveren.react.sdk.bridge.modules.ui.googlepay

import android.app.Activity
import android.content.Intent
import com.facebook.react.bridge.Promise
import com.ixtefen.devalert.library.DevAlert
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import com.dalveren.react.sdk.activity.IReactHost
import com.dalveren.react.sdk.bridge.modules.base.HelperLifecycleListener
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper
import com.dalveren.react.sdk.bridge.protocol.DataResponse
import com.dalveren.react_lib.core.Jsonable
import com.dalveren.react_lib.core.GooglePayHelper as CoreGooglePayHelper

class GooglePayHelper(private val host: IReactHost?, private val environment: Int,
                      private val googlePayRequestCode: Int) : ReactBaseModuleHelper(),
                                                                HelperLifecycleListener {

  /**
   * This is null until onInit finds a context and null again after onDestroy; requestPayment does
   * nothing while it is null.
   */
  var paymentsClient: PaymentsClient? = null
  /**
   * Holds the promise of the latest requestPayment; a newer request overwrites it.
   */
  var requestPaymentPromise: Promise? = null

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // Results for other request codes are ignored, because the module forwards every activity
    // result here.
    if (requestCode == googlePayRequestCode) {
      try {
        requestPaymentPromise?.resolve(DataResponse.success(CoreGooglePayHelper.parseResult(resultCode, data)).toJson())
            ?: run {
          DevAlert.error(TAG, "requestPaymentPromise is null when activity returned result.")
        }
      } catch (e: Exception) {
        // A failure while parsing the result resolves the same promise with the exception's string
        // form.
        requestPaymentPromise?.resolve(DataResponse.error<Jsonable>(e.toString()).toJson()) ?: run {
          DevAlert.error(TAG, "requestPaymentPromise is null when activity returned result.")
        }
      }
    }
  }

  override fun onDestroy() {
    paymentsClient = null
    requestPaymentPromise = null
  }

  override fun onPause() {}

  override fun onInit() {
    // The client is only created when the host has an activity to bind it to
    host?.getContext()?.let {
      paymentsClient = CoreGooglePayHelper.createPaymentsClient(environment, it)
    }
  }

  override fun onResume() {}

  fun requestPayment(activity: Activity, paymentDataRequest: PaymentDataRequest, promise: Promise) {
    paymentsClient?.run {
      requestPaymentPromise = promise
      val task = this.loadPaymentData(paymentDataRequest)
      // resolveTask shows any UI the task needs and reports the outcome to the activity's
      // onActivityResult with googlePayRequestCode.
      AutoResolveHelper.resolveTask(task, activity, googlePayRequestCode)
    }
  }

  companion object {
    private const val TAG = "GooglePayHelper"
  }
}
