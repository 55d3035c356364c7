package com.dalveren.react_lib.core

import com.dalveren.apm.dem.reporter.uploader.DemUploader
import com.dalveren.apm.dem.reporter.uploader.UploadCallback
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/** POSTs a JSON body to a DEM endpoint; a 2xx reply goes to onSuccess, anything else to onFailure with this uploader. */
class HttpPostTask(private val data: String, private val url: URL, private val callback: UploadCallback? = null) : DemUploader(url) {
    override fun upload() {
        val connection = url.openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
            connection.outputStream.use { it.write(data.toByteArray(Charsets.UTF_8)) }
            if (connection.responseCode in 200..299) callback?.onSuccess(connection) else callback?.onFailure(connection, this)
        } catch (e: IOException) {
            ApmLogger.logThrowable("HttpPostTask", e)
            callback?.onFailure(null, this)
        } finally {
            connection.disconnect()
        }
    }
}
