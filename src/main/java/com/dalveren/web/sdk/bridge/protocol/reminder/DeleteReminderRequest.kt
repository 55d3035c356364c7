package com.dalveren.web.sdk.bridge.protocol.reminder

/**
 * Delete reminder params.
 *
 * @property reminderId id of the reminder that you want to delete
 */
data class DeleteReminderRequest(
    val reminderId: String?
)
