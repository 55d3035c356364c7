/*
 * Gson-mapped request extending JsonModel that carries the app key and secret, region id and name,
 * a log upload flag and optional filter keys. filterKeysSize is a separate field and is not
 * computed from filterKeys.
 */
package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

data class VCInitRequest(
        @SerializedName("appKey")
        val appKey: String,
        @SerializedName("appSecret")
        val appSecret: String,
        @SerializedName("regionId")
        val regionId: Int,
        @SerializedName("serverRegionName")
        val serverRegionName: String,
        @SerializedName("shouldUploadLog")
        val shouldUploadLog: Boolean = false,
        @SerializedName("filterKeys")
        val filterKeys: List<String>?,
        @SerializedName("filterKeysSize")
        val filterKeysSize: Int = 0
) : JsonModel()
