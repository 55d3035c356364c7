/*
 * A Gson-serialized record of one log upload, built as a "log" trace task. Each field is written
 * under the snake_case key named in its annotation.
 */
package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

internal class LogUploadInfo : TraceTask("log") {
    @SerializedName("log_id")
    var logId: Long = 0
    @SerializedName("log_level")
    var logLevel: Int = 0
    @SerializedName("upload_type")
    var uploadType: Int = 0
    @SerializedName("need_upload_file")
    var needUploadFile: Boolean = false;
    @SerializedName("upload_by_traffic")
    var uploadByTraffic: Boolean = false;
    @SerializedName("status")
    var status: Int = 0
    @SerializedName("log_start_time")
    var logStartTime: Long = 0
    @SerializedName("log_end_time")
    var logEndTime: Long = 0
    @SerializedName("app_log_key_version")
    var appLogKeyVersion = ""
    @SerializedName("file_path")
    var filePath = ""
}
