/*
 * For each OkHttp call, creates the wrapped factory's listener, if that factory exists, and passes
 * it to a NetMetricsListener together with the process manager and URL splitter.
 */
package com.dalveren.react_lib.core

import okhttp3.Call
import okhttp3.EventListener

internal class NetworkEventListenerFactory(
    private val processManager: NetProcessManager,
    private val urlSplitter: UrlSplitter?,
    private val eventListenerFactory: EventListener.Factory?
) : EventListener.Factory {
    override fun create(call: Call): EventListener {
        val listener = eventListenerFactory?.create(call)
        return NetMetricsListener(processManager, urlSplitter, listener)
    }
}
