/*
 * Lets callers pass an Activity and a LoginRequest straight through to the LoginDelegate supplied
 * at construction, with no checks and no state of its own.
 */
package com.dalveren.react_lib.core

import android.app.Activity
import com.dalveren.sz.livechat.addon.authentication.proto.LoginRequest
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper

/**
 * Forwards login and logout unchanged to the injected LoginDelegate.
 */
class AuthModuleHelper(private val provider: LoginDelegate) : ReactBaseModuleHelper() {
    fun logout() {
        provider.logout()
    }

    /**
     * The Activity is passed on as given, and this helper keeps no reference to it.
     */
    fun login(activity: Activity, request: LoginRequest) {
        provider.login(activity, request)
    }
}
