/*
 * Gson model of one mobile cell's radio data: numeric ids, timing and signal values default to 0,
 * while country code, network code and radio type are strings that default to empty.
 */
package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

class CellInfo2 {

    @SerializedName("timingAdvance")
    var timingAdvance: Long = 0

    @SerializedName("cellId")
    var cellId: Long = 0

    @SerializedName("locationAreaCode")
    var locationAreaCode: Long = 0

    @SerializedName("signalStrength")
    var signalStrength: Long = 0

    @SerializedName("mobileCountryCode")
    var mobileCountryCode = ""

    @SerializedName("mobileNetworkCode")
    var mobileNetworkCode = ""

    @SerializedName("radioType")
    var radioType = ""
}
