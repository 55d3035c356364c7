/*
 * Gson model that maps a single integer status field from JSON.
 */
package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

class StatusResponse4 (
    @SerializedName(value = "status")
    var status: Int) {
}
