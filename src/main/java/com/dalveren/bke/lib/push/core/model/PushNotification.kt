package com.dalveren.bke.lib.push.core.model

import android.net.Uri

/**
 * The visible part of a push message: what PushManager builds the notification from.
 */
data class PushNotification(
    val body: String? = null,
    val bodyLocalizationArgs: Array<String>? = null,
    val bodyLocalizationKey: String? = null,
    val channelId: String? = null,
    val clickAction: String? = null,
    val color: String? = null,
    val hasDefaultLightSettings: Boolean = false,
    val hasDefaultSound: Boolean = false,
    val hasDefaultVibrateSettings: Boolean = false,
    val hasVibrateConfig: Boolean? = null,
    val icon: String? = null,
    val imageUrl: Uri? = null,
    val lightSettings: IntArray? = null,
    val link: Uri? = null,
    val localOnly: Boolean = false,
    val notificationCount: Int? = null,
    val notificationPriority: Int? = null,
    val sound: String? = null,
    val sticky: Boolean = false,
    val tag: String? = null,
    val ticker: String? = null,
    val title: String? = null,
    val titleLocalizationArgs: Array<String>? = null,
    val titleLocalizationKey: String? = null,
    val vibrateConfig: LongArray? = null,
    val visibility: Int? = null
)
