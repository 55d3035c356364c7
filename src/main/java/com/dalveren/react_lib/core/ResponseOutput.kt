/*
 * Mutable data class that bundles the optional results of a request: download jobs, parsed JSON,
 * file names, path and MD5 lists, endpoint, timing, size and a pending DownloadResult. Every field
 * defaults to null, so callers set only the parts they produce.
 */
package com.dalveren.react_lib.core

import org.json.JSONObject

data class ResponseOutput(
    var jobArray:                 ArrayList<DownloadJob>?                           = null,
    var json:                     JSONObject?                                       = null,
    var fileList:                 ArrayList<String>?                                = null,
    var filePathDict:             HashMap<String, String>?                          = null,
    var fileMD5List:              ArrayList<String>?                                = null,
    var endpoint:                 String?                                           = null,
    var downloadTime:             Float?                                            = null,
    var fileSize:                 Float?                                            = null,
    var deferredCommandResponse:  kotlinx.coroutines.Deferred<DownloadResult>?      = null
)
