/*
 * Sorts a UserAction into categories by its integer type code, by the "type" field inside its JSON
 * actionData, or by comparing its UTF-8 byte size with a limit the caller supplies.
 */
package com.dalveren.shopeetracker.eventhandler

import com.google.gson.JsonElement
import com.dalveren.shopeetracker.model.UserAction
import com.dalveren.shopeetracker.utils.GsonUtils

object EventUtils {
    fun isDataPointEvent(userAction: UserAction): Boolean {
        return userAction.type == 4
    }

    fun isAPMSEvent(userAction: UserAction): Boolean {
        return userAction.type == 5
    }

    fun isV3Event(userAction: UserAction): Boolean {
        // A missing "type" key yields false instead of failing the string comparison.
        val element: JsonElement = GsonUtils.fromString(userAction.actionData).get("type") ?: return false
        return element.asString == "v3"
    }

    fun isOverSize(userAction: UserAction, maxSize: Int): Boolean {
        // This measures UTF-8 bytes, not characters, so "é" counts as 2, and a size equal to
        // maxSize already counts as oversize.
        return userAction.actionData.toByteArray(Charsets.UTF_8).size >= maxSize
    }

    fun isPerformanceEvent(userAction: UserAction): Boolean {
        return userAction.type == 3
    }
}
