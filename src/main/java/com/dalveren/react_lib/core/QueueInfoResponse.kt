/*
 * Gson maps the snake_case keys onto these fields; is_transferring is read as a String, not a
 * Boolean.
 */
package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

data class QueueInfoResponse(
        @SerializedName("estimated_wait_time")
        var estimatedWaitTime: Long,

        @SerializedName("is_transferring")
        var isTransferring: String,

        @SerializedName("number")
        var number: Int
)
