/*
 * Gson response model that holds the list of SingleVideoStatus entries found under the JSON key
 * data.
 */
package com.dalveren.sz.library.mediabridge.net.resp

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

@Keep
data class VideosStatus(
    @SerializedName("data") var data: ArrayList<SingleVideoStatus>
)
