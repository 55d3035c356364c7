package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

/**
 * A message still waiting in a looper's queue: time until it is due (negative when overdue),
 * its what, target handler and callback.
 */
data class MessageSnapshot2(
    @SerializedName("time_left")
    val timeLeft: Long,
    @SerializedName("what")
    val what: Int?,
    @SerializedName("handler")
    val handler: String?,
    @SerializedName("callback")
    val callback: String?
)
