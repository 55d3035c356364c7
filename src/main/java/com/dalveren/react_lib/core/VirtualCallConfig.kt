package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

/** Voice-call settings; the dialogs are JSON objects held as text. */
data class VirtualCallConfig(
    @SerializedName("queuing_music_url") val queuingMusicUrl: String? = null,
    @SerializedName("max_queue_number") val maxQueueNumber: Int = 99,
    @SerializedName("on_hold_music_url") val onHoldMusicUrl: String = "",
    @SerializedName("dialog_data") val dialogData: String = "{}",
    @SerializedName("dialog_data_fallback") val dialogDataFallback: String = "{}"
)
