/*
 * Bridge reply holding an integer error code, a message and an optional JSON payload that defaults
 * to null.
 */
package com.dalveren.sz.library.mediabridge.bridge.entity

import androidx.annotation.Keep
import com.google.gson.JsonElement

@Keep
data class MediaResponse(val error: Int, val errorMessage: String, val data: JsonElement? = null) {
    companion object {
        const val SUCCESS = 0
        const val FAIL = 1
        const val CANCEL = 2
    }
}
