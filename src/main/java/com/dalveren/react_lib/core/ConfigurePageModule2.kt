/*
 * Bridge module "configurePage" that passes a PageConfig request's config and navbar, each only
 * when present, to the PageConfigHandler.
 */
package com.dalveren.react_lib.core

import android.content.Context

class ConfigurePageModule2(mContext: Context,
                           private val provider: PageConfigHandler
) : TypedRequestBase<PageConfig, Void>(mContext, PageConfig::class.java, Void::class.java) {

  override fun getModuleName(): String = "configurePage"

  /**
   * A null request does nothing; config is applied before the navbar is updated.
   */
  override fun onBridgeCalled(request: PageConfig?) {
    if (request?.config != null) {
      provider.applyConfig(request.config!!)
    }
    if (request?.navbar != null) {
      provider.updateNavbar(request.navbar!!)
    }
  }
}
