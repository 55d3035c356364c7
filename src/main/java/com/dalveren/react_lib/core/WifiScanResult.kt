/*
 * Gson-mapped scan entry; JSON keys signalStrength, channel, SSID and macAddress fill the fields,
 * which otherwise keep 0 or empty strings.
 */
package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

class WifiScanResult {
    @SerializedName(value = "signalStrength")
    var signalStrength = 0

    @SerializedName(value = "channel")
    var channel = 0

    @SerializedName(value = "SSID")
    var ssid: String = ""

    @SerializedName(value = "macAddress")
    var macAddress: String = ""
}
