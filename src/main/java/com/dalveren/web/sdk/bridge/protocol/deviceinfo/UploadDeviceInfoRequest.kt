/*
 * Holds optional category names and a required trigger source on a Jsonable base, with Gson
 * annotations fixing their JSON keys.
 */
package com.dalveren.web.sdk.bridge.protocol.deviceinfo

import com.google.gson.annotations.SerializedName
import com.dalveren.react_lib.core.Jsonable

data class UploadDeviceInfoRequest(
    @SerializedName("categories")
    val categories: Array<String>?,
    @SerializedName("triggerSource")
    val triggerSource: String
) : Jsonable() {

    // Equality and hash only consider the categories.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as UploadDeviceInfoRequest

        // Two null arrays count as equal, one null and one non-null are unequal, and two non-null
        // arrays are compared element by element, in order.
        if (categories != null) {
            if (other.categories != null) {
                if (!categories.contentEquals(other.categories)) return false
            } else {
                return false
            }
        } else if (other.categories != null) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        // A null array hashes to 0, which keeps this consistent with equals treating two null
        // arrays as equal.
        return categories?.contentHashCode() ?: 0
    }
}
