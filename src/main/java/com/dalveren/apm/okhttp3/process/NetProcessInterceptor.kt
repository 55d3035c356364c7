/*
 * Wraps each OkHttp call and, when the "okhttp" feature is enabled, fills the NetProcessInfo that
 * processManager already holds for that call. It records request and response headers, bodies,
 * method, timeouts, DNS header values and any exception stack. It also counts the call toward
 * NetQualityManager's request success or failure tallies. Return-code parsing and the final
 * reportAndRemove run later in a coroutine on the IO dispatcher, so intercept returns before the
 * report is sent.
 */
package com.dalveren.apm.okhttp3.process

import com.dalveren.apm.base.ApmContext
import com.dalveren.apm.net.process.NetProcessInfo
import com.dalveren.apm.netquality.NetQualityManager
import com.dalveren.react_lib.core.ApmDispatchers
import com.dalveren.react_lib.core.ApmLogger
import com.dalveren.react_lib.core.ApmScopes
import com.dalveren.react_lib.core.ErrorReporter6
import com.dalveren.react_lib.core.NetProcessManager
import com.dalveren.react_lib.core.ResponseTransformer
import kotlinx.coroutines.launch
import okio.Buffer
import java.io.IOException
import java.io.PrintWriter
import java.io.StringWriter
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

class NetProcessInterceptor(
    private val processManager: NetProcessManager,
    private val returnCodeParser: ResponseTransformer
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // The request always proceeds; the feature flag only decides whether the outcome is
        // recorded, on success or on failure.
        return try {
            chain.proceed(chain.request()).also {
                if (ApmContext.isFeatureEnabled("okhttp")) {
                    recordCall(chain, it, null)
                }
            }
        } catch (e: Exception) {
            if (ApmContext.isFeatureEnabled("okhttp")) {
                ApmLogger.error(TAG, "NetProcessInterceptor, Exception")
                recordCall(chain, null, e)
            }
            // Rethrowing after recording passes the original exception to the caller unchanged.
            throw e
        }
    }

    /**
     * Returns null when there is no response or body, or when reading fails. An application/json
     * body, matched in any letter case, is read as UTF-8 from a peeked copy. Any other type
     * returns a placeholder, so text/html gives "[cancel parse by type:text subType:html]".
     */
    private fun readBodyText(response: Response?): String? {
        if (response == null) {
            return null
        }
        val body: ResponseBody = response.body ?: return null
        val type = body.contentType()?.type
        val subType = body.contentType()?.subtype
        return if ("application".equals(type, ignoreCase = true) &&
            "json".equals(subType, ignoreCase = true)
        ) {
            val copyBody = copyResponseBody(response) ?: return null
            try {
                copyBody.source().readUtf8()
            } catch (e: Exception) {
                null
            }
        } else {
            "[cancel parse by type:$type subType:$subType]"
        }
    }

    // Peeks the body so the original response stream stays readable for the caller
    private fun copyResponseBody(response: Response): ResponseBody? {
        return try {
            // Long.MAX_VALUE lets peekBody buffer the whole body in memory, with no size cap.
            response.peekBody(Long.MAX_VALUE)
        } catch (e: IOException) {
            ApmLogger.error(TAG, "[copyResponseBody] error: " + e.message)
            null
        }
    }

    private fun recordCall(
        chain: Interceptor.Chain,
        response: Response?,
        exception: Exception?
    ) {
        val call = chain.call()
        val request: Request = chain.request()
        // If the manager has no record for this call, nothing is filled in, no quality counter
        // changes and nothing is reported.
        val info: NetProcessInfo = processManager.getProcess(call) ?: return
        info.requestHeader = request.headers.toMultimap()

        var bodyText: String? = null
        // The request body is written again into a fresh Buffer to capture it as text. A missing
        // body gives an empty string, while a write failure leaves bodyText null.
        try {
            val buffer = Buffer()
            request.body?.writeTo(buffer)
            bodyText = buffer.readUtf8()
        } catch (ignored: Exception) {
        }
        info.requestBody = bodyText
        info.contentType = request.body?.contentType()?.toString()
        info.method = request.method
        info.responseHeader = response?.headers?.toMultimap()
        info.responseBody = readBodyText(response)
        exception?.let {
            val sw = StringWriter()
            it.printStackTrace(PrintWriter(sw))
            info.exceptionStack = sw.toString()
        }

        // Only exceptions that ErrorReporter6 classes as network exceptions count as failures; any
        // other exception, or none, records a success.
        var isSuccess = true
        if (exception != null && ErrorReporter6.isNetworkException(exception)) {
            isSuccess = false
        }
        if (NetQualityManager.initialized) {
            NetQualityManager.request.run { if (isSuccess) recordSuccess() else recordFailure() }
        } else {
            ApmLogger.warn("NetQualityManager", "call before init")
        }
        info.readTimeout = chain.readTimeoutMillis().toLong()
        info.writeTimeout = chain.writeTimeoutMillis().toLong()
        info.connectTimeout = chain.connectTimeoutMillis().toLong()
        // Nanoseconds divided by 1,000,000 gives milliseconds, so 2,500,000,000 ns becomes 2500.
        info.callTimeout = call.timeout().timeoutNanos() / 1000000
        info.netInfo.extraInfo.run {
            // A missing mode header falls back to "system". The downgrade flag is true only for
            // the text "true" in any case. Missing attempted IPs become an empty string.
            this.dnsMode = request.header(DNS_MODE_HEADER) ?: DNS_MODE_SYSTEM
            this.dnsIsDowngraded = request.header(DOWNGRADE_FLAG_HEADER)?.toBoolean() ?: false
            this.dnsDstIps = request.header(ATTEMPTED_IPS_HEADER) ?: EMPTY_STRING
        }
        ApmScopes.global.launch(ApmDispatchers.ioDispatcher) {
            if (response != null) {
                // A null transform result still sets returnCode to "0", with errorMsg null.
                val transformed =
                    returnCodeParser.transform(response, info.component7(), info.netInfo.url)
                info.netInfo.status.run {
                    returnCode = (transformed?.code ?: 0).toString()
                    errorMsg = transformed?.msg
                }
            }
            // Without a response, the status fields are left untouched and the info is still
            // marked logged and reported.
            info.logged = true
            processManager.reportAndRemove(info)
        }
    }

    companion object {
        private const val TAG = "NetProcessInterceptor"
        private const val DEBUG = false
        private const val DNS_MODE_HEADER = "sdb-network-dns-mode"
        private const val DNS_MODE_SYSTEM = "system"
        private const val DOWNGRADE_FLAG_HEADER = "sdb-network-request-downgrade-flag"
        private const val ATTEMPTED_IPS_HEADER = "sdb-network-request-attempted-ips"
        private const val EMPTY_STRING = ""
    }
}
