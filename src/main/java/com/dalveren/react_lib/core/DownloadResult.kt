/*
 * Pairs a downloader Code with a message and a ResponseOutput, both defaulted, and can also be
 * named CommandResponse.
 */
package com.dalveren.react_lib.core

import com.dalveren.library.dsmodeldownloader.Code

/** The model downloader's response under the name its callers use. */
typealias CommandResponse = DownloadResult

data class DownloadResult(
    val statusCode: Code,
    val message: String = "",
    val output: ResponseOutput = ResponseOutput()
) {
    val statusMessage: String get() = message

    /**
     * Prints as "Response(...)" and labels message as statusMessage, the name of the alias getter.
     */
    override fun toString(): String {
        return "Response(" +
                "statusCode=$statusCode, " +
                "statusMessage=$message, " +
                "output=$output" +
                ")"
    }
}
