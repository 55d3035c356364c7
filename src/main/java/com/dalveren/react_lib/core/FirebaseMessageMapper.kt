package com.dalveren.react_lib.core

import com.dalveren.bke.lib.push.core.model.PushNotification
import com.dalveren.bke.lib.push.core.model.RemoteMessage

/**
 * Turns the first push channel's message into the app's RemoteMessage, as HuaweiMessageMapperKt
 * does for the second channel.
 */
object FirebaseMessageMapper {
    @JvmStatic
    fun toPushMessage(message: com.google.firebase.messaging.RemoteMessage): RemoteMessage =
        RemoteMessage(
            notification = message.notification?.let {
                PushNotification(
                    body = it.body,
                    channelId = it.channelId,
                    icon = it.icon,
                    imageUrl = it.imageUrl,
                    tag = it.tag,
                    title = it.title
                )
            },
            collapseKey = null,
            data = message.data,
            from = null,
            messageId = null,
            messageType = null,
            originalPriority = RemoteMessage.Priority.UNKNOWN,
            priority = RemoteMessage.Priority.UNKNOWN,
            sentTime = 0L,
            to = null,
            ttl = 0,
            rawData = null
        )
}
