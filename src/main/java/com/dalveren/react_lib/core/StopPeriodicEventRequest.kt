package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

data class StopPeriodicEventRequest(@SerializedName("eventName") val eventName: String?) : JsonModel()
