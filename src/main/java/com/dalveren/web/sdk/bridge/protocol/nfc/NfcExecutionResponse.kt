/*
 * Bundles tag id, command and response strings into one Jsonable object, with SerializedName
 * fixing each JSON key to its property name.
 */
package com.dalveren.web.sdk.bridge.protocol.nfc

import com.google.gson.annotations.SerializedName
import com.dalveren.react_lib.core.Jsonable

data class NfcExecutionResponse(
    @SerializedName("tagId")
    val tagId: String,
    @SerializedName("command")
    val command: String,
    @SerializedName("response")
    val response: String
) : Jsonable()
