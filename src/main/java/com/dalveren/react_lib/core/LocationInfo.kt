/*
 * Gson-mapped location snapshot whose properties each bind to a snake_case JSON key through
 * @SerializedName; every property is nullable and defaults to null, so any subset of them can be
 * filled.
 */
package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

data class LocationInfo(
    @SerializedName("base")
    var base: Int? = null,
    @SerializedName("longitude")
    var longitude: Long? = null,
    @SerializedName("latitude")
    var latitude: Long? = null,
    @SerializedName("location_timestamp")
    var locationTimestamp: Int? = null,
    @SerializedName("location_permission")
    var locationPermission: Boolean? = null,
    @SerializedName("location_service")
    var locationService: Boolean? = null,
    @SerializedName("altitude")
    var altitude: Long? = null,
    @SerializedName("celltower_list")
    var celltowerList: List<CellInfo2>? = null,
    @SerializedName("wifi_list")
    var wifiList: List<WifiScanResult>? = null
)
