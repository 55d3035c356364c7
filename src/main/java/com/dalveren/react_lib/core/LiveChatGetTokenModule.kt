/*
 * Answers the bridge call "liveChatGetToken". A non-null request has its sdkParam passed to the
 * provider's fetchToken, and the TokenListener2 callback turns the outcome into a single
 * LiveChatGetTokenResponse put into webPromise. A null request gets no reply at all, and nothing
 * is delivered while webPromise is null.
 */
package com.dalveren.react_lib.core

import android.content.Context
import com.dalveren.livechat.chatcommon.http.GetTokenResponse
import com.dalveren.livechat.addon.chat.proto.LiveChatGetTokenResponse

class LiveChatGetTokenModule(context: Context, private val provider: SdkParamListener) : BridgeModule<LiveChatGetTokenRequest, LiveChatGetTokenResponse>(context, LiveChatGetTokenRequest::class.java, LiveChatGetTokenResponse::class.java) {

    override fun getModuleName(): String {
        return "liveChatGetToken"
    }

    override fun onBridgeCalled(requestData: LiveChatGetTokenRequest?) {
        requestData?.let { request ->
            provider.fetchToken(request.sdkParam, object : TokenListener2 {
                override fun onSuccess(token: GetTokenResponse?) {
                    // A success callback with a null token is still reported as FAILURE with no
                    // payload.
                    token?.let { tokenResp ->
                        webPromise?.put(LiveChatGetTokenResponse(ResultCode.SUCCESS,"success",tokenResp))
                    } ?: kotlin.run {
                        webPromise?.put(LiveChatGetTokenResponse(ResultCode.FAILURE,"Fail", null))
                    }
                }

                override fun onFailure(error: GetTokenResponse?) {
                    error?.let { errorResp ->
                        when(ResultCode.NO_LOGIN_NEEDED) {
                            errorResp.mCode -> {
                                webPromise?.put(LiveChatGetTokenResponse(ResultCode.NO_LOGIN_NEEDED,"don't need login",errorResp))
                            }
                            else -> {
                                webPromise?.put(LiveChatGetTokenResponse(ResultCode.FAILURE,"Fail",errorResp))
                            }
                        }
                    } ?: kotlin.run {
                        webPromise?.put(LiveChatGetTokenResponse(ResultCode.FAILURE,"Fail", null))
                    }
                }
            })
        }
    }


    /**
     * Status codes put into each LiveChatGetTokenResponse: 0, -1 and -2.
     */
    object ResultCode {
        const val SUCCESS = 0

        const val FAILURE = -1

        const val NO_LOGIN_NEEDED = -2
    }
}
