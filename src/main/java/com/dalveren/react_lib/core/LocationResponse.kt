/*
 * Gson maps the status, latitude, longitude and error JSON keys onto these fields, each defaulting
 * to zero.
 */
package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

class LocationResponse(
    @SerializedName("status") val status: Int = 0,
    @SerializedName("latitude") val latitude: Double = 0.0,
    @SerializedName("longitude") val longitude: Double = 0.0,
    @SerializedName("error") val error: Int = 0) : JsonModel()
