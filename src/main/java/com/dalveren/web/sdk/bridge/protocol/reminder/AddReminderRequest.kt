package com.dalveren.web.sdk.bridge.protocol.reminder

/**
 * Add reminder params.
 *
 * @property title title of the reminder.
 * @property startDate the reminder start time.
 * @property endDate the reminder end time.
 * @property reminderOffset offset time before the reminder should be triggered.
 * @property android customized reminder data for Android.
 */
data class AddReminderRequest(
    val title: String?,
    val startDate: Int?,
    val endDate: Int?,
    val reminderOffset: Int?,
    val android: ReminderAndroidData?
) {

    /**
     * Reminder message for the reminder.
     */
    val message: String
        get() = android?.message ?: ""

    /**
     * Reminder redirection link.
     */
    val redirect: String
        get() = android?.redirect ?: ""
}
