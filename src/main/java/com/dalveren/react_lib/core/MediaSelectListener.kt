package com.dalveren.react_lib.core

import com.google.gson.JsonObject

/** Receives the media picker's export or upload progress (a JSON object per update). */
interface MediaSelectListener {
    fun onProgress(value: JsonObject)
}
