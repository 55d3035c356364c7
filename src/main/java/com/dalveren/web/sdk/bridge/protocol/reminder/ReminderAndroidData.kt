package com.dalveren.web.sdk.bridge.protocol.reminder

/**
 * Reminder config for the Android device.
 *
 * @property message reminder message for the reminder.
 * @property redirect reminder redirection link.
 */
data class ReminderAndroidData(
    val message: String?,
    val redirect: String?
)
