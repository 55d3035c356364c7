/*
 * Implements ApiTraceConfig so that it adds no tracing. The builder hooks return the builder they
 * get, custom returns a NetworkConfig whose parts do nothing, and every setter drops its value.
 */
package com.dalveren.apm.base.api.okhttp

import com.dalveren.react_lib.core.ApiTraceConfig
import com.dalveren.react_lib.core.KeepMarker
import com.dalveren.react_lib.core.NetworkConfig
import com.dalveren.react_lib.core.ResponseTransformer
import com.dalveren.react_lib.core.UrlSplitter
import okhttp3.EventListener
import okhttp3.Interceptor
import okhttp3.OkHttpClient

@KeepMarker
class OkHttpNoop : ApiTraceConfig {
    /**
     * Ignores the event listener factory and the interceptors and returns the same builder, so
     * nothing is added to the client.
     */
    override fun asmBuild(
        builder: OkHttpClient.Builder,
        eventListenerFactory: EventListener.Factory?,
        interceptors: List<Interceptor>
    ): OkHttpClient.Builder {
        return builder
    }

    /**
     * All three arguments are ignored, and the config is the same whatever they are.
     */
    override fun custom(
        retCodeParser: ResponseTransformer?,
        urlSplitter: UrlSplitter?,
        eventListenerFactory: EventListener.Factory?
    ) = NetworkConfig(
        {
            // An EventListener subclass with no overrides, so every callback keeps the base class
            // behaviour.
            object : EventListener() {}
        },
        {
            // Forwards the request unchanged and returns the chain's response as it is.
            it.proceed(it.request())
        },
        {
        }
    )

    /**
     * Delegates to the interface's default implementation.
     */
    override fun customGsonParser(list: List<String>?) = super.customGsonParser(list)

    /**
     * Like asmBuild, this returns the builder untouched and ignores the parsers, splitter and
     * factory.
     */
    override fun inject(
        builder: OkHttpClient.Builder,
        retCodeParser: ResponseTransformer?,
        urlSplitter: UrlSplitter?,
        eventListenerFactory: EventListener.Factory?
    ): OkHttpClient.Builder {
        return builder
    }

    /**
     * This setter and each one below has an empty body, so blacklists, thresholds, sizes,
     * intervals, interceptor marks and return codes are all discarded.
     */
    override fun setBlacklist(blacklist: MutableList<String>) {
    }

    override fun setInterceptorRequestBegin(interceptorName: String, url: String) {
    }

    override fun setInterceptorRequestEnd(interceptorName: String, url: String) {
    }

    override fun setInterceptorResponseBegin(interceptorName: String, url: String) {
    }

    override fun setInterceptorResponseEnd(interceptorName: String, url: String) {
    }

    override fun setReactivationThreshold(milliseconds: Long) {
    }

    override fun setReportCacheSize(size: Int) {
    }

    override fun setReportInterval(interval: Long) {
    }

    override fun setReturnCode(traceId: String, resultCode: String) {
    }
}
