/*
 * Downloads one file into the model directory, checked against the MD5 at the same index, and
 * appends a JSON record of its start and finish times, status, message and name to the shared
 * array.
 */
package com.dalveren.library.dsmodeldownloader

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlin.jvm.internal.Ref

internal fun downloadBlockDownloadTask(
    file: String,
    filesToDownloadMD5: ArrayList<String>,
    index: Int,
    filesInfoList: JsonArray,
    fail1Check: Ref.BooleanRef,
    success1Check: Ref.BooleanRef,
) {
    val fileInfo = JsonObject()
    fileInfo.addProperty("start_time", System.currentTimeMillis())

    val result = DSModelDownloader.downloadFile(
        file,
        filesToDownloadMD5[index],
        DSModelDownloader.modelDirectory(),
    )

    fileInfo.addProperty("finish_time", System.currentTimeMillis())
    fileInfo.addProperty("status", result.statusCode.name)
    fileInfo.addProperty("status_message", result.statusMessage)
    fileInfo.addProperty("name", file)
    filesInfoList.add(fileInfo)

    // The refs are only ever set, never cleared, so if they are shared across calls both can end
    // up true.
    if (result.statusCode != Code.success) {
        fail1Check.element = true
    } else {
        success1Check.element = true
    }
    DSModelDownloader.pendingFiles().remove(file)
}
