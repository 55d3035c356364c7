/*
 * Gson-mapped payload with cs name and id, transfer state, room ids, token data and queue details.
 */
package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin gives the class a no-argument constructor and Gson
 * keeps these defaults for keys the JSON lacks.
 */
data class Content(
    @SerializedName("cs_name")
    val csName: String = "",
    @SerializedName("cs_id")
    val csId: Long = 0L,
    @SerializedName("transfer_type")
    val transferType: Int = 0,
    @SerializedName("is_transferring")
    val isTransferring: Boolean = false,
    @SerializedName("room_id")
    val roomId: String = "",
    @SerializedName("room_user_id")
    val roomUserId: String = "",
    @SerializedName("token")
    val token: String = "",
    @SerializedName("app_key")
    val appKey: String = "",
    @SerializedName("token_time")
    val tokenTime: Long = 0L,
    @SerializedName("number")
    val queueNumber: Int = 1,
    @SerializedName("max_queue_number")
    val maxQueueNumber: Int = 99,
    @SerializedName("estimated_wait_time")
    val estimatedWaitTime: Long = 100L
)
