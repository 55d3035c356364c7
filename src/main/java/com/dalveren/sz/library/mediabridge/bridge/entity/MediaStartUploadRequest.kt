/*
 * Starts an upload for the media with the given id, passing an upload token and bizIdForUpload.
 */
package com.dalveren.sz.library.mediabridge.bridge.entity

import androidx.annotation.Keep

@Keep
data class MediaStartUploadRequest(
    val id: String,
    val tokenForUpload: String,
    val bizIdForUpload: Int
)
