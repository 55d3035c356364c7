/*
 * Bridge module named "login" that handles a LoginRequest. If the user is already logged in, it
 * replies StatusBean(1) at once. Otherwise it starts login through LoginDelegate, which needs an
 * Activity.
 */
package com.dalveren.react_lib.core

import android.app.Activity
import android.content.Context
import com.dalveren.sz.livechat.addon.authentication.proto.LoginRequest

class LoginBridgeModule(context: Context, private val loginProvider: LoginDelegate) : BaseBridgeModule<LoginRequest, StatusBean>(context, LoginRequest::class.java, StatusBean::class.java) {
    override fun onBridgeCalled(request: LoginRequest?) {
        if (loginProvider.isLoggedIn()) {
            sendResponse(StatusBean(1))
            return
        }
        // Without an Activity context or with a null request, no response is sent and no login
        // starts.
        val activity = context as? Activity ?: return
        request?.let { loginProvider.login(activity, it) }
    }

    override fun getModuleName(): String =
        "login"
}
