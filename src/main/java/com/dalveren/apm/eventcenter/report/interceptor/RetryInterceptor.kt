/*
 * Retries an OkHttp call. A failed response is closed before the next attempt, and the calling
 * thread blocks for retryDelay milliseconds between attempts. After the loop, or after a logged
 * exception, one last call is made without retrying.
 */
package com.dalveren.apm.eventcenter.report.interceptor

import com.dalveren.react_lib.core.AdapterCore
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.delay
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

object RetryInterceptor : Interceptor {

    var retryCount = 2
    var retryDelay = 2000L

    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        var response: Response? = null
        var tryCount = 0

        try {
            // retryCount caps the attempts made in this loop, so 0 skips straight to the final
            // call below.
            while (tryCount < retryCount) {
                tryCount++

                response?.close()

                response = chain.proceed(request)
                if (response.isSuccessful) {
                    return response
                }

                runBlocking {
                    delay(retryDelay)
                }
            }
        } catch (e: Exception) {
            AdapterCore.getLogHandler().e("EventCenter", "retry failed", e)
        }

        response?.close()
        // With retryCount 2 and two failures, this is the third call. Its response is returned
        // even if unsuccessful, and any exception it throws propagates.
        return chain.proceed(request)
    }
}
