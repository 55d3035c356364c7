/*
 * Checks that each file named in a fetched model JSON exists in the model directory and matches
 * its MD5, then returns a map from each mapped key name to the file's path. First the config is
 * loaded, then the endpoint is downloaded, then the model JSON is fetched. Any non-success
 * response from these three steps is returned unchanged, and the loop runs only after all three
 * succeed.
 */
package com.dalveren.library.dsmodeldownloader

import com.dalveren.react_lib.core.CommandResponse
import com.dalveren.react_lib.core.ResponseOutput
import java.io.File

internal class LoadModel(
    private val appnameRegion: String,
    private val ivFeature: String,
    private val productLine: String,
    private val modelType: String,
) {
    operator fun invoke(): CommandResponse {
        val tempDict = mutableMapOf<String, String>()

        val configLoadStatus = DSModelDownloader.loadConfigFile()
        if (configLoadStatus.statusCode != Code.success) return configLoadStatus

        val endpointDownloadStatus =
            DSModelDownloader.downloadEndpoint(DSModelDownloader.modelDirectory())
        if (endpointDownloadStatus.statusCode != Code.success) return endpointDownloadStatus

        val modelResponse = DSModelDownloader.fetchModelJson(
            DSModelDownloader.cdnUrl,
            appnameRegion,
            ivFeature,
            productLine,
            modelType,
        )
        if (modelResponse.statusCode != Code.success) return modelResponse

        val json = modelResponse.output.jsonValue
        if (json != null) {
            try {
                val keys = json.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    // Every JSON key must appear in fileKeyNames, and its mapped name becomes the
                    // result key. If two JSON keys map to the same name, the later path wins.
                    val value = DSModelDownloader.fileKeyNames()[key]
                    if (value != null) {
                        val entries = json.getJSONArray(key)
                        // Each entry is an array holding the file name and then its MD5. A missing
                        // element or a non-string value throws, and the catch below reports it.
                        val fileName = entries.get(0) as String
                        val md5 = entries.get(1) as String
                        val fileLocation = DSModelDownloader.modelDirectory()
                        val file = File(fileLocation, fileName)
                        // A missing or mismatched file ends the whole load at once, so no partial
                        // map is ever returned.
                        if (!file.exists()) {
                            return CommandResponse(Code.loadFailure, "File with '$value': '$fileName' does not exist in app directory")
                        } else {
                            val md5Hash = DSModelDownloader.computeMd5(file)
                            if (md5Hash != md5) {
                                return CommandResponse(Code.checksumFailure, "File with '$value': '$fileName' failed MD5 check, file might be corrupted.")
                            }
                        }
                        val filePath = file.path
                        tempDict[value] = filePath
                    } else {
                        return CommandResponse(Code.loadFailure, "key '$key' is an unexpected value, JSON might be corrupt")
                    }
                }
            } catch (e: Exception) {
                // Catches JSON errors and failed casts raised inside the loop. The early returns
                // pass through it unchanged.
                return CommandResponse(Code.loadFailure, "Unknown error while parsing JSON to form filePathDict. Error - ${e.message}")
            }
            val filePathDict = HashMap<String, String>(tempDict)
            val output = ResponseOutput(filePathDict = filePathDict)
            return CommandResponse(Code.success, "Model files loaded", output)
        } else {
            return CommandResponse(Code.failure, "parsed JSON is null")
        }
    }
}
