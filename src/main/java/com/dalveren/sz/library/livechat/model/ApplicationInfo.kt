/*
 * Holds the device, app and locale fields as strings; @Keep keeps these names from being stripped
 * or renamed by shrinking.
 */
package com.dalveren.sz.library.livechat.model

import androidx.annotation.Keep

@Keep
data class ApplicationInfo(
    val country: String,
    val deviceId: String,
    val osVersion: String,
    val deviceName: String,
    val environment: String,
    val language: String,
    val appVersion: String,
    val brand: String,
    val model: String
)
