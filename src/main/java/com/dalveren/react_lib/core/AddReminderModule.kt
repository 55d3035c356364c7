/*
 * Fixes the request and response types of the addReminder bridge module. The response class
 * literal is cast because a Kotlin class literal can't carry the generic AddReminderResponse
 * argument.
 */
package com.dalveren.react_lib.core

import android.content.Context
import com.dalveren.web.sdk.bridge.internal.WebDataResponse
import com.dalveren.web.sdk.bridge.protocol.reminder.AddReminderRequest
import com.dalveren.web.sdk.bridge.protocol.reminder.AddReminderResponse

abstract class AddReminderModule(context: Context) : BaseBridgeModule<AddReminderRequest, WebDataResponse<AddReminderResponse>>(context, AddReminderRequest::class.java, WebDataResponse::class.java as Class<WebDataResponse<AddReminderResponse>>) {

    override fun getModuleName(): String {
        return "addReminder"
    }
}
