package com.dalveren.react_lib.core

import android.app.Activity
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper

/**
 * Forwards login and logout unchanged to the injected AuthProvider.
 */
class AuthModuleHelper(private val provider: AuthProvider) : ReactBaseModuleHelper() {
    fun logout() {
        provider.logout()
    }

    fun login(activity: Activity, request: LoginRequest3) {
        provider.login(activity, request)
    }
}
