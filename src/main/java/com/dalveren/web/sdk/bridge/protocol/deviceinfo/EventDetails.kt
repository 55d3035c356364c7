/*
 * Carries a task ID and an array of category names on a Jsonable base; Gson annotations map them
 * to the JSON keys "categories" and "taskID".
 */
package com.dalveren.web.sdk.bridge.protocol.deviceinfo

import com.google.gson.annotations.SerializedName
import com.dalveren.react_lib.core.Jsonable

data class EventDetails(
    @SerializedName("categories")
    val categories: Array<String>,
    @SerializedName("taskID")
    val taskId: String
) : Jsonable() {

    // Equality and hash only consider the categories.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as EventDetails

        // Arrays use identity equality by default, so contentEquals compares them element by
        // element, in order.
        if (!categories.contentEquals(other.categories)) return false

        return true
    }

    override fun hashCode(): Int {
        return categories.contentHashCode()
    }
}
