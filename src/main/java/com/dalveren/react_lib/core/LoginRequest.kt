/*
 * Holds the login dialog options that Gson serializes under the keys in @SerializedName. The Int
 * values hidePopup and redirectTab sit beside Boolean flags that hide parts of the dialog, and
 * redirectPath and acquisitionSource may be null.
 */
package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

data class LoginRequest(
    @SerializedName("hidePopup")
    val hidePopup: Int,
    @SerializedName("redirectTab")
    val redirectTab: Int,
    @SerializedName("redirectPath")
    val redirectPath: String?,
    @SerializedName("acquisitionSource")
    val acquisitionSource: String?,
    // 登录框去掉help
    @SerializedName("hideHelp")
    val hideHelp: Boolean,
    // 登录框去掉移动端注册
    @SerializedName("hideSignup")
    val hideSignup: Boolean,
    // 登录框去掉第三方快速注册
    @SerializedName("hideThirdParty")
    val hideThirdParty: Boolean,
    // 登录框主子账号切换快捷入口
    @SerializedName("showMainSubAccount")
    val showMainSubAccount: Boolean
)
