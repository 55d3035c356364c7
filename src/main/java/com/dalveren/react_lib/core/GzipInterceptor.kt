/*
 * Compresses outgoing OkHttp request bodies with gzip. The interceptor wraps each eligible body in
 * GzipRequestBody and marks the request with Content-Encoding: gzip. The body is compressed while
 * OkHttp writes it. The shared isEnabled flag switches this off for every client that uses the
 * object.
 */
package com.dalveren.react_lib.core

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okio.BufferedSink
import okio.buffer
import okio.gzip

internal object GzipInterceptor : Interceptor {
    private const val ENCODING_HEADER = "Content-Encoding"
    private const val GZIP_ENCODING = "gzip"

    var isEnabled = true

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        // if the original body is null or disabled, skip GZip compression
        if (!isEnabled || original.body == null || original.header(ENCODING_HEADER) != null) {
            return chain.proceed(original)
        }

        val gzippedRequest = original.newBuilder()
            .header(ENCODING_HEADER, GZIP_ENCODING)
            .method(original.method, gzipBody(original.body!!))
            .build()
        return chain.proceed(gzippedRequest)
    }

    private fun gzipBody(body: RequestBody): RequestBody {
        return GzipRequestBody(body)
    }

    private class GzipRequestBody (private val body: RequestBody) : RequestBody() {
        override fun contentType(): MediaType? {
            return body.contentType()
        }

        override fun contentLength(): Long {
            // -1 means the length is unknown, because the compressed size is only known after
            // writing.
            return -1L
        }

        override fun writeTo(sink: BufferedSink) {
            var wb: BufferedSink? = null
            try {
                wb = sink.gzip().buffer()
                body.writeTo(wb)
            } catch (e: Exception) {
                // Write errors are logged here and rethrown to the caller.
                AdapterCore.getLogHandler().e("EventCenter","GZipInterceptor, gzip write buffered sink error", e)
                throw e
            } finally {
                // Closing the gzip sink writes the gzip trailer, and this runs on failure too.
                wb?.close()
            }
        }
    }
}
