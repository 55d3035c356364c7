/*
 * Holds one media item, an image or a video, as read-only values: local file paths, remote URLs,
 * size, duration, a status code and two Long timing fields. The companion object defines the type
 * codes, the status codes and the column-name strings.
 */
package com.dalveren.sz.library.mediabridge.sql

import androidx.annotation.Keep

@Keep
data class MediaInfoEntity(
    val id: String,
    val type: Int = 0,
    val width: Int = 0,
    val height: Int = 0,
    val imageFilePath: String = "",
    val videoCoverFilePath: String = "",
    val videoFilePath: String = "",
    val imageUrl: String = "",
    val videoCoverUrl: String = "",
    val videoUrl: String = "",
    val videoDuration: Int = 0,
    val status: Int = 0,
    val lastUpdateTime: Long = 0L,
    val uploadCostTime: Long = 0L
) {
    companion object {
        /**
         * Codes for the type property; its default of 0 matches neither of them.
         */
        const val TYPE_IMAGE = 1
        const val TYPE_VIDEO = 2

        /**
         * Status codes begin at 1, so the default status of 0 lies outside this set.
         */
        const val STATUS_COMPRESSING = 1
        const val STATUS_COMPRESSION_SUCCESS = 2
        const val STATUS_COMPRESSION_FAIL = 3
        const val STATUS_UPLOADING = 4
        const val STATUS_UPLOAD_SUCCESS = 5
        const val STATUS_UPLOAD_FAIL = 6
        const val STATUS_UPLOAD_CANCEL = 7

        /**
         * Each column-name string is spelled exactly like the property it names.
         */
        const val COLUMN_ID = "id"
        const val COLUMN_TYPE = "type"
        const val COLUMN_WIDTH = "width"
        const val COLUMN_HEIGHT = "height"
        const val COLUMN_IMAGE_PATH = "imageFilePath"
        const val COLUMN_VIDEO_COVER_PATH = "videoCoverFilePath"
        const val COLUMN_VIDEO_PATH = "videoFilePath"
        const val COLUMN_IMAGE_URL = "imageUrl"
        const val COLUMN_VIDEO_COVER_URL = "videoCoverUrl"
        const val COLUMN_VIDEO_URL = "videoUrl"
        const val COLUMN_VIDEO_DURATION = "videoDuration"
        const val COLUMN_STATUS = "status"
        const val COLUMN_LAST_UPDATE_TIME = "lastUpdateTime"
        const val COLUMN_UPLOAD_COST_TIME = "uploadCostTime"
    }
}
