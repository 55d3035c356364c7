package com.dalveren.web.sdk.bridge.protocol.reminder

import com.dalveren.react_lib.core.Jsonable

/**
 * An object containing the id of the created reminder
 */
data class AddReminderResponse(val reminderId: String) : Jsonable()
