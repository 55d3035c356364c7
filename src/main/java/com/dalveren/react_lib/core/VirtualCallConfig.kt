package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

/** Voice-call settings; the dialogs are JSON objects held as text. */
data class VirtualCallConfig(
    @SerializedName("queuing_music_url") val queuingMusicUrl: String? = null,
    @SerializedName("max_queue_number") val maxQueueNumber: Int = 99,
    @SerializedName("on_hold_music_url") val onHoldMusicUrl: String = "",
    @SerializedName("dialog_data") val dialogData: String = "{}",
    @SerializedName("dialog_data_fallback") val dialogDataFallback: String = "{}",
    @SerializedName("network_detect_enabled") val networkDetectEnabled: Boolean = false,
    @SerializedName("network_detect_width") val width: Int = 0,
    @SerializedName("network_detect_height") val height: Int = 0,
    @SerializedName("network_detect_interval_sec") val detectIntervalSec: Int = 5
) : JsonModel()
