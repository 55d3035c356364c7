package com.dalveren.bke.lib.push.core.model

/**
 * A push message as PushManager handles it, whichever vendor channel delivered it (the mappers
 * turn each vendor's message into this).
 */
data class RemoteMessage(
    val notification: PushNotification?,
    val collapseKey: String?,
    val data: Map<String, String>,
    val from: String?,
    val messageId: String?,
    val messageType: String?,
    val originalPriority: Priority,
    val priority: Priority,
    val sentTime: Long,
    val to: String?,
    val ttl: Int,
    val rawData: ByteArray?
) {
    enum class Priority {
        HIGH,
        NORMAL,
        UNKNOWN
    }
}
