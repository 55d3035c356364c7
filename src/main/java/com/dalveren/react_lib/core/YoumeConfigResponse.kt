/*
 * Gson-mapped configuration response holding credentials, region, several domains and a backup IP,
 * a log-upload flag, and filter keys with their size.
 */
package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

/**
 * Only serverRegionName, shouldUploadLog and filterKeysSize have Kotlin defaults; filterKeys is
 * nullable but has none, so direct callers must pass it.
 */
data class YoumeConfigResponse(
    @SerializedName("app_key")
    val appKey: String,
    @SerializedName("app_secret")
    val appSecret: String,
    @SerializedName("region_id")
    val regionId: Int,
    @SerializedName("sdk_valid_domain")
    val sdkValidDomain: String,
    @SerializedName("qo_s_report_domain")
    val qosReportDomain: String,
    @SerializedName("api_domain")
    val apiDomain: String,
    @SerializedName("backup_sdk_valid_ip")
    val backupSdkValidIp: String,
    @SerializedName("server_region_name")
    val serverRegionName: String? = "",
    @SerializedName("should_upload_log")
    val shouldUploadLog: Boolean = false,
    @SerializedName("filter_keys")
    val filterKeys: List<String>?,
    @SerializedName("filter_keys_size")
    val filterKeysSize: Int = 0
)
