/*
 * Contract for acting on messages: removing one by id, fetching JSON info delivered through a
 * callback, and sharing a record's text, link or image.
 */
package com.dalveren.react_lib.core

import android.content.Context

import org.json.JSONObject

interface MessageActions {
    fun removeMessage(messageId: Long)

    fun fetchJsonInfo(context: Context, callback:(JSONObject)->Unit)
    fun shareMessage(
        context: Context,
        message: TransferRecord,
        text: String?,
        link: String?
    )

    fun shareLink(context: Context, message: TransferRecord, link: String?)
    fun shareImage(context: Context, imageUrl: String)
}
