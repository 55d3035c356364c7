/*
 * Gson-mapped body holding one business_id string, empty by default.
 */
package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

data class CreateSessionRequest(
    @SerializedName("business_id")
    val businessId: String = ""
)
