/*
 * Four nullable domain and address strings, each of which may be null independently.
 */
package com.dalveren.internetcall.model.param

data class SetConfigParam(
    val sdkValidDomain: String?,
    val qosReportDomain: String?,
    val apiDomain: String?,
    val backupSdkValidIp: String?,
)
