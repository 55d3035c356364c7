/*
 * Gson-serializable CPU usage snapshot. Device fields default to the running SDK level and brand,
 * the percentages are strings starting at "0", and timeStamp stays -1 until assigned.
 */
package com.dalveren.react_lib.core

import android.os.Build

import com.google.gson.annotations.SerializedName

data class CpuRealtimeInfo(
  @SerializedName("timeStamp") var timeStamp: Long = -1L,
  @SerializedName("sdkVersion") val sdkVersion: Int = Build.VERSION.SDK_INT,
  @SerializedName("deviceBrand") val deviceBrand: String = Build.BRAND,
  @SerializedName("cpuUsagePc") var cpuUsagePc: String = "0",
  @SerializedName("appUsagePc") var appUsagePc: String = "0",
  @SerializedName("userPc") var userPc: String = "0",
  @SerializedName("systemPc") var systemPc: String = "0",
  @SerializedName("ioWaitionPc") var ioWaitionPc: String = "0"
)
