package com.dalveren.web.sdk.bridge.protocol.nfc

import com.google.gson.annotations.SerializedName
import com.dalveren.react_lib.core.Jsonable

/**
 * Params to execute a command on an NFC tag.
 *
 * @param command the command to be delivered to the detected NFC tag.
 */
data class NfcExcutionParams(
    @SerializedName("command")
    val command: String
) : Jsonable()
