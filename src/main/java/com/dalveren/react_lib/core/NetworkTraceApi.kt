package com.dalveren.react_lib.core

import okhttp3.EventListener
import okhttp3.Interceptor
import okhttp3.OkHttpClient

/**
 * Adds the HTTP monitor's event listener and interceptors to a client builder.
 */
interface NetworkTraceApi {
    fun asmBuild(builder: OkHttpClient.Builder, eventListenerFactory: EventListener.Factory?, interceptors: List<Interceptor>): OkHttpClient.Builder
}
