/*
 * Handles the server's reply to a batched DEM upload. A successful response is parsed as a
 * BatchResult, and the log records whether it reports an error, how many items it holds, and the
 * request host and path. A failed response reads the error stream and launches a delayed retry on
 * the uploader for a 401 or a 500–509 status. It then logs the server's error code and message, or
 * the raw text when that is not JSON. Every exception is caught and logged here, and each retry
 * runs in a GlobalScope coroutine, so onFailure returns at once.
 */
package com.dalveren.apm.dem.reporter.uploader.callback

import com.google.gson.JsonSyntaxException
import com.dalveren.apm.base.log.ApmLog
import com.dalveren.apm.base.utils.FileUtil
import com.dalveren.apm.dem.reporter.uploader.DemUploader
import com.dalveren.react_lib.core.AppDispatchers
import com.dalveren.react_lib.core.BatchResult
import com.dalveren.react_lib.core.ErrorResponse
import com.dalveren.react_lib.core.GsonProvider
import com.dalveren.react_lib.core.RetryController
import com.dalveren.react_lib.core.UploadCallback
import java.io.BufferedInputStream
import java.net.HttpURLConnection
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object BatchJsonCallBack : UploadCallback {
    const val TAG = "BatchJsonCallBack"
    override fun onSuccess(connection: HttpURLConnection) {
        try {
            // The stream is read fully inside use so it is closed on every path. Any failure in
            // reading, parsing, or using a null result from an empty body is logged by the catch
            // below.
            val body =
                BufferedInputStream(connection.inputStream).use { inputStream ->
                    FileUtil.readString(
                        inputStream
                    )
                }
            val responseJson = GsonProvider.gson().fromJson(body, BatchResult::class.java)
            ApmLog.d(
                TAG,
                "[dem_report] success: ${!responseJson.hasError()}, items: ${responseJson.itemCount()}, url is ${connection.url.host}${connection.url.path}"
            )
        } catch (e: Exception) {
            ApmLog.e(TAG, e)
        }
    }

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
            // body stays null when there is no error stream; Gson then returns a null
            // ErrorResponse, which the safe calls log as null fields.
            var body =
                connection.errorStream?.let { stream ->
                    BufferedInputStream(stream).use { inputStream ->
                        FileUtil.readString(inputStream)
                    }
                }
            // Parsing runs after the status checks, so a body that is not valid JSON still gets
            // the retries and then only logs the raw text.
            try {
                if (connection.responseCode == 401) {
                    RetryController.instance.reset(true)
                    ApmLog.d(TAG, "[dem_report] It will do retry")
                    GlobalScope.launch(AppDispatchers.io) {
                        uploader?.retryDelay(1)
                    }
                }
                // The range is inclusive at both ends, so a 503 schedules retryDelay(2000) while a
                // 510 or 511 is only logged.
                if (connection.responseCode in 500..509) {
                    GlobalScope.launch(AppDispatchers.io) {
                        uploader?.retryDelay(2000)
                    }
                }
                val responseJson = GsonProvider.gson().fromJson(body, ErrorResponse::class.java)
                ApmLog.w(
                    TAG,
                    "[dem_report] error code is: ${responseJson?.code()}, url is ${connection.url.host}${connection.url.path}, error message is: ${responseJson?.message()}"
                )
            } catch (e: JsonSyntaxException) {
                ApmLog.w(TAG, "[dem_report] resp info is: $body")
            }
        } catch (e: JsonSyntaxException) {
            ApmLog.w(TAG, "[dem_report] resp info is: ")
        } catch (e: Exception) {
            // Any other failure, such as an IOException from reading responseCode or the error
            // stream, is logged and not rethrown, so the uploader's caller never sees it.
            ApmLog.e(TAG, e)
        }
    }
}
