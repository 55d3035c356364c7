/*
 * Handles the server's reply to a DEM upload. On success it reads the response body and logs the
 * event id parsed from it. On failure it reads the error stream, schedules a retry through the
 * uploader for a 401 or a 500–509 status, and logs the parsed error code and message. Both paths
 * catch their exceptions and log them, so neither callback throws to its caller. Retries run in
 * GlobalScope coroutines on the IO dispatcher, so onFailure returns before any delay or retry
 * happens.
 */
package com.dalveren.apm.dem.reporter.uploader.callback

import com.google.gson.JsonSyntaxException
import com.dalveren.apm.base.utils.FileUtil
import com.dalveren.apm.dem.reporter.uploader.DemUploader
import com.dalveren.apm.dem.reporter.uploader.UploadCallback
import com.dalveren.react_lib.core.ApmDispatchers
import com.dalveren.react_lib.core.ApmLogger
import com.dalveren.react_lib.core.ErrorResponse
import com.dalveren.react_lib.core.EventResponse
import com.dalveren.react_lib.core.GsonProvider
import com.dalveren.react_lib.core.RetryController
import java.io.BufferedInputStream
import java.net.HttpURLConnection
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object DefaultCallback : UploadCallback {
    const val TAG = "DefaultCallback"

    override fun onSuccess(connection: HttpURLConnection) {
        try {
            // The use block closes the stream even if reading fails. A read error, malformed JSON,
            // or an empty body that Gson turns into a null response ends up in the catch below and
            // is only logged.
            val body =
                BufferedInputStream(connection.inputStream).use { inputStream ->
                    FileUtil.readString(
                        inputStream
                    )
                }
            val responseJson = GsonProvider.getGson().fromJson(body, EventResponse::class.java)
            ApmLogger.debug(TAG, "[dem_report] event id: " + responseJson.eventId())
        } catch (e: Exception) {
            ApmLogger.logThrowable(TAG, e)
        }
    }

    /**
     * appName and authKey are not read here. If uploader is null, both retry branches still launch
     * a coroutine, but it does nothing.
     */
    override fun onFailure(
        connection: HttpURLConnection?,
        uploader: DemUploader?,
        appName: String?,
        authKey: String?
    ) {
        if (connection == null) {
            return
        }
        try {
            // errorStream is null when the server sent no error body, and Gson returns null for a
            // null body, so the safe calls below log a null code and message.
            var body =
                connection.errorStream?.let { stream ->
                    BufferedInputStream(stream).use { inputStream ->
                        FileUtil.readString(inputStream)
                    }
                }
            // The 401 and 5xx checks come before the parse, so a non-JSON error body still
            // schedules the retry and then only the raw body is logged.
            try {
                // A 401 resets the RetryController with true and retries with 1, while a 5xx
                // retries with 2000 without resetting it; the two cases cannot both match, so at
                // most one retry is launched per failure.
                if (connection.responseCode == 401) {
                    RetryController.instance.reset(true)
                    ApmLogger.debug(TAG, "[dem_report] It will do retry")
                    GlobalScope.launch(ApmDispatchers.ioDispatcher) {
                        uploader?.retryDelay(1)
                    }
                }
                if (connection.responseCode in 500..509) {
                    GlobalScope.launch(ApmDispatchers.ioDispatcher) {
                        uploader?.retryDelay(2000)
                    }
                }
                val responseJson = GsonProvider.getGson().fromJson(body, ErrorResponse::class.java)
                ApmLogger.warn(
                    TAG,
                    "[dem_report] error code is: ${responseJson?.code()}, url is ${connection.url.host}${connection.url.path}, error message is: ${responseJson?.message()}"
                )
            } catch (e: JsonSyntaxException) {
                ApmLogger.warn(TAG, "[dem_report] resp info is: $body")
            }
        } catch (e: JsonSyntaxException) {
            ApmLogger.warn(TAG, "[dem_report] resp info is: ")
        } catch (e: Exception) {
            ApmLogger.logThrowable(TAG, e)
        }
    }
}
