/*
 * Immutable record of one network request for display, pairing formatted time, preview text,
 * status, cost and colour with the raw NetProcessInfo.
 */
package com.dalveren.react_lib.core

import com.dalveren.apm.net.process.NetProcessInfo

data class NetProblemsItem (
    val timeStr: String,
    val time: Long,
    val type: String,
    val preview: String,
    val content: String,
    val blockColor: Int,
    val statusCode: Int,
    val timeCost: Long,
    val httpType :String,
    val rawData: NetProcessInfo
)
