/*
 * Converts a Huawei HMS push message into the library's own RemoteMessage with a nested
 * PushNotification, copying fields one for one and turning the integer urgency and original
 * urgency into Priority values through toPriority. A null message yields null rather than an empty
 * model, so callers must handle a nullable result. The PushNotification is built even when the HMS
 * message has no notification; its text and settings fields are then null.
 */
@file:JvmName("HuaweiMessageMapperKt")

package com.dalveren.react_lib.core

import com.dalveren.bke.lib.push.core.model.PushNotification
import com.dalveren.bke.lib.push.core.model.RemoteMessage

// Urgency 1 is high, 2 is normal; anything else is unknown.
fun toPriority(urgency: Int): RemoteMessage.Priority =
    when (urgency) {
        1 -> RemoteMessage.Priority.HIGH
        2 -> RemoteMessage.Priority.NORMAL
        else -> RemoteMessage.Priority.UNKNOWN
    }

/**
 * The receiver is nullable, and this?.let returns null for a null message. Inside the block `it`
 * is non-null, so the extra ?. on it have no effect; only the ones after notification can
 * short-circuit. hasVibrateConfig and the final positional argument are always null.
 */
fun com.huawei.hms.push.RemoteMessage?.toRemoteMessage() =
    this?.let {
        // With no notification, the boolean flags fall back to false and sticky is false. Sticky
        // is true only when auto-cancel is explicitly false. Priority comes from urgency and
        // originalPriority from originalUrgency.
        RemoteMessage(
            notification = PushNotification(
                body = it?.notification?.body,
                bodyLocalizationArgs = it?.notification?.bodyLocalizationArgs,
                bodyLocalizationKey = it?.notification?.bodyLocalizationKey,
                channelId = it?.notification?.channelId,
                clickAction = it?.notification?.clickAction,
                color = it?.notification?.color,
                hasDefaultLightSettings = it?.notification?.isDefaultLight ?: false,
                hasDefaultSound = it?.notification?.isDefaultSound ?: false,
                hasDefaultVibrateSettings = it?.notification?.isDefaultVibrate ?: false,
                hasVibrateConfig = null,
                icon = it?.notification?.icon,
                imageUrl = it?.notification?.imageUrl,
                lightSettings = it?.notification?.lightSettings,
                link = it?.notification?.link,
                localOnly = it?.notification?.isLocalOnly ?: false,
                notificationCount = it?.notification?.badgeNumber,
                notificationPriority = it?.notification?.importance,
                sound = it?.notification?.sound,
                sticky = it.notification?.isAutoCancel == false,
                tag = it?.notification?.tag,
                ticker = it?.notification?.ticker,
                title = it?.notification?.title,
                titleLocalizationArgs = it?.notification?.titleLocalizationArgs,
                titleLocalizationKey = it?.notification?.titleLocalizationKey,
                vibrateConfig = it?.notification?.vibrateConfig,
                visibility = it?.notification?.visibility
            ),
            collapseKey = it?.collapseKey,
            data = it.dataOfMap,
            from = it?.from,
            messageId = it?.messageId,
            messageType = it?.messageType,
            originalPriority = toPriority(it.originalUrgency),
            priority = toPriority(it.urgency),
            sentTime = it.sentTime,
            to = it?.to,
            ttl = it.ttl,
            null
        )
    }
