/*
 * Gson-serializable snapshot of device, app, network, location and install details, in which each
 * property is written under a JSON key identical to its name. Every property except sessionId is
 * mutable and starts empty, zero or false, so callers fill it in after construction. sessionId is
 * a random UUID string fixed when the instance is created.
 */
package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

import java.util.UUID

class DeviceInfo2 {
    /**
     * Set to a new random UUID string on each construction and never reassigned, so each instance
     * carries its own id in the serialized output.
     */
    @SerializedName("sessionId")
    val sessionId: String =  UUID.randomUUID().toString()

    @SerializedName("applicationId")
    var applicationId: String = ""

    @SerializedName("appVersion")
    var appVersion: String = ""

    @SerializedName("apmSdkVersion")
    var apmSdkVersion: String = ""

    @SerializedName("osVersion")
    var osVersion: String = ""

    @SerializedName("deviceType")
    var deviceType: String= ""

    @SerializedName("carrierProviderName")
    var carrierProviderName: String = ""

    @SerializedName("carrierProviderCode")
    var carrierProviderCode: String = ""

    /**
     * Starts at NETWORK_STATUS_CODE_0; the companion's NETWORK_STATUS_CODE_* constants give the
     * values 0, 1 and 2.
     */
    @SerializedName("networkStatus")
    var networkStatus: Int = NETWORK_STATUS_CODE_0

    @SerializedName("screenWidthPx")
    var screenWidthPx: Int = 0

    /**
     * The types come from the initializers, so screenHeightPx is an Int like screenWidthPx and
     * screenDensity is a Double.
     */
    @SerializedName("screenHeightPx")
    var screenHeightPx = 0

    @SerializedName("screenDensity")
    var screenDensity = 0.0

    @SerializedName("totalMemoryKB")
    var totalMemoryKB: Long = 0L

    @SerializedName("isFirstLaunch")
    var isFirstLaunch : Boolean = false

    @SerializedName("timeZone")
    var timeZone: String = ""

    @SerializedName("region")
    var region: String = ""

    @SerializedName("totalStorageMB")
    var totalStorageMB: Long = 0L

    @SerializedName("isRooted")
    var isRooted : Boolean = false

    @SerializedName("operator")
    var operator: String = ""

    @SerializedName("osKernelVersion")
    var osKernelVersion: String = ""

    @SerializedName("isFreshInstallation")
    var isFreshInstallation : Boolean = false

    @SerializedName("isVip")
    var isVip : Boolean = false

    @SerializedName("latitude")
    var latitude : Double = 0.0

    @SerializedName("longitude")
    var longitude : Double = 0.0

    @SerializedName("appInstallDate")
    var appInstallDate : Long = 0L

    @SerializedName("lastAppUpdateDate")
    var lastAppUpdateDate : Long = 0L

    companion object {
        const val NETWORK_STATUS_CODE_0 = 0
        const val NETWORK_STATUS_CODE_1 = 1
        const val NETWORK_STATUS_CODE_2 = 2
    }
}
