package com.dalveren.react_lib.core

import android.app.Activity
import com.dalveren.sz.livechat.addon.authentication.proto.LoginRequest

/** The host's sign-in, as the web "login" bridge asks for it. */
interface LoginDelegate {
    fun isLoggedIn(): Boolean
    fun logout()
    fun login(activity: Activity, request: LoginRequest)
}
