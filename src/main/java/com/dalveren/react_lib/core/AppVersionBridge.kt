/*
 * Answers the "getAppVersion" bridge call by sending the provider's name back through webPromise.
 */
package com.dalveren.react_lib.core

import android.content.Context

class AppVersionBridge(context: Context, private val provider: NameProvider)
    : TypedRequestBase<Void, String>(context, Void::class.java, String::class.java) {

  override fun onBridgeCalled(request: Void?) {
    // A null name sends nothing, and a null webPromise is skipped too.
    provider.name?.let {
      webPromise?.put(it)
    }
  }

  override fun getModuleName() = "getAppVersion"

}
