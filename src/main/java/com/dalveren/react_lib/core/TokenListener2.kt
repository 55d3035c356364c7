package com.dalveren.react_lib.core

import com.dalveren.livechat.chatcommon.http.GetTokenResponse

/** Answer of the live-chat SDK's token request (SdkService.callSdk / TokenService.requestToken). */
interface TokenListener2 {
    fun onSuccess(response: GetTokenResponse?)

    fun onFailure(response: GetTokenResponse?)
}
