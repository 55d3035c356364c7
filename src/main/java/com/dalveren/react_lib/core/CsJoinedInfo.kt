/*
 * Holds the Gson-mapped fields of a joined session. Every field is nullable, so a partial JSON
 * payload still parses, and isComplete tells whether all six arrived.
 */
package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

data class CsJoinedInfo(
    @SerializedName("csName") val csName: String? = null,
    @SerializedName("csId") val csId: Long? = null,
    @SerializedName("roomId") val roomId: String? = null,
    @SerializedName("roomUserId") val roomUserId: String? = null,
    @SerializedName("token") val token: String? = null,
    @SerializedName("tokenTime") val tokenTime: Long? = null,
) {
    fun isComplete(): Boolean {
        // A single null field, tokenTime included, makes this false.
        return csId != null && csName != null && roomId != null && roomUserId != null && token != null && tokenTime != null
    }
}
