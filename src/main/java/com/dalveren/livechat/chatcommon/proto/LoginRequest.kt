/*
 * Carries the display and redirect options for a login request, mapped to JSON by Gson under keys
 * matching the property names.
 */
package com.dalveren.livechat.chatcommon.proto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * hidePopup and redirectTab are Ints while the other flags are Booleans; redirectPath and
 * acquisitionSource may be null, and by default Gson leaves null fields out of the JSON.
 */
@Keep
data class LoginRequest(@SerializedName("hidePopup") val hidePopup: Int,
                        @SerializedName("redirectTab") val redirectTab: Int,
                        @SerializedName("redirectPath") val redirectPath: String?,
                        @SerializedName("acquisitionSource") val acquisitionSource: String?,
                        @SerializedName("hideHelp") val hideHelp: Boolean,
                        @SerializedName("hideSignup") val hideSignup: Boolean,
                        @SerializedName("hideThirdParty") val hideThirdParty: Boolean,
                        @SerializedName("showMainSubAccount") val showMainSubAccount: Boolean)
