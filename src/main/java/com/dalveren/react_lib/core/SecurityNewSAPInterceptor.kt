/*
 * OkHttp interceptor that adds headers from SHPSSDK to eligible requests and feeds a response
 * header back into the SDK. isSapRequestEnable decides eligibility. The feature flag in the user
 * high config must be on, no rule in the black list may match, the method must equal one of two
 * keyed values and the body must not be a multipart form. Ineligible requests go out unchanged and
 * skip updateConfig. For eligible ones, requestDefense gets the full URL and the UTF-8 body and
 * returns headers, which are appended; the config header of the response is then passed to
 * updateRequestCfg.
 */
package com.dalveren.react_lib.core

import com.dalveren.bke.digitalbank.container.user.config.UserConfig
import com.dalveren.shpssdk.SHPSSDK
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.Response
import okio.Buffer

class SecurityNewSAPInterceptor : Interceptor {

    private val TAG = "SecurityNewSAPInterceptor"

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        if (!isSapRequestEnable(request)) {
            AdapterCore.getLogHandler().d(TAG, "don't need new sap ~")
            return chain.proceed(request)
        }

        val builder = request.newBuilder()
        // requestDefense runs outside the try, so an exception from it reaches the caller; only
        // adding the headers is guarded.
        val headers: Map<String, String> = SHPSSDK.getInstance().requestDefense(request.url.toString(), readBody(request)?.readUtf8())
        try {
            for ((name, value) in headers) {
                // addHeader appends, so a name that is already present ends up with two values.
                builder.addHeader(name, value)
            }
        } catch (e: Exception) {
            AdapterCore.getLogHandler().e(TAG, NativeCipher.applyKey("2D1C19011004141006022857300D151205021F1A19551C0557", "vuwuuvwuv") + e)
        }

        val response = chain.proceed(builder.build())
        updateConfig(response)
        return response
    }

    private fun readBody(request: Request): Buffer? {
        try {
            val requestBody = request.body ?: return null
            // contentLength returns -1 when the length is unknown, so such bodies, like empty
            // ones, reach the SDK as a null body.
            if (requestBody.contentLength() <= 0) return null
            val buffer = Buffer()
            buffer.use {
                requestBody.writeTo(buffer)
            }
            return buffer
        } catch (e: Exception) {
            AdapterCore.getLogHandler().e(TAG, NativeCipher.applyKey("2D111303241E101916020304123E190702032B56330F141207031E1918561E0457", "vvvwwwwww") + e)
        }
        return null
    }

    private fun isSapRequestEnable(request: Request): Boolean {
        val config = UserConfig.getHighConfig()
        if (!config.banking_security_config.isOpenNewSAP) {
            return false
        }
        val host = request.url.host
        val path = request.url.encodedPath
        for (item in config.banking_security_config.blackNewSAPUrlRuleList) {
            // A rule matches when its domain equals a fixed keyed value or is a substring of the
            // host, and its path equals a keyed value or equals the encoded path exactly.
            if ((item.domain == NativeCipher.applyKey("5D", "wwvuuvuwu") || host.contains(item.domain)) && (
                    item.path == NativeCipher.applyKey("5D", "wvuvvuvvv") ||
                        path == item.path
                    )
            ) {
                AdapterCore.getLogHandler().w(TAG, request.url.toString() + NativeCipher.applyKey("561F04551C1B55141B17151C55191C0602", "vvwuuuuvw"))
                return false
            }
        }
        if (request.method != NativeCipher.applyKey("313023", "vuwvuuvww") &&
            request.method != NativeCipher.applyKey("25392622", "uvuvvwuww")
        ) {
            AdapterCore.getLogHandler().w(TAG, request.url.toString() + NativeCipher.applyKey("551E05571819025531302356180456263A2521570857", "uwvwvvvuv"))
            return false
        }

        // A request with no body or no content type compares against an empty subtype, so it stays
        // eligible; only multipart form bodies are excluded.
        return (request.body?.contentType()?.subtype ?: "") != MultipartBody.FORM.subtype
    }

    private fun updateConfig(response: Response) {
        val header: String? = response.header(NativeCipher.applyKey("2F5B2617065B33170116", "wvuvvvwvu"))
        // A missing or empty header leaves the SDK config as it was.
        if (!header.isNullOrEmpty()) {
            SHPSSDK.getInstance().updateRequestCfg(header)
        }
    }
}
