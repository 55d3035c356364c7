package com.dalveren.react_lib.core

import android.content.Context
import android.content.Intent

/** Sign-in to a social network: opens its authorize page and keeps the token it returns. */
interface AuthManager {
    val sessionId: String
    val isConnected: Boolean
    fun init(activity: Context)
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    fun requestToken(tokenListener: TokenListener)
    fun getToken(): String?
    fun setAuthListener(listener: AuthListener?)
    fun disconnect()

    interface AuthListener {
        fun onSuccess(token: String)
        fun onCancel()
        fun onError(code: Int, message: String)
    }

    interface TokenListener {
        fun onSuccess(token: String)
        fun onError(code: Int, message: String)
    }
}
