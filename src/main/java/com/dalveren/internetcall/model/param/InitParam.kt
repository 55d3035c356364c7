/*
 * Holds credentials, region values, a log-upload flag, and nullable filter keys plus a separately
 * passed size.
 */
package com.dalveren.internetcall.model.param

data class InitParam(
    val appKey: String,
    val appSecret: String,
    val regionId: Int,
    val serverRegionName: String,
    val shouldUploadLog: Boolean,
    val filterKeys: List<String>?,
    val filterKeysSize: Int,
)
