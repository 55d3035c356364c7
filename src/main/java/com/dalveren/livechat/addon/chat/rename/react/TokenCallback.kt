/*
 * Receives the outcome of a token request from the bridge and resolves the held promise with a
 * LiveChatGetTokenResponse, mapping the outcome onto LiveChatSDKModule.ResultCode.
 * liveChatGetToken creates a new instance for each call, so every callback resolves only its own
 * request.
 */
package com.dalveren.livechat.addon.chat.rename.react

import com.dalveren.livechat.addon.chat.proto.LiveChatGetTokenResponse
import com.dalveren.livechat.chatcommon.http.GetTokenResponse
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react_lib.core.TokenListener2

class TokenCallback(private val resolver: PromiseResolver<LiveChatGetTokenResponse>) :
    TokenListener2 {

    /**
     * If a non-null response has mCode -2, the result becomes NOT_LOGGED_IN (-2). Any other mCode
     * becomes FAILURE (-1). Both keep the raw response so the caller can inspect it.
     */
    override fun onFailure(response: GetTokenResponse?) {
        if (null != response) {
            // code -2: the user does not need to log in
            if (response.mCode == -2) {
                resolver.resolve(
                    LiveChatGetTokenResponse(
                        LiveChatSDKModule.ResultCode.NOT_LOGGED_IN,
                        "don't need login",
                        response
                    )
                )
            } else {
                resolver.resolve(
                    LiveChatGetTokenResponse(
                        LiveChatSDKModule.ResultCode.FAILURE,
                        "Fail",
                        response
                    )
                )
            }
        } else {
            // A failure with no response still resolves, as FAILURE with a null payload.
            resolver.resolve(LiveChatGetTokenResponse(LiveChatSDKModule.ResultCode.FAILURE, "Fail", null))
        }
    }

    /**
     * Success is only reported when a response is present. For example, onSuccess(null) resolves
     * to error -1 with "Fail", the same as a failed call.
     */
    override fun onSuccess(response: GetTokenResponse?) {
        if (null != response) {
            resolver.resolve(
                LiveChatGetTokenResponse(
                    LiveChatSDKModule.ResultCode.SUCCESS,
                    "success",
                    response
                )
            )
        } else {
            resolver.resolve(LiveChatGetTokenResponse(LiveChatSDKModule.ResultCode.FAILURE, "Fail", null))
        }
    }
}
