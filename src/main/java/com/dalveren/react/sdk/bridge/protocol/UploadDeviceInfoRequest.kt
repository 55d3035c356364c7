/*
 * Device info upload request with hand-written equality, since data classes compare arrays by
 * reference.
 */
package com.dalveren.react.sdk.bridge.protocol

import com.google.gson.annotations.SerializedName
import com.dalveren.react_lib.core.Jsonable

data class UploadDeviceInfoRequest(
    @SerializedName("categories")
    val categories: Array<String>?,
    @SerializedName("triggerSource")
    val triggerSource: String
) : Jsonable() {

    // Equality and hash use only the contents of categories.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as UploadDeviceInfoRequest

        // Null and non-null categories are unequal; two nulls are equal, whatever triggerSource
        // holds.
        if (categories != null) {
            if (other.categories == null) return false
            if (!categories.contentEquals(other.categories)) return false
        } else if (other.categories != null) return false

        return true
    }

    override fun hashCode(): Int {
        // Null categories hash to 0, so equal requests always share a hash.
        return categories?.contentHashCode() ?: 0
    }
}
