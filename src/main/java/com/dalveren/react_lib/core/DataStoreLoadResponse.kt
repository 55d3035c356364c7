/*
 * Gson-mapped data store load result: a numeric status plus nullable string data.
 */
package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

data class DataStoreLoadResponse(
    @SerializedName("status") val status: Int,
    @SerializedName("data") val data: String?
)
