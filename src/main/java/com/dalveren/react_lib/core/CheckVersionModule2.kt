/*
 * Answers a bridge call that carries no request body by putting the provider's current version
 * info into the module's web promise; when webPromise is null, the result is dropped without an
 * error.
 */
package com.dalveren.react_lib.core

import android.content.Context
import com.dalveren.web.sdk.bridge.protocol.version.VersionResponse

/**
 * Bridge module that answers "checkVersion" calls with the version info from [mProvider].
 */
class CheckVersionModule2(
    mContext: Context,
    private val mProvider: VersionProvider,
) : BridgeModule<Void?, VersionResponse>(mContext, Void::class.java, VersionResponse::class.java) {

    override fun getModuleName(): String =
        "checkVersion"

    override fun onBridgeCalled(request: Void?) {
        val promise = webPromise
        val versionInfo = mProvider.getVersion()
        promise?.put(versionInfo)
    }
}
