/*
 * OkHttp interceptor that re-sends the same request while responses are unsuccessful, sleeping on
 * the calling thread between attempts. The retry count and delay are mutable companion fields, so
 * changing them affects every instance.
 */
package com.dalveren.react_lib.core

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

internal class TrueTimeRetryInterceptor : Interceptor {

    companion object {
        const val TAG = "TrueTimeRetryInterceptor"
        var maxRetries = 3
        var retryDelayMs = 5000L
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        var response: Response = chain.proceed(request)
        var count = 0
        // isSuccessful means a 2xx code. With maxRetries 3, at most four requests go out, and with
        // retryDelayMs 5000 that adds up to 15 seconds of sleep; the last response is returned
        // even if it is still unsuccessful.
        while (count < maxRetries && !response.isSuccessful) {
            try {
                Thread.sleep(retryDelayMs)
            } catch (e: Exception) {
                AdapterCore.getLogHandler().w(TAG, "retry interceptor InterruptedException", e)
                // On interruption, the interrupt flag is restored and the last failed response is
                // returned; any other exception is only logged and the retry goes ahead.
                if (e is InterruptedException) {
                    Thread.currentThread().interrupt()
                    return response
                }
            }
            // The previous response is closed before proceeding again, so its body and connection
            // are released.
            count++
            response.close()
            response = chain.proceed(request)
        }
        return response
    }


}
