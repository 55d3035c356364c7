package com.dalveren.react_lib.core

import android.content.Context

/** The web "logout" call: signs out through the host's login provider. */
class AuthBridgeModule(context: Context, private val provider: LoginDelegate) : BaseBridgeModule<Void?, StatusBean>(context, Void::class.java, StatusBean::class.java) {
    override fun getModuleName(): String = JsBridgeMethods.LOGOUT

    override fun onBridgeCalled(request: Void?) = provider.logout()
}
