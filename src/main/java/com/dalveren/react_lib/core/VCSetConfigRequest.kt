/*
 * Gson request model, where only apiDomain may be null and qosReportDomain is written under the
 * key qoSReportDomain.
 */
package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

data class VCSetConfigRequest(
    @SerializedName("bizId") val bizId: Int,
    @SerializedName("sdkValidDomain") val sdkValidDomain: String,
    @SerializedName("qoSReportDomain") val qosReportDomain: String,
    @SerializedName("apiDomain") val apiDomain: String?,
    @SerializedName("backupSdkValidIp") val backupSdkValidIp: String,
) : JsonModel()
