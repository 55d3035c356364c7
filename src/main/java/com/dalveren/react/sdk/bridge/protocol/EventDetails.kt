/*
 * Pairs a list of event categories with a task ID. Equality and hashCode compare only the contents
 * of the categories array, so two instances that differ only in taskId count as equal, while
 * different array objects with the same contents match.
 */
package com.dalveren.react.sdk.bridge.protocol

import com.google.gson.annotations.SerializedName
import com.dalveren.react_lib.core.Jsonable

data class EventDetails(
    @SerializedName("categories") val categories: Array<String>,
    @SerializedName("taskID") val taskId: String
) : Jsonable() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as EventDetails

        if (!categories.contentEquals(other.categories)) return false

        return true
    }

    override fun hashCode(): Int {
        return categories.contentHashCode()
    }
}
