/*
 * Passes request and response chains through unchanged, nulls included, so installing it leaves
 * TCP traffic exactly as it was.
 */
package com.dalveren.apm.base.api.oktcp

import com.ixtefen.oktcp.Interceptor
import com.ixtefen.oktcp.internal.RequestChain
import com.ixtefen.oktcp.internal.ResponseChain

internal class NoopInterceptor : Interceptor {
    override fun interceptRequest(chain: RequestChain?): RequestChain? {
        return chain
    }

    override fun interceptResponse(responseChain: ResponseChain?): ResponseChain? {
        return responseChain
    }
}
