package com.dalveren.react_lib.core

import com.dalveren.library.dsmodeldownloader.Code

/**
 * Defaults let a result be built from a status code alone.
 */
data class DownloadResult(
    val statusCode: Code,
    val statusMessage: String = "",
    val output: ResponseOutput = ResponseOutput()
) {
    override fun toString(): String {
        return "Response(" +
                "statusCode=$statusCode, " +
                "statusMessage=$statusMessage, " +
                "output=$output" +
                ")"
    }
}
