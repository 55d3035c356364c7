/*
 * Holds one download URL, which Gson maps under the JSON key "url"; toString prints it.
 */
package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

data class DownloadRequest2(
        @SerializedName("url")
        val url: String
) : Jsonable() {
    override fun toString(): String {
        return "AMDownloadRequest(url=${url})"
    }
}
