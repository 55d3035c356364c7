package com.dalveren.web.sdk.bridge.protocol.nfc

import com.google.gson.annotations.SerializedName
import com.dalveren.react_lib.core.Jsonable

/**
 * Params to start detecting NFC tag.
 *
 * @param shouldTurnOnNfc true to turn on the NFC on the device.
 */
data class NfcDetectingParams(
    @SerializedName("shouldTurnOnNfc")
    val shouldTurnOnNfc: Boolean
) : Jsonable()
