/*
 * Initialization settings: app credentials, region, log-upload switch and key filter list.
 */
package com.dalveren.react_lib.core

data class InitParam(
    val appKey: String,
    val appSecret: String,
    val regionId: Int,
    val serverRegionName: String,
    val shouldUploadLog: Boolean,
    val filterKeys: List<String>?,
    val filterKeysSize: Int
)
