/*
 * Describes a login request that Gson sends as JSON. It holds two integer options, two optional
 * strings and four boolean flags.
 */
package com.dalveren.sz.livechat.addon.authentication.proto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LoginRequest(
    @SerializedName("hidePopup")
    val hidePopup: Int,
    @SerializedName("redirectTab")
    val redirectTab: Int,
    @SerializedName("redirectPath")
    val redirectPath: String?,
    @SerializedName("acquisitionSource")
    val acquisitionSource: String?,
    @SerializedName("hideHelp")
    val hideHelp: Boolean,
    @SerializedName("hideSignup")
    val hideSignup: Boolean,
    @SerializedName("hideThirdParty")
    val hideThirdParty: Boolean,
    @SerializedName("showMainSubAccount")
    val showMainSubAccount: Boolean,
)
