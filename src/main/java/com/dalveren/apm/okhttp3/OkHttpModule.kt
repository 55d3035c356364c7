/*
 * Plugs APM network tracing into OkHttp clients and exposes tuning setters that forward to shared
 * caches and reporters. custom assembles a NetworkConfig whose event listener factory, network
 * interceptor and Cronet listener all share one NetProcessManager. inject attaches the first two
 * of these to an OkHttpClient.Builder. asmBuild decides, from the supplied factory and the
 * existing interceptors, whether a builder still needs that wiring. install registers a debug
 * cache and two debug buttons once the APM context is initialized.
 */
package com.dalveren.apm.okhttp3

import com.dalveren.apm.base.ApmContext
import com.dalveren.apm.base.activity.LifecycleManager
import com.dalveren.apm.base.ui.DebugCacheManager
import com.dalveren.apm.base.ui.DebugView
import com.dalveren.apm.net.meta.OkHttpCache
import com.dalveren.apm.net.repeat.RepeatReporter
import com.dalveren.apm.okhttp3.process.NetProcessInterceptor
import com.dalveren.react_lib.core.ApiTraceConfig
import com.dalveren.react_lib.core.ComponentSpec.ModuleMarker
import com.dalveren.react_lib.core.ConfigProvider3
import com.dalveren.react_lib.core.CronetEventListener
import com.dalveren.react_lib.core.ButtonItem
import com.dalveren.react_lib.core.GsonRetCodeParser
import com.dalveren.react_lib.core.NetProcessManager
import com.dalveren.react_lib.core.NetTaskProvider
import com.dalveren.react_lib.core.NetworkConfig
import com.dalveren.react_lib.core.Installable
import com.dalveren.react_lib.core.NetworkEventListenerFactory
import com.dalveren.react_lib.core.ResponseTransformer
import com.dalveren.react_lib.core.UrlSplitter
import okhttp3.EventListener
import okhttp3.Interceptor
import okhttp3.OkHttpClient

@ModuleMarker
class OkHttpModule: ApiTraceConfig, Installable {
    /**
     * One instance per module, handed to every listener and interceptor this module creates so all
     * of them report into the same manager.
     */
    private val process = NetProcessManager()

    private fun eventFactory(
        urlSplitter: UrlSplitter?,
        eventListenerFactory: EventListener.Factory?
    ): NetworkEventListenerFactory {
        // The caller's factory, possibly null, is handed to NetworkEventListenerFactory together
        // with the shared process manager.
        return NetworkEventListenerFactory(process, urlSplitter, eventListenerFactory)
    }

    private fun getNetProcessInterceptor(interceptors: List<Interceptor>): Interceptor? {
        // Matches by type and returns the first NetProcessInterceptor, or null if none is present.
        return interceptors.find { it is NetProcessInterceptor }
    }

    private fun processInterceptor(
        retCodeParser: ResponseTransformer?
    ): NetProcessInterceptor {
        // A null parser falls back to the default GsonRetCodeParser.
        return NetProcessInterceptor(process, retCodeParser ?: GsonRetCodeParser())
    }

    override fun taskFactory(): ConfigProvider3 {
        return NetTaskProvider()
    }

    override fun custom(
        retCodeParser: ResponseTransformer?,
        urlSplitter: UrlSplitter?,
        eventListenerFactory: EventListener.Factory?
    ): NetworkConfig {
        return NetworkConfig(
                eventFactory(urlSplitter, eventListenerFactory),
                processInterceptor(retCodeParser),
                cronetEventListener()
        )
    }

    override fun asmBuild(
        builder: OkHttpClient.Builder,
        eventListenerFactory: EventListener.Factory?,
        interceptors: List<Interceptor>
    ): OkHttpClient.Builder {
        // A factory that is already a NetworkEventListenerFactory leaves the builder untouched.
        if (needSetFactory(eventListenerFactory)) {
            val interceptor = getNetProcessInterceptor(interceptors)
            // With no NetProcessInterceptor in the list, a fresh event factory and interceptor are
            // wired in around the caller's factory; the other inject arguments take their declared
            // defaults, so the parser ends up as GsonRetCodeParser.
            if (interceptor == null) {
                this.inject(builder, eventListenerFactory = eventListenerFactory)
            } else {
                // When one is already listed, it is removed only if the list is an ArrayList,
                // since a plain List offers no remove. The builder itself is not changed in this
                // branch.
                if (interceptors is ArrayList) {
                    interceptors.remove(interceptor)
                }
            }
        }
        return builder
    }

    override fun inject(
        builder: OkHttpClient.Builder,
        retCodeParser: ResponseTransformer?,
        urlSplitter: UrlSplitter?,
        eventListenerFactory: EventListener.Factory?
    ): OkHttpClient.Builder {
        // run exposes the NetworkConfig as this, so these reads take its event factory and
        // interceptor; the Cronet listener it also carries is not attached here.
        custom(retCodeParser, urlSplitter, eventListenerFactory) .run {
            builder.eventListenerFactory(this.eventListenerFactory)
            builder.addNetworkInterceptor(this.interceptor)
        }
        return builder
    }

    override fun install() {
        DebugView.run {
            // Without an initialized context nothing is registered, and a later call to install is
            // needed.
            if (ApmContext.isInitialized) {
                api().run {
                    put("okhttp", DebugCacheManager())
                    // Both buttons open their views for the "okhttp" entry registered just above,
                    // using ApmContext.context.
                    showButtons(mutableListOf(
                            ButtonItem("http history", { view ->
                                showNetHistory(ApmContext.context, "okhttp")
                            }),
                            ButtonItem("http error", { view ->
                                showNetLog(ApmContext.context, "okhttp")
                            })
                    ))
                }
            }
        }
    }

    override fun setBlacklist(blacklist: MutableList<String>) {
        // Appends to the existing exclude patterns, so repeated calls accumulate.
        OkHttpCache.excludePatterns.addAll(blacklist)
    }

    /**
     * Each of these four setters records one stage for the named interceptor and URL in
     * OkHttpCache. The response-end stage goes through recordFailure.
     */
    override fun setInterceptorRequestBegin(interceptorName: String, url: String) {
        OkHttpCache.recordStart(interceptorName, url)
    }

    override fun setInterceptorRequestEnd(interceptorName: String, url: String) {
        OkHttpCache.recordEnd(interceptorName, url)
    }

    override fun setInterceptorResponseBegin(interceptorName: String, url: String) {
        OkHttpCache.recordResponse(interceptorName, url)
    }

    override fun setInterceptorResponseEnd(interceptorName: String, url: String) {
        OkHttpCache.recordFailure(interceptorName, url)
    }

    @Deprecated("not use, return code auto set by apms, please ensure response body conveyed to apms is not encrypted.")
    override fun setReturnCode(traceId: String, resultCode: String) {
        // deprecated
    }

    @Deprecated(
        message = "call Apm.lifecycle().setReactivationThreshold(milliseconds: Long)",
        replaceWith = ReplaceWith(
            expression = "LifecycleManager.setReactivationThreshold(milliseconds)",
            imports = ["com.dalveren.apm.base.activity.LifecycleManager"]
        )
    )
    override fun setReactivationThreshold(milliseconds: Long) {
        LifecycleManager.setBackToForegroundThresholdMillis(milliseconds)
    }

    override fun setReportCacheSize(size: Int) {
        OkHttpCache.maxRecords = size
    }

    override fun setReportInterval(interval: Long) {
        RepeatReporter.setInterval(interval)
    }

    /**
     * A null key list gives the default parser; a non-null list, even an empty one, is passed
     * through.
     */
    override fun customGsonParser(codeKey: List<String>?): GsonRetCodeParser {
        return if (codeKey != null) GsonRetCodeParser(codeKey) else GsonRetCodeParser()
    }

    private fun cronetEventListener() = CronetEventListener(process)

    /**
     * True for null as well as for any factory other than NetworkEventListenerFactory.
     */
    private fun needSetFactory(eventListenerFactory: EventListener.Factory?): Boolean {
        return eventListenerFactory !is NetworkEventListenerFactory
    }
}
