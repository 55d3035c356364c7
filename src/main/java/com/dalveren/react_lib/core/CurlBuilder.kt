/*
 * Builds a curl command line from a NetProcessInfo in the order method, headers, body and URL.
 * Each helper returns either an empty string or text that starts with a space, so the pieces join
 * without extra separators. Absent or blank parts are left out.
 */
package com.dalveren.react_lib.core

import com.dalveren.apm.net.process.NetProcessInfo
import java.util.Locale

private const val CONTENT_TYPE_HEADER_LOWER = "content-type"

private const val HEADER_FORMAT = "-H '%1\$s:%2\$s'"

private const val METHOD_FORMAT = "-X %1\$s"

private const val DATA_FORMAT = "-d '%1\$s'"

private const val COMPRESSED_FORMAT = "--compressed '%1\$s'"

private const val CONTENT_TYPE_HEADER = "Content-Type"

/**
 * get data param of curl style
 */
private fun dataFlag(body: String?): String {
    // A null, empty or whitespace-only body adds no -d flag.
    return if (body.isNullOrBlank()) {
        ""
    } else {
        " ${String.format(DATA_FORMAT, body)}"
    }
}

/**
 * convert to curl command
 */
fun NetProcessInfo.toCurlCommand(): String {
    // request method will be compose into crul form with options
    return (
        "curl ${methodFlag(method)}" +
            headerFlags(requestHeader?.toMutableMap(), contentType) +
            dataFlag(requestBody) + compressedFlag(netInfo.url)

        )
}

private fun headerFlags(headers: MutableMap<String, List<String>>?, contentType: String?): String {
    // With no headers, no Content-Type flag is added even when contentType is set.
    return if (headers.isNullOrEmpty()) {
        ""
    } else {
        // contentType is added only when neither "Content-Type" nor "content-type" is present;
        // headers {Accept:[x]} with contentType "text/plain" gain Content-Type:[text/plain].
        if (!headers.containsKey(CONTENT_TYPE_HEADER) && !headers.containsKey(CONTENT_TYPE_HEADER_LOWER)) {
            if (!contentType.isNullOrBlank()) {
                headers[CONTENT_TYPE_HEADER] = listOf(contentType) // add custom content type
            }
        }
        // Headers with empty value lists are dropped, and only the first value of each remaining
        // header is printed.
        var h = headers.filter {
            it.value.isNotEmpty()
        }
        val headerFlags = h.map {
            String.format(
                HEADER_FORMAT,
                it.key,
                it.value.first().toString()
            )
        }.joinToString(" ")
        " $headerFlags"
    }
}

private fun compressedFlag(url: String?): String {
    // A blank URL produces no trailing URL argument.
    return if (url.isNullOrBlank()) {
        ""
    } else {
        " ${String.format(COMPRESSED_FORMAT, url)}"
    }
}

private fun methodFlag(method: String): String {
    // The method is uppercased with the default locale, so "get" becomes "-X GET".
    return String.format(METHOD_FORMAT, method.uppercase(Locale.getDefault()))
}
