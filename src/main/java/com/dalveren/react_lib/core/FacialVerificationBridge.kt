/*
 * Exposes an untyped bridge module named lcFacialVerification that hands each non-null request,
 * together with the emitter and the current web promise, to the optional callback provider.
 */
package com.dalveren.react_lib.core

import android.content.Context

class FacialVerificationBridge(
    context: Context,
    private val provider: CallbackProvider?
) : TypedRequestBase<Any, Any>(context, Any::class.java, Any::class.java) {
  override fun getModuleName(): String = FacialVerificationBridge.moduleName

  override fun onBridgeCalled(request: Any?) {
    if (request != null) {
      // The local copy of the inherited property lets the null check smart-cast.
      val webPromise = webPromise
      if (webPromise != null) {
        provider?.handleEvent(webPromise, emitter, request)
      }
    }
  }

  companion object {
    const val moduleName: String = "lcFacialVerification"
  }
}
