package com.dalveren.react_lib.core

/** VirtualCall module request: which biz obtains the call and the engine's server domains. */
data class VcSetConfigRequest(
    val bizId: Int,
    val sdkValidDomain: String,
    val qosReportDomain: String,
    val apiDomain: String?,
    val backupSdkValidIp: String
) : Jsonable()
