/*
 * Wraps one integer status that Gson serializes under the key "status".
 */
package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

class StatusPayload(status: Int) {
    @SerializedName("status")
    var status: Int = 0

    init {
        this.status = status
    }
}
