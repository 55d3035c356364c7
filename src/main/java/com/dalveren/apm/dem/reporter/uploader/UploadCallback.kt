package com.dalveren.apm.dem.reporter.uploader

import java.net.HttpURLConnection

/** Outcome of one DEM upload: a 2xx connection, or a failed one (null when none opened) with the uploader that can retry it. */
interface UploadCallback {
    fun onSuccess(connection: HttpURLConnection)
    fun onFailure(connection: HttpURLConnection?, uploader: DemUploader?, appName: String? = null, authKey: String? = null)
}
